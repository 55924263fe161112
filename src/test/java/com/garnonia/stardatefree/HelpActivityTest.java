/*
 * Drives the help screen under Robolectric, checking its three top toggles (guide, reference,
 * about), the topic toggles inside each, and the intent sent by the premium button. Each test
 * starts from a freshly set-up activity after the shared ad and billing statics are reset. The
 * click, checked, text and raw helpers come from MainActivityTest, and click idles the main looper
 * after each tap so the screen has updated before it is read.
 */
package com.garnonia.stardatefree;

import static com.garnonia.stardatefree.MainActivityTest.assertLiveStardates;
import static com.garnonia.stardatefree.MainActivityTest.checked;
import static com.garnonia.stardatefree.MainActivityTest.click;
import static com.garnonia.stardatefree.MainActivityTest.raw;
import static com.garnonia.stardatefree.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help screen and its premium store page and guide toggles. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

  private HelpActivity a;

  @Before
  public void before() {
    MainActivityTest.resetAds();
    // setup() runs create, start and resume, so each test begins on the default state, with the
    // guide toggle checked.
    a = Robolectric.buildActivity(HelpActivity.class).setup().get();
  }

  @Test
  public void guideReferenceWithLiveStardatesAndAboutWithChangeLogAndVersion() throws Exception {
    assertTrue(checked(a, R.id.bDocsGuide));
    assertEquals(a.getString(R.string.app_documentation), text(a, R.id.tvDocGuide));
    click(a, R.id.tbDocGuideSDD);
    assertEquals(a.getString(R.string.sdd_overview), text(a, R.id.tvDocGuide));

    click(a, R.id.bDocsRef);
    assertTrue(checked(a, R.id.bDocsRef) && !checked(a, R.id.bDocsGuide) && !checked(a, R.id.bHelpAbout));
    // tabs and texts are parallel arrays: tab i must show title i, and i is also the system index
    // given to assertLiveStardates (0 for TOS up to 4 for STK), so reordering one array alone
    // breaks both checks.
    int[] tabs = {R.id.tbDocRefTOS, R.id.tbDocRefTNG, R.id.tbDocRefCON, R.id.tbDocRefSTO, R.id.tbDocRefSTK};
    int[] texts = {R.string.doc_ref_tos, R.string.doc_ref_tng, R.string.doc_ref_con, R.string.doc_ref_sto,
        R.string.doc_ref_stk};
    for (int i = 0; i < tabs.length; i++) {
      click(a, tabs[i]);
      // Upper-casing with Locale.US keeps the expected title independent of the default locale.
      assertEquals(a.getString(texts[i]).toUpperCase(Locale.US), text(a, R.id.tvDocRef));
      assertLiveStardates(a, new int[] {R.id.tvDocRefStardate}, i);
    }

    click(a, R.id.bHelpAbout);
    // Opening about must uncheck the reference toggle and select the change log tab by default.
    assertTrue(checked(a, R.id.bHelpAbout) && !checked(a, R.id.bDocsRef) && checked(a, R.id.tbHelpChangeLog));
    assertEquals(raw(a, R.raw.stardate_changelog), text(a, R.id.tvChangeLog));
    click(a, R.id.tbHelpAbout);
    PackageInfo info = a.getPackageManager().getPackageInfo(a.getPackageName(), 0);
    String version = text(a, R.id.tvAboutVersion);
    assertTrue(version, version.contains("APPLICATION_ID: " + a.getPackageName())
        && version.contains("VERSION_CODE: " + info.versionCode) && version.contains("VERSION_NAME: " + info.versionName));
  }

  @Test
  public void buyPremiumOpensTheStorePageOfTheProApp() {
    click(a, R.id.bHelpAbout);
    click(a, R.id.tbHelpPremium);
    click(a, R.id.bBuyPremium);
    Intent store = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("com.android.vending", store.getPackage());
    // The store link names the app to open through its id query parameter.
    assertEquals("com.garnonia.stardatepro", store.getData().getQueryParameter("id"));
  }

  @Test
  public void guideTopicTogglesAreExclusive() {
    int[] topics = {R.id.tbDocGuideIntroduction, R.id.tbDocGuideUsage, R.id.tbDocGuideDSD, R.id.tbDocGuideSDD,
        R.id.tbDocGuideDisclaimers};
    // The DSD topic is tapped twice; the second tap checks that tapping an already checked topic
    // leaves it the only one checked.
    for (int tapped : new int[] {R.id.tbDocGuideUsage, R.id.tbDocGuideDSD, R.id.tbDocGuideDSD}) {
      click(a, tapped);
      for (int topic : topics) {
        assertEquals(topic == tapped, checked(a, topic));
      }
    }
  }
}
