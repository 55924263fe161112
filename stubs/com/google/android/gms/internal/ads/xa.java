// Stand-in for a Google Mobile Ads SDK internal: the Binder base of the ad service stubs (U3 handles a transaction).
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class xa extends Binder implements IInterface {
    public xa(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean U3(int code, Parcel data, Parcel reply) throws RemoteException;
}
