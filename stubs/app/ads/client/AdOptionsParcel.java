// Stand-in for a Google Mobile Ads SDK internal: the ad options parcel an AdRequestParcel carries; writes nothing.
package app.ads.client;

import android.os.Parcel;
import app.parcel.AbstractParcelable;

public class AdOptionsParcel extends AbstractParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
