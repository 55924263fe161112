/*
 * Wraps one int so it can be written as a single numbered entry, field 2, between ParcelWriter's
 * header calls. No field 1 is written.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;

/**
 * Parcelable housing a single int value.
 */
public final class SingleIntParcelable extends app.parcel.AbstractParcelable {

    public static final Parcelable.Creator<SingleIntParcelable> CREATOR =
            new android.support.v4.media.a_2(18);

    public final int value;

    /* constructor */

    public SingleIntParcelable(int value) {
        this.value = value;
    }

    /* method overrides to implement Parcelable interface */

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        // The int returned here must be passed to finishObjectHeader after the value is written.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);

        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(value);

        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
