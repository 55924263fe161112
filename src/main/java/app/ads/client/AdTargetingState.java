/*
 * Holds mutable ad targeting settings. Final containers for test devices, keywords, categories,
 * extras and custom targets are filled in place, and the remaining plain fields are assigned
 * directly.
 */
package app.ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public final class AdTargetingState {

    public final int timeoutMillis;

    public final HashSet testDeviceIds;
    public final HashMap mediationExtras;
    public final HashSet keywords;
    public final Bundle pluginExtras;
    public final HashSet categories;
    public final ArrayList customTargets;

    public boolean consented;
    public int genderIndex;
    public Date lastUpdated;
    public int childDirectedIndex;

    public final Bundle extras;

    /* constructor */

    public AdTargetingState() {
        // timeoutMillis is fixed at 60000 because it is final. Every container starts empty rather
        // than null, and both index fields start at -1, so an untouched state stays distinct from
        // index 0.
        timeoutMillis = 60000;
        testDeviceIds = new HashSet();
        extras = new Bundle();
        mediationExtras = new HashMap();
        keywords = new HashSet();
        pluginExtras = new Bundle();
        categories = new HashSet();
        customTargets = new ArrayList();
        genderIndex = -1;
        childDirectedIndex = -1;
    }

}
