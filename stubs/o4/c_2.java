// Stand-in for the User Messaging Platform's component registry as R8 inlined it into SettingsActivity: h gives the consent information, e the privacy-options form manager, one of each per application.
package o4;

import android.content.Context;

public final class c_2 {
    private static c_2 instance;

    private final Context context;
    public final Provider e;
    public final Provider h;

    private c_2(Context context) {
        this.context = context;
        v0_2 consentInfo = new v0_2(context);
        h = new Provider(consentInfo);
        e = new Provider(consentInfo.c);
    }

    public static c_2 a(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new c_2(appContext);
        }
        return instance;
    }
}
