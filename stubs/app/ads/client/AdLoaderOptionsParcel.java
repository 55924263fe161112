// Stand-in for a Google Mobile Ads SDK internal: the request configuration parcel SettingManagerStub reads; writes nothing.
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.AbstractParcelable;

public class AdLoaderOptionsParcel extends AbstractParcelable {
    public static final Parcelable.Creator<AdLoaderOptionsParcel> CREATOR = new android.support.v4.media.a_2(0);

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
