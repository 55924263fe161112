// Stand-in for a Google Mobile Ads SDK internal: the no-op ad loader builder (s: the loader).
package app.ads.client;

public class n2_2 {
    public p2_2 s;
}
