// Stand-in for the User Messaging Platform's own store, where it keeps the consent status under "consent_status".
package consentinfo;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStore {
    public final SharedPreferences preferences;

    public ConsentStore(Context context) {
        preferences = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }
}
