// Stand-in for a Google Mobile Ads SDK internal: the no-op ad loader (s: its listener).
package app.ads.client;

public class p2_2 {
    public w_2 s;
}
