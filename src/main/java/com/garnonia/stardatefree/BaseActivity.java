/*
 * Base activity for the app's screens: it sets up ads, sounds, a date-time ticker and a blink
 * animation, and handles back navigation. onCreate builds the helpers and the shared
 * ConsentManager. onResume does several things in turn: it posts the tickers, picks a grid column
 * count from the subclass name and clears an expired ad reward. It may then show a what's-new
 * dialog, and after that either requests ad consent (free) or relaunches itself once (premium).
 * Back navigation plays a sound, vibrates and, for free users, advances a stored counter that can
 * trigger an interstitial. onPause and onDestroy undo the tickers and the banner.
 */
package com.garnonia.stardatefree;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ads.BannerAdLayoutListener;
import app.ads.ForewordDialog;
import banner.BannerAdView;
import app.stardate2.SoundPlayer;
import app.stardate2.StardateConstants;
import fullscreen.Interstitial;
import banner.BannerAds;
import insets.WindowInsetsHelper;
import interstitial.InterstitialAds;
import prefs.PrefUtils;
import timing.BlinkInterpolator;
import timing.BlinkListener;
import timing.TickRunnable;
import app.clicklistener.ClickDispatcher;

import com.garnonia.stardatefree.util.StardateApplication;
import app.ads.ConsentManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Five title constants reused as storage keys; storageKeys below lists them in this order.
     */
    public static final String storageKey1 = StardateConstants.TOS_TITLE, storageKey2 = StardateConstants.TNG_TITLE, storageKey3 = StardateConstants.CON_TITLE, storageKey4 = StardateConstants.STO_TITLE, storageKey5 = StardateConstants.STK_TITLE;
    public TextView systemDateTimeView, dataTextView;
    public ConsentManager consentManager;
    public BannerAds bannerAds;
    public SoundPlayer soundHelper;
    public StardateApplication app;

    public final String[] storageKeys = new String[]{storageKey1, storageKey2, storageKey3, storageKey4, storageKey5};
    public String separator = " ";
    /**
     * Defaults only; onResume resets columns and fallbackColumns and draws randomIndex from 1 to
     * 3.
     */
    public int columns = 4, fallbackColumns = 4, randomIndex = 3;

    /**
     * Both are set to this in onResume, and getAdRewardAmount reads preferences through
     * currentActivity, so it must be assigned before that call.
     */
    public BaseActivity currentActivity, activeActivity;

    public Handler dateTimeHandler, refreshHandler;


    /**
     * Posted on resume and removed on pause, so the tickers run only while the screen is in the
     * foreground.
     */
    public final TickRunnable dateTimeUpdater = new TickRunnable(this, 0);
    public final TickRunnable refreshTask = new TickRunnable(this, 1);

    /**
     * Attached to blinkAnimation by initBlinkAnimation.
     */
    public final BlinkListener animationListener = new BlinkListener(this);

    public AlphaAnimation blinkAnimation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("BaseActivity", "onCreate: ");
        this.bannerAds = new BannerAds(1);
        this.soundHelper = SoundPlayer.getInstance();
        this.app = new StardateApplication();
        this.activeActivity = this;

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.systemDateTimeView = findViewById(R.id.tvSystemDateTime);

        this.initBlinkAnimation();
        // No-argument Handlers bind to the looper of the creating thread, here the main thread, so
        // ticks can touch views.
        this.dateTimeHandler = new Handler();
        this.refreshHandler = new Handler();

        Context appCtx = this.getApplicationContext();
        // Shared instance, created on first use
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(appCtx, 12);
        }
        this.consentManager = ConsentManager.instance;
    }


    @Override
    public void onResume() {
        Log.i("BaseActivity", "onResume: ");
        super.onResume();
        this.dateTimeHandler.post(this.dateTimeUpdater);

        this.activeActivity = this;
        this.currentActivity = this;
        // Clears a reward past its 4 hours before a page reads it.
        this.getAdRewardAmount();
        this.app.setActivityContext(this, this);
        this.soundHelper.loadSounds(this.activeActivity);

        // The column count is chosen by the runtime class name, so a renamed subclass falls into
        // the default branch.
        String activityName = this.currentActivity.getClass().getSimpleName();
        Log.i("BaseActivity", "onResume: Activity " + activityName);
        if (activityName.contains("DSD") || activityName.contains("SDD")) {
            // For example DSDActivity or SDDActivity take the resource value, SettingsActivity
            // gets 6, and HelpActivity or MainActivity get 4.
            this.columns = this.getResources().getInteger(R.integer.sdconv_dataview_columns);
        } else if (activityName.contains("Settings")) {
            this.columns = 6;
        } else this.columns = 4;
        Log.i("BaseActivity", "onResume: columns " + this.columns);

        this.fallbackColumns = 4;
        // nextInt(3) yields 0 to 2, so randomIndex is 1, 2 or 3.
        this.randomIndex = new Random().nextInt(3) + 1;


        // The refresh ticker runs only on API 26 and above; on older devices only the date-time
        // ticker is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            this.refreshHandler.post(this.refreshTask);

        int versionCode = getAppVersion();
        int lastVersionCode = PrefUtils.getInt(0, this, "last_version_code");

        Log.i("BaseActivity", "getAppVersion: currentVersionCode " + versionCode);
        Log.i("BaseActivity", "getAppVersion: lastVersionCode " + lastVersionCode);

        // For example, a stored code of 11 (or the default 0 on first run) against a current 12
        // sets the flag and stores 12; equal codes clear the flag.
        if (versionCode > lastVersionCode) {
            PrefUtils.setBoolean(this, "show_whats_new_free", true);
            PrefUtils.putInt(versionCode, this, "last_version_code");
        } else
            PrefUtils.setBoolean(this, "show_whats_new_free", false);

        // The dialog is skipped only when the version did not rise and the dismissed flag is true;
        // this class reads that flag but never writes it.
        if (!PrefUtils.getBoolean(this, "show_whats_new_free", true)
                && PrefUtils.getBoolean(this, "whats_new_free_dismissed", false)) {
            // ✅ Skip if already dismissed
        } else {
            Log.i("BaseActivity", "onCreate: whatsNewDialog.show");

            ForewordDialog dialog = new ForewordDialog(this);
            dialog.setContentView(R.layout.dialog_whats_new);
            TextView tvText = dialog.findViewById(R.id.tvWhatsNew);

            // Load the what's-new text from the raw resource
            try (InputStream stream = dialog.getContext().getResources().openRawResource(R.raw.stardate_whats_new)) {
                // The buffer is sized from available() and filled by a single read; new String
                // uses the platform default charset.
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                dialog.text = new String(buffer);
            } catch (IOException e) {
                // A read failure becomes an unchecked exception and aborts the rest of onResume.
                throw new RuntimeException(e);
            }
            Log.i("WhatsNewDialog", "getWhatsNewText: " + dialog.text);

            tvText.setText(dialog.text);
            tvText.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.orange_peel));
            tvText.setLineSpacing(0f, 1.5f);
            tvText.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);

            Button button = dialog.findViewById(R.id.bWhatsNew);

            ClickDispatcher listener = new ClickDispatcher(21, dialog);
            button.setOnClickListener(listener);
            dialog.setCanceledOnTouchOutside(false);

            // The dialog takes 80% of the screen in each direction; on a 1080×2400 display that is
            // 864×1920.
            int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.80);
            int height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.80);
            dialog.getWindow().setLayout(width, height);

            dialog.show();

            // The dismiss listener is attached after show() but still fires on the later
            // dismissal.
            dialog.setOnDismissListener(new WhatsNewDismissListener(1, this));
        }

        // Free users go through the consent request; premium users skip it and never reach the ad
        // code.
        if (!this.app.isPremium()) {
            Log.i("BaseActivity", "onResume: sdApp.isPremium() " + this.app.isPremium());
            this.consentManager.requestConsentInfoUpdate(this, this);

        } else if (this.app.isPremium()) {
            Log.i("BaseActivity", "onResume: else if (sdApp.isPremium()) " + this.app.isPremium());
            Log.i("BaseActivity", "onResume: SharedPreferenceStorage.getBool restart " + PrefUtils.getBoolean(this, "restart", true));
            // The restart flag defaults to true and is cleared before relaunching, so a premium
            // user sees exactly one relaunch into a fresh task; later resumes find it false.
            if (PrefUtils.getBoolean(this, "restart", true)) {
                PrefUtils.setBoolean(this, "restart", false);
                Log.i("BaseActivity", "onResume: SharedPreferenceStorage.setBool restart " + PrefUtils.getBoolean(this, "restart", true));

                Intent intent = new Intent(this, this.getClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(intent);
                this.finish();
            }
        }
    }


    /**
     * Fades from opaque to transparent over 222 ms; with a repeat count of 2 the fade plays three
     * times, about 666 ms in total.
     */
    public final void initBlinkAnimation() {
        this.blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.blinkAnimation.setDuration(222); // Blink duration (milliseconds)
        this.blinkAnimation.setInterpolator(new BlinkInterpolator());
        this.blinkAnimation.setRepeatCount(2);
        this.blinkAnimation.setAnimationListener(this.animationListener);
    }

    /**
     * Free users only: an existing banner is resumed, otherwise a new one is created in
     * clBottomContainer. A layout without that container gets no banner.
     */
    public final void showBannerAds() {
        Log.d("BaseActivity", "showBannerAds:'d");

        if (!this.app.isPremium()) {
            ConstraintLayout constraintLayoutAdContainer = null;

            if (this.findViewById(R.id.clBottomContainer) != null)
                constraintLayoutAdContainer = this.findViewById(R.id.clBottomContainer);

            if (this.bannerAds.adView != null) {
                Log.d("BaseActivity", "bannerAds.bannerAdView != null: ");
                ((BannerAdView) this.bannerAds.adView).resume();
            } else if (constraintLayoutAdContainer != null) {
                Log.d("BaseActivity", "else if (constraintLayoutAdContainer != null): ");
                Log.d("BannerAdsClass", "initializeBannerLayout: ");
                BannerAdView adView = new BannerAdView(this);
                this.bannerAds.adView = adView;
                // The ConstraintSet connects views by id, so the new banner needs a generated id
                // before the connections below.
                adView.setId(View.generateViewId());
                this.bannerAds.container = constraintLayoutAdContainer;
                constraintLayoutAdContainer.addView((BannerAdView) this.bannerAds.adView);

                // Attach the banner to the container sides and centre it horizontally
                ConstraintSet constraints = new ConstraintSet();
                // Cloning first keeps the constraints of the container's other children when the
                // set is applied.
                constraints.clone(constraintLayoutAdContainer);
                constraints.connect(((BannerAdView) this.bannerAds.adView).getId(), ConstraintSet.LEFT, constraintLayoutAdContainer.getId(), ConstraintSet.LEFT);
                constraints.connect(((BannerAdView) this.bannerAds.adView).getId(), ConstraintSet.BOTTOM, constraintLayoutAdContainer.getId(), ConstraintSet.BOTTOM);
                constraints.connect(((BannerAdView) this.bannerAds.adView).getId(), ConstraintSet.RIGHT, constraintLayoutAdContainer.getId(), ConstraintSet.RIGHT);
                int adViewId = ((BannerAdView) this.bannerAds.adView).getId();
                // With both left and right connected, a bias of 0.5 centres the banner
                // horizontally.
                constraints.setHorizontalBias(adViewId, 0.5f);
                constraints.applyTo(constraintLayoutAdContainer);
                constraintLayoutAdContainer.setConstraintSet(null);
                constraintLayoutAdContainer.requestLayout();
                // The layout listener receives the ads holder and this activity once the container
                // has been laid out.
                constraintLayoutAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new BannerAdLayoutListener(this.bannerAds, this, this));
            }
        }
    }


    //region Accessory
    @Override
    public final void onBackPressed() {
        // The system back key takes the same path as the on-screen back buttons, including the
        // sound, the counter and a possible interstitial.
        Log.i("BaseActivity", "onBackPressed: ");
        super.onBackPressed();
        this.navigateBack(null);
    }


    @Override
    public void onClick(View view) {
        Log.i("BaseActivity", "onClick: " + this.getResources().getResourceName(view.getId()));

        int viewId = view.getId();

        // Each screen's back button id goes to navigateBack; any other id is ignored here.
        if (viewId == R.id.ibBackDSD || viewId == R.id.ibBackHelp || viewId == R.id.ibBackMain || viewId == R.id.ibBackSDD || viewId == R.id.ibBackSettings)
            this.navigateBack(view);

    }


    /**
     * view may be null when called from onBackPressed; it is not used.
     */
    public void navigateBack(View view) {
        Log.i("BaseActivity", "navigateBack: ");
        this.soundHelper.playSound(this, StardateConstants.SCREEN_SHOW_SOUND_ID);
        this.soundHelper.vibrate(this);

        // Only free users advance the navigation counter and may see an interstitial before the
        // activity finishes.
        if (!this.app.isPremium())
            this.handlePremiumLogic();

        this.finish();
    }


    protected void handlePremiumLogic() {
        int activityCount = this.incActivityNavCount();

        Log.i("BaseActivity", "navigateBack: activityCount " + PrefUtils.getInt(0, this.activeActivity, this.activeActivity.getString(R.string.activity_count_key)));
        int rewardAmount = this.getAdRewardAmount();

        this.showAds(activityCount, rewardAmount);
    }


    protected int incActivityNavCount() {
        // Counter cycle: a stored 4 becomes 5, and a stored 5 wraps to 0, so stored values stay
        // within 0 to 5.
        int activityCount = PrefUtils.getInt(0, this, this.getString(R.string.activity_count_key));
        Log.i("StardateApplication", "incActivityNavCount: activityCount: " + activityCount);

        // Count up to 5, then start over
        if (activityCount < 5)
            activityCount++;
        else
            activityCount = 0;

        PrefUtils.putInt(activityCount, this, this.getString(R.string.activity_count_key));
        Log.i("StardateApplication", "incActivityNavCount: activityCount " + activityCount);
        return activityCount;
    }


    /**
     * Reads the stored reward and its receipt time, zeroes the reward once more than 14,400,000 ms
     * (4 hours) have passed, and writes the result back on every call.
     */
    private int getAdRewardAmount() {
        int rewardAmount = PrefUtils.getInt(0, this.currentActivity, this.currentActivity.getString(R.string.ad_reward_amount_key));
        final long rewardReceivedTime = PrefUtils.getLong(this.currentActivity, this.currentActivity.getString(R.string.ad_reward_received_time_key), 0);
        long currentTimeMillis = System.currentTimeMillis();

        Log.i("BaseActivity", "showAds: currentTimeMillis " + currentTimeMillis);

        // A receipt time that was never stored reads as 0, so any current time exceeds it and the
        // reward is zeroed.
        if (currentTimeMillis > (rewardReceivedTime + 14400000))
            rewardAmount = 0;
        // An expired reward is cleared from storage too, so that the About-ads page offers a new one.
        PrefUtils.putInt(rewardAmount, this.currentActivity, this.currentActivity.getString(R.string.ad_reward_amount_key));

        Log.i("BaseActivity", "showAds: rewardAmount = " + rewardAmount);

        return rewardAmount;
    }


    private void showAds(int activityCount, int rewardAmount) {
        // The parameter is replaced by a fresh read of the counter, which equals the value
        // incActivityNavCount just stored.
        activityCount = PrefUtils.getInt(0, this.currentActivity, this.currentActivity.getString(R.string.activity_count_key));
        Log.i("BaseActivity", "showAds: activityCount: " + activityCount);

        // The counter never goes above 5, so this fires only on the navigation that reaches 5, and
        // only while no unexpired reward is held.
        if (rewardAmount == 0 && activityCount >= 5) {
            // The interstitial is a static slot filled elsewhere; if it has not loaded yet,
            // nothing is shown and the chance is not retried.
            @Nullable Interstitial interstitialAd = InterstitialAds.ad;

            if (interstitialAd != null)
                interstitialAd.show(this);
            else
                Log.i("InterstitialAds", "The interstitial ad wasn't ready yet.");

        }
    }


    /**
     * Returns the package versionCode, or 0 if the package lookup fails, which makes the
     * what's-new comparison in onResume false.
     */
    protected int getAppVersion() {
        Log.i("BaseActivity", "getAppVersion: ");
        final String packageName = this.getPackageName();
        int code = 0;

        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(packageName, 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }


    @Override
    public final void setContentView(int layoutID) {
        Log.i("BaseActivity", "setContentView: ");

        // Subclasses cannot override this method, so every layout they set has the window insets
        // applied before it is inflated.
        WindowInsetsHelper.applyInsets(this);

        super.setContentView(layoutID);
    }


    @Override
    public void onPause() {
        Log.i("BaseActivity", "onPause: ");
        this.dateTimeHandler.removeCallbacks(this.dateTimeUpdater);
        this.refreshHandler.removeCallbacks(this.refreshTask);

        // Passing 0 for both animations turns off the transition animation when leaving this
        // screen.
        this.overridePendingTransition(0, 0);

        if (!this.app.isPremium()) {
            // The banner is paused only if one was created and the consent manager still allows ad
            // requests.
            if (this.bannerAds != null && this.bannerAds.adView != null && this.consentManager.canRequestAds()) {
                Log.i("BaseActivity", "onDestroy: bannerAds.bannerAdView.pause'd");
                ((BannerAdView) this.bannerAds.adView).pause();
            }
        }
        super.onPause();
    }


    @Override
    public void onStop() {
        Log.i("BaseActivity", "onStop: ");
        super.onStop();
    }


    @Override
    public void onDestroy() {
        Log.i("BaseActivity", "onDestroy: ");

        if (!this.app.isPremium()) {
            // The banner is destroyed under the same conditions used for pausing it in onPause.
            if (this.bannerAds != null && this.bannerAds.adView != null && this.consentManager.canRequestAds()) {
                Log.i("BaseActivity", "onDestroy: bannerAds.bannerAdView.destroy'd");
                ((BannerAdView) this.bannerAds.adView).destroy();
            }
        }
        super.onDestroy();
    }


    //endregion Accessory
}
