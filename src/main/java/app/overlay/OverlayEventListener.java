/*
 * Callback that ignores its arguments and calls b0 on host.adView whenever that field is non-null
 * at call time.
 */
package app.overlay;

import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.pv;

public final class OverlayEventListener implements hw {
  public OverlayEventListener(Scheduler host) {
    this.host = host;
  }


  @Override
  public final void t(String type, int code, String type2, boolean z) {
    pv adView = host.adView;
    if (adView != null) {
      adView.b0();
    }
  }
  public final Scheduler host;
}
