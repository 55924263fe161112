// Stand-in for a Google Mobile Ads SDK internal: the signal request processor ResponseProcessor reads (t scheduler, u executor, v and w loaders).
package com.google.android.gms.internal.ads;

public class bp0 {
    public Object t;
    public Object u;
    public Object v;
    public Object w;
}
