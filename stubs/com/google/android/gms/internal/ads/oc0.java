// Stand-in for a Google Mobile Ads SDK internal: the signal source a SignalTask is built from.
package com.google.android.gms.internal.ads;

public class oc0 {
}
