// Stand-in for the User Messaging Platform's consent form (ConsentForm and its loader): loads at once; show() shows nothing, stores the choice setRequired gave (status 3, and the purpose consents in the default preferences), and is dismissed at once.
package consentinfo;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import consent.FormDismissedListener;
import consent.FormFailedListener;
import consent.FormLoadedListener;

public class ConsentFormView {

    public static void load(Context context, FormLoadedListener onLoaded, FormFailedListener onFailed) {
        onLoaded.onFormLoaded(new ConsentFormView());
    }

    public void show(Activity activity, FormDismissedListener listener) {
        new ConsentStore(activity).preferences.edit().putInt("consent_status", 3).commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("IABTCF_PurposeConsents", ConsentInfo.personalised ? "1111111111" : "0000000000").commit();
        listener.onFormDismissed();
    }
}
