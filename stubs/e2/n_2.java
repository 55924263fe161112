// Stand-in for the User Messaging Platform's consent-info-update task: runs the update at once (no network), then calls the success listener.
package e2;

import android.app.Activity;

import app.clicklistener.v_2;
import j.h_2;
import u4.e_2;

public final class n_2 implements Runnable {
    private final Activity activity;
    private final v_2 onUpdated;

    public n_2(v1.l_2 requester, Activity activity, e_2 parameters, v_2 onUpdated, h_2 onFailed) {
        this.activity = activity;
        this.onUpdated = onUpdated;
    }

    @Override
    public void run() {
        onUpdated.consentInfo.requestConsentInfoUpdate(activity, onUpdated);
    }
}
