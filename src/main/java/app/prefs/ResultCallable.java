/*
 * Computes one value on a Callable, chosen by kind at construction. Kind 1 loads the payload as a
 * Uri through the shared utils. Kind 2 builds an h9 from an AdConfig's context and info name and
 * wraps it in an i9. Kind 3 returns a ViewSignalsSource's view signals. Any other kind wraps a
 * MeasurementInput's value in o6_2.
 */
package app.prefs;

import android.net.Uri;

import com.google.android.gms.internal.ads.h9;
import com.google.android.gms.internal.ads.i9;
import com.google.android.gms.internal.measurement.o6_2;

import java.util.concurrent.Callable;

import app.core.AdConfig;
import app.core.Services;
import app.measurement.MeasurementInput;
import app.signals.ViewSignalsSource;

public final class ResultCallable implements Callable {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in call() throws ClassCastException.
     */
    public final Object payload;

    public ResultCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        switch(kind) {
            case 1:
                return Services.instance.utils.loadUri(((Uri)this.payload));
            case 2:
                AdConfig config = (AdConfig)this.payload;
                String name = config.info.name;
                h9.t(config.context, false);
                h9 client = new h9(config.context, name, false);

                return new i9(client);
            case 3:
                return ((ViewSignalsSource)this.payload).getViewSignals();
            default:
                return new o6_2(((MeasurementInput)this.payload).value);
        }
    }
}
