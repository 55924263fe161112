/*
 * Settings screen built on BaseActivity. onCreate inflates the layout, sends the back button and
 * three settings buttons to this activity's onClick, hides the privacy button unless ads are
 * enabled and the consent status reads REQUIRED, and adds SettingsFragment to the container view.
 * onClick picks a branch by view id. For the third button with ads enabled, it reads the consent
 * objects that c_2 holds for this activity, then does one of three things: posts an l_2 outcome
 * code to c0_2.a, hands the listener to a loaded form, or queues a consent info request.
 */
package com.garnonia.stardatefree;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.clicklistener.RunnableDispatcher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.GdprConsentFormListener;
import app.settings3.SettingsFragment;
import app.stardate2.StardateConstants;

import app.ads.ConsentManager;

import e2.n_2;

import app.clicklistener.v_2;

import j.h_2;

import java.util.concurrent.Executor;

import o4.c0_2;
import o4.c_2;
import o4.j_2;
import o4.l_2;
import o4.m_2;
import o4.v0_2;

import u4.d_2;
import u4.e_2;

public class SettingsActivity extends BaseActivity {

    /**
     * Set to the container view after the fragment transaction is committed in onCreate; null
     * before onCreate runs.
     */
    public ViewGroup fragmentContainer;
    /**
     * Kept as a field because onCreate changes its visibility after registering its click
     * listener.
     */
    public ImageButton privacyButton;
    public final String className = getClass().getName();
    /**
     * One handler for the four buttons registered in onCreate; an id that matches no branch does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        Log.i(className, "onClick'd");
        int id = view.getId();
        if (id == R.id.ibBackSettings) {
            navigateBack(view);
        } else if (id == R.id.ibSettings1
                || id == R.id.ibSettings2) {
            // The first and second settings buttons open the same SETTINGS_ENTRY_SOUND_ID.
            soundHelper.playSound(this, StardateConstants.SETTINGS_ENTRY_SOUND_ID);
            soundHelper.vibrate(this);
        }else if(id == R.id.ibSettings3) {
            soundHelper.playSound(this, StardateConstants.PRIVACY_ENTRY_SOUND_ID);
            soundHelper.vibrate(this);
            if(!app.isAdsDisabled()) {
                // Show the privacy options form, or report why it cannot be shown
                Log.i("com.garnonia.stardatefree.ads.GDPR", "modifyConsent'd");
                // The same listener receives each l_2 outcome posted below and is handed to a
                // loaded form.
                GdprConsentFormListener listener = new GdprConsentFormListener(consentManager, this, this);
                m_2 formManager = (m_2) c_2.a(this).e.h();
                c0_2.a();
                v0_2 consentInfo = (v0_2) c_2.a(this).h.h();
                // No consent object: post code 0 and stop.
                if (consentInfo == null) {
                    c0_2.a.post(new l_2(listener, 0));
                } else {
                    Object loadedForm = consentInfo.c.c.get();
                    d_2 notRequired = d_2.NOT_REQUIRED;
                    // True when a form is loaded or consent is not required; otherwise code 1 is
                    // posted and a retry may start.
                    if (loadedForm != null || consentInfo.a() == notRequired) {
                        Handler handler;
                        l_2 callback;
                        // NOT_REQUIRED is tested first, so code 2 is posted even when a form is
                        // loaded.
                        if (consentInfo.a() == notRequired) {
                            handler = c0_2.a;
                            callback = new l_2(listener, 2);
                        } else {
                            // A form held in formManager.d gets this activity and the listener,
                            // and formTask is queued on formManager.b; the return keeps code 3
                            // from also being posted.
                            j_2 form = (j_2) formManager.d.get();
                            if (form != null) {
                                form.a(this, listener);
                                RunnableDispatcher formTask = new RunnableDispatcher(27, formManager);
                                formManager.b.execute(formTask);
                                return;
                            }
                            handler = c0_2.a;
                            callback = new l_2(listener, 3);
                        }
                        handler.post(callback);
                    } else {
                        // Code 1 is posted before the retry check, so it goes out whether or not a
                        // request starts.
                        c0_2.a.post(new l_2(listener, 1));
                        if (consentInfo.c()) {
                            boolean retryInProgress;
                            // consentInfo.g is read while holding the consentInfo.e monitor, so a
                            // value written under that lock by another thread is seen.
                            synchronized (consentInfo.e) {
                                retryInProgress = consentInfo.g;
                            }
                            if (!retryInProgress) {
                                // b(true) runs before the n_2 task is queued on requester.v with
                                // this activity, the request parameters and both callbacks.
                                consentInfo.b(true);
                                e_2 requestParameters = consentInfo.h;
                                v_2 onUpdated = new v_2(15, consentInfo);
                                h_2 onFailed = new h_2(16, consentInfo);
                                v1.l_2 requester = consentInfo.b;
                                ((Executor) requester.v).execute(
                                        new n_2(requester, this, requestParameters, onUpdated, onFailed));
                                // Returning here skips the warning, which is logged only when c()
                                // is false or a retry is already flagged.
                                return;
                            }
                        }
                        Log.w("UserMessagingPlatform",
                                "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.c()
                                + ", retryRequestIsInProgress=" + consentInfo.d());
                    }
                }
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ImageButton ib = findViewById(R.id.ibBackSettings);
        ib.setOnClickListener(this);
        ib = findViewById(R.id.ibSettings1);
        ib.setOnClickListener(this);
        ib = findViewById(R.id.ibSettings2);
        ib.setOnClickListener(this);
        privacyButton = findViewById(R.id.ibSettings3);
        privacyButton.setOnClickListener(this);

        // The privacy button is visible only when ads are enabled and the status read from
        // consentManager.consentInfo equals REQUIRED. Every other case hides it.
        if( app.isAdsDisabled()) {
            privacyButton.setVisibility(View.GONE);
            privacyButton.invalidate();

        } else {
          Log.i("com.garnonia.stardatefree.ads.GDPR", "isPrivacyOptionsRequired'd");
          if(((v0_2) consentManager.consentInfo).a() == d_2.REQUIRED){
              privacyButton.setVisibility(View.VISIBLE);
              privacyButton.invalidate();

          }else{
              Log.i("com.garnonia.stardatefree.ads.GDPR", "isPrivacyOptionsRequired'd");
              if(((v0_2) consentManager.consentInfo).a() != d_2.REQUIRED){
                  privacyButton.setVisibility(View.GONE);
                  privacyButton.invalidate();
              }
          }
        }


        systemDateTimeView = findViewById(R.id.tvSystemDateTime);
        dataTextView = findViewById(R.id.tvAppSettingsData1);

        FragmentManager fragManager = getSupportFragmentManager();

        // Start a fragment transaction

        FragmentTransaction fragTrans = fragManager.beginTransaction();

        // Adds a SettingsFragment given by class with no arguments; the fragment manager
        // instantiates it.
        fragTrans.add(R.id.frSettingsActivityFragmentContainerView, SettingsFragment.class, null);

        // commit() schedules the transaction, so the fragment attaches after this point rather
        // than on this line.
        fragTrans.commit();

        fragmentContainer=findViewById(R.id.frSettingsActivityFragmentContainerView);

        Context context = getApplicationContext();
        // Creates one shared ConsentManager on the application context so it does not hold this
        // activity; any later onCreate reuses the same instance.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(context, 12);
        }
        consentManager = ConsentManager.instance;
    }

    /**
     * Both lifecycle overrides only delegate to BaseActivity, and being final they cannot be
     * replaced by subclasses.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

    }


}
