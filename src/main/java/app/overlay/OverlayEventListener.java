package app.overlay;

import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.pv;

public final class OverlayEventListener implements hw {
  public OverlayEventListener(Scheduler paramScheduler) {
    this.host = paramScheduler;
  }


  @Override
  public final void t(String type, int code, String type2, boolean z) {
    // adView is read fresh on each event; when it is null, the event is ignored.
    pv pv = host.adView;
    if (pv != null) {
      pv.b0();
    }
  }
  public final Scheduler host;
}
