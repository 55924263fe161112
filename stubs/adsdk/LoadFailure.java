// Stand-in for the Google Mobile Ads SDK's load error (LoadAdError); the stand-in loads never fail.
package adsdk;

public class LoadFailure {
    public String message;
}
