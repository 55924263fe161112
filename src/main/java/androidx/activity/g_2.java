package androidx.activity;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.k0_2;
import androidx.lifecycle.LiveData;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.stardate2.StardateBaseApplication;

import com.garnonia.stardatefree.DSDActivity;
import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.fragments.MainStardateRows;
import com.garnonia.stardatefree.fragments.appwidget.AppWidgetSDSelect;
import com.google.android.gms.internal.ads.hk;
import com.google.android.gms.internal.ads.sq;
import com.google.android.gms.internal.ads.xs;
import com.google.android.gms.internal.measurement.m4_2;

import app.help.HelpReferenceFragment;

import i0.o0_2;
import i0.z_2;

import java.time.ZonedDateTime;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import k.y1_2;

import app.ads.client.n2_2;
import app.ads.client.p2_2;
import app.ads.client.q2_2;
import app.ads.client.w_2;

import o4.u0_2;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefUtils;

import stardate.settings.StardateSettingsFragment;

import app.stardate.AlarmScheduler;

import app.settings.TextFineTuneFragment;

/**
 * One Runnable for many unrelated tasks: s picks the branch in run() and t is the object that
 * branch works on. Each branch casts t to its own type, so a mismatched s and t fails with
 * ClassCastException when the task runs.
 */
public final class g_2 implements Runnable {
   public final int s;
   public final Object t;

   public g_2(int s, Object t) {
      this.s = s;
      this.t = t;
   }

   private void b() {
      LiveData liveData = (LiveData)this.t;
      Object pendingValue;
      // The pending value is read and reset to LiveData.k under liveData.a. A concurrent write
      // either lands before the swap and is taken here, or after it and stays pending. e() runs
      // after the lock is released.
      synchronized(liveData.a) {
         pendingValue = ((LiveData)this.t).f;
         ((LiveData)this.t).f = LiveData.k;
      }

      ((LiveData)this.t).e(pendingValue);
   }

   private void c() {
      k1.g_2 tracker = (k1.g_2)this.t;
      Lock lock = tracker.c.h.readLock();
      Set invalidatedIds = null;

      // The read lock is taken for the whole scan. The finally below releases it on every path,
      // including the early returns and the logged exceptions.
      try {
         lock.lock();
         if (!tracker.a()) {
            return;
         }

         // The flag is only acted on when it goes from true to false. A run that finds it already
         // false leaves at once, so one set of the flag leads to at most one scan.
         if (!tracker.d.compareAndSet(true, false)) {
            return;
         }

         // Skipped while the database is inside a transaction. The flag has already been cleared
         // above, so this pass does not retry on its own.
         if (((p1.b_2)tracker.c.c.d()).s.inTransaction()) {
            return;
         }

         // When c.f is set, the scan runs between database.a() and database.b(). g() is called
         // only when a() returns without throwing.
         if (tracker.c.f) {
            p1.b_2 database = (p1.b_2)tracker.c.c.d();
            database.a();

            try {
               invalidatedIds = this.a();
               database.g();
            } finally {
               database.b();
            }
         } else {
            invalidatedIds = this.a();
         }
      } catch (IllegalStateException e) {
         Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
      } catch (SQLiteException e) {
         Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
      } finally {
         lock.unlock();
      }

      if (invalidatedIds != null && !invalidatedIds.isEmpty()) {
         m.g_2 observers = tracker.h;
         synchronized(observers) {
            m.e_2 iterator = (m.e_2)tracker.h.iterator();
            if (iterator.hasNext()) {
               ((k1.f_2)((Map.Entry)iterator.next()).getValue()).getClass();
               throw null;
            }
         }
      }
   }

   /**
    * Collects column 0 of every modification-log row still flagged invalidated = 1. Duplicate ids
    * collapse in the set. f.g() is called only when at least one id was found.
    */
   public final HashSet a() {
      HashSet<Integer> invalidatedIds = new HashSet<>();
      Cursor cursor = ((k1.g_2)this.t).c.g(new m4_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));

      try {
         while(cursor.moveToNext()) {
            invalidatedIds.add(cursor.getInt(0));
         }
      } finally {
         // The cursor is closed even if reading a row throws.
         cursor.close();
      }

      if (!invalidatedIds.isEmpty()) {
         ((k1.g_2)this.t).f.g();
      }

      return invalidatedIds;
   }

   @Override
   public final void run() {
      switch(this.s) {
      case 0:
         try {
            l_2.r((l_2)this.t);
            return;
         } catch (IllegalStateException e) {
            // Only this exact message is swallowed. Any other IllegalStateException is rethrown to
            // the caller.
            if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
               return;
            }

            throw e;
         }
      case 1: {
         g.h_2 drawable = (g.h_2)this.t;
         drawable.a(true);
         drawable.invalidateSelf();
         return;
      }
      case 2: {
         y1_2 view = (y1_2)this.t;
         view.D = null;
         view.drawableStateChanged();
         return;
      }
      case 3: {
         ActionMenuView menuView = ((Toolbar)this.t).s;
         if (menuView != null) {
            k.m_2 presenter = menuView.L;
            if (presenter != null) {
               presenter.l();
            }
         }

         return;
      }
      case 4: {
         l0.g_2 helper = (l0.g_2)this.t;
         if (!helper.G) {
            return;
         }

         if (helper.E) {
            helper.E = false;
            l0.a_2 scroller = helper.s;
            long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
            scroller.g = -1L;
            scroller.f = startTime;
            scroller.h = 0.5F;
         }

         l0.a_2 scroller = helper.s;
         // Scrolling stops once g is set and more than i ms have passed since it, or when j()
         // reports false. Clearing G makes any later run return at once.
         if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !helper.j()) {
            helper.G = false;
            return;
         }

         if (helper.F) {
            helper.F = false;
            long uptime = SystemClock.uptimeMillis();
            // Action 3 is ACTION_CANCEL. It is sent once, while F is set, so the target view drops
            // any touch gesture it was tracking before scrolling starts.
            MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0F, 0.0F, 0);
            helper.u.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
         }

         if (scroller.f == 0L) {
            throw new RuntimeException("Cannot compute scroll delta before calling start()");
         }

         long now = AnimationUtils.currentAnimationTimeMillis();
         float value = scroller.a(now);
         long elapsed = now - scroller.f;
         // f is moved to now so the next run measures only the time since this one. A zero f means
         // start was never recorded, which the check above turns into an exception.
         scroller.f = now;
         // The factor 4v(1 - v) is 0 at v = 0 and v = 1 and peaks at 1.0 when v = 0.5. With v =
         // 0.5, 16 ms elapsed and d = 2, the delta is 16 * 1.0 * 2 = 32. With v = 0.25 it drops to
         // 16 * 0.75 * 2 = 24.
         int delta = (int)((float)elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
         l0.h_2.b(helper.I, delta);
         View targetView = helper.u;
         WeakHashMap viewMap = o0_2.a;
         z_2.m(targetView, this);
         return;
      }
      case 5: {
         androidx.fragment.app.p_2 dialogFragment = (androidx.fragment.app.p_2)this.t;
         dialogFragment.m0.onDismiss(dialogFragment.u0);
         return;
      }
      case 6:
         ((k0_2)this.t).x(true);
         return;
      case 7:
         this.b();
         return;
      case 8:
         this.c();
         return;
      case 9: {
         Worker worker = (Worker)this.t;

         // Both the result of doWork() and any Throwable it raises go to worker.x. Nothing
         // propagates out of run().
         try {
            u1.m_2 result = worker.doWork();
            worker.x.j(result);
            return;
         } catch (Throwable e) {
            worker.x.k(e);
            return;
         }
      }
      case 10: {
         ConstraintTrackingWorker worker = (ConstraintTrackingWorker)this.t;
         String className = null;
         Object classNameValue = worker.getInputData().a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
         if (classNameValue instanceof String) {
            className = (String)classNameValue;
         }

         // A missing, non-String or empty class name ends the work as a failure without creating a
         // delegate.
         if (TextUtils.isEmpty(className)) {
            u1.n_2.l().j(ConstraintTrackingWorker.C, "No worker to delegate to.");
            u1.j_2 failure = new u1.j_2();
            worker.A.j(failure);
            return;
         }

         worker.B = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.x);
         if (worker.B == null) {
            u1.n_2.l().i(ConstraintTrackingWorker.C, "No worker to delegate to.");
            u1.j_2 failure = new u1.j_2();
            worker.A.j(failure);
            return;
         }

         d2.j_2 workSpec = v1.k_2.c0(worker.getApplicationContext()).l_3.n().h(worker.getId().toString());
         if (workSpec == null) {
            u1.j_2 failure = new u1.j_2();
            worker.A.j(failure);
            return;
         }

         z1.c_2 constraintsTracker = new z1.c_2(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
         constraintsTracker.c(Collections.singletonList(workSpec));
         // Unmet constraints end this attempt with a retry, not a failure. The delegate has been
         // created but not started at this point.
         if (!constraintsTracker.a(worker.getId().toString())) {
            u1.n_2.l().i(ConstraintTrackingWorker.C, String.format("Constraints not met for delegate %s. Requesting retry.", className));
            u1.k_2 retry = new u1.k_2();
            worker.A.j(retry);
            return;
         }

         u1.n_2.l().i(ConstraintTrackingWorker.C, String.format("Constraints met for delegate %s", className));

         try {
            x4.a_2 future = worker.B.startWork();
            future.b(new k.j_2(worker, 11, future), worker.getBackgroundExecutor());
         } catch (Throwable e) {
            u1.n_2 logger = u1.n_2.l();
            String tag = ConstraintTrackingWorker.C;
            logger.i(tag, String.format("Delegated worker %s threw exception in startWork.", className), e);
            // If startWork throws, worker.z is read under worker.y. A set flag means a retry,
            // otherwise the work fails.
            synchronized(worker.y) {
               if (worker.z) {
                  u1.n_2.l().i(tag, "Constraints were unmet, Retrying.");
                  u1.k_2 retry = new u1.k_2();
                  worker.A.j(retry);
               } else {
                  u1.j_2 failure = new u1.j_2();
                  worker.A.j(failure);
               }
            }
         }

         return;
      }
      case 11: {
         DSDActivity activity = (DSDActivity)this.t;
         Log.i(activity.logTag, "Runnable editButtonsRunnable: run: ");
         activity.soundPlayer.play(activity.activity, StardateBaseApplication.BEEP_39_SHORT_SOUND_ID);
         int buttonId = activity.pressedView.getId();
         // step the pressed field, clamping at the allowed range
         if (buttonId == R.id.bDateYearUp) {
            // The step applied here was chosen on the previous run. If it would pass maxDateTime,
            // the field is pinned instead: year to 9999, month to 12, hour to 23, minute and
            // second to 59. The Down branches pin against minDateTime in the same way.
            activity.customDateTime = activity.customDateTime.plusYears((long)activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant()) ? activity.customDateTime.withYear(9999) : activity.customDateTime.plusYears((long)activity.repeatStep);
            activity.customYear = activity.customDateTime.getYear();
         } else if (buttonId == R.id.bDateYearDown) {
            activity.customDateTime = activity.customDateTime.minusYears((long)activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withYear(-9999) : activity.customDateTime.minusYears((long)activity.repeatStep);
            activity.customYear = activity.customDateTime.getYear();
         } else if (buttonId == R.id.bDateMonthUp) {
            activity.customDateTime = activity.customDateTime.plusMonths((long)activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant()) ? activity.customDateTime.withMonth(12) : activity.customDateTime.plusMonths((long)activity.repeatStep);
            activity.customMonth = activity.customDateTime.getMonthValue();
         } else if (buttonId == R.id.bDateMonthDown) {
            activity.customDateTime = activity.customDateTime.minusMonths((long)activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withMonth(1) : activity.customDateTime.minusMonths((long)activity.repeatStep);
            activity.customMonth = activity.customDateTime.getMonthValue();
         } else if (buttonId == R.id.bDateDayUp) {
            ZonedDateTime dateTime;
            if (activity.customDateTime.plusDays((long)activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant())) {
               dateTime = activity.customDateTime;
               dateTime = dateTime.withDayOfMonth(dateTime.getMonth().maxLength());
            } else {
               dateTime = activity.customDateTime.plusDays((long)activity.repeatStep);
            }

            activity.customDateTime = dateTime;
            activity.customDay = activity.customDateTime.getDayOfMonth();
         } else if (buttonId == R.id.bDateDayDown) {
            activity.customDateTime = activity.customDateTime.minusDays((long)activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withDayOfMonth(1) : activity.customDateTime.minusDays((long)activity.repeatStep);
            activity.customDay = activity.customDateTime.getDayOfMonth();
         } else if (buttonId == R.id.bTimeHourUp) {
            activity.customDateTime = activity.customDateTime.plusHours((long)activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant()) ? activity.customDateTime.withHour(23) : activity.customDateTime.plusHours((long)activity.repeatStep);
            activity.customHour = activity.customDateTime.getHour();
         } else if (buttonId == R.id.bTimeHourDown) {
            activity.customDateTime = activity.customDateTime.minusHours((long)activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withHour(0) : activity.customDateTime.minusHours((long)activity.repeatStep);
            activity.customHour = activity.customDateTime.getHour();
         } else if (buttonId == R.id.bTimeMinUp) {
            activity.customDateTime = activity.customDateTime.plusMinutes((long)activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant()) ? activity.customDateTime.withMinute(59) : activity.customDateTime.plusMinutes((long)activity.repeatStep);
            activity.customMinute = activity.customDateTime.getMinute();
         } else if (buttonId == R.id.bTimeMinDown) {
            activity.customDateTime = activity.customDateTime.minusMinutes((long)activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withMinute(0) : activity.customDateTime.minusMinutes((long)activity.repeatStep);
            activity.customMinute = activity.customDateTime.getMinute();
         } else if (buttonId == R.id.bTimeSecUp) {
            activity.customDateTime = activity.customDateTime.plusSeconds((long)activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant()) ? activity.customDateTime.withSecond(59) : activity.customDateTime.plusSeconds((long)activity.repeatStep);
            activity.customSecond = activity.customDateTime.getSecond();
         } else if (buttonId == R.id.bTimeSecDown) {
            activity.customDateTime = activity.customDateTime.minusSeconds((long)activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withSecond(0) : activity.customDateTime.minusSeconds((long)activity.repeatStep);
            activity.customSecond = activity.customDateTime.getSecond();
         }

         String tag = activity.logTag;
         StringBuilder message = new StringBuilder();
         message.append("customDateTime: ");
         message.append(activity.customDateTime);
         Log.i(tag, message.toString());
         activity.logDateTimeFields();
         activity.saveDateTimeFields();
         // the longer the button is held, the shorter the delay and the bigger the step
         int buttonDownTime = activity.repeatCount;
         if (buttonDownTime >= 15000) {
            activity.repeatDelay = 10L;
            activity.repeatStep = 1024;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         } else if (buttonDownTime >= 12500) {
            activity.repeatDelay = 20L;
            activity.repeatStep = 512;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         } else if (buttonDownTime >= 10000) {
            activity.repeatDelay = 30L;
            activity.repeatStep = 256;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         } else if (buttonDownTime >= 8000) {
            activity.repeatDelay = 40L;
            activity.repeatStep = 128;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         } else if (buttonDownTime >= 6000) {
            activity.repeatDelay = 50L;
            activity.repeatStep = 64;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         } else if (buttonDownTime >= 4000) {
            activity.repeatDelay = 60L;
            activity.repeatStep = 32;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         } else if (buttonDownTime >= 2000) {
            activity.repeatDelay = 70L;
            activity.repeatStep = 16;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         } else if (buttonDownTime >= 3000) {
            activity.repeatDelay = 80L;
            activity.repeatStep = 8;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         } else if (buttonDownTime >= 1000) {
            activity.repeatDelay = 90L;
            activity.repeatStep = 4;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         } else if (buttonDownTime >= 500) {
            activity.repeatDelay = 100L;
            activity.repeatStep = 2;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         } else if (buttonDownTime >= 100) {
            // keep the current delay and step
         } else {
            activity.repeatDelay = 200L;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         }

         activity.repeatCount += 50;
         // This runnable reposts itself, so it keeps repeating while it stays queued on the
         // handler.
         activity.handler.postDelayed(this, activity.repeatDelay);
         tag = activity.logTag;
         f_2.x(new StringBuilder("buttonDelay: buttonDownTime: "), activity.repeatCount, tag);
         return;
      }
      case 12: {
         TextFineTuneFragment fragment = (TextFineTuneFragment)this.t;
         fragment.settingsStore.play(fragment.t(), StardateBaseApplication.BEEP_15_SOUND_ID);
         int buttonId = fragment.touchedView.getId();
         if (buttonId == R.id.bWijConTextFineTuneUp) {
            int textSize = fragment.textSize;
            // textSize changes by 1 per run with no bound in this branch. A new value is shown and
            // the next step is posted 100 ms later.
            fragment.textSize = textSize + 1;
         } else if (buttonId == R.id.bWijConTextFineTuneDown) {
            int textSize = fragment.textSize;
            fragment.textSize = textSize - 1;
         }

         fragment.showTextSize(fragment.textSize);
         fragment.handler.postDelayed(this, 100L);
         return;
      }
      case 13: {
         MainStardateRows rows = (MainStardateRows)this.t;
         AlarmScheduler.updateTime(rows.t());
         AlarmScheduler.updateStardates(rows.t());
         rows.stardateTos.setText(AlarmScheduler.stardateTos);
         rows.stardateTng.setText(AlarmScheduler.stardateTng);
         rows.stardateCon.setText(AlarmScheduler.stardateCon);
         rows.stardateSto.setText(AlarmScheduler.stardateSto);
         rows.stardateStk.setText(AlarmScheduler.stardateStk);
         Context context = rows.t();
         String key = rows.x().getString(R.string.pref_app_settings_ui_update_millis_key);
         // The refresh interval is read from preferences on every run, so a changed setting
         // applies from the next tick.
         long delay = PrefUtils.getInt(rows.x().getInteger(R.integer.pref_app_settings_ui_update_millis_default), context, key);
         rows.handler.postDelayed(this, delay);
         return;
      }
      case 14: {
         StardateSettingsFragment fragment = (StardateSettingsFragment)this.t;
         AlarmScheduler.updateTime(fragment.t());
         AlarmScheduler.updateStardates(fragment.t());
         // If no label matches, the text keeps its old value but the refresh is still rescheduled.
         if (fragment.selectedLabel.equals(StardateSettingsFragment.ROW1_LABEL)) {
            fragment.dateTextView.setText(AlarmScheduler.stardateTos);
         } else if (fragment.selectedLabel.equals(StardateSettingsFragment.ROW2_LABEL)) {
            fragment.dateTextView.setText(AlarmScheduler.stardateTng);
         } else if (fragment.selectedLabel.equals(StardateSettingsFragment.ROW3_LABEL)) {
            fragment.dateTextView.setText(AlarmScheduler.stardateCon);
         } else if (fragment.selectedLabel.equals(StardateSettingsFragment.ROW4_LABEL)) {
            fragment.dateTextView.setText(AlarmScheduler.stardateSto);
         } else if (fragment.selectedLabel.equals(StardateSettingsFragment.ROW5_LABEL)) {
            fragment.dateTextView.setText(AlarmScheduler.stardateStk);
         }

         Context context = fragment.t();
         String key = fragment.x().getString(R.string.pref_app_settings_ui_update_millis_key);
         int delay = PrefUtils.getInt(fragment.x().getInteger(R.integer.pref_app_settings_ui_update_millis_default), context, key);
         fragment.handler.postDelayed(this, (long)delay);
         return;
      }
      case 15: {
         AppWidgetSDSelect select = (AppWidgetSDSelect)this.t;
         AlarmScheduler.updateTime(select.t());
         AlarmScheduler.updateStardates(select.t());
         select.tosLabel.setText(AlarmScheduler.stardateTos);
         select.tngLabel.setText(AlarmScheduler.stardateTng);
         select.conLabel.setText(AlarmScheduler.stardateCon);
         select.stoLabel.setText(AlarmScheduler.stardateSto);
         select.stkLabel.setText(AlarmScheduler.stardateStk);
         Context context = select.t();
         String key = select.x().getString(R.string.pref_app_settings_ui_update_millis_key);
         long delay = PrefUtils.getInt(select.x().getInteger(R.integer.pref_app_settings_ui_update_millis_default), context, key);
         select.handler.postDelayed(this, delay);
         return;
      }
      case 16: {
         HelpReferenceFragment fragment = (HelpReferenceFragment)this.t;
         AlarmScheduler.updateTime(fragment.t());
         AlarmScheduler.updateStardates(fragment.t());
         int selectedIndex = fragment.selectedIndex;
         // selectedIndex is compared with view ids. Any other value leaves the text as it was.
         if (selectedIndex == R.id.tbDocRefTOS) {
            fragment.stardateText.setText(AlarmScheduler.stardateTos);
         } else if (selectedIndex == R.id.tbDocRefTNG) {
            fragment.stardateText.setText(AlarmScheduler.stardateTng);
         } else if (selectedIndex == R.id.tbDocRefCON) {
            fragment.stardateText.setText(AlarmScheduler.stardateCon);
         } else if (selectedIndex == R.id.tbDocRefSTO) {
            fragment.stardateText.setText(AlarmScheduler.stardateSto);
         } else if (selectedIndex == R.id.tbDocRefSTK) {
            fragment.stardateText.setText(AlarmScheduler.stardateStk);
         }

         Context context = fragment.t();
         String key = fragment.x().getString(R.string.pref_app_settings_ui_update_millis_key);
         int delay = PrefUtils.getInt(fragment.x().getInteger(R.integer.pref_app_settings_ui_update_millis_default), context, key);
         fragment.handler.postDelayed(this, (long)delay);
         return;
      }
      case 17:
         // Only Exception is caught and logged. An Error thrown by the wrapped runnable still
         // propagates.
         try {
            ((Runnable)this.t).run();
            return;
         } catch (Exception e) {
            o5.c_2.v("Executor", "Background execution failure.", e);
            return;
         }
      case 18: {
         w_2 callback = ((n2_2)this.t).s.s;
         // With no callback set, nothing is notified. A RemoteException from the callback is
         // logged and not rethrown.
         if (callback != null) {
            try {
               callback.G(1);
            } catch (RemoteException e) {
               xs.h("Could not notify onAdFailedToLoad event.", e);
            }
         }

         return;
      }
      case 19: {
         w_2 callback = ((p2_2)this.t).s;
         if (callback != null) {
            try {
               callback.G(1);
            } catch (RemoteException e) {
               xs.h("Could not notify onAdFailedToLoad event.", e);
            }
         }

         return;
      }
      case 20: {
         hk callback = ((q2_2)this.t).s;
         if (callback != null) {
            try {
               callback.W1(Collections.emptyList());
            } catch (RemoteException e) {
               xs.h("Could not notify onComplete event.", e);
            }
         }

         return;
      }
      case 21: {
         sq callback = (sq)this.t;
         // t itself may be null here, and then nothing is notified.
         if (callback != null) {
            try {
               callback.G(1);
            } catch (RemoteException e) {
               xs.i("#007 Could not call remote method.", e);
            }
         }

         return;
      }
      case 22:
         ((n3.h_2)this.t).c();
         return;
      case 23: {
         o3.n_2 task = (o3.n_2)this.t;
         Thread.currentThread();
         task.a();
         return;
      }
      case 24:
         ((o3.k0_2)this.t).w();
         return;
      case 25: {
         l4.f_2 provider = (l4.f_2)this.t;
         long lastUsedTime = provider.a.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
         long expiryTime = -1L;
         if (lastUsedTime != -1L) {
            // 33696000000 ms is 390 days after the last recorded use. The stored -1 default means
            // no use was ever recorded, and such an ID never expires here.
            expiryTime = lastUsedTime + 33696000000L;
         }

         if (expiryTime != -1L && System.currentTimeMillis() > expiryTime) {
            Context context = provider.a;
            // commit() writes synchronously and returns false on failure. The two keys are removed
            // in separate commits, so a failed first removal is only logged and the second is
            // still tried.
            if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
               String message = String.valueOf(context.getPackageName());
               if (message.length() != 0) {
                  message = "Failed to clear app set ID generated for App ".concat(message);
               } else {
                  message = new String("Failed to clear app set ID generated for App ");
               }

               Log.e("AppSet", message);
            }

            if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
               String message = String.valueOf(context.getPackageName());
               if (message.length() != 0) {
                  message = "Failed to clear app set ID last used time for App ".concat(message);
               } else {
                  message = new String("Failed to clear app set ID last used time for App ");
               }

               Log.e("AppSet", message);
               return;
            }
         }

         return;
      }
      case 26: {
         o4.j_2 webViewHolder = (o4.j_2)this.t;
         u0_2 timeoutError = new u0_2("Web view timed out.", 4);
         // getAndSet(null) hands the listener to one caller only. Any later call sees null, so the
         // timeout error is delivered at most once.
         o4.i_2 listener = (o4.i_2)webViewHolder.i.getAndSet(null);
         if (listener != null) {
            listener.a(timeoutError.a());
            return;
         }

         return;
      }
      case 27:
         ((o4.m_2)this.t).a();
         return;
      case 28: {
         android.support.v4.media.b_2 holder = (android.support.v4.media.b_2)this.t;
         Application application = (Application)holder.s;
         JSONObject assets = new JSONObject();

         try {
            assets.put("app_name", application.getPackageManager().getApplicationLabel(application.getApplicationInfo()).toString());
            Drawable icon = application.getPackageManager().getApplicationIcon(application.getApplicationInfo());
            String iconData = null;
            if (icon != null) {
               // The icon is drawn at its intrinsic size into an ARGB_8888 bitmap. PNG is
               // lossless, so the quality value of 100 has no effect.
               Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
               Canvas canvas = new Canvas(bitmap);
               icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
               icon.draw(canvas);
               ByteArrayOutputStream stream = new ByteArrayOutputStream();
               bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
               StringBuilder dataUri = new StringBuilder();
               dataUri.append("data:image/png;base64,");
               // Flag 2 is Base64.NO_WRAP, so the data URI has no line breaks.
               dataUri.append(Base64.encodeToString(stream.toByteArray(), 2));
               iconData = dataUri.toString();
            }

            assets.put("app_icon", iconData);
            assets.put("stored_infos_map", ((o4.e_2)holder.z).a());
         } catch (JSONException e) {
         }

         ((o4.j_2)holder.y).g.a("UMP_configureFormWithAppAssets", assets.toString());
         return;
      }
      default:
         ((u4.c_2)this.t).c();
      }
   }

   /**
    * This constructor always selects the app set ID expiry task (case 25).
    */
   public g_2(l4.f_2 t) {
      this.s = 25;
      this.t = t;
   }
}
