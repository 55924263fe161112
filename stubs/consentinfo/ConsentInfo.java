// Stand-in for the User Messaging Platform's consent information (ConsentInformation): no network; answers "consent not required" (status 1) and "privacy options not required"; setRequired, which only tests call, makes both required (status 2 until the form gave a choice, then 3).
package consentinfo;

import android.app.Activity;
import android.content.Context;

import consent.DefaultTask;

public class ConsentInfo {
    static boolean required;
    static boolean personalised;

    public final ConsentStore store;
    private boolean infoUpdated;

    public ConsentInfo(Context context) {
        store = new ConsentStore(context);
    }

    /**
     * Only tests call this: consent (and privacy options) required or not, and the choice the
     * consent form then gives: personalised ads allowed or refused.
     */
    public static void setRequired(boolean consentRequired, boolean personalisedChoice) {
        required = consentRequired;
        personalised = personalisedChoice;
    }

    public static boolean isRequired() {
        return required;
    }

    public boolean isInfoUpdated() {
        return infoUpdated;
    }

    public void requestConsentInfoUpdate(Activity activity, DefaultTask onUpdated) {
        update();
        onUpdated.onInfoUpdated();
    }

    protected void update() {
        int status = store.preferences.getInt("consent_status", 0);
        if (!required) {
            status = 1;
        } else if (status != 3) {
            status = 2;
        }
        store.preferences.edit().putInt("consent_status", status).commit();
        infoUpdated = true;
    }

    public boolean canRequestAds() {
        int status = store.preferences.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }

    public boolean isConsentFormAvailable() {
        return required;
    }
}
