// Stand-in for the Google Mobile Ads SDK's holder of a rewarded ad's full-screen content callback.
package com.google.android.gms.internal.ads;

import app.clicklistener.ContentCallback;

public final class CallbackSlot {
    public ContentCallback s;
}
