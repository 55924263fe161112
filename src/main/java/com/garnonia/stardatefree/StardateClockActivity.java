package com.garnonia.stardatefree;

import android.os.Bundle;

/**
 * Displays activity_stardate_clock. Any other behaviour comes from BaseActivity.
 */
public class StardateClockActivity extends BaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_stardate_clock);
		// BaseActivity.onCreate looked these up before the layout was set.
		systemDateTimeView = findViewById(R.id.tvSystemDateTime);
		dataTextView = findViewById(R.id.tvClockData1);

	}
}
