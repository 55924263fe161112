// Stand-in for a Google Mobile Ads SDK internal: the async function ResponseProcessor implements.
package com.google.android.gms.internal.ads;

import app.concurrent.Task;
import org.json.JSONException;

public interface i21 {
    Task e(Object result) throws JSONException;
}
