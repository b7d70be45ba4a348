/*
 * Gives every screen one premium check. It reads the default shared preferences on each call, so a
 * change is seen the next time it is asked.
 */
package com.norlarex.sahihbukhari;

import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen. Ads run only while isPremium() is false.
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Answers from the stored purchase record. The app holds no purchase flow, so nothing in it
	 * writes this value and it stays false.
	 */
	public boolean isPremium() {
		// A missing key reads as false.
		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				"premium", false);
	}
}
