/*
 * Runs one of many unrelated tasks on demand, picked by kind in run() and applied to target.
 * Branches 11 to 16 post this same object back on the target's handler, so each forms a loop that
 * continues until that handler has this runnable removed. Branch 11 steps a custom date-time while
 * a button is held, faster the longer it is held, and branch 12 does the same for a text size.
 * Branches 13 to 16 refresh stardate text at a preference-set interval, using AlarmScheduler's
 * static times and stardates, which updateTime must fill before updateStardates formats them. The
 * other branches run once each: they wrap a runnable, notify ad callbacks, expire a stored app set
 * ID, deliver a web view timeout, or send app name and icon as JSON.
 */
package app.clicklistener;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import app.stardate2.StardateConstants;

import com.garnonia.stardatefree.DSDActivity;
import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.fragments.MainStardateRows;
import com.garnonia.stardatefree.fragments.appwidget.AppWidgetSDSelect;
import com.google.android.gms.internal.ads.hk;
import com.google.android.gms.internal.ads.sq;
import com.google.android.gms.internal.ads.xs;

import app.help.HelpReferenceFragment;

import java.time.ZonedDateTime;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import app.ads.client.n2_2;
import app.ads.client.p2_2;
import app.ads.client.q2_2;
import app.ads.client.w_2;

import o4.u0_2;

import org.json.JSONException;
import org.json.JSONObject;

import helpers.AppHelpers;

import prefs.PrefUtils;

import stardate.settings.StardateSettingsFragment;

import app.stardate.AlarmScheduler;

import app.settings.TextFineTuneFragment;

/**
 * One Runnable for many unrelated tasks: kind picks the branch in run() and target is the object that
 * branch works on. Each branch casts target to its own type, so a mismatched kind and target fails with
 * ClassCastException when the task runs.
 */
public final class RunnableDispatcher implements Runnable {
   /**
    * Both fields are final, so reposting this object repeats the same branch on the same target
    * each time.
    */
   public final int kind;
   public final Object target;

   /**
    * Nothing checks the pair here. A kind run() does not list falls to its default branch, and a
    * target of the wrong type only fails by cast when run() executes.
    */
   public RunnableDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      // Each case returns on its own, so no case falls through into the next.
      switch(this.kind) {
      case 11: {
         DSDActivity activity = (DSDActivity)this.target;
         Log.i(activity.logTag, "Runnable editButtonsRunnable: run: ");
         activity.soundHelper.playSound(activity.activity, StardateConstants.BEEP_39_SHORT_SOUND_ID);
         // The id of the pressed view picks the field to step. Any other id changes no date, but
         // the fields are still read, saved and the repeat is still rescheduled.
         int buttonId = activity.pressedView.getId();
         // step the pressed field, clamping at the allowed range
         if (buttonId == R.id.bDateYearUp) {
            // The step applied here was chosen on the previous run. If it would pass maxDateTime,
            // the field is pinned instead: year to 9999, month to 12, hour to 23, minute and
            // second to 59. The Down branches pin against minDateTime in the same way.
            activity.customDateTime = activity.customDateTime.plusYears(activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant()) ? activity.customDateTime.withYear(9999) : activity.customDateTime.plusYears(activity.repeatStep);
            // The matching custom field is copied back from customDateTime after the step, so the
            // two agree even when the value was pinned.
            activity.customYear = activity.customDateTime.getYear();
         } else if (buttonId == R.id.bDateYearDown) {
            activity.customDateTime = activity.customDateTime.minusYears(activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withYear(-9999) : activity.customDateTime.minusYears(activity.repeatStep);
            activity.customYear = activity.customDateTime.getYear();
         } else if (buttonId == R.id.bDateMonthUp) {
            activity.customDateTime = activity.customDateTime.plusMonths(activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant()) ? activity.customDateTime.withMonth(12) : activity.customDateTime.plusMonths(activity.repeatStep);
            activity.customMonth = activity.customDateTime.getMonthValue();
         } else if (buttonId == R.id.bDateMonthDown) {
            activity.customDateTime = activity.customDateTime.minusMonths(activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withMonth(1) : activity.customDateTime.minusMonths(activity.repeatStep);
            activity.customMonth = activity.customDateTime.getMonthValue();
         } else if (buttonId == R.id.bDateDayUp) {
            ZonedDateTime dateTime;
            // Day Up pins to the last day of the current month rather than a fixed number: in
            // February 2024 lengthOfMonth gives 29, so the day becomes 29.
            if (activity.customDateTime.plusDays(activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant())) {
               dateTime = activity.customDateTime;
               dateTime = dateTime.withDayOfMonth(dateTime.toLocalDate().lengthOfMonth());
            } else {
               dateTime = activity.customDateTime.plusDays(activity.repeatStep);
            }

            activity.customDateTime = dateTime;
            activity.customDay = activity.customDateTime.getDayOfMonth();
         } else if (buttonId == R.id.bDateDayDown) {
            activity.customDateTime = activity.customDateTime.minusDays(activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withDayOfMonth(1) : activity.customDateTime.minusDays(activity.repeatStep);
            activity.customDay = activity.customDateTime.getDayOfMonth();
         } else if (buttonId == R.id.bTimeHourUp) {
            activity.customDateTime = activity.customDateTime.plusHours(activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant()) ? activity.customDateTime.withHour(23) : activity.customDateTime.plusHours(activity.repeatStep);
            activity.customHour = activity.customDateTime.getHour();
         } else if (buttonId == R.id.bTimeHourDown) {
            activity.customDateTime = activity.customDateTime.minusHours(activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withHour(0) : activity.customDateTime.minusHours(activity.repeatStep);
            activity.customHour = activity.customDateTime.getHour();
         } else if (buttonId == R.id.bTimeMinUp) {
            activity.customDateTime = activity.customDateTime.plusMinutes(activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant()) ? activity.customDateTime.withMinute(59) : activity.customDateTime.plusMinutes(activity.repeatStep);
            activity.customMinute = activity.customDateTime.getMinute();
         } else if (buttonId == R.id.bTimeMinDown) {
            activity.customDateTime = activity.customDateTime.minusMinutes(activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withMinute(0) : activity.customDateTime.minusMinutes(activity.repeatStep);
            activity.customMinute = activity.customDateTime.getMinute();
         } else if (buttonId == R.id.bTimeSecUp) {
            activity.customDateTime = activity.customDateTime.plusSeconds(activity.repeatStep).toInstant().isAfter(activity.maxDateTime.toInstant()) ? activity.customDateTime.withSecond(59) : activity.customDateTime.plusSeconds(activity.repeatStep);
            activity.customSecond = activity.customDateTime.getSecond();
         } else if (buttonId == R.id.bTimeSecDown) {
            activity.customDateTime = activity.customDateTime.minusSeconds(activity.repeatStep).toInstant().isBefore(activity.minDateTime.toInstant()) ? activity.customDateTime.withSecond(0) : activity.customDateTime.minusSeconds(activity.repeatStep);
            activity.customSecond = activity.customDateTime.getSecond();
         }

         String tag = activity.logTag;
         StringBuilder message = new StringBuilder();
         message.append("customDateTime: ");
         message.append(activity.customDateTime);
         Log.i(tag, message.toString());
         activity.readDateTimeFields();
         activity.saveDateTimeFields();
         // the longer the button is held, the shorter the delay and the bigger the step
         int buttonDownTime = activity.repeatCount;
         // repeatCount rises by 50 on every run whatever the delay, so it counts runs, not
         // milliseconds. From 0 the first two runs (0 and 50) set 200 ms; 100 to 450 keep the
         // values; the 11th run (500) gets 100 ms and step 2; the 301st run (15000) reaches 10 ms
         // and step 1024.
         if (buttonDownTime >= 15000) {
            activity.repeatDelay = 10L;
            activity.repeatStep = 1024;
            // Every band except 100 to 499 first clears pending posts of activity.repeatRunnable
            // before this runnable is posted again. When that field holds this object, at most one
            // post stays queued.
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
         } else if (buttonDownTime >= 3000) {
            activity.repeatDelay = 70L;
            activity.repeatStep = 16;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         } else if (buttonDownTime >= 2000) {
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
            // Below 100 only the delay is set, so repeatStep keeps whatever value it had when the
            // hold began.
            activity.repeatDelay = 200L;
            activity.handler.removeCallbacks(activity.repeatRunnable);
         }

         // The count is raised after the ladder, so the new delay and step take effect from the
         // next run, not this one.
         activity.repeatCount += 50;
         // This runnable reposts itself, so it keeps repeating while it stays queued on the
         // handler.
         activity.handler.postDelayed(this, activity.repeatDelay);
         tag = activity.logTag;
         AppHelpers.logValue(new StringBuilder("buttonDelay: buttonDownTime: "), activity.repeatCount, tag);
         return;
      }
      case 12: {
         TextFineTuneFragment fragment = (TextFineTuneFragment)this.target;
         fragment.soundHelper.playSound(fragment.requireContext(), StardateConstants.BEEP_15_SOUND_ID);
         // The touched view's id sets the direction. Any other id leaves textSize as it is, but it
         // is still shown and the next step is still posted.
         int buttonId = fragment.touchedView.getId();
         if (buttonId == R.id.bWijConTextFineTuneUp) {
            // textSize changes by 1 per run with no bound in this branch. A new value is shown and
            // the next step is posted 100 ms later.
            fragment.textSize = fragment.textSize + 1;
         } else if (buttonId == R.id.bWijConTextFineTuneDown) {
            fragment.textSize = fragment.textSize - 1;
         }

         fragment.showTextSize(fragment.textSize);
         fragment.handler.postDelayed(this, 100L);
         return;
      }
      case 13: {
         MainStardateRows rows = (MainStardateRows)this.target;
         // updateTime must come first: updateStardates only refreshes the times itself while
         // timeTos is null, so without it the stardates would be formatted from old times.
         AlarmScheduler.updateTime(rows.requireContext());
         AlarmScheduler.updateStardates(rows.requireContext());
         rows.stardateTos.setText(AlarmScheduler.stardateTos);
         rows.stardateTng.setText(AlarmScheduler.stardateTng);
         rows.stardateCon.setText(AlarmScheduler.stardateCon);
         rows.stardateSto.setText(AlarmScheduler.stardateSto);
         rows.stardateStk.setText(AlarmScheduler.stardateStk);
         Context context = rows.requireContext();
         String key = rows.getResources().getString(R.string.pref_app_settings_ui_update_millis_key);
         // The refresh interval is read from preferences on every run, so a changed setting
         // applies from the next tick.
         long delay = PrefUtils.getInt(rows.getResources().getInteger(R.integer.pref_app_settings_ui_update_millis_default), context, key);
         // The int preference is widened to long for postDelayed. Branches 14 and 16 pass it as
         // int, which widens in the same way.
         rows.handler.postDelayed(this, delay);
         return;
      }
      case 14: {
         StardateSettingsFragment fragment = (StardateSettingsFragment)this.target;
         AlarmScheduler.updateTime(fragment.requireContext());
         AlarmScheduler.updateStardates(fragment.requireContext());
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

         Context context = fragment.requireContext();
         String key = fragment.getResources().getString(R.string.pref_app_settings_ui_update_millis_key);
         // The same interval key and default as branch 13 are used, so every stardate view
         // refreshes at one shared rate.
         int delay = PrefUtils.getInt(fragment.getResources().getInteger(R.integer.pref_app_settings_ui_update_millis_default), context, key);
         fragment.handler.postDelayed(this, delay);
         return;
      }
      case 15: {
         // All five stardate labels are refreshed on each run, with the same time-then-stardate
         // order and rescheduling as branch 13.
         AppWidgetSDSelect select = (AppWidgetSDSelect)this.target;
         AlarmScheduler.updateTime(select.requireContext());
         AlarmScheduler.updateStardates(select.requireContext());
         select.tosLabel.setText(AlarmScheduler.stardateTos);
         select.tngLabel.setText(AlarmScheduler.stardateTng);
         select.conLabel.setText(AlarmScheduler.stardateCon);
         select.stoLabel.setText(AlarmScheduler.stardateSto);
         select.stkLabel.setText(AlarmScheduler.stardateStk);
         Context context = select.requireContext();
         String key = select.getResources().getString(R.string.pref_app_settings_ui_update_millis_key);
         long delay = PrefUtils.getInt(select.getResources().getInteger(R.integer.pref_app_settings_ui_update_millis_default), context, key);
         select.handler.postDelayed(this, delay);
         return;
      }
      case 16: {
         HelpReferenceFragment fragment = (HelpReferenceFragment)this.target;
         AlarmScheduler.updateTime(fragment.requireContext());
         AlarmScheduler.updateStardates(fragment.requireContext());
         int selectedId = fragment.selectedId;
         // selectedId is compared with view ids. Any other value leaves the text as it was.
         if (selectedId == R.id.tbDocRefTOS) {
            fragment.stardateText.setText(AlarmScheduler.stardateTos);
         } else if (selectedId == R.id.tbDocRefTNG) {
            fragment.stardateText.setText(AlarmScheduler.stardateTng);
         } else if (selectedId == R.id.tbDocRefCON) {
            fragment.stardateText.setText(AlarmScheduler.stardateCon);
         } else if (selectedId == R.id.tbDocRefSTO) {
            fragment.stardateText.setText(AlarmScheduler.stardateSto);
         } else if (selectedId == R.id.tbDocRefSTK) {
            fragment.stardateText.setText(AlarmScheduler.stardateStk);
         }

         Context context = fragment.requireContext();
         String key = fragment.getResources().getString(R.string.pref_app_settings_ui_update_millis_key);
         int delay = PrefUtils.getInt(fragment.getResources().getInteger(R.integer.pref_app_settings_ui_update_millis_default), context, key);
         fragment.handler.postDelayed(this, delay);
         return;
      }
      case 17:
         // Only Exception is caught and logged. An Error thrown by the wrapped runnable still
         // propagates.
         try {
            ((Runnable)this.target).run();
            return;
         } catch (Exception e) {
            o5.c_2.v("Executor", "Background execution failure.", e);
            return;
         }
      case 18: {
         // Branches 18 and 19 make the same call with the same argument and handle RemoteException
         // the same way. They differ only in the path taken from target to the callback.
         w_2 callback = ((n2_2)this.target).s.s;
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
         w_2 callback = ((p2_2)this.target).s;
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
         // The callback receives an empty immutable list from Collections.emptyList.
         hk callback = ((q2_2)this.target).s;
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
         sq callback = (sq)this.target;
         // target itself may be null here, and then nothing is notified.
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
         ((n3.h_2)this.target).c();
         return;
      case 23: {
         o3.n_2 task = (o3.n_2)this.target;
         Thread.currentThread();
         task.a();
         return;
      }
      case 24:
         ((o3.k0_2)this.target).w();
         return;
      case 25: {
         l4.f_2 provider = (l4.f_2)this.target;
         // Mode 0 opens the preferences file in private mode. The default of -1 is what marks
         // "never recorded" for the check below.
         long lastUsedTime = provider.a.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
         long expiryTime = -1L;
         if (lastUsedTime != -1L) {
            // 33696000000 ms is 390 days after the last recorded use. The stored -1 default means
            // no use was ever recorded, and such an ID never expires here.
            expiryTime = lastUsedTime + 33696000000L;
         }

         // Expiry is compared with the device wall clock and needs the time to be strictly later:
         // with a last use at 0 ms, 33696000000 ms still keeps the ID and 33696000001 ms removes
         // it.
         if (expiryTime != -1L && System.currentTimeMillis() > expiryTime) {
            Context context = provider.a;
            // commit() writes synchronously and returns false on failure. The two keys are removed
            // in separate commits, so a failed first removal is only logged and the second is
            // still tried.
            if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
               // String.valueOf on a null package name gives "null", four characters, so only a
               // truly empty name gets the bare prefix without a name appended.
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
         o4.j_2 webViewHolder = (o4.j_2)this.target;
         // The timeout error is built before the listener is taken, so it is also built when there
         // is no listener to receive it.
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
         ((o4.m_2)this.target).a();
         return;
      case 28: {
         android.support.v4.media.b_2 holder = (android.support.v4.media.b_2)this.target;
         // holder.s must be an Application here. Any other type throws ClassCastException before
         // any JSON is built.
         Application application = (Application)holder.s;
         JSONObject assets = new JSONObject();

         // Only JSONException is caught, and the message is sent after the catch, so a failure
         // part way still sends the keys put before it.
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
               // NO_WRAP keeps the Base64 text free of line breaks, so the data URI stays one
               // unbroken string value.
               dataUri.append(Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP));
               iconData = dataUri.toString();
            }

            // With org.json, putting a null value removes the key, so an app without an icon sends
            // no app_icon entry at all.
            assets.put("app_icon", iconData);
            assets.put("stored_infos_map", ((o4.e_2)holder.z).a());
         } catch (JSONException e) {
         }

         ((o4.j_2)holder.y).g.a("UMP_configureFormWithAppAssets", assets.toString());
         return;
      }
      // Every kind not listed above reaches this branch, including values below 11 and above 28,
      // so a wrong kind fails here by cast instead of doing nothing.
      default:
         ((u4.c_2)this.target).c();
      }
   }

   /**
    * This constructor always selects the app set ID expiry task (case 25).
    */
   public RunnableDispatcher(l4.f_2 target) {
      this.kind = 25;
      this.target = target;
   }
}
