/*
 * A Runnable that does one of five jobs, chosen by switchId. It casts the untyped send object to
 * the type that job needs and uses flag as that job's boolean input. Case 0 works on an
 * AdClientLoader, 1 on a native ad's views, 2 on a player value, 3 starts a session's service, and
 * any other id changes the default data-collection setting. The switchId must match the real type
 * of send, or the cast throws ClassCastException.
 */
package ads.client;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.ak1;
import com.google.android.gms.internal.ads.d9;
import com.google.android.gms.internal.ads.mm1;
import com.google.android.gms.internal.ads.q80;
import com.google.android.gms.internal.ads.tf0;
import com.google.android.gms.internal.ads.xj1;

import java.util.Map;

import app.consent.CollectionToggle;
import app.consent.ConsentState;
import app.consent.Logger;
import app.consent.Session;
import app.events.EventQueue;
import app.values.ValueUpdate;

public final class DeferredTask implements Runnable {
    public final boolean flag;
    public final int switchId;
    /**
     * Its required type depends on switchId; see run.
     */
    public final Object send;

    public DeferredTask(final int switchId, final Object send, final boolean flag) {
        this.switchId = switchId;
        this.send = send;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.switchId) {
            case 0: {
                AdClientLoader loader = (AdClientLoader) this.send;
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    String version = loader.versionInfo.version;
                    Context context = loader.context;
                    Context applicationContext = context.getApplicationContext();
                    // Prefers the application context and falls back to the given context only
                    // when that is null.
                    d9.i(applicationContext != null ? applicationContext : context, version, this.flag, loader.config).m();
                } catch (NullPointerException e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    loader.errorReporter.report(2027, elapsed, e);
                }
                break;
            }
            case 1: {
                q80 nativeAd = (q80) this.send;
                View view = nativeAd.u.g();
                Map firstMap = nativeAd.u.m();
                Map secondMap = nativeAd.u.p();
                ImageView.ScaleType scaleType = nativeAd.q();
                nativeAd.l.g(null, view, firstMap, secondMap, this.flag, scaleType, 0);
                break;
            }
            case 2: {
                tf0 source = (tf0) this.send;
                ak1 player = ((xj1) (mm1) source.u).s;
                // M changes and event 23 is queued only on a real change, so running again with
                // the same flag sends nothing.
                if (player.M != this.flag) {
                    player.M = this.flag;
                    ValueUpdate update = new ValueUpdate(4, this.flag);
                    EventQueue events = player.k;
                    events.queue(23, update);
                    events.flush();
                }
                break;
            }
            case 3: {
                ((Session)this.send).service.start();
                break;
            }
            default: {
                CollectionToggle collectionToggle = (CollectionToggle) this.send;
                // The effective status is read before the default changes, so the later check can
                // tell whether the change moved it.
                final boolean enabled = collectionToggle.state.isDataCollectionEnabled();
                Boolean defaultEnabled = collectionToggle.state.defaultCollectionEnabled;
                // A null default counts as false.
                if (defaultEnabled != null && collectionToggle.state.defaultCollectionEnabled) {
                    defaultEnabled = true;
                } else {
                    defaultEnabled = false;
                }

                collectionToggle.state.defaultCollectionEnabled = flag;
                // The field is reassigned first. A debug line follows only when the old default
                // already equalled the new flag.
                if (defaultEnabled == flag) {
                    Logger logger = collectionToggle.state.logger;
                    ConsentState.requireLogger(logger);
                    logger.debug.log(flag, "Default data collection state already set to");
                }

                // If the effective status changed and now agrees with the new default, the change
                // is committed and no warning is logged.
                if (collectionToggle.state.isDataCollectionEnabled() != enabled) {
                    final boolean enabledNow = collectionToggle.state.isDataCollectionEnabled();
                    defaultEnabled = collectionToggle.state.defaultCollectionEnabled;
                    if (defaultEnabled != null && collectionToggle.state.defaultCollectionEnabled) {
                        defaultEnabled = true;
                    } else {
                        defaultEnabled = false;
                    }

                    if (enabledNow == defaultEnabled) {
                        collectionToggle.commit();
                        return;
                    }
                }

                // Reached when the status did not change, or changed to a value that differs from
                // the default. Example: old default null, flag true, status false before and
                // after; there is no debug line (false differs from true), the status is
                // unchanged, so the warning logs true and false and the change is committed.
                final Logger statusLogger = collectionToggle.state.logger;
                ConsentState.requireLogger(statusLogger);
                statusLogger.warn.log(flag, enabled, "Default data collection is different than actual status");
                collectionToggle.commit();
                break;
            }
        }
    }
}
