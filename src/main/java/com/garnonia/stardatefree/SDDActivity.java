/*
 * Runs a stardate calculator screen: a keypad edits a stardate string in one of five formats, and
 * each edit is converted into a custom zoned date/time that is shown beside it. The active format
 * is one of the storageKeys entries, cycled by stardateSwitcher and held in activeStardate, with
 * its position in activeIndex; the format picks the length limit, the converter, the formatter and
 * the two time zones. onClick edits the text, then formatStardates parses it into customDateTime
 * and copies that into the customYear to customSecond fields, while getActiveStardate goes the
 * other way and rewrites the text from customDateTime. A TextWatcher keeps customStardate equal to
 * the displayed text, and the fields, the format and the text are saved to preferences on pause
 * and read back on create and resume.
 */
package com.garnonia.stardatefree;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;


import app.stardate.AlarmScheduler;
import app.stardate.CustomStardateParser;
import app.stardate.StardateConverter;
import app.stardate.ConStardateFormatter;
import app.stardate.StkStardateFormatter;
import app.stardate.StoStardateFormatter;
import app.stardate.StoStardateParser;
import app.stardate.TngStardateFormatter;
import app.stardate.TosDateConverter;
import app.stardate.TosStardateFormatter;
import app.stardate2.StardateConstants;

import com.garnonia.stardatefree.util.StardateApplication;
import helpers.AppHelpers;

import androidx.core.content.ContextCompat;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prefs.PrefUtils;

public class SDDActivity extends BaseActivity implements View.OnLongClickListener
{
	public final String logTag = getClass().getName();
	//**SYSTEM AND CUSTOM DATES/TIMES
	public int currentYear;
	public int currentMonth;
	public int currentDay;
	public int currentHour;
	public int currentMinute;
	public int currentSecond;
	/**
	 * Now in the custom zone, read in onCreate and again by setCustomToCurrent; its parts seed the
	 * defaults for the saved custom fields.
	 */
	public ZonedDateTime currentDateTime;
	public int customYear;
	public int customMonth;
	public int customDay;
	public int customHour;
	public int customMinute;
	public int customSecond;
	/**
	 * The date/time the displayed stardate stands for; setCustomDateTime rebuilds it from the
	 * custom fields and the converters overwrite it in formatStardates and validateStardate, after
	 * which getCustomDateTimeFields copies it back into the fields, so the two stay in step.
	 */
	public ZonedDateTime customDateTime;

	//**STARDATE VALUES
	//The current enforced maximum character length of the stardate (STK)
	public final int maxStkLength = 13;
	//STK stardate type preference
	public int stardateType = 0;
	//Sign for reference
	public final String minusSign = "-";
	public final String decimalPoint = ".";
	//TOS issue value
	public int issue = 0;
	/**
	 * Number after the closing bracket of a TOS input, set by getStardate and passed with issue to
	 * the TOS converter.
	 */
	public double stardate = 0;
	//tos [] positions
	public int openBracketPos = 0;
	/**
	 * Index of the last ']' found by getIssue (getStardate uses the first); a long press on
	 * backspace resets both bracket positions to 0.
	 */
	public int closeBracketPos = 1;
	//negative 1 or 0
	public int negativeFlag = 0;

	//**KEYPRESSED VALUES
	//Variable of keypress buttons
	public Button keypad0Button;
	public Button keypad1Button;
	public Button keypad2Button;
	public Button keypad3Button;
	public Button keypad4Button;
	public Button keypad5Button;
	public Button keypad6Button;
	public Button keypad7Button;
	public Button keypad8Button;
	public Button keypad9Button;
	//buttons used to copy and paste the stardate
	public Button copyButton;
	public Button pasteButton;

	//**CONVERTERS AND FORMATTERS
	public final TosDateConverter tosConverter = new TosDateConverter();
	/**
	 * The TNG and CON formats each get their own StardateConverter; formatStardates and
	 * validateStardate call tngToDate and conToDate on them.
	 */
	public final StardateConverter tngConverter = new StardateConverter();
	public final StardateConverter conConverter = new StardateConverter();
	public final StoStardateParser stoParser = new StoStardateParser();
	public final CustomStardateParser customParser = new CustomStardateParser();
	/**
	 * Mirror of the displayed stardate text: the TextWatcher and setTVcustomStardate both set it,
	 * onClick appends the pressed digit to it, and onPause saves it under its own key.
	 */
	public String customStardate;
	//stardate part of a TOS input, after the brackets
	public String stardateStr = "";

	//**TIME ZONE VALUES
	public ZoneId stardateZone;
	/**
	 * Zone of the custom date/time for the active format, set by getCustomDateTimeTimeZone;
	 * stardateZone holds that format's stardate zone from getStardateTimeZone.
	 */
	public ZoneId customZone;

	//**INPUT AND KEYPRESS VALUES
	public String inputText;
	/**
	 * Digit of the key pressed in onClick, or empty for the side keys so that the final concat
	 * adds nothing.
	 */
	public String pressedDigit;
	//tos brackets
	public final String openBracket = "[";
	public final String closeBracket = "]";
	//val for issue, if any
	public int issueValue = 0;
	//double stardate value -- parsed
	public double parsedStardate = 0;
	//input string length
	public int inputLength = 0;
	//default maximum length of the stardate text view
	public final int maxLengthDefault = 14;
	//position of a point character
	public int pointIndex;
	public int extraInt = 0;

	/**
	 * Self reference used as the Context for preferences, resources and the converters.
	 */
	public SDDActivity activity;
	/**
	 * Current format, one of storageKey1 to storageKey5; every branch but setTVcustomStardate
	 * compares it with equals.
	 */
	public String activeStardate;
	/**
	 * Position of activeStardate in storageKeys, 0 to 4; setActiveStardate advances it with
	 * wrap-around and getActiveStardate sets it from the format.
	 */
	public int activeIndex;
	/**
	 * Set in onClick so that the shared key beep at the end runs only for keys that have not
	 * already played their own sound.
	 */
	public boolean playSound;

	//**UI ELEMENTS THAT WILL DISPLAY THE ACTIVE STARDATE
	public TextView customDateTimeView;
	public TextView customStardateView;
	public Button stardateSwitcherButton;
	//UI elements for resetting the stardate
	public Button resetButton;
	public ImageButton backspaceButton;
	//UI elements for switching stardate fixtures
	public ImageButton plusMinusButton;
	public ImageButton pointButton;
	public Button bracketsButton;

	//	Called immediately when the activity is created
	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sdd);
		activity = this;

		systemDateTimeView = this.findViewById(R.id.tvSystemDateTime);
		customDateTimeView = this.findViewById(R.id.tvCustomDateTimeSDD);
		customStardateView = this.findViewById(R.id.tvCustomStardateSDD);
		stardateSwitcherButton = this.findViewById(R.id.bStardateSwitcherSDD);
		//set onclick listeners for reset button
		resetButton = this.findViewById(R.id.bResetSDD);
		// Reset listens for both: a tap sets the custom date/time to now, and a long press sets it
		// to the format's stardate zero (see onLongClick).
		resetButton.setOnClickListener(this);
		resetButton.setOnLongClickListener(this);
		//ids for plus, minus, point, and brackets buttons
		backspaceButton = this.findViewById(R.id.bBackspace);
		plusMinusButton = this.findViewById(R.id.bPlusMinus);
		pointButton = this.findViewById(R.id.bPoint);
		bracketsButton = this.findViewById(R.id.bBrackets);
		//onclick listeners for plus, minus, point, and brackets buttons
		backspaceButton.setOnClickListener(this);
		plusMinusButton.setOnClickListener(this);
		pointButton.setOnClickListener(this);
		bracketsButton.setOnClickListener(this);
		// A long press on backspace clears the whole stardate and the TOS state, not just one
		// character.
		backspaceButton.setOnLongClickListener(this);
		//largedisplay longclick as well
		customStardateView.setOnLongClickListener(this);

		//set onclick listener for keypad
		keypad1Button = this.findViewById(R.id.bKeypad_1);
		keypad2Button = this.findViewById(R.id.bKeypad_2);
		keypad3Button = this.findViewById(R.id.bKeypad_3);
		keypad4Button = this.findViewById(R.id.bKeypad_4);
		keypad5Button = this.findViewById(R.id.bKeypad_5);
		keypad6Button = this.findViewById(R.id.bKeypad_6);
		keypad7Button = this.findViewById(R.id.bKeypad_7);
		keypad8Button = this.findViewById(R.id.bKeypad_8);
		keypad9Button = this.findViewById(R.id.bKeypad_9);
		keypad0Button = this.findViewById(R.id.bKeypad_0);
		keypad1Button.setOnClickListener(this);
		keypad2Button.setOnClickListener(this);
		keypad3Button.setOnClickListener(this);
		keypad4Button.setOnClickListener(this);
		keypad5Button.setOnClickListener(this);
		keypad6Button.setOnClickListener(this);
		keypad7Button.setOnClickListener(this);
		keypad8Button.setOnClickListener(this);
		keypad9Button.setOnClickListener(this);
		keypad0Button.setOnClickListener(this);
		//go back and return (floating tv)
		final ImageButton backToExit = this.findViewById(R.id.ibBackSDD);
		backToExit.setOnClickListener(this);
		//large display stardate copy/paste buttons
		copyButton = this.findViewById(R.id.bCopyStardate);
		pasteButton = this.findViewById(R.id.bPasteStardate);
		copyButton.setOnClickListener(this);
		pasteButton.setOnClickListener(this);

		// Both branches consume the touch. Only layout 1 opens the expanded view, once a tap, as it ends.
		customStardateView.setOnTouchListener((v, event) -> {
			int activeLayout = getCurrentLayout();
			if (activeLayout == Configuration.ORIENTATION_PORTRAIT && event.getAction() == MotionEvent.ACTION_UP)
			{
				new SDDExpandActivity().navigateForward(v);
				return true;
			}
			else
			{
				return true;
			}
		});

//		STK stardate type preference
		stardateType = AppHelpers.getIntPref(activity, R.integer.pref_stk_settings_stardate_type_default, activity, activity.getResources().getString(R.string.pref_stk_settings_stardate_type_key));

		// The saved format is read first, so that both zones below are that format's.
		activeStardate = PrefUtils.getString(activity, activity.getResources().getString(R.string.sdd_active_stardate), storageKey1);
		//loadPrefs stardate timeZone object and save to global
		getStardateTimeZone();
//		loadPrefs custom date/time timeZone object and save to global
		getCustomDateTimeTimeZone();

//		current date/time in the custom date/time time zone
		Log.i(logTag, "getCurrentDateTime'd");
		// Taken in the custom zone of the saved format, so the default custom fields below are
		// local to that zone.
		currentDateTime = ZonedDateTime.now(ZoneId.of(String.valueOf(customZone)));
		Log.i(logTag, "getCurrentDateTime: currentDateTime (w/ customzoneid " + currentDateTime);
		currentYear = currentDateTime.getYear();
		currentMonth = currentDateTime.getMonthValue();
		currentDay = currentDateTime.getDayOfMonth();
		currentHour = currentDateTime.getHour();
		currentMinute = currentDateTime.getMinute();
		currentSecond = currentDateTime.getSecond();

//		saved custom date/time, defaulting to the current one
		Log.i(logTag, "loadPrefs'd");
		// Each saved field falls back to the matching current field, so a first launch starts at
		// the present moment.
		customYear = PrefUtils.getInt(currentYear, activity, activity.getResources().getString(R.string.sdd_custom_datetime_year));
		customMonth = PrefUtils.getInt(currentMonth, activity, activity.getResources().getString(R.string.sdd_custom_datetime_month));
		customDay = PrefUtils.getInt(currentDay, activity, activity.getResources().getString(R.string.sdd_custom_datetime_day));
		customHour = PrefUtils.getInt(currentHour, activity, activity.getResources().getString(R.string.sdd_custom_datetime_hour));
		customMinute = PrefUtils.getInt(currentMinute, activity, activity.getResources().getString(R.string.sdd_custom_datetime_min));
		customSecond = PrefUtils.getInt(currentSecond, activity, activity.getResources().getString(R.string.sdd_custom_datetime_sec));

//    SDD SPECIFIC SETTINGS, BELOW
		loadStardate();
		// Builds customDateTime in customZone from the fields loaded above; loadStardate just
		// before has re-read the format and shown the saved text, which getActiveStardate below
		// replaces.
		setCustomDateTime();
		// Shows year, short month name, day, the time to the second and the zone offset in the x
		// form, hours plus minutes when they are non-zero, as in +01, +0530 or +00.
		customDateTimeView.setText(customDateTime.format(DateTimeFormatter.ofPattern("uuuu-MMM-dd'T'HH:mm:ssx")));
		AlarmScheduler.updateTime(this);
		AlarmScheduler.updateStardates(this);
		// Writes the stardate text for customDateTime in the active format, and sets activeIndex
		// and the format's length limit.
		getActiveStardate();
//      DISPLAY -- editTextMaxLength
		setMaxLength(maxLengthDefault);
//       Expanded Display Info
		editTextWatcher();
//       LargeDisplay Info
		dataTextView = this.findViewById(R.id.tvSDDData1);
	}

	@Override
	public final void onResume()
	{
		Log.i(logTag, "onResume'd");
		super.onResume();
//		Load timeDate into textBoxes
		loadStardate();
		// customDateTime is not reloaded here, so the text shows the date/time held from before
		// the pause, replacing the saved text that loadStardate has just displayed.
		getActiveStardate();
		// Normalises activeStardate to the storageKeys entry for activeIndex.
		activeStardate = storageKeys[activeIndex];
	}

	@Override
	public final void onRestart()
	{
		Log.i(logTag, "onRestart'd");
		super.onRestart();
	}

	@Override
	public final void onPause()
	{
		final String tag = logTag;
		Log.i(tag, "onPause'd");
		Log.i(tag, "saveCustomDate: ");
//		Save custom date/time
		PrefUtils.putInt(customYear, activity, activity.getResources().getString(R.string.sdd_custom_datetime_year));
		PrefUtils.putInt(customMonth, activity, activity.getResources().getString(R.string.sdd_custom_datetime_month));
		PrefUtils.putInt(customDay, activity, activity.getResources().getString(R.string.sdd_custom_datetime_day));
		PrefUtils.putInt(customHour, activity, activity.getResources().getString(R.string.sdd_custom_datetime_hour));
		PrefUtils.putInt(customMinute, activity, activity.getResources().getString(R.string.sdd_custom_datetime_min));
		PrefUtils.putInt(customSecond, activity, activity.getResources().getString(R.string.sdd_custom_datetime_sec));
		Log.i(tag, "saveStardate: " + customStardate);
		PrefUtils.setString(activity, activity.getResources().getString(R.string.sdd_active_stardate), activeStardate);
		if (customStardate == null)
		{
			setCustomToCurrent();
		}
		PrefUtils.setString(activity, activity.getResources().getString(R.string.sdd_custom_stardate_key), customStardate);
		super.onPause();
	}

	/**
	 * Handles every registered tap: reset and back finish early, while copy, paste, the digits and
	 * the side keys all go through the shared tail that sets the text, converts it to
	 * customDateTime and beeps unless playSound was cleared.
	 */
	@Override
	public void onClick(final View v)
	{
		final String tag = logTag;
		Log.i(tag, "onClick'd");
		final int id = v.getId();
		// Reset and back return at once; every other id falls through to the shared
		// edit-and-convert path below.
		if (id == R.id.bResetSDD)
		{
			Log.i(tag, "onClick: bResetSDD");
			soundHelper.playSound(this, StardateConstants.BEEP_41_SOUND_ID);
			soundHelper.vibrate(this);
			Log.i(tag, "reset'd");
			// setCustomToCurrent builds customDateTime for now; setTextSavePrefs then saves the
			// fields and rewrites the stardate text from it.
			setCustomToCurrent();
			setTextSavePrefs();
			setCustomDateTime();
			return;
		}
		else if (id == R.id.ibBackSDD)
		{
			navigateBack(v);
			return;
		}
		else
		{
			// Defaults for the shared path: no digit to append and the key beep on; copy and paste
			// turn the beep off and play their own sounds.
			pressedDigit = "";
			playSound = true;
		}
		if (id == R.id.bCopyStardate)
		{
			playSound = false;
			soundHelper.playSound(this, StardateConstants.BEEP_34_SHORT_SOUND_ID);
			soundHelper.vibrate(this);
			//copy the stardate to the clipboard
			Log.i("com.garnonia.stardate.util.Clipboard", "copy'd: ");
			((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", customStardateView.getText()));
			// Up to API 32 the copy is confirmed with a toast and a share chooser; newer versions
			// skip both.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
			{
				//confirm the copy and offer to share the stardate
				Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
				final String shareText = String.valueOf(customStardateView.getText());
				final Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
				shareIntent.setType("text/plain");
				ContextCompat.startActivity(this, Intent.createChooser(shareIntent, "Share Clipboard Content"), null);
			}
		}
		else
		if (id == R.id.bPasteStardate)
		{
			playSound = false;
			// The paste path plays its own sound and has cleared playSound, so the key beep at the
			// end does not play as well.
			soundHelper.playSound(this, StardateConstants.COMPUTER_ERROR_SOUND_ID);
			soundHelper.vibrate(this);
			final ClipData clip = ((ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
			// getItemAt(0) is read only when a clip exists; an empty or non-text clip returns
			// before anything changes.
			final ClipData.Item item = clip != null ? clip.getItemAt(0) : null;
			//nothing to paste
			if (item == null || item.getText() == null)
			{
				return;
			}
			customStardate = item.getText().toString();
			Log.i(tag, "sCustomStardate: " + customStardate);
			// The limit is widened to the pasted length first, because the filter would otherwise
			// cut the text when it is set; validateStardate then clamps the value to the format's
			// range.
			setMaxLength(customStardate.length());
			Log.i(tag, "sCustomStardate.length: " + customStardate.length());
			final CharSequence paste = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText();
			customStardateView.setText(paste);
			Log.i("com.garnonia.stardate.util.Clipboard", "paste'd:' " + paste);
			// Out-of-range values are clamped and redisplayed there; in-range ones return
			// unchanged and are converted by formatStardates below.
			validateStardate();
		}
		// negativeFlag follows the text as it stands before this key's edit; bPlusMinus and
		// getIssue may change it again.
		if (customStardate.contains(minusSign))
		{
			negativeFlag = 1;
		}
		else if (!customStardate.contains(minusSign))
		{
			negativeFlag = 0;
		}
		Log.i(tag, "signed = " + negativeFlag);
		// Re-read so that the edits below start from exactly what is displayed.
		customStardate = customStardateView.getText().toString();
		Log.i(tag, "sCustomStardate: " + customStardate);
		//parse id or keypad buttons
		if (id == R.id.bKeypad_1)
		{
			pressedDigit = "1";
		}
		else if (id == R.id.bKeypad_2)
		{
			pressedDigit = "2";
		}
		else if (id == R.id.bKeypad_3)
		{
			pressedDigit = "3";
		}
		else if (id == R.id.bKeypad_4)
		{
			pressedDigit = "4";
		}
		else if (id == R.id.bKeypad_5)
		{
			pressedDigit = "5";
		}
		else if (id == R.id.bKeypad_6)
		{
			pressedDigit = "6";
		}
		else if (id == R.id.bKeypad_7)
		{
			pressedDigit = "7";
		}
		else if (id == R.id.bKeypad_8)
		{
			pressedDigit = "8";
		}
		else if (id == R.id.bKeypad_9)
		{
			pressedDigit = "9";
		}
		else if (id == R.id.bKeypad_0)
		{
			pressedDigit = "0";
		}
		else
		{
			// Side keys leave pressedDigit empty, so the append after this block adds nothing for
			// them.
			if (id == R.id.bBackspace)
			{
				if (customStardate.length() > 0)
				{
					Log.i(tag, "onClickSideButtons'd: bBackspace");
					final String stringToBackspace = customStardateView.getText().toString();
					Log.i(tag, "stringToBackspace: " + stringToBackspace);
					if (stringToBackspace.length() > 0)
					{
						// setTVcustomStardate also refreshes customStardate, so the later concat
						// works on the shortened text.
						setTVcustomStardate(stringToBackspace.substring(0, stringToBackspace.length() - 1));
					}
				}
			}
			else if (id == R.id.bPlusMinus)
			{
				Log.i(tag, "onClickSideButtons'd: bPlusMinus");
				inputText = customStardateView.getText().toString();
				final int maxLength;
				final int signIndex;
				// Limits per format: TOS 13 with the sign after '[', TNG, CON and STO 11, STK
				// maxStkLength; any other value gives limit 0.
				if (activeStardate.equals(storageKey1))
				{
					maxLength = 13;
					signIndex = 1;
				}
				else if (activeStardate.equals(storageKey2) || activeStardate.equals(storageKey3) || activeStardate.equals(storageKey4))
				{
					maxLength = 11;
					signIndex = 0;
				}
				else if (activeStardate.equals(storageKey5))
				{
					maxLength = maxStkLength;
					signIndex = 0;
				}
				else
				{
					maxLength = 0;
					signIndex = 0;
				}
//				the text already contains a minus sign
				if (inputText.contains(minusSign))
				{
					// Removing the sign restores the unsigned limit and deletes the character at
					// signIndex; for TOS that is the one right after '[', so "[-12]3.5" becomes
					// "[12]3.5".
					setMaxLength(maxLength);
					setTVcustomStardate(new StringBuilder(inputText).deleteCharAt(signIndex).toString());
					negativeFlag = 0;
				}
				else if (!inputText.contains(minusSign))
				{
					// The limit grows by one first so that the filter keeps the added sign when
					// the text is set.
					setMaxLength(maxLength + 1);
					final String signedInput;
//					check if stardate is tos
					if (inputText.contains(openBracket))
					{
						// TOS puts the sign inside the brackets, so "[12]3.5" becomes "[-12]3.5";
						// other formats prefix it, so "47.1" becomes "-47.1".
						signedInput = new StringBuilder(inputText).insert(1, minusSign).toString();
					}
					else
					{
						signedInput = new StringBuilder(inputText).insert(0, minusSign).toString();
					}
					setTVcustomStardate(signedInput);
					negativeFlag = 1;
				}
			}
			else if (id == R.id.bPoint)
			{
				Log.i(tag, "onClickSideButtons'd: bPoint");
				inputText = customStardateView.getText().toString();
				// TOS takes one point, and only once ']' is followed by at least one character, so
				// "[12]" gets none but "[12]3" becomes "[12]3.".
				if (!inputText.contains(decimalPoint) && inputText.contains(closeBracket)
						&& inputText.length() > (inputText.indexOf(closeBracket) + 1))
				{
					Log.i(tag, "onClickSideButtons'd: tos stardates");
					customStardateView.append(decimalPoint);
				}
				else if (!inputText.contains(decimalPoint) && !inputText.contains(openBracket)
						&& inputText.length() > negativeFlag)
				{
					// Reached for other formats only when there is no '[' and the text is longer
					// than negativeFlag, so neither an empty text nor a lone "-" gets a point.
					Log.i(tag, "onClickSideButtons'd: non-tos stardates");
					customStardateView.append(decimalPoint);
				}
				// Read from the text as it was before the append, so pointIndex is -1 when this
				// press added the point.
				pointIndex = inputText.indexOf(decimalPoint);
				Log.i(tag, "point pressed: " + pointIndex);
			}
			else if (id == R.id.bBrackets)
			{
				// Brackets work only in TOS, and getActiveStardate makes the button unclickable
				// for the others; each press adds '[' first, then ']', then nothing.
				if (activeStardate.equals(storageKey1))
				{
					Log.i(tag, "onClickSideButtons'd: bBrackets + TOS");
					inputText = customStardateView.getText().toString();
					if (!inputText.contains(openBracket))
					{
						customStardateView.append(openBracket);
					}
					else if (!inputText.contains(closeBracket))
					{
						customStardateView.append(closeBracket);
					}
				}
			}
		}
		// pressedDigit is empty for every key but the digits; reading the view back after setting
		// it picks up any cut the length filter made.
		customStardate = customStardate.concat(pressedDigit);
		setTVcustomStardate(customStardate);
		customStardate = customStardateView.getText().toString();
		// The bracketed format converts from issue and stardate, so they follow every key too.
		if (activeStardate.equals(storageKey1))
		{
			getIssue();
			getStardate();
		}
		// Converts customStardate, or issue and stardate for TOS, into customDateTime and updates
		// the date/time line and the custom fields.
		formatStardates();
		if (playSound)
		{
			soundHelper.playSound(this, StardateConstants.BEEP_15_SOUND_ID);
			soundHelper.vibrate(this);
		}
	}

	/**
	 * Long presses on reset and backspace; the reset branch sets the fields to a stardate zero,
	 * the backspace branch clears the input.
	 */
	@Override
	public final boolean onLongClick(final View v)
	{
		final String tag = logTag;
		Log.i(tag, "onLongClick'd: ");
		final int id = v.getId();
		if (id == R.id.bResetSDD)
		{
			Log.i(tag, "resetToStardateZero'd");
//reset the date to the specified stardate zero
			if (activeStardate.equals(storageKey1))
			{
				// The preference is an index into the per-format zero tables in StardateConstants;
				// TOS and TNG start at midnight, while CON, STO and STK also take an hour from
				// their tables.
				final int zero = AppHelpers.getIntPref(activity, R.integer.pref_tos_settings_stardate_zero_default, activity, activity.getResources().getString(R.string.pref_tos_settings_stardate_zero_key));
				customYear = StardateConstants.TOS_ZERO_YEARS[zero];
				customMonth = StardateConstants.TOS_ZERO_MONTHS[zero];
				customDay = StardateConstants.TOS_ZERO_DAYS[zero];
				customHour = 0;
				customMinute = 0;
				customSecond = 0;
			}
			else if (activeStardate.equals(storageKey2))
			{
				final int zero = AppHelpers.getIntPref(activity, R.integer.pref_tng_settings_stardate_zero_default, activity, activity.getResources().getString(R.string.pref_tng_settings_stardate_zero_key));
				customYear = StardateConstants.TNG_ZERO_YEARS[zero];
				customMonth = StardateConstants.TNG_ZERO_MONTHS[zero];
				customDay = StardateConstants.TNG_ZERO_DAYS[zero];
				customHour = 0;
				customMinute = 0;
				customSecond = 0;
			}
			else if (activeStardate.equals(storageKey3))
			{
				final int zero = AppHelpers.getIntPref(activity, R.integer.pref_con_settings_stardate_zero_default, activity, activity.getResources().getString(R.string.pref_con_settings_stardate_zero_key));
				customYear = StardateConstants.CON_ZERO_YEARS[zero];
				customMonth = StardateConstants.CON_ZERO_MONTHS[zero];
				customDay = StardateConstants.CON_ZERO_DAYS[zero];
				customHour = StardateConstants.CON_ZERO_HOURS[zero];
				customMinute = 0;
				customSecond = 0;
			}
			else if (activeStardate.equals(storageKey4))
			{
				final int zero = AppHelpers.getIntPref(activity, R.integer.pref_sto_settings_stardate_zero_default, activity, activity.getResources().getString(R.string.pref_sto_settings_stardate_zero_key));
				customYear = StardateConstants.STO_ZERO_YEARS[zero];
				customMonth = StardateConstants.STO_ZERO_MONTHS[zero];
				customDay = StardateConstants.STO_ZERO_DAYS[zero];
				customHour = StardateConstants.STO_ZERO_HOURS[zero];
				customMinute = 0;
				customSecond = 0;

			}
			else if (activeStardate.equals(storageKey5))
			{
				final int zero = AppHelpers.getIntPref(activity, R.integer.pref_stk_settings_stardate_zero_default, activity, activity.getResources().getString(R.string.pref_stk_settings_stardate_zero_key));
				customYear = StardateConstants.STK_ZERO_YEARS[zero];
				customMonth = StardateConstants.STK_ZERO_MONTHS[zero];
				customDay = StardateConstants.STK_ZERO_DAYS[zero];
				customHour = StardateConstants.STK_ZERO_HOURS[zero];
				customMinute = 0;
				customSecond = 0;
			}
			// setCustomDateTime builds the date/time from the table fields,
			// getCustomDateTimeFields reads them back from it, and setTextSavePrefs saves them and
			// reformats the stardate for that zero.
			setCustomDateTime();
			getCustomDateTimeFields();
			setTextSavePrefs();
			soundHelper.playSound(this, StardateConstants.BEEP_16_SOUND_ID);
			soundHelper.vibrate(this);
		}
		else if (id == R.id.bBackspace)
		{
			// Clears all input state, including the TOS bracket positions and issue, then empties
			// the display.
			openBracketPos = 0;
			closeBracketPos = 0;
			negativeFlag = 0;
			issue = 0;
			stardate = 0.0;
			playSound = false;
			pressedDigit = "";
			customStardate = "";
			setTVcustomStardate(customStardate);
			soundHelper.playSound(this, StardateConstants.SCREEN_SHOW_SOUND_ID);
			soundHelper.vibrate(this);
		}
		// Returning true consumes the long press, so no onClick follows it.
		return true;
	}

	public void stardateSwitcher(final View view)
	{
		final String tag = logTag;
		Log.i(tag, "stardateSwitcher: ");
		// The format advances first, then getActiveStardate rewrites the text for the new format
		// from the unchanged customDateTime.
		setActiveStardate();
		getActiveStardate();

		// Both zones are reloaded for the new format; validateStardate then clamps the new text,
		// and setTextSavePrefs saves the fields and formats the text again.
		getStardateTimeZone();
		getCustomDateTimeTimeZone();
		validateStardate();
		setTextSavePrefs();
		soundHelper.playSound(this, StardateConstants.BEEP_42_SOUND_ID);
		soundHelper.vibrate(this);
	}

	private void setActiveStardate()
	{
		final String tag = logTag;
		Log.i(tag, "setActiveStardate: ");
		// Cycles 0, 1, 2, 3, 4 and back to 0 through storageKeys, and stores the choice at once.
		if (activeIndex < 4)
		{
			activeIndex++;
		}
		else
		{
			activeIndex = 0;
		}
		activeStardate = storageKeys[activeIndex];
		PrefUtils.setString(activity, activity.getResources().getString(R.string.sdd_active_stardate), activeStardate);
	}

	/**
	 * Clamps the displayed stardate to the active format's range. It returns without change when
	 * the value is in range or the format is unknown; otherwise it converts the clamped value into
	 * customDateTime, sets customStardate, and runs formatStardates and getActiveStardate to
	 * redisplay.
	 */
	public final void validateStardate()
	{
		final String tag = logTag;
		Log.i(tag, "validateStardate'd ! ");
//tos
		if (activeStardate.equals(storageKey1))
		{
			Log.i(tag, "validateStardate'd: activeStardate == TOS");
			getIssue();
			getStardate();
			// Only the issue is limited, to -99..99; the stardate after the brackets is not
			// clamped. Example: "[150]2.5" gives issue 99 and converts 99 with 2.5.
			if (issue < -99 || issue > 99)
			{
				if (issue < -99)
				{
					issue = -99;
					issueValue = -99;
				}
				else if (issue > 99)
				{
					issue = 99;
					issueValue = 99;
				}
				customDateTime = tosConverter.getTosToDate(activity, issue, stardate);
				Log.i(tag, "issueTOS, stardateTOS: " + issue + ", " + stardate);
			}
			else
			{
				return;
			}
			customStardate = customStardateView.getText().toString();
		}
//tng
		else if (activeStardate.equals(storageKey2))
		{
			Log.i(tag, "validateStardate'd: activeStardate == TNG");
			customStardate = customStardateView.getText().toString();
			double sd = parseStardate(customStardate);
			Log.i(tag, "sCustomStardate, sd: " + customStardate + " ," + sd);
			// Example: pasting "1234567" parses to 1234567, above the maximum, so it becomes
			// 999999.9999 and customStardate becomes "999999.9999".
			final double MIN_STARDATE = -999999.0;
			final double MAX_STARDATE = 999999.9999;
			if (sd < MIN_STARDATE || sd > MAX_STARDATE)
			{
				if (sd < MIN_STARDATE)
				{
					sd = MIN_STARDATE;
				}
				else if (sd > MAX_STARDATE)
				{
					sd = MAX_STARDATE;
				}
				customDateTime = tngConverter.tngToDate(activity, sd);
				Log.i(tag, "customDateTime: " + customDateTime);
				customStardate = String.valueOf(sd);
			}
			else
			{
				return;
			}
		}
//con
		else if (activeStardate.equals(storageKey3))
		{
			Log.i(tag, "validateStardate'd: activeStardate == CON");
			customStardate = customStardateView.getText().toString();
			double sd = parseStardate(customStardate);
			Log.i(tag, "sCustomStardate, sd: " + customStardate + " ," + sd);
			final double MIN_STARDATE = -999999.0;
			final double MAX_STARDATE = 999999.9999;
			if (sd < MIN_STARDATE || sd > MAX_STARDATE)
			{
				if (sd < MIN_STARDATE)
				{
					Log.i(tag, "sd under! " + MIN_STARDATE);
					sd = MIN_STARDATE;
				}
				else if (sd > MAX_STARDATE)
				{
					Log.i(tag, "sd over! " + MAX_STARDATE);
					sd = MAX_STARDATE;
				}
				customDateTime = conConverter.conToDate(activity, sd);
				Log.i(tag, "customDateTime: " + customDateTime);
				customStardate = String.valueOf(sd);
			}
			else
			{
				return;
			}
//sto
		}
		else if (activeStardate.equals(storageKey4))
		{
			Log.i(tag, "validateStardate'd: activeStardate == STO");
			customStardate = customStardateView.getText().toString();
			double sd = parseStardate(customStardate);
			Log.i(tag, "sCustomStardate, sd: " + customStardate + " ," + sd);
			final double MIN_STARDATE = -999999.0;
			final double MAX_STARDATE = 999999.9999;
			if (sd < MIN_STARDATE || sd > MAX_STARDATE)
			{
				if (sd < MIN_STARDATE)
				{
					sd = MIN_STARDATE;
				}
				else if (sd > MAX_STARDATE)
				{
					sd = MAX_STARDATE;
				}
				customDateTime = stoParser.parseStoStardate(activity, sd);
				Log.i(tag, "customDateTime: " + customDateTime);
				customStardate = String.valueOf(sd);
			}
			else
			{
				return;
			}
		}
//stk
		else if (activeStardate.equals(storageKey5))
		{
			Log.i(tag, "validateStardate'd: activeStardate == STK");
			customStardate = customStardateView.getText().toString();
			double sd = parseStardate(customStardate);
			Log.i(tag, "sCustomStardate, sd: " + customStardate + " ," + sd);
			// STK has the narrower range -9999 to 9999.99999999, and its converter takes a
			// BigDecimal.
			final double MIN_STARDATE = -9999;
			final double MAX_STARDATE = 9999.99999999;
			if (sd < MIN_STARDATE || sd > MAX_STARDATE)
			{
				if (sd < MIN_STARDATE)
				{
					sd = MIN_STARDATE;
				}
				else if (sd > MAX_STARDATE)
				{
					sd = MAX_STARDATE;
				}
				customDateTime = customParser.parseCustomStardate(activity, BigDecimal.valueOf(sd));
				customStardate = String.valueOf(sd);
			}
			else
			{
				return;
			}
		}
		else
		{
			return;
		}
		formatStardates();
		getActiveStardate();
	}

	/**
	 * Converts the current input into customDateTime with the active format's converter, then
	 * shows it and refreshes the custom fields. For an unknown format customDateTime is left as it
	 * is but is still shown.
	 */
	public final void formatStardates()
	{
		final String tag = logTag;
		Log.i(tag, "formatStardates'd " + activeStardate);
		double sd = 0;
		if (activeStardate.equals(storageKey1))
		{
			Log.i(tag, "formatStardates'd: " + activeStardate);
			// TOS uses the issue and stardate fields, so getIssue and getStardate must have run on
			// the current text first.
			customDateTime = tosConverter.getTosToDate(activity, issue, stardate);
		}
		else if (activeStardate.equals(storageKey2))
		{
			Log.i(tag, "formatStardates'd: " + activeStardate);
			//parse string --> double
			sd = parseStardate(customStardate);
			// A text that does not parse gives 0 from parseStardate and is converted as stardate
			// 0.
			customDateTime = tngConverter.tngToDate(activity, sd);
		}
//		con
		else if (activeStardate.equals(storageKey3))
		{
			Log.i(tag, "formatStardates'd: " + activeStardate);
			//parse string --> double
			sd = parseStardate(customStardate);
			customDateTime = conConverter.conToDate(activity, sd);
		}
//		sto
		else if (activeStardate.equals(storageKey4))
		{
			Log.i(tag, "formatStardates'd: " + activeStardate);
			//parse string --> double
			sd = parseStardate(customStardate);
			customDateTime = stoParser.parseStoStardate(activity, sd);
		}
//		stk
		else if (activeStardate.equals(storageKey5))
		{
			Log.i(tag, "formatStardates'd: " + activeStardate);
			//parse string --> double
			sd = parseStardate(customStardate);
			customDateTime = customParser.parseCustomStardate(activity, BigDecimal.valueOf(sd));
		}
		customDateTimeView.setText(customDateTime.format(DateTimeFormatter.ofPattern("uuuu-MMM-dd'T'HH:mm:ssx")));
		Log.i(tag, "formatStardates: " + customDateTime);
		getCustomDateTimeFields();
	}

	/**
	 * Parses with US number rules: '.' is the decimal point, ',' grouping is accepted, and only
	 * the leading number is read, so "1,234.5" gives 1234.5 and "12.5]" gives 12.5. Text with no
	 * leading number, such as "", "-" or "[12]", throws ParseException, which is caught and gives
	 * 0.
	 */
	public final double parseStardate(final String stardate)
	{
		final String tag = logTag;
		Log.i(tag, "parseCustomStardate'date");
		Log.i(tag, "stardate: " + stardate);
		final double date;
		NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
		double parsed = 0;
		try
		{
			parsed = numberFormat.parse(stardate).doubleValue();
			Log.i(tag, "date: " + parsed);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		date = parsed;
		Log.i(tag, "parseCustomStardate: date: " + date);
		return date;
	}

	/**
	 * For TOS input, reads the number after the first ']' into stardate and parsedStardate;
	 * "[12]3.5" gives 3.5 and "[12]" gives 0. Text without ']' leaves both unchanged.
	 */
	public final void getStardate()
	{
		final String tag = logTag;
		Log.i(tag, "getStardate'd");
		inputText = customStardateView.getText().toString();
		Log.i(tag, "getStardate'd: input = " + inputText);

		inputLength = customStardateView.getText().length();
		Log.i(tag, "inputLength: " + inputLength);

		if (inputText.contains(closeBracket))
		{
			closeBracketPos = (inputText.indexOf(closeBracket));
			Log.i(tag, "getStardate'd: cbPos = " + closeBracketPos);
			Log.i(tag, "getStardate'd: input.length() = " + inputText.length());

			//initialize decimal value to use
			double stardateValue = 0;
			//attach the stardate
			if ((closeBracketPos + 1) >= inputText.length())
			{
				stardateValue = 0;
			}
			else
			{
				stardateStr = (inputText.substring(closeBracketPos + 1));
				Log.i(tag, "getStardate'd: stardateStr = " + stardateStr);
				stardateValue = parseStardate(stardateStr);
			}
			stardate = stardateValue;
			parsedStardate = stardateValue;
			Log.i(tag, "getStardate'd: stardate = " + (stardate));
		}
	}

	/**
	 * Reads the TOS issue between the brackets once ']' is present. The regex loops keep the last
	 * match of each bracket, and the parsed value is cast to int, which truncates toward zero, so
	 * "[3.9]" gives 3 and "[-3.9]" gives -3. An issue of 0 leaves negativeFlag as it was.
	 */
	public final void getIssue()
	{
		final String tag = logTag;
		Log.i(tag, "getIssue'd");
		//get current input for issue and stardate
		inputText = customStardateView.getText().toString();
		Log.i(tag, "getIssue'd: input = " + inputText);
		if (inputText.contains(closeBracket))
		{
			Pattern pOpen = Pattern.compile("\\[");
			Matcher mOpen = pOpen.matcher(inputText);
			while (mOpen.find())
			{
				Log.i(tag, "obPos: " + mOpen.start());
				openBracketPos = mOpen.start();
			}
			Pattern pClose = Pattern.compile("\\]");
			Matcher mClose = pClose.matcher(inputText);
			while (mClose.find())
			{
				Log.i(tag, "cbPos: " + mClose.start());
				closeBracketPos = mClose.start();
			}
			// Example: "[-12]3.5" gives open 0, close 4, issueText "-12", issue -12 and
			// negativeFlag 1; an empty issue rewrites the display to "[0]", dropping anything
			// after the brackets.
			final String issueText = inputText.substring((openBracketPos + 1), closeBracketPos);
			// Nothing but a sign between the brackets, as in "[]", "12[]" or "[-]", is empty.
			final int issueLength = issueText.replace(minusSign, "").length();
			//check if issue == empty
			if (issueLength == 0)
			{
				Log.i(tag, "issue empty! : " + issueValue);
				inputText = "[0]";
				issueValue = 0;
				closeBracketPos = 3;
				customStardateView.setText("[0]");
			}
			else
			{
				//set issue to value in brackets
				issueValue = (int) parseStardate(issueText);
				Log.i(tag, "getIssue'd: issue = " + issueValue);
			}
			//check if under zero.
			if (issueValue < 0)
			{
				negativeFlag = 1;
			}
			//else if the issue is above zero while negative flag is still true
			else if (issueValue > 0)
			{
				negativeFlag = 0;
			}
			//set tosIssue = calculated issue
			issue = issueValue;
			Log.i(tag, "issueTOS = " + issue);
		}
	}

	/**
	 * Rewrites the displayed stardate from customDateTime in the active format, after setting that
	 * format's length limit (TOS 14, TNG 12, CON and STO 11, STK 13), and records its activeIndex.
	 * It calls setText directly, so the STK half-size span is not applied here, though the
	 * TextWatcher still updates customStardate.
	 */
	public final void getActiveStardate()
	{
		final String tag = logTag;
		Log.i(tag, "getActiveStardate'd " + activeStardate);
		final CharSequence stardate;
		if (activeStardate.equals(storageKey1))
		{
			setMaxLength(maxLengthDefault);
			stardate = TosStardateFormatter.getIssuedStardate(this, customDateTime);
			customStardateView.setText(stardate);
			activeIndex = 0;
		}
		else if (activeStardate.equals(storageKey2))
		{
			setMaxLength(maxLengthDefault - 2);
			stardate = TngStardateFormatter.getTngStardate(this, customDateTime);
			customStardateView.setText(stardate);
			activeIndex = 1;
		}
		else if (activeStardate.equals(storageKey3))
		{
			setMaxLength(maxLengthDefault - 3);
			stardate = ConStardateFormatter.formatCon(this, customDateTime);
			customStardateView.setText(stardate);

			activeIndex = 2;
		}
		else if (activeStardate.equals(storageKey4))
		{
			setMaxLength(maxLengthDefault - 3);
			stardate = StoStardateFormatter.getStoStardate(this, customDateTime);
			customStardateView.setText(stardate);
			activeIndex = 3;
		}
		else if (activeStardate.equals(storageKey5))
		{
			setMaxLength(maxStkLength);
			stardate = StkStardateFormatter.formatStardate(this, customDateTime);
			customStardateView.setText(stardate);
			activeIndex = 4;
		}
		// The switcher button is labelled with the format key itself.
		stardateSwitcherButton.setText(activeStardate);
//		brackets are only used by TOS stardates
		if (activeStardate.equals(storageKey1))
		{
			bracketsButton.setClickable(true);
			bracketsButton.setText("[ ]");
		}
		else
		{
			bracketsButton.setClickable(false);
			bracketsButton.setText("");
		}
		// If activeStardate matched no key, activeIndex keeps its old value and this line puts
		// back the key at that index.
		activeStardate = storageKeys[activeIndex];
	}

	/*******TIME ZONE RETRIEVAL*******/
//	Sets stardateZone to appropriate stardate time zone
	public final void getStardateTimeZone()
	{
		int stardateTimeZoneId;
		// Only this zone lookup guards against null.
		if (activeStardate == null)
		{
			activeStardate = storageKey1;
		}
		// Each format has its own preference index, which StardateApplication turns into a ZoneId;
		// an unknown format uses index 0.
		if (activeStardate.equals(storageKey1))
		{
			stardateTimeZoneId = AppHelpers.getIntPref(activity, R.integer.pref_tos_settings_stardate_timezone_default, activity, activity.getResources().getString(R.string.pref_tos_settings_stardate_timezone_key));
		}
		else if (activeStardate.equals(storageKey2))
		{
			stardateTimeZoneId = AppHelpers.getIntPref(activity, R.integer.pref_tng_settings_stardate_timezone_default, activity, activity.getResources().getString(R.string.pref_tng_settings_stardate_timezone_key));
		}
		else if (activeStardate.equals(storageKey3))
		{
			stardateTimeZoneId = AppHelpers.getIntPref(activity, R.integer.pref_con_settings_stardate_timezone_default, activity, activity.getResources().getString(R.string.pref_con_settings_stardate_timezone_key));
		}
		else if (activeStardate.equals(storageKey4))
		{
			stardateTimeZoneId = AppHelpers.getIntPref(activity, R.integer.pref_sto_settings_stardate_timezone_default, activity, activity.getResources().getString(R.string.pref_sto_settings_stardate_timezone_key));
		}
		else if (activeStardate.equals(storageKey5))
		{
			stardateTimeZoneId = AppHelpers.getIntPref(activity, R.integer.pref_stk_settings_stardate_timezone_default, activity, activity.getResources().getString(R.string.pref_stk_settings_stardate_timezone_key));
		}
		else
		{
			stardateTimeZoneId = 0;
		}
		stardateZone = StardateApplication.getStardateZoneId(stardateTimeZoneId);
		Log.i(logTag, "getStardateTimeZone: customSdZoneId " + stardateZone);
	}

	//	Sets customZone to the custom date/time time zone of the active stardate
	public final void getCustomDateTimeTimeZone()
	{
		int cdtTimeZone;
		// No null check here, so onCreate calls getStardateTimeZone first, which sets a null
		// activeStardate to storageKey1.
		if (activeStardate.equals(storageKey1))
		{
			cdtTimeZone = AppHelpers.getIntPref(activity, R.integer.pref_tos_settings_cdt_timezone_default, activity, activity.getResources().getString(R.string.pref_tos_settings_cdt_timezone_key));
		}
		else if (activeStardate.equals(storageKey2))
		{
			cdtTimeZone = AppHelpers.getIntPref(activity, R.integer.pref_tng_settings_cdt_timezone_default, activity, activity.getResources().getString(R.string.pref_tng_settings_cdt_timezone_key));
		}
		else if (activeStardate.equals(storageKey3))
		{
			cdtTimeZone = AppHelpers.getIntPref(activity, R.integer.pref_con_settings_cdt_timezone_default, activity, activity.getResources().getString(R.string.pref_con_settings_cdt_timezone_key));
		}
		else if (activeStardate.equals(storageKey4))
		{
			cdtTimeZone = AppHelpers.getIntPref(activity, R.integer.pref_sto_settings_cdt_timezone_default, activity, activity.getResources().getString(R.string.pref_sto_settings_cdt_timezone_key));
		}
		else if (activeStardate.equals(storageKey5))
		{
			cdtTimeZone = AppHelpers.getIntPref(activity, R.integer.pref_stk_settings_cdt_timezone_default, activity, activity.getResources().getString(R.string.pref_stk_settings_cdt_timezone_key));
		}
		else
		{
			cdtTimeZone = 0;
		}
		Log.i(logTag, "getCustomDateTimeTimeZone: cdtTimeZone " + cdtTimeZone);
		//Set cdt timezone id object based on values from prefs
		customZone = StardateApplication.getCustomDateTimeZoneId(cdtTimeZone);
		Log.i(logTag, "getCustomDateTimeTimeZone: customDateTimeZoneId " + customZone);
	}
	/*******CUSTOM DATE AND TIME RETRIEVAL*******/
	public final void getCustomDateTimeFields()
	{
		final String tag = logTag;
		Log.i(tag, "getCustomDateTimeFields: ");
		// Must run after every change to customDateTime, or onPause and setCustomDateTime would
		// use old fields.
		customYear = customDateTime.getYear();
		customMonth = customDateTime.getMonthValue();
		customDay = customDateTime.getDayOfMonth();
		customHour = customDateTime.getHour();
		customMinute = customDateTime.getMinute();
		customSecond = customDateTime.getSecond();
		Log.i(tag, "customDateYear: " + customYear);
		Log.i(tag, "customDateMonth: " + customMonth);
		Log.i(tag, "customDateDay: " + customDay);
		Log.i(tag, "customTimeHour: " + customHour);
		Log.i(tag, "customTimeMin: " + customMinute);
		Log.i(tag, "customTimeSec: " + customSecond);
	}

	/********LOAD TEXT AND CUSTOM DATE/TIME*******/
	public final void loadStardate()
	{
		final String tag = logTag;
		activeStardate = PrefUtils.getString(activity, activity.getResources().getString(R.string.sdd_active_stardate), storageKey1);
		Log.i(tag, "activeStardate: " + activeStardate);
		// Default used when nothing is saved; it is shown as text until getActiveStardate replaces
		// it.
		customStardate = PrefUtils.getString(activity, activity.getResources().getString(R.string.sdd_custom_stardate_key), "3333.33333333");
		Log.i(tag, "loadStardate: " + customStardate);
		// Goes through setTVcustomStardate so that the STK span rule applies.
		setTVcustomStardate(customStardate);
	}

	/*******HELPER FUNCTIONS*******/
	//	The layout in use, as the configuration orientation: 1 (portrait) is the keypad layout, where a
	//	tap on the stardate opens the expanded display
	public final int getCurrentLayout()
	{
		return getResources().getConfiguration().orientation;
	}

	//	Sets custom date/time values to the current date/time
	public final void setCustomToCurrent()
	{
		final String tag = logTag;
		Log.i(tag, "setCustomToCurrent'd");
		// Fields are copied out and the date/time rebuilt with 0 nanoseconds, so 12:34:56.789
		// becomes 12:34:56 and customDateTime matches the int fields.
		currentDateTime = ZonedDateTime.now(ZoneId.of(String.valueOf(customZone)));
		Log.i(tag, "setCustomToCurrent: currentDateTime w/ customzoneid " + currentDateTime);
		customDateTime = currentDateTime;
		customYear = customDateTime.getYear();
		customMonth = currentDateTime.getMonthValue();
		customDay = currentDateTime.getDayOfMonth();
		customHour = currentDateTime.getHour();
		customMinute = currentDateTime.getMinute();
		customSecond = currentDateTime.getSecond();
		customDateTime = ZonedDateTime.of(customYear, customMonth, customDay, customHour, customMinute, customSecond, 0, customZone);
		Log.i(tag, "setCustomToCurrent: customDateTime " + customDateTime);
	}

	//	Builds the custom date/time from the custom fields and the custom time zone
	public final void setCustomDateTime()
	{
		final String tag = logTag;
		Log.i(tag, "setCustomDateTime'd");
		// ZonedDateTime.of throws DateTimeException for fields out of range, such as month 13 or
		// day 31 of a 30-day month; a local time in a daylight-saving gap is moved later by the
		// length of the gap.
		customDateTime = ZonedDateTime.of(customYear, customMonth, customDay, customHour, customMinute, customSecond, 0, customZone);
		Log.i(tag, "setCustomDateTime: customDateTime " + customDateTime);
		Log.i(tag, "customDateYear: " + customYear);
		Log.i(tag, "customDateMonth: " + customMonth);
		Log.i(tag, "customDateDay: " + customDay);
		Log.i(tag, "customTimeHour: " + customHour);
		Log.i(tag, "customTimeMin: " + customMinute);
		Log.i(tag, "customTimeSec: " + customSecond);
	}

	//displays the stardate in the provided text view based on the active stardate format
	public final void setTVcustomStardate(final String stardate)
	{
		final String tag = logTag;
		Log.i(tag, "setTVcustomStardate: " + stardate);
		Log.i(tag, "customStardate.length: " + stardate.length());
		final SpannableString display = new SpannableString(stardate);
		int signOffset = 0;
		// A minus anywhere in the text shifts the span start by one.
		if (display.toString().contains(minusSign))
		{
			signOffset = 1;
		}
		// An identity test with ==, so the span applies only when activeStardate is the same
		// String object as storageKey5.
		if (activeStardate == storageKey5)
		{
			if (stardate.length() >= 9 + signOffset)
			{
				// Characters from index 9 (10 with a sign) to the end are drawn at half size; for
				// "2401.12345678" that is the last four digits, "5678".
				display.setSpan(new RelativeSizeSpan(.5f), 9 + signOffset, stardate.trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				customStardateView.setText(display);
			}
			else
			{
				customStardateView.setText(stardate);
			}
		}
		else
		{
			customStardateView.setText(stardate);
		}
		// Read back from the view, so customStardate holds what the length filter kept.
		customStardate = customStardateView.getText().toString();
		Log.i(tag, "tvCustomStardateSDD: " + customStardateView.getText().toString());
	}

	//	Saves the custom date and time fields to preferences
	public final void setTextSavePrefs()
	{
		final String tag = logTag;
		Log.i(tag, "setTextSavePrefs'd");
		// Saves only the six fields; onPause and setActiveStardate save the format, and onPause
		// saves the stardate text.
		PrefUtils.putInt(customYear, activity, activity.getResources().getString(R.string.sdd_custom_datetime_year));
		PrefUtils.putInt(customMonth, activity, activity.getResources().getString(R.string.sdd_custom_datetime_month));
		PrefUtils.putInt(customDay, activity, activity.getResources().getString(R.string.sdd_custom_datetime_day));
		PrefUtils.putInt(customHour, activity, activity.getResources().getString(R.string.sdd_custom_datetime_hour));
		PrefUtils.putInt(customMinute, activity, activity.getResources().getString(R.string.sdd_custom_datetime_min));
		PrefUtils.putInt(customSecond, activity, activity.getResources().getString(R.string.sdd_custom_datetime_sec));
		//display the custom date/time
		customDateTimeView.setText(customDateTime.format(DateTimeFormatter.ofPattern("uuuu-MMM-dd'T'HH:mm:ssx")));
		// Ends by regenerating the stardate text from customDateTime, so callers need not
		// redisplay it.
		getActiveStardate();
	}

	/*******FORMAT EDIT TEXT*******/
	public final void setMaxLength(final int maxLength)
	{
		final String tag = logTag;
		Log.i(tag, "editTextMaxLength'd " + maxLength);
		// Replaces every filter on the view with one length filter; text set afterwards is cut to
		// maxLength characters, and a maxLength of 0 leaves it empty.
		final InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(maxLength);
		customStardateView.setFilters(filters);
	}
	private void editTextWatcher()
	{
		final String tag = logTag;
		Log.i(tag, "editTextWatcher'd");
		customStardateView.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(final Editable view) {
				Log.i(tag, "afterTextChanged'd");
				// Runs on every change, including setText and append calls from other methods, so
				// customStardate equals the displayed text after each change.
				customStardate = view.toString();
				Log.i(tag, "afterTextChanged'd: customStardate '" + customStardate + "'");
			}
			@Override
			public void beforeTextChanged(final CharSequence view, int start, int count, int after) {
				Log.i(tag, "beforeTextChanged'd");
			}
			@Override
			public void onTextChanged(final CharSequence view, int start, int before, int count) {
				Log.i(tag, "onTextChanged'd");
			}
		});
    }
}
