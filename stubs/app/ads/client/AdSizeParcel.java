// Stand-in for a Google Mobile Ads SDK internal: the ad size parcel an AdRequestParcel carries; writes nothing.
package app.ads.client;

import android.os.Parcel;
import app.parcel.AbstractParcelable;

public class AdSizeParcel extends AbstractParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
