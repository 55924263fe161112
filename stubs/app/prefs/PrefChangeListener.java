// Stand-in for a Google Mobile Ads SDK internal: the preference change listener PrefsListenerRegistry registers; does nothing.
package app.prefs;

import android.content.SharedPreferences;

public class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public PrefChangeListener(PrefsListenerRegistry registry, String name) {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }
}
