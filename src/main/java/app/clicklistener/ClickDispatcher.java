/*
 * One click listener serves many screens: the int kind picks a handler and the Object target is
 * cast to the type that handler expects, such as an alert controller, toolbar, foreword dialog,
 * help or widget-configuration activity, or a settings or help fragment. Each handler reads and
 * writes the target's public fields (toggles, indexes, counters, sound helper, fragment manager)
 * directly, so the listener keeps no state of its own between clicks. Most handlers follow one
 * order: clear every toggle of a group, check the one matching the clicked view id, replace a
 * fragment in a container or store a value through PrefUtils under a resource-string key, then
 * beep and vibrate. The code that creates an instance must pair each kind with a target of the
 * matching type, because a mismatch only fails at click time with a ClassCastException.
 */
package app.clicklistener;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.garnonia.stardatefree.HelpActivity;
import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.appwidget.AppWidget;
import com.garnonia.stardatefree.appwidget.AppWidgetConfigureActivity;
import com.garnonia.stardatefree.fragments.MainStardateRows;
import com.garnonia.stardatefree.fragments.appwidget.AppWidgetSDSelect;
import com.garnonia.stardatefree.fragments.help.HelpAboutAbout;
import com.garnonia.stardatefree.fragments.help.HelpGuide;
import com.garnonia.stardatefree.fragments.sdTypeFragment;
import fullscreen.Interstitial;
import com.google.android.gms.internal.ads.uq;

import java.util.Locale;

import app.ads.ForewordDialog;
import app.ads.RewardedFullScreenCallback;
import app.help.HelpAboutAdsFragment;
import app.help.HelpAboutFragment;
import app.help.HelpChangeLogFragment;
import app.help.HelpDonateFragment;
import app.help.HelpPremiumFragment;
import app.help.HelpReferenceFragment;
import video.AdConsentHelper;
import app.listeners.RewardListener;
import app.network.NetworkUtils;
import prefs.PrefUtils;
import rewarded.RewardedAds;
import app.settings.TextFineTuneFragment;
import app.settings2.DaysPerYearFragment;
import app.settings2.StardateZeroFragment;
import app.settings2.TimeZoneSettingsFragment;
import app.settings3.FullscreenSettingsFragment;
import app.settings3.SettingsFragment;
import app.settings3.SoundSettingsFragment;
import app.settings3.TimezoneSettingsFragment;
import app.settings3.UiUpdateSettingsFragment;
import app.settings3.VibrateSettingsFragment;
import app.stardate2.StardateConstants;
import app.widget.config.UpdatePeriodFragment;
import stardate.settings.StardateSettingsFragment;

/**
 * Immutable pairing of a handler selector and the object it acts on; each instance is set on one
 * or more views and does all its work inside onClick.
 */
public final class ClickDispatcher implements View.OnClickListener {
	/**
	 * Values 0 to 20 select a specific handler; every other value, including negatives, reaches
	 * the default branch that dismisses the "what's new" dialog.
	 */
	public final int kind;
	/**
	 * Held as Object and cast inside each handler, so its real type must match what the handler
	 * for kind expects.
	 */
	public final Object target;

	/**
	 * No validation happens here: a wrong kind or target type surfaces only when the view is
	 * clicked.
	 */
	public ClickDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		// Every case returns right after its handler, so exactly one handler runs per click.
		switch (this.kind) {
			case 0: {
				// alert dialog button
				dispatchMessage(v);
				return;
			}
			case 1: {
				// collapse the toolbar's expanded action view
				((Toolbar) this.target).collapseActionView();
				return;
			}
			case 2: {
				showHelpDocs(v);
				return;
			}
			case 3: {
				// GDPR foreword dialog: do not show again
				ForewordDialog dialog = (ForewordDialog) this.target;
				// The context is taken from the dialog before dismiss is called, and the flag is
				// stored as false under show_gdpr_foreword_dialog.
				PrefUtils.setBoolean(dialog.getContext(), "show_gdpr_foreword_dialog", false);
				dialog.dismiss();
				return;
			}
			case 4: {
				onWijconClick(v);
				return;
			}
			case 5: {
				openStardateSettings(v);
				return;
			}
			case 6: {
				dispatchFromMainStardateSettings(v);
				return;
			}
			case 7: {
				onSdRowClick(v);
				return;
			}
			case 8: {
				onUpdatePeriodClick(v);
				return;
			}
			case 9: {
				onHelpAboutClick(v);
				return;
			}
			case 10: {
				onSuspendAdsClick(v);
				return;
			}
			case 11: {
				onDonateClick(v);
				return;
			}
			case 12: {
				onBuyPremiumClick(v);
				return;
			}
			case 13: {
				onGuideClick(v);
				return;
			}
			case 14: {
				onRefClick(v);
				return;
			}
			case 15: {
				onSettingsTabClick(v);
				return;
			}
			case 16: {
				onScreenModeClick(v);
				return;
			}
			case 17: {
				onSoundClick(v);
				return;
			}
			case 18: {
				onTimezoneClick(v);
				return;
			}
			case 19: {
				onUiUpdateClick(v);
				return;
			}
			case 20: {
				onVibrateClick(v);
				return;
			}
			default: {
				// "what's new" dialog dismissed
				ForewordDialog dialog = (ForewordDialog) this.target;
				// Two flags are written for this dialog: show_whats_new_free becomes false and
				// whats_new_free_dismissed becomes true, both before the dialog is dismissed.
				PrefUtils.setBoolean(dialog.getContext(), "show_whats_new_free", false);
				PrefUtils.setBoolean(dialog.getContext(), "whats_new_free_dismissed", true);
				dialog.dismiss();
				return;
			}
		}
	}

	// sends the clicked button's message, then asks the handler to dismiss the dialog
	private void dispatchMessage(View v) {
		// Buttons are matched by reference identity against the controller's three button fields;
		// a button whose message field is null sends nothing, but the dismissal message below is
		// still sent.
		AlertController controller = (AlertController) this.target;
		Message message = null;
		if (v == controller.mButtonPositive && controller.mButtonPositiveMessage != null) {
			// Message.obtain(Message) returns a fresh copy, so the template stored on the
			// controller is left intact and can be sent again on a later click; a single Message
			// instance may only be sent once.
			message = Message.obtain(controller.mButtonPositiveMessage);
		} else if (v == controller.mButtonNegative && controller.mButtonNegativeMessage != null) {
			message = Message.obtain(controller.mButtonNegativeMessage);
		} else if (v == controller.mButtonNeutral && controller.mButtonNeutralMessage != null) {
			message = Message.obtain(controller.mButtonNeutralMessage);
		}
		// Null when the clicked view is none of the three buttons or its message is unset.
		if (message != null) {
			message.sendToTarget();
		}
		// Sent on every click, even when no button message went out, with what 1 and the dialog as
		// the message object.
		controller.mHandler.obtainMessage(1, controller.mDialog).sendToTarget();
	}

	// stardate row selection on the widget configuration screen
	private void onSdRowClick(View v) {
		// Logs the resource entry name of the clicked row; getResourceEntryName needs a valid id,
		// so each row view must have one.
		Log.i("AppWidgetSDSelect", "onClick: " + ((AppWidgetSDSelect) this.target).getResources().getResourceEntryName(v.getId()));

		((AppWidgetSDSelect) this.target).activeRowCount = 0;
		// The count is rebuilt from the five toggles on every click instead of trusting the stored
		// field, so it always starts from what the switches show. Example: toggles tos, tng and
		// sto checked give activeRowCount 3.
		if (((AppWidgetSDSelect) this.target).tosToggle.isChecked()) {
			((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount + 1;
		}
		if (((AppWidgetSDSelect) this.target).tngToggle.isChecked()) {
			((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount + 1;
		}
		if (((AppWidgetSDSelect) this.target).conToggle.isChecked()) {
			((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount + 1;
		}
		if (((AppWidgetSDSelect) this.target).stoToggle.isChecked()) {
			((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount + 1;
		}
		if (((AppWidgetSDSelect) this.target).stkToggle.isChecked()) {
			((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount + 1;
		}
		// From here each row branch adjusts the fresh count by one so it can be persisted without
		// recounting.
		Log.i("AppWidgetSDSelect", "getActiveStardateCount: activeRowCount " + ((AppWidgetSDSelect) this.target).activeRowCount);
		// a row can only be switched off while at least one other row stays active
		if (v.getId() == R.id.clSDSelectRow1) {
			// Tracing row 1 with tos checked: count 3 is greater than 1, so tos is unchecked, its
			// label and stored colour become disabledColor, and count drops to 2. With tos as the
			// only active row the count is 1 and nothing changes.
			if (((AppWidgetSDSelect) this.target).tosToggle.isChecked()) {
				if (((AppWidgetSDSelect) this.target).activeRowCount > 1) {
					((AppWidgetSDSelect) this.target).tosToggle.setChecked(false);
					((AppWidgetSDSelect) this.target).tosLabel.setTextColor(Color.parseColor(((AppWidgetSDSelect) this.target).disabledColor));
					// Both the enabled flag and the colour string are stored per row, so the
					// widget can read each row's state and colour without this fragment;
					// Color.parseColor throws IllegalArgumentException if disabledColor is not a
					// parseable colour string.
					PrefUtils.setBoolean(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_tos_key), false);
					PrefUtils.setString(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_color_tos_key), ((AppWidgetSDSelect) this.target).disabledColor);
					((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount - 1;
				}
			} else {
				((AppWidgetSDSelect) this.target).tosToggle.setChecked(true);
				((AppWidgetSDSelect) this.target).tosLabel.setTextColor(Color.parseColor(((AppWidgetSDSelect) this.target).defaultColor));
				// Turning a row on has no limit, so all five rows may be active; the label and
				// stored colour switch to defaultColor.
				PrefUtils.setBoolean(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_tos_key), true);
				PrefUtils.setString(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_color_tos_key), ((AppWidgetSDSelect) this.target).defaultColor);
				((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount + 1;
			}
		} else if (v.getId() == R.id.clSDSelectRow2) {
			// Row 2 follows the same rule as row 1 with the tng toggle, label and preference keys.
			if (((AppWidgetSDSelect) this.target).tngToggle.isChecked()) {
				if (((AppWidgetSDSelect) this.target).activeRowCount > 1) {
					((AppWidgetSDSelect) this.target).tngToggle.setChecked(false);
					((AppWidgetSDSelect) this.target).tngLabel.setTextColor(Color.parseColor(((AppWidgetSDSelect) this.target).disabledColor));
					PrefUtils.setBoolean(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_tng_key), false);
					PrefUtils.setString(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_color_tng_key), ((AppWidgetSDSelect) this.target).disabledColor);
					((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount - 1;
				}
			} else {
				((AppWidgetSDSelect) this.target).tngToggle.setChecked(true);
				((AppWidgetSDSelect) this.target).tngLabel.setTextColor(Color.parseColor(((AppWidgetSDSelect) this.target).defaultColor));
				PrefUtils.setBoolean(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_tng_key), true);
				PrefUtils.setString(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_color_tng_key), ((AppWidgetSDSelect) this.target).defaultColor);
				((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount + 1;
			}
		} else if (v.getId() == R.id.clSDSelectRow3) {
			// Row 3 follows the same rule with the con toggle, label and keys.
			if (((AppWidgetSDSelect) this.target).conToggle.isChecked()) {
				if (((AppWidgetSDSelect) this.target).activeRowCount > 1) {
					((AppWidgetSDSelect) this.target).conToggle.setChecked(false);
					((AppWidgetSDSelect) this.target).conLabel.setTextColor(Color.parseColor(((AppWidgetSDSelect) this.target).disabledColor));
					PrefUtils.setBoolean(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_con_key), false);
					PrefUtils.setString(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_color_con_key), ((AppWidgetSDSelect) this.target).disabledColor);
					((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount - 1;
				}
			} else {
				((AppWidgetSDSelect) this.target).conToggle.setChecked(true);
				((AppWidgetSDSelect) this.target).conLabel.setTextColor(Color.parseColor(((AppWidgetSDSelect) this.target).defaultColor));
				PrefUtils.setBoolean(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_con_key), true);
				PrefUtils.setString(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_color_con_key), ((AppWidgetSDSelect) this.target).defaultColor);
				((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount + 1;
			}
		} else if (v.getId() == R.id.clSDSelectRow4) {
			// Row 4 follows the same rule with the sto toggle, label and keys.
			if (((AppWidgetSDSelect) this.target).stoToggle.isChecked()) {
				if (((AppWidgetSDSelect) this.target).activeRowCount > 1) {
					((AppWidgetSDSelect) this.target).stoToggle.setChecked(false);
					((AppWidgetSDSelect) this.target).stoLabel.setTextColor(Color.parseColor(((AppWidgetSDSelect) this.target).disabledColor));
					PrefUtils.setBoolean(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_sto_key), false);
					PrefUtils.setString(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_color_sto_key), ((AppWidgetSDSelect) this.target).disabledColor);
					((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount - 1;
				}
			} else {
				((AppWidgetSDSelect) this.target).stoToggle.setChecked(true);
				((AppWidgetSDSelect) this.target).stoLabel.setTextColor(Color.parseColor(((AppWidgetSDSelect) this.target).defaultColor));
				PrefUtils.setBoolean(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_sto_key), true);
				PrefUtils.setString(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_color_sto_key), ((AppWidgetSDSelect) this.target).defaultColor);
				((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount + 1;
			}
		} else if (v.getId() == R.id.clSDSelectRow5) {
			// Row 5 follows the same rule with the stk toggle, label and keys.
			if (((AppWidgetSDSelect) this.target).stkToggle.isChecked()) {
				if (((AppWidgetSDSelect) this.target).activeRowCount > 1) {
					((AppWidgetSDSelect) this.target).stkToggle.setChecked(false);
					((AppWidgetSDSelect) this.target).stkLabel.setTextColor(Color.parseColor(((AppWidgetSDSelect) this.target).disabledColor));
					PrefUtils.setBoolean(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_stk_key), false);
					PrefUtils.setString(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_color_stk_key), ((AppWidgetSDSelect) this.target).disabledColor);
					((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount - 1;
				}
			} else {
				((AppWidgetSDSelect) this.target).stkToggle.setChecked(true);
				((AppWidgetSDSelect) this.target).stkLabel.setTextColor(Color.parseColor(((AppWidgetSDSelect) this.target).defaultColor));
				PrefUtils.setBoolean(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_stk_key), true);
				PrefUtils.setString(((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_config_color_stk_key), ((AppWidgetSDSelect) this.target).defaultColor);
				((AppWidgetSDSelect) this.target).activeRowCount = ((AppWidgetSDSelect) this.target).activeRowCount + 1;
			}
		}

		// Runs for every click, including a refused switch-off or an id that matches no row, so
		// the stored count always equals the count computed above. Example: three active rows and
		// a successful switch-off store 2.
		PrefUtils.putInt(((AppWidgetSDSelect) this.target).activeRowCount, ((AppWidgetSDSelect) this.target).requireContext(), ((AppWidgetSDSelect) this.target).requireContext().getResources().getString(R.string.pref_appwidget_active_row_count_key));
		Log.i("AppWidgetSDSelect", "onClick: activeRowCount= " + ((AppWidgetSDSelect) this.target).activeRowCount);

		((AppWidgetSDSelect) this.target).soundHelper.playSound(((AppWidgetSDSelect) this.target).requireContext(), StardateConstants.BEEP_21_SOUND_ID);
		((AppWidgetSDSelect) this.target).soundHelper.vibrate(((AppWidgetSDSelect) this.target).requireContext());
	}

	// widget configuration tabs and commit button
	private void onWijconClick(View v) {
		// All four tab toggles are cleared first, so only the branch below decides which one ends
		// up checked.
		Log.i(((AppWidgetConfigureActivity) this.target).className, "onClick: ");
		((AppWidgetConfigureActivity) this.target).stardateSelectionToggle.setChecked(false);
		((AppWidgetConfigureActivity) this.target).updateToggle.setChecked(false);
		((AppWidgetConfigureActivity) this.target).fineTuneToggle.setChecked(false);
		((AppWidgetConfigureActivity) this.target).commitToggle.setChecked(false);
		// Each tab branch swaps the fragment shown in frWijConContainerView by class, with no
		// arguments and no back-stack entry, so back leaves the configuration screen rather than
		// stepping through tabs.
		if (v.getId() == R.id.tbWijconStardateSelection) {
			FragmentTransaction transaction = ((AppWidgetConfigureActivity) this.target).getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.frWijConContainerView, AppWidgetSDSelect.class, null);
			transaction.commit();
			((AppWidgetConfigureActivity) this.target).stardateSelectionToggle.setChecked(true);
		} else if (v.getId() == R.id.tbWijconUpdate) {
			FragmentTransaction transaction = ((AppWidgetConfigureActivity) this.target).getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.frWijConContainerView, UpdatePeriodFragment.class, null);
			transaction.commit();
			((AppWidgetConfigureActivity) this.target).updateToggle.setChecked(true);
		} else if (v.getId() == R.id.tbWijconTextFineTune) {
			FragmentTransaction transaction = ((AppWidgetConfigureActivity) this.target).getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.frWijConContainerView, TextFineTuneFragment.class, null);
			transaction.commit();
			((AppWidgetConfigureActivity) this.target).fineTuneToggle.setChecked(true);
		} else if (v.getId() == R.id.tbWijConCommit) {
			((AppWidgetConfigureActivity) this.target).commitToggle.setChecked(true);
			((AppWidgetConfigureActivity) this.target).soundHelper.playSound(((AppWidgetConfigureActivity) this.target).activity, StardateConstants.INPUT_OK_SOUND_ID);
			((AppWidgetConfigureActivity) this.target).soundHelper.vibrate(((AppWidgetConfigureActivity) this.target).activity);
			// restart the widget's update alarm with the new settings and close the configuration
			Context context = ((AppWidgetConfigureActivity) this.target).activity;
			Log.i(((AppWidgetConfigureActivity) this.target).className, "commit'd: ");
			// Commit sequence: cancel the pending tick alarm, redraw this widget at once with the
			// new preferences, then schedule the alarm again, so the next tick runs with the
			// settings just saved.
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			((AlarmManager) context.getSystemService("alarm")).cancel(AppWidget.clockTickPendingIntent(context));
			// appWidgetId is the id of the widget being configured and must be valid here, because
			// the update and the result below both use it.
			AppWidget.updateAppWidget(context, appWidgetManager, ((AppWidgetConfigureActivity) this.target).appWidgetId);
			// Called after the cancel above, so one alarm is active after commit rather than the
			// old and new ones together.
			AppWidget.setAppWidgetAlarm(context);
			((AppWidgetConfigureActivity) this.target).setResult(Activity.RESULT_OK, new Intent().putExtra("appWidgetId", ((AppWidgetConfigureActivity) this.target).appWidgetId));
			((AppWidgetConfigureActivity) this.target).finish();
			// Commit returns before the tab beep below, so it plays only its own INPUT_OK sound.
			return;
		} else {
			// An id matching no tab or commit button returns with all four toggles unchecked and
			// without a beep.
			return;
		}
		((AppWidgetConfigureActivity) this.target).soundHelper.playSound(((AppWidgetConfigureActivity) this.target).activity, StardateConstants.BEEP_42_SOUND_ID);
		((AppWidgetConfigureActivity) this.target).soundHelper.vibrate(((AppWidgetConfigureActivity) this.target).activity);
	}

	// docs buttons of the help screen
	private void showHelpDocs(View v) {

		((HelpActivity) this.target).soundHelper.playSound(((HelpActivity) this.target).helpActivity, StardateConstants.BEEP_42_SOUND_ID);
		((HelpActivity) this.target).soundHelper.vibrate(((HelpActivity) this.target).helpActivity);

		// The beep and vibration above run for every click, before the id is known, so even an
		// unmatched id gets feedback.
		if (v.getId() == R.id.bDocsGuide) {
			FragmentTransaction transaction = ((HelpActivity) this.target).getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.frDocumentFragmentContainerView, HelpGuide.class, null);
			transaction.commit();
			((HelpActivity) this.target).documentContainer = (ViewGroup) ((HelpActivity) this.target).findViewById(R.id.frDocumentFragmentContainerView);
			((HelpActivity) this.target).docsGuideToggle.setChecked(true);
			((HelpActivity) this.target).docsReferenceToggle.setChecked(false);
		} else if (v.getId() == R.id.bDocsRef) {
			FragmentTransaction transaction = ((HelpActivity) this.target).getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.frDocumentFragmentContainerView, HelpReferenceFragment.class, null);
			transaction.commit();
			((HelpActivity) this.target).documentContainer = (ViewGroup) ((HelpActivity) this.target).findViewById(R.id.frDocumentFragmentContainerView);
			((HelpActivity) this.target).docsGuideToggle.setChecked(false);
			((HelpActivity) this.target).docsReferenceToggle.setChecked(true);
		} else if (v.getId() == R.id.bHelpAbout) {
			FragmentTransaction transaction = ((HelpActivity) this.target).getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.frDocumentFragmentContainerView, HelpAboutFragment.class, null);
			transaction.commit();
			((HelpActivity) this.target).documentContainer = (ViewGroup) ((HelpActivity) this.target).findViewById(R.id.frDocumentFragmentContainerView);
			((HelpActivity) this.target).docsGuideToggle.setChecked(false);
			((HelpActivity) this.target).docsReferenceToggle.setChecked(false);
			((HelpActivity) this.target).aboutToggle.setChecked(true);
			// The about branch returns so that aboutToggle stays checked; guide and reference fall
			// through to the line that unchecks it.
			return;
		} else {
			// An unmatched id leaves the fragment and all toggles unchanged.
			return;
		}
		((HelpActivity) this.target).aboutToggle.setChecked(false);

	}

	// opens the settings of the clicked stardate row, on the back stack
	private void openStardateSettings(View v) {
		// Handles taps on the main stardate rows; the clicked row's view id picks which row's
		// settings open.
		MainStardateRows rows = (MainStardateRows) this.target;
		Log.i("MainStardateRows", "onClick: " + rows.getResources().getResourceEntryName(v.getId()));
		int id = v.getId();
		Log.d("MainStardateRows", "onClick: " + v.getWidth());
		rows.soundHelper.playSound(rows.requireActivity(), StardateConstants.BEEP_34_SHORT_SOUND_ID);
		rows.soundHelper.vibrate(rows.requireActivity());
		// fragmentManager is reassigned from the hosting activity on every click, so it never
		// refers to an earlier activity instance.
		rows.fragmentManager = rows.requireActivity().getSupportFragmentManager();
		Bundle bundle = new Bundle();
		// The key "row" carries the view's resource id rather than a row position, so
		// StardateSettingsFragment must compare it with R.id values.
		bundle.putInt("row", id);
		FragmentTransaction transaction = rows.fragmentManager.beginTransaction();
		transaction.replace(R.id.frStardateRowsFragmentContainerView, StardateSettingsFragment.class, bundle);
		// Adding to the back stack lets the back key, or the side button handled in
		// dispatchFromMainStardateSettings, pop back to the row list.
		transaction.addToBackStack("MainStardateSettings");
		transaction.commit();
	}

	// side button and settings tabs of a stardate row's settings
	private void dispatchFromMainStardateSettings(View v) {
		// All four settings tabs are cleared first; the side button and any unknown id then leave
		// them all unchecked.
		Log.i("MainStardateSettings", "onClick: " + ((StardateSettingsFragment) this.target).getResources().getResourceEntryName(v.getId()));
		Log.d("MainStardateSettings", "onClick: " + v.getWidth());
		((StardateSettingsFragment) this.target).settingsToggle1.setChecked(false);
		((StardateSettingsFragment) this.target).settingsToggle2.setChecked(false);
		((StardateSettingsFragment) this.target).settingsToggle3.setChecked(false);
		((StardateSettingsFragment) this.target).settingsToggle4.setChecked(false);
		// The side button pops the entry added by openStardateSettings and then falls through the
		// tab checks to the final return.
		if (v.getId() == R.id.bMainStardateSideButton) {
			Log.i("MainStardateSettings", "onClick: " + "bStardateMainSettings");
			((StardateSettingsFragment) this.target).soundHelper.playSound(((StardateSettingsFragment) this.target).requireActivity(), StardateConstants.BEEP_34_SHORT_SOUND_ID);
			((StardateSettingsFragment) this.target).soundHelper.vibrate(((StardateSettingsFragment) this.target).requireActivity());
			((StardateSettingsFragment) this.target).fragmentManager = ((StardateSettingsFragment) this.target).requireActivity().getSupportFragmentManager();
			((StardateSettingsFragment) this.target).fragmentManager.popBackStack();
		}

		if (v.getId() == R.id.tbStardateSettings1) {
			Log.i("MainStardateSettings", "changeSettingsFragment: " + "button 1 pressed");

			// Tabs 1 and 3 check autoClicked, so a click triggered from code to select a starting
			// tab stays silent; the flag is reset immediately afterwards, so the next user click
			// sounds normally.
			if (!((StardateSettingsFragment) this.target).autoClicked) {
				((StardateSettingsFragment) this.target).soundHelper.playSound(((StardateSettingsFragment) this.target).requireActivity(), StardateConstants.BEEP_44_SHORT_SOUND_ID);
				((StardateSettingsFragment) this.target).soundHelper.vibrate(((StardateSettingsFragment) this.target).requireActivity());
			}
			((StardateSettingsFragment) this.target).autoClicked = false;

			((StardateSettingsFragment) this.target).args.putBoolean("reset", false);
			((StardateSettingsFragment) this.target).showFragment(((StardateSettingsFragment) this.target).args, sdTypeFragment.class);
			((StardateSettingsFragment) this.target).settingsToggle1.setChecked(true);
		} else if (v.getId() == R.id.tbStardateSettings2) {
			// Tabs 2 and 4 do not read autoClicked, so they beep and vibrate on every click.
			Log.i("MainStardateSettings", "changeSettingsFragment: " + "button 2 pressed");

			((StardateSettingsFragment) this.target).soundHelper.playSound(((StardateSettingsFragment) this.target).requireActivity(), StardateConstants.BEEP_44_SHORT_SOUND_ID);
			((StardateSettingsFragment) this.target).soundHelper.vibrate(((StardateSettingsFragment) this.target).requireActivity());
			((StardateSettingsFragment) this.target).args.putBoolean("reset", false);
			((StardateSettingsFragment) this.target).showFragment(((StardateSettingsFragment) this.target).args, StardateZeroFragment.class);
			((StardateSettingsFragment) this.target).settingsToggle2.setChecked(true);
		} else if (v.getId() == R.id.tbStardateSettings3) {
			// The shared args Bundle is modified in place, so "reset" stays false for every
			// fragment shown later with it until other code changes it.
			Log.i("MainStardateSettings", "changeSettingsFragment: " + "button 3 pressed");

			if (!((StardateSettingsFragment) this.target).autoClicked) {
				((StardateSettingsFragment) this.target).soundHelper.playSound(((StardateSettingsFragment) this.target).requireActivity(), StardateConstants.BEEP_44_SHORT_SOUND_ID);
				((StardateSettingsFragment) this.target).soundHelper.vibrate(((StardateSettingsFragment) this.target).requireActivity());
			}
			((StardateSettingsFragment) this.target).autoClicked = false;

			((StardateSettingsFragment) this.target).args.putBoolean("reset", false);
			((StardateSettingsFragment) this.target).showFragment(((StardateSettingsFragment) this.target).args, TimeZoneSettingsFragment.class);
			((StardateSettingsFragment) this.target).settingsToggle3.setChecked(true);
		} else if (v.getId() == R.id.tbStardateSettings4) {
			Log.i("MainStardateSettings", "changeSettingsFragment: " + "button 4 pressed");

			((StardateSettingsFragment) this.target).soundHelper.playSound(((StardateSettingsFragment) this.target).requireActivity(), StardateConstants.BEEP_44_SHORT_SOUND_ID);
			((StardateSettingsFragment) this.target).soundHelper.vibrate(((StardateSettingsFragment) this.target).requireActivity());
			((StardateSettingsFragment) this.target).args.putBoolean("reset", false);
			((StardateSettingsFragment) this.target).showFragment(((StardateSettingsFragment) this.target).args, DaysPerYearFragment.class);
			((StardateSettingsFragment) this.target).settingsToggle4.setChecked(true);
		} else {
			// Reached by the side button and any unknown id; no fragment is shown.
			return;
		}
	}

	// update period and unit arrows of the widget configuration
	private void onUpdatePeriodClick(View v) {
		// Arrow clicks move periodIndex or unitIndex by one, then both are clamped, the period
		// list for the unit is chosen, and the resulting interval is computed and saved.
		UpdatePeriodFragment fragment = (UpdatePeriodFragment) this.target;
		Log.i("AppWidgetUpdatePeriod", "onClick: " + fragment.getResources().getResourceEntryName(v.getId()));
		if (v.getId() == R.id.ibWijconUpdatePeriodLeft) {
			fragment.periodIndex = fragment.periodIndex - 1;
		} else if (v.getId() == R.id.bWijconUpdatePeriodRight) {
			fragment.periodIndex = fragment.periodIndex + 1;
		} else if (v.getId() == R.id.ibWijconUpdateUnitLeft) {
			// Changing unit resets periodIndex to 0, because a position in one unit's list has no
			// meaning in another list of different length.
			fragment.unitIndex = fragment.unitIndex - 1;
			fragment.periodIndex = 0;
		} else if (v.getId() == R.id.bWijconUpdateUnitRight) {
			fragment.unitIndex = fragment.unitIndex + 1;
			fragment.periodIndex = 0;
		}
		// Clamps unitIndex to 0..2. Example: pressing the unit right arrow at 2 gives 3, which is
		// stored back as 2.
		int unitIndex = fragment.unitIndex;
		if (unitIndex >= 2) {
			fragment.unitIndex = 2;
		} else if (unitIndex <= 0) {
			fragment.unitIndex = 0;
		}
		Log.i("AppWidgetUpdatePeriod", "updateUnitIndex: " + fragment.unitIndex);
		int selectedUnit = fragment.unitIndex;
		// Unit 0 uses hourPeriods, 1 minutePeriods, 2 secondPeriods; the clamp above makes one of
		// these always match, so periods is always replaced.
		if (selectedUnit == 0) {
			fragment.periods = fragment.hourPeriods;
		} else if (selectedUnit == 1) {
			fragment.periods = fragment.minutePeriods;
		} else if (selectedUnit == 2) {
			fragment.periods = fragment.secondPeriods;
		}
		int periodIndex = fragment.periodIndex;
		// The period index is clamped to the chosen list, 0..length-1, before any lookup.
		if (periodIndex > fragment.periods.length - 1) {
			fragment.periodIndex = fragment.periods.length - 1;
		} else if (periodIndex < 0) {
			fragment.periodIndex = 0;
		}
		Log.i("AppWidgetUpdatePeriod", "updatePeriodIndex: " + fragment.periodIndex);
		Log.i("AppWidgetUpdatePeriod", "updatePeriod[updatePeriodIndex]: " + fragment.periods[fragment.periodIndex]);
		String[] unitNames = fragment.unitNames;
		Log.i("AppWidgetUpdatePeriod", "updateUnit[updateUnitIndex]: " + unitNames[fragment.unitIndex]);
		// Both indexes are stored after clamping, so the saved values are always valid positions
		// for restoring the screen.
		PrefUtils.putInt(fragment.periodIndex, fragment.requireContext(), fragment.requireContext().getResources().getString(R.string.pref_appwidget_config_update_period_index_key));
		PrefUtils.putInt(fragment.unitIndex, fragment.requireContext(), fragment.requireContext().getResources().getString(R.string.pref_appwidget_config_update_unit_index_key));
		int period = fragment.periods[fragment.periodIndex];
		// seconds per unit: hours, minutes, seconds
		int unit = fragment.unitIndex;
		// The same clamped unitIndex picks the seconds-per-unit factor, keeping it in step with
		// the period list chosen above.
		if (unit == 0) {
			fragment.unitSeconds = 3600;
		} else if (unit == 1) {
			fragment.unitSeconds = 60;
		} else if (unit == 2) {
			fragment.unitSeconds = 1;
		}
		// The 1000L literal makes the product long; in int, 3600 * 1000 * period overflows once
		// period reaches 597. Example: unit minutes (60) and period 15 give 60 * 1000 * 15 =
		// 900000 ms.
		fragment.intervalMillis = fragment.unitSeconds * 1000L * period;
		Log.i("AppWidgetUpdatePeriod", "intervalMillis: " + fragment.intervalMillis);
		// The interval is saved in milliseconds under its own key, so reading it needs no list
		// lookup.
		PrefUtils.setLong(fragment.requireContext(), fragment.requireContext().getResources().getString(R.string.pref_appwidget_interval_millis_key), fragment.intervalMillis);
		// Text fields are set from the clamped values, so the screen shows what was saved.
		fragment.periodText.setText(String.valueOf(fragment.periods[fragment.periodIndex]));
		fragment.unitText.setText(String.valueOf(unitNames[fragment.unitIndex]));
		fragment.soundHelper.playSound(fragment.requireContext(), StardateConstants.UPDATE_PERIOD_SOUND_ID);
		fragment.soundHelper.vibrate(fragment.requireContext());
	}

	// tabs of the help "about" panel
	private void onHelpAboutClick(View v) {
		// getResourceName needs a real resource id on the clicked view, as in the other help
		// handlers.
		Log.i("HelpAbout", "onClick'd: view " + v.getResources().getResourceName(v.getId()));
		HelpAboutFragment about = (HelpAboutFragment) this.target;
		// selectedId is stored before the id is checked, so even an unmatched id replaces the
		// previous selection.
		about.selectedId = v.getId();
		// autoClicked suppresses the beep for a click made from code, then is cleared so only that
		// one click is silent.
		if (!about.autoClicked) {
			Log.i("HelpAbout", "onClick: playSound SOUND_SIDE_BUTTON");
			about.soundHelper.playSound(about.requireActivity(), StardateConstants.BEEP_34_SHORT_SOUND_ID);
			about.soundHelper.vibrate(about.requireActivity());
		}
		about.autoClicked = false;
		// Every tab is unchecked first; an unmatched id returns below with no tab checked and the
		// shown fragment left in place.
		about.adsToggle.setChecked(false);
		about.premiumToggle.setChecked(false);
		about.changeLogToggle.setChecked(false);
		about.donateToggle.setChecked(false);
		about.aboutToggle.setChecked(false);
		int selectedId = about.selectedId;
		Class<? extends Fragment> fragmentClass;
		if (selectedId == R.id.tbHelpAds) {
			about.adsToggle.setChecked(true);
			fragmentClass = HelpAboutAdsFragment.class;
		} else if (selectedId == R.id.tbHelpPremium) {
			about.premiumToggle.setChecked(true);
			fragmentClass = HelpPremiumFragment.class;
		} else if (selectedId == R.id.tbHelpChangeLog) {
			about.changeLogToggle.setChecked(true);
			fragmentClass = HelpChangeLogFragment.class;
		} else if (selectedId == R.id.tbHelpDonate) {
			about.donateToggle.setChecked(true);
			fragmentClass = HelpDonateFragment.class;
		} else {
			// Only tbHelpAbout is accepted in the final branch; any other id returns before a
			// transaction is made.
			if (selectedId != R.id.tbHelpAbout) {
				return;
			}
			about.aboutToggle.setChecked(true);
			fragmentClass = HelpAboutAbout.class;
		}
		// Uses the fragment's stored fragmentManager and passes the same fragmentArguments to
		// every tab fragment.
		FragmentTransaction transaction = about.fragmentManager.beginTransaction();
		transaction.replace(R.id.frDocsHelpContainerView, fragmentClass, about.fragmentArguments);
		transaction.commit();
	}

	// shows a rewarded ad in exchange for suspending ads
	private void onSuspendAdsClick(View v) {
		// Only the suspend-ads button runs the reward flow; the vibration after the block happens
		// for any click.
		if (v.getId() == R.id.bSuspendAds) {
			Log.i("HelpAboutAds", "onClick: suspend ads clicked!");
			HelpAboutAdsFragment ads = (HelpAboutAdsFragment) this.target;
			// The stored reward amount is read with default 0; the rewarded ad is offered only
			// while it is 0, and any other value plays the denied sound instead.
			if (PrefUtils.getInt(0, ads.requireContext(), ads.requireContext().getString(R.string.ad_reward_amount_key)) == 0) {
				Log.i("HelpAboutAds", "onClick: reward amount not zero");
				ads.soundHelper.playSound(ads.requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
				FragmentActivity activity = ads.requireActivity();
				// The callback and reward listener are attached to the shared ad object in
				// RewardedAds before the show call with the activity.
				uq rewardedAd = RewardedAds.ad;
				RewardedFullScreenCallback callback = new RewardedFullScreenCallback(7);
				rewardedAd.c.s = callback;
				rewardedAd.b(activity, new RewardListener(13, activity));
				// The button gets its disabled background right after the ad call, whatever the
				// outcome of the ad.
				ads.suspendAdsButton.setBackgroundResource(R.drawable.selector_button_buy_premium_disabled);
			} else {
				Log.i("HelpAboutAds", "onClick: else....");
				ads.soundHelper.playSound(ads.requireActivity(), StardateConstants.REWARD_DENIED_SOUND_ID);
			}
		}
		HelpAboutAdsFragment ads = (HelpAboutAdsFragment) this.target;
		ads.soundHelper.vibrate(ads.requireActivity());
	}

	// shows an interstitial ad as a donation
	private void onDonateClick(View v) {
		// The beep and vibration run for every click, before connectivity or the view id is
		// checked.
		HelpDonateFragment donate = (HelpDonateFragment) this.target;
		donate.soundHelper.playSound(donate.requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
		donate.soundHelper.vibrate(donate.requireActivity());
		// NetworkUtils.isConnected is evaluated first, so the id check only matters when the
		// device is online.
		if (NetworkUtils.isConnected(donate.requireContext()) && v.getId() == R.id.bDonateAd) {
			Log.i("HelpAboutDonate", "onClick: donate button clicked! ");
			// The consent form is requested first and canRequestAds is then checked, so no ad is
			// shown without consent.
			donate.consentManager.loadConsentForm(donate.requireActivity(), donate.requireContext());
			if (donate.consentManager.canRequestAds()) {
				FragmentActivity activity = donate.requireActivity();
				Interstitial interstitialAd = AdConsentHelper.ad;
				// AdConsentHelper.ad stays null until an interstitial has loaded, and a click in
				// that state only logs.
				if (interstitialAd != null) {
					interstitialAd.show(activity);
				} else {
					Log.i("InterstitialVideoAds", "The interstitial ad wasn't ready yet.");
				}
			}
		}
	}

	// opens the store page of the premium app
	private void onBuyPremiumClick(View v) {
		if (v.getId() == R.id.bBuyPremium) {
			Log.i("HelpAboutPremium", "onClick: buy button clicked! ");
			// ACTION_VIEW with the store-details URI, limited by setPackage to the Play Store app;
			// if no activity in that package handles it, startActivity throws
			// ActivityNotFoundException.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.garnonia.stardatepro"));
			intent.setPackage("com.android.vending");
			((HelpPremiumFragment) this.target).startActivity(intent);
		}
		// The beep and vibration run for every click, after the intent is started.
		HelpPremiumFragment premium = (HelpPremiumFragment) this.target;
		premium.soundHelper.playSound(premium.requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
		premium.soundHelper.vibrate(premium.requireActivity());
	}

	// docs guide panel button listener
	private void onGuideClick(View v) {
		Log.i("HelpGuide", "onClick'd: " + "view " + v.getResources().getResourceName(v.getId()));
		HelpGuide guide = (HelpGuide) this.target;
		// Silent when the click comes from code; the flag is cleared right after.
		if (!guide.autoClicked) {
			guide.soundHelper.playSound(guide.requireActivity(), StardateConstants.BEEP_34_SHORT_SOUND_ID);
			guide.soundHelper.vibrate(guide.requireActivity());
		}
		guide.autoClicked = false;
		// The scroll position is reset so each newly selected topic starts at the top.
		guide.scrollView.scrollTo(0, 0);
		guide.introToggle.setChecked(false);
		guide.usageToggle.setChecked(false);
		guide.dsdToggle.setChecked(false);
		guide.sddToggle.setChecked(false);
		guide.disclaimersToggle.setChecked(false);
		// An id matching no topic keeps the previous selectedTopic, so the text is rewritten with
		// the old topic while every toggle stays unchecked.
		int id = v.getId();
		if (id == R.id.tbDocGuideIntroduction) {
			guide.selectedTopic = guide.getResources().getString(R.string.doc_guide_intro);
			guide.introToggle.setChecked(true);
		} else if (id == R.id.tbDocGuideUsage) {
			guide.selectedTopic = guide.getResources().getString(R.string.doc_guide_usage);
			guide.usageToggle.setChecked(true);
		} else if (id == R.id.tbDocGuideDSD) {
			guide.selectedTopic = guide.getResources().getString(R.string.doc_guide_dsd);
			guide.dsdToggle.setChecked(true);
		} else if (id == R.id.tbDocGuideSDD) {
			guide.selectedTopic = guide.getResources().getString(R.string.doc_guide_sdd);
			guide.sddToggle.setChecked(true);
		} else if (id == R.id.tbDocGuideDisclaimers) {
			guide.selectedTopic = guide.getResources().getString(R.string.doc_guide_disclaimers);
			guide.disclaimersToggle.setChecked(true);
		}
		// Locale.US keeps upper-casing independent of the device language, for example the Turkish
		// dotted and dotless i.
		guide.guideText.setText(guide.selectedTopic.toUpperCase(Locale.US));
	}

	// docs reference panel button listener
	private void onRefClick(View v) {
		Log.i("HelpReference", "onClick'd: " + "view " + v.getResources().getResourceName(v.getId()));
		HelpReferenceFragment reference = (HelpReferenceFragment) this.target;
		// autoClicked works as it does elsewhere: the beep plays only when it is false, and
		// it is reset after each click.
		if (!reference.autoClicked) {
			reference.soundHelper.playSound(reference.requireActivity(), StardateConstants.BEEP_34_SHORT_SOUND_ID);
			reference.soundHelper.vibrate(reference.requireActivity());
		}
		reference.autoClicked = false;
		// Scroll position and all five toggles are reset before the selection, so exactly one
		// toggle ends up checked.
		reference.scrollView.scrollTo(0, 0);
		reference.tosToggle.setChecked(false);
		reference.tngToggle.setChecked(false);
		reference.conToggle.setChecked(false);
		reference.stoToggle.setChecked(false);
		reference.stkToggle.setChecked(false);
		int id = v.getId();
		// selectedId holds the view resource id, not a position.
		reference.selectedId = id;
		String text;
		if (id == R.id.tbDocRefTNG) {
			text = reference.getResources().getString(R.string.doc_ref_tng);
			reference.tngToggle.setChecked(true);
		} else if (id == R.id.tbDocRefCON) {
			text = reference.getResources().getString(R.string.doc_ref_con);
			reference.conToggle.setChecked(true);
		} else if (id == R.id.tbDocRefSTO) {
			text = reference.getResources().getString(R.string.doc_ref_sto);
			reference.stoToggle.setChecked(true);
		} else if (id == R.id.tbDocRefSTK) {
			text = reference.getResources().getString(R.string.doc_ref_stk);
			reference.stkToggle.setChecked(true);
		} else {
			text = reference.getResources().getString(R.string.doc_ref_tos);
			reference.tosToggle.setChecked(true);
		}
		reference.referenceText.setText(text.toUpperCase(Locale.US));
	}

	// settings panel tabs
	private void onSettingsTabClick(View v) {
		SettingsFragment settings = (SettingsFragment) this.target;
		// Silent for clicks triggered from code, as in the help handlers; the flag is cleared
		// right after.
		if (!settings.autoClicked) {
			settings.soundHelper.playSound(settings.requireActivity(), StardateConstants.BEEP_34_SHORT_SOUND_ID);
			settings.soundHelper.vibrate(settings.requireActivity());
		}
		settings.autoClicked = false;
		// All five toggles and their indicators are reset so that exactly one tab is marked after
		// the branch below.
		settings.settingsToggle1.setChecked(false);
		settings.settingsToggle2.setChecked(false);
		settings.settingsToggle3.setChecked(false);
		settings.settingsToggle4.setChecked(false);
		settings.settingsToggle5.setChecked(false);
		settings.settingsIndicator1.setVisibility(View.INVISIBLE);
		settings.settingsIndicator2.setVisibility(View.INVISIBLE);
		settings.settingsIndicator3.setVisibility(View.INVISIBLE);
		settings.settingsIndicator4.setVisibility(View.INVISIBLE);
		settings.settingsIndicator5.setVisibility(View.INVISIBLE);
		int id = v.getId();
		Log.i("SttngsFrgmntCntnr", "onClickListener: " + id);
		// "reset" is set to false in the shared args Bundle before any branch, so every tab
		// fragment receives it.
		settings.args.putBoolean("reset", false);
		Class<? extends Fragment> fragmentClass;
		int colorRes;
		if (id == R.id.tbSettings2) {
			settings.settingsToggle2.setChecked(true);
			settings.settingsIndicator2.setVisibility(View.VISIBLE);
			fragmentClass = FullscreenSettingsFragment.class;
			colorRes = R.color.mongoose_pressed;
		} else if (id == R.id.tbSettings3) {
			settings.settingsToggle3.setChecked(true);
			settings.settingsIndicator3.setVisibility(View.VISIBLE);
			fragmentClass = SoundSettingsFragment.class;
			colorRes = R.color.golden_tainoi_pressed;
		} else if (id == R.id.tbSettings4) {
			settings.settingsToggle4.setChecked(true);
			settings.settingsIndicator4.setVisibility(View.VISIBLE);
			fragmentClass = VibrateSettingsFragment.class;
			colorRes = R.color.orange_peel_pressed;
		} else if (id == R.id.tbSettings5) {
			settings.settingsToggle5.setChecked(true);
			settings.settingsIndicator5.setVisibility(View.VISIBLE);
			fragmentClass = UiUpdateSettingsFragment.class;
			colorRes = R.color.dodger_blue_pressed;
		} else {
			settings.settingsToggle1.setChecked(true);
			settings.settingsIndicator1.setVisibility(View.VISIBLE);
			fragmentClass = TimezoneSettingsFragment.class;
			colorRes = R.color.anakiwa_pressed;
		}
		FragmentTransaction transaction = settings.fragmentManager.beginTransaction();
		transaction.replace(R.id.frSettingsFragmentContainerView, fragmentClass, settings.args);
		transaction.commit();
		// The tab colour is applied after the commit, using the pressed colour resource chosen in
		// the same branch.
		SettingsFragment.setTabColor(settings, colorRes);
	}

	// fullscreen or windowed screen mode
	private void onScreenModeClick(View v) {
		FullscreenSettingsFragment screen = (FullscreenSettingsFragment) this.target;
		screen.soundHelper.playSound(screen.requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
		screen.soundHelper.vibrate(screen.requireActivity());
		// Both toggles are cleared first, so an unmatched id leaves neither checked and no mode is
		// saved.
		screen.fullscreenToggle.setChecked(false);
		screen.windowedToggle.setChecked(false);
		if (v.getId() == R.id.tbAppSettingsScreenFullscreen) {
			screen.fullscreenToggle.setChecked(true);
			screen.windowedToggle.setChecked(false);
			// Mode 0 is fullscreen and 1 is windowed when passed to setScreenMode.
			screen.setScreenMode(0);
		} else if (v.getId() == R.id.tbAppSettingsScreenWindowed) {
			screen.fullscreenToggle.setChecked(false);
			screen.windowedToggle.setChecked(true);
			screen.setScreenMode(1);
		}
	}

	// sound on/off and sound level
	private void onSoundClick(View v) {
		// For a toggle button the checked state is already flipped when onClick runs, so isChecked
		// here is the new master state.
		if (v.getId() == R.id.tbAppSettingsSound) {
			SoundSettingsFragment sound = (SoundSettingsFragment) this.target;
			if (sound.headingPrimaryButton.isChecked()) {
				// When sound is turned on the level buttons are re-enabled and updateLevelButtons
				// restores their display; turning it off only disables them and keeps the stored
				// level.
				sound.savePreference(sound.soundEnabledKey, 1);
				sound.headingLowerButton.setEnabled(true);
				sound.headingMidButton.setEnabled(true);
				sound.headingHigherButton.setEnabled(true);
				sound.updateLevelButtons();
				Log.i("sysSndFragment", "sound on: ");
			} else if (!sound.headingPrimaryButton.isChecked()) {
				sound.savePreference(sound.soundEnabledKey, 0);
				sound.headingLowerButton.setEnabled(false);
				sound.headingMidButton.setEnabled(false);
				sound.headingHigherButton.setEnabled(false);
				Log.i("sysSndFragment", "sound off: ");
			}
		}
		SoundSettingsFragment sound = (SoundSettingsFragment) this.target;
		// Level buttons are acted on only while the master switch is on; stored levels are 0 low,
		// 1 mid, 2 high.
		if (sound.headingPrimaryButton.isChecked()) {
			if (v.getId() == R.id.tbAppSettingsSoundLow) {
				sound.headingLowerButton.setChecked(true);
				sound.headingMidButton.setChecked(false);
				sound.headingHigherButton.setChecked(false);
				sound.savePreference(sound.soundLevelKey, 0);
			} else if (v.getId() == R.id.tbAppSettingsSoundMid) {
				sound.headingLowerButton.setChecked(false);
				sound.headingMidButton.setChecked(true);
				sound.headingHigherButton.setChecked(false);
				sound.savePreference(sound.soundLevelKey, 1);
			} else if (v.getId() == R.id.tbAppSettingsSoundHigh) {
				sound.headingLowerButton.setChecked(false);
				sound.headingMidButton.setChecked(false);
				sound.headingHigherButton.setChecked(true);
				sound.savePreference(sound.soundLevelKey, 2);
			}
		}
		// Beep and vibration run last, after the preferences are saved, for every click.
		sound.soundHelper.playSound(sound.requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
		sound.soundHelper.vibrate(sound.requireActivity());
	}

	// time zone used for the stardates
	private void onTimezoneClick(View v) {
		TimezoneSettingsFragment timezone = (TimezoneSettingsFragment) this.target;
		timezone.soundHelper.playSound(timezone.requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
		timezone.soundHelper.vibrate(timezone.requireActivity());
		// All three buttons are cleared first, so an unmatched id leaves none checked and no zone
		// is saved.
		timezone.utcButton.setChecked(false);
		timezone.localButton.setChecked(false);
		timezone.fleetButton.setChecked(false);
		if (v.getId() == R.id.tbAppSettingsTimezoneUTC) {
			timezone.utcButton.setChecked(true);
			timezone.localButton.setChecked(false);
			timezone.fleetButton.setChecked(false);
			// Stored zones: 0 UTC, 1 local zone, 2 Starfleet command zone.
			timezone.setTimezone(0);
		} else if (v.getId() == R.id.tbAppSettingsTimezoneLocalzone) {
			timezone.utcButton.setChecked(false);
			timezone.localButton.setChecked(true);
			timezone.fleetButton.setChecked(false);
			timezone.setTimezone(1);
		} else if (v.getId() == R.id.tbAppSettingsTimezoneStarFleetCommandZone) {
			timezone.utcButton.setChecked(false);
			timezone.localButton.setChecked(false);
			timezone.fleetButton.setChecked(true);
			timezone.setTimezone(2);
		}
	}

	// UI update interval, stepped through a fixed list of values
	private void onUiUpdateClick(View v) {
		UiUpdateSettingsFragment ui = (UiUpdateSettingsFragment) this.target;
		ui.soundHelper.playSound(ui.requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
		ui.soundHelper.vibrate(ui.requireActivity());
		// Each arrow moves one step through millisValues; the index, not the value, is what the
		// arrows change.
		if (v.getId() == R.id.ibUIupdateMillisUp) {
			ui.millisIndex++;
		} else if (v.getId() == R.id.ibUIupdateMillisDown) {
			ui.millisIndex--;
		}
		int millisIndex = ui.millisIndex;
		int[] millisValues = ui.millisValues;
		// Clamps to 0..length-1. Example: with five values and index 4, the up arrow gives 5,
		// which is stored back as 4.
		if (millisIndex >= millisValues.length) {
			ui.millisIndex = millisValues.length - 1;
		} else if (millisIndex <= 0) {
			ui.millisIndex = 0;
		}
		Log.i("sysUIFragment", "onClick: uiUpdateMillisIndex " + ui.millisIndex);
		// Both the index and its value are saved, so readers of the value need no lookup in
		// millisValues.
		PrefUtils.putInt(ui.millisIndex, ui.requireContext(), ui.requireContext().getResources().getString(R.string.pref_app_settings_ui_update_millis_index_key));
		ui.millisValue = millisValues[ui.millisIndex];
		Log.i("sysUIFragment", "onClick: uiUpdateMillisValue " + ui.millisValue);
		PrefUtils.putInt(ui.millisValue, ui.requireContext(), ui.requireContext().getResources().getString(R.string.pref_app_settings_ui_update_millis_key));
		ui.valueText.setText(String.valueOf(ui.millisValue));
	}

	// vibrate on/off and vibration length
	private void onVibrateClick(View v) {
		// Mirrors onSoundClick: the master toggle's state is already flipped on click, 1 saves
		// vibration on and re-enables the length buttons, 0 disables them.
		if (v.getId() == R.id.tbAppSettingsVibrate) {
			VibrateSettingsFragment vibrate = (VibrateSettingsFragment) this.target;
			if (vibrate.headingPrimaryButton.isChecked()) {
				vibrate.savePreference(vibrate.vibrateEnabledKey, 1);
				vibrate.headingLowerButton.setEnabled(true);
				vibrate.headingMidButton.setEnabled(true);
				vibrate.headingHigherButton.setEnabled(true);
				vibrate.updateLengthButtons();
				Log.i("sysVbrFragment", "vibrate on: ");
			} else if (!vibrate.headingPrimaryButton.isChecked()) {
				vibrate.savePreference(vibrate.vibrateEnabledKey, 0);
				vibrate.headingLowerButton.setEnabled(false);
				vibrate.headingMidButton.setEnabled(false);
				vibrate.headingHigherButton.setEnabled(false);
				Log.i("sysVbrFragment", "vibrate off: ");
			}
		}
		VibrateSettingsFragment vibrate = (VibrateSettingsFragment) this.target;
		// Length buttons are acted on only while vibration is on; stored lengths are 0 short, 1
		// mid, 2 long.
		if (vibrate.headingPrimaryButton.isChecked()) {
			if (v.getId() == R.id.tbAppSettingsVibrateShort) {
				vibrate.headingLowerButton.setChecked(true);
				vibrate.headingMidButton.setChecked(false);
				vibrate.headingHigherButton.setChecked(false);
				vibrate.savePreference(vibrate.vibrateLengthKey, 0);
			} else if (v.getId() == R.id.tbAppSettingsVibrateMid) {
				vibrate.headingLowerButton.setChecked(false);
				vibrate.headingMidButton.setChecked(true);
				vibrate.headingHigherButton.setChecked(false);
				vibrate.savePreference(vibrate.vibrateLengthKey, 1);
			} else if (v.getId() == R.id.tbAppSettingsVibrateLong) {
				vibrate.headingLowerButton.setChecked(false);
				vibrate.headingMidButton.setChecked(false);
				vibrate.headingHigherButton.setChecked(true);
				vibrate.savePreference(vibrate.vibrateLengthKey, 2);
			}
		}
		// Beep and vibration run after saving, for every click, including the master toggle.
		vibrate.soundHelper.playSound(vibrate.requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
		vibrate.soundHelper.vibrate(vibrate.requireActivity());
	}

}
