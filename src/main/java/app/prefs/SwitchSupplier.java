/*
 * Supplies one of two objects from an injected source, selected by kind. Kind 0 builds a
 * PrefsListenerRegistry from the Context returned by sw.a(). Any other kind builds a SignalTask
 * from the oc0 returned by the source's h().
 */
package app.prefs;

import android.content.Context;

import com.google.android.gms.internal.ads.ci1;
import com.google.android.gms.internal.ads.oc0;
import com.google.android.gms.internal.ads.sw;
import com.google.android.gms.internal.ads.vh1;

import app.signals.SignalTask;

public final class SwitchSupplier implements vh1 {
    public final int kind;
    public final ci1 source;

    public SwitchSupplier(ci1 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object h() {
        switch(this.kind) {
            case 0:
                // Kind 0 requires the source to be an sw, or this cast throws.
                Context context = ((sw)this.source).a();

                return new PrefsListenerRegistry(context);
            default:
                return new SignalTask(((oc0)this.source.h()));
        }
    }
}
