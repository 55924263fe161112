/*
 * Turns a result into a Task for i21, taking one of two paths chosen by switchId. Case 0 reads a
 * JSON response and, on success, replaces the shared stored app settings under the holder's lock.
 * It then reports the outcome through the jt0 listener in args and hands that listener's m() to
 * the ot0 receiver. Any other id takes a pp request and picks a signal task from one of three
 * sources by the request's v value and flag I6. It chains that task with flag J4 in seconds, a
 * Throwable handler holding the caller's uid, and a ResultMapper run on the receiver, which must
 * then be an Executor.
 */
package ads.client;

import android.os.Binder;

import com.google.android.gms.internal.ads.bp0;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.gf0;
import com.google.android.gms.internal.ads.ha;
import com.google.android.gms.internal.ads.he0;
import com.google.android.gms.internal.ads.i21;
import com.google.android.gms.internal.ads.jt0;
import com.google.android.gms.internal.ads.ks;
import com.google.android.gms.internal.ads.ot0;
import com.google.android.gms.internal.ads.pp;
import com.google.android.gms.internal.ads.q21;
import com.google.android.gms.internal.ads.te0;
import com.google.android.gms.internal.ads.tr0;
import com.google.android.gms.internal.ads.y11;
import com.google.android.gms.internal.ads.y21;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.config.FlagStore;
import app.concurrent.Task;
import app.core.Services;
import app.prefs.SystemUtils;
import app.prefs.WorkerHolder;
import app.results.ResultMapper;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseProcessor implements i21 {
    public final int switchId;
    public final Object receiver;
    public final Object args;

    public ResponseProcessor(Object receiver, int switchId, Object args) {
        super();
        this.switchId = switchId;
        this.receiver = receiver;
        this.args = args;
    }

    @Override
    public final Task e(Object result) throws JSONException {
        switch (this.switchId) {
            case 0: {
                JSONObject json = (JSONObject) result;
                // A missing or non-boolean key reads as false. The settings are then left
                // untouched, but the listener is still told of the failure.
                final boolean success = json.optBoolean("isSuccessful", false);
                if (success) {
                    // getString throws JSONException when the key is absent, and that leaves e
                    // through its throws clause.
                    String appSettingsJson = json.getString("appSettingsJson");

                    WorkerHolder settingsLoader = Services.instance.settingsLoader.getWorkerHolder();
                    // load is called before the lock is taken, not inside it.
                    settingsLoader.load();
                    synchronized (settingsLoader.lock) {
                        long now = System.currentTimeMillis();
                        // A new, non-null string replaces the settings with a ks stamped now,
                        // stores both values when an editor exists, and informs listeners. A null
                        // or equal string only sets f to now.
                        if (appSettingsJson != null && !appSettingsJson.equals(settingsLoader.settings.e)) {
                            settingsLoader.settings = new ks(appSettingsJson, now);
                            if (settingsLoader.editor != null) {
                                settingsLoader.editor.putString("app_settings_json", appSettingsJson);
                                settingsLoader.editor.putLong("app_settings_last_update_ms", now);
                                settingsLoader.editor.apply();
                            }

                            settingsLoader.notifyListeners();

                            // Every registered runnable runs while the lock is still held.
                            for (Runnable runnable : (ArrayList<Runnable>) settingsLoader.listeners) {
                                runnable.run();
                            }
                        } else {
                            settingsLoader.settings.f = now;
                        }
                    }
                }

                jt0 listener = (jt0) this.args;
                ot0 requestProcessor = (ot0) this.receiver;
                listener.g0(success);
                requestProcessor.b(listener.m());
                return tr0.h2(null);
            }
            default: {
                bp0 requestProcessor = (bp0) this.args;
                pp request = (pp) result;
                String requestValue = request.v;

                Task signalTask;
                if (SystemUtils.isInvalid(requestValue)) {
                    // An invalid v skips both sources and yields a task built from gf0(1).
                    signalTask = tr0.Y1(new gf0(1));
                } else if ((Boolean) FlagStore.instance.flags.get(gf.I6)) {
                    signalTask = ((y11)requestProcessor.v).b(new ha(requestProcessor, 7, request));
                } else {
                    signalTask = ((te0) requestProcessor.w).c(request);
                }

                // Binder.getCallingUid gives the uid of the process behind the current binder
                // call, or this process's own uid outside one. It is read here on the calling
                // thread and passed into he0, not read later inside it.
                int uid = Binder.getCallingUid();

                // The J4 value is unboxed and passed with TimeUnit.SECONDS and executor t.
                // Failures of any Throwable type go to he0 with the request and uid, on executor
                // u. The outcome is mapped by ResultMapper(2, request) on the receiver.
                return tr0.D2(
                        tr0.R1(((q21) tr0.E2(q21.r(signalTask), ((Integer) FlagStore.instance.flags.get(gf.J4)).intValue(), TimeUnit.SECONDS, (ScheduledExecutorService) requestProcessor.t)), Throwable.class, new he0(requestProcessor, request, uid, 1), (y21)requestProcessor.u),
                        new ResultMapper(2, request), (Executor) this.receiver);
            }
        }
    }
}
