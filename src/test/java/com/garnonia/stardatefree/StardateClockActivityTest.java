/*
 * Opens StardateClockActivity and checks that its data block matches MainActivityTest.DATA and
 * that its clock shows a +00 time. The clock must be refilled within one second of being blanked,
 * which proves it is kept up to date rather than set once.
 */
package com.garnonia.stardatefree;

import static com.garnonia.stardatefree.MainActivityTest.idle;
import static com.garnonia.stardatefree.MainActivityTest.text;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stardate clock screen and its live clock views. */
@RunWith(RobolectricTestRunner.class)
public class StardateClockActivityTest {

  @Test
  public void opensWithItsClockRunningAndItsDataBlockFilled() {
    MainActivityTest.resetAds();
    StardateClockActivity a = Robolectric.buildActivity(StardateClockActivity.class).setup().get();
    assertTrue(text(a, R.id.tvClockData1).matches(MainActivityTest.DATA));
    TextView clock = a.findViewById(R.id.tvSystemDateTime);
    assertTrue(clock.getText().toString().matches(MainActivityTest.CLOCK + "\\+00"));
    clock.setText("");
    idle(1000);
    assertTrue(clock.getText().toString().matches(MainActivityTest.CLOCK + "\\+00"));
  }
}
