/*
 * Callbacks for an ad being closed, a view being attached, and a refresh.
 */
package ads.client;

import android.view.View;

public interface ViewCallbacks {
    void onAdClosed();

    void onViewAttached(View view);

    void onRefresh();
}
