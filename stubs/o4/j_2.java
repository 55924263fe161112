// Stand-in for the User Messaging Platform's privacy-options form: a() (show) behaves as the consent form stand-in: shows nothing, stores the choice setRequired gave, and is dismissed at once.
package o4;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

import consent.FormDismissedListener;
import consentinfo.ConsentFormView;

public final class j_2 extends ConsentFormView {
    public final AtomicReference i = new AtomicReference();
    public final FormScript g = new FormScript();

    public void a(Activity activity, FormDismissedListener listener) {
        show(activity, listener);
    }
}
