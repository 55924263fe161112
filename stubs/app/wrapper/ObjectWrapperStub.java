// Stand-in for Google Play services ObjectWrapper: a Binder carrying one object.
package app.wrapper;

import android.os.Binder;
import android.os.IBinder;

public class ObjectWrapperStub extends Binder implements ObjectWrapper {
    public final Object object;

    public ObjectWrapperStub(Object object) {
        this.object = object;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static ObjectWrapper asInterface(IBinder binder) {
        return binder instanceof ObjectWrapper ? (ObjectWrapper) binder : null;
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        // Gives null for any other wrapper, unlike Play services' unwrap, which reads that
        // wrapper's single field by reflection.
        return wrapper instanceof ObjectWrapperStub ? ((ObjectWrapperStub) wrapper).object : null;
    }
}
