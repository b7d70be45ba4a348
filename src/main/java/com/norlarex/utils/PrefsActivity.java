/*
 * Loads the font-size and colour value arrays, selects each spinner's stored value, and attaches a
 * PrefsSelectionListener. The listener calls savePreference with the spinner's id and the chosen
 * index. The arrays are kept as fields because savePreference maps that index back into the same
 * array the spinner was opened from.
 */
package com.norlarex.utils;

import java.util.Arrays;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import com.norlarex.sahihbukhari.BaseActivity;
import com.norlarex.sahihbukhari.R;

/**
 * Settings of the hadith pages: the text size, kept as an int under "FONT_SIZE", and the text
 * colour, kept as a colour string under "HadithTextColor". A choice is stored as soon as it is
 * made.
 */
public class PrefsActivity extends BaseActivity {

	private SharedPreferences prefs;
	private String[] fontSizes, colorValues;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prefs);
		setTitle(R.string.settings);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		fontSizes = getResources().getStringArray(R.array.font_sizes);
		colorValues = getResources().getStringArray(R.array.color_values);

		// The lists open on the stored values, whose defaults are size 17 and yellow.
		Spinner fontSize = (Spinner) findViewById(R.id.fontSize);
		// A stored value is matched as a string, so 17 is found as "17". It must appear in the
		// array for the spinner to open on it.
		fontSize.setSelection(Arrays.asList(fontSizes).indexOf(
				Integer.toString(prefs.getInt("FONT_SIZE", 17))));
		// Listeners are attached after setSelection. The selection callback that runs after layout
		// writes the already stored value back.
		fontSize.setOnItemSelectedListener(new PrefsSelectionListener(this));
		Spinner textColor = (Spinner) findViewById(R.id.textColor);
		textColor.setSelection(Arrays.asList(colorValues).indexOf(
				prefs.getString("HadithTextColor", "#f9c724")));
		textColor.setOnItemSelectedListener(new PrefsSelectionListener(this));
	}

	/**
	 * Any spinner id other than fontSize is saved as the colour. Position indexes the array, so in
	 * the test index 3 saves 24.
	 */
	void savePreference(int spinnerId, int position) {
		if (spinnerId == R.id.fontSize) {
			// apply() updates the in-memory preferences at once and writes to disk later.
			prefs.edit().putInt("FONT_SIZE", Integer.parseInt(fontSizes[position]))
					.apply();
		} else {
			prefs.edit().putString("HadithTextColor", colorValues[position]).apply();
		}
	}
}
