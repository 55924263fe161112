/*
 * Binder base for the service side, declaring transaction code 0.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class ServiceStub extends Binder implements RemoteInterface, IInterface {
    public static final int transactionCode = 0;
}
