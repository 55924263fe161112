package rewarded;

import com.google.android.gms.internal.ads.uq;

/**
 * The loaded rewarded ad of the suspend-ads button, null until a load succeeds.
 */
public final class RewardedAds {
    public static uq ad;
}
