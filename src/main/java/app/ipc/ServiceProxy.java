/*
 * Client side of a binder interface: wraps a remote IBinder and sends each parcel synchronously,
 * returning the reply after any exception the remote side wrote into it has been rethrown locally.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements RemoteInterface, IInterface {
    public final IBinder remote;

    public ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * The sent parcel is recycled in every case; a returned reply belongs to the caller, who must
     * recycle it.
     */
    public final Parcel transactAndRead(Parcel sentParcel, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, sentParcel, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            sentParcel.recycle();
        }
        return reply;
    }
}
