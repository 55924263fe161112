// Stand-in for the Google Mobile Ads SDK's ad error (AdError) of a failed show; the stand-in shows never fail.
package adsdk;

public class ShowFailure {
}
