// Stand-in for Google Play services IObjectWrapper.
package app.wrapper;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
