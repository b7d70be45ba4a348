/*
 * Shows one favorited hadith, chosen by its index among the rows whose flag is 1. onCreateView
 * opens the database, queries those rows and displays the row at the page's position. A tap on the
 * icon calls setFavorite, which writes the new flag and re-reads the row by _id. From then on the
 * cursor holds that single row, so the share text and hadith info still describe this hadith.
 * setFavorite also marks the activity result RESULT_OK so the favorites list reloads. The page
 * registers for the "Ad-visible" broadcast when its view is made and unregisters when the view is
 * destroyed.
 */
package com.norlarex.favoriteHadith;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlarex.sahihbukhari.DatabaseHelper;
import com.norlarex.sahihbukhari.R;
import com.google.android.gms.ads.AdView;

public class HadithFragment extends Fragment {

	private TextView headingView, contentView;
	private ImageView favIcon;
	private SQLiteDatabase database = null;
	private int position;
	AdView adView;
	/**
	 * The getters read by index: 0 _id, 1 hadith_id, 2 extra, 3 heading, 4 full_text, 5 flag, 6
	 * volume_id, 7 bookId.
	 */
	private static String[] columns = { "_id", "hadith_id", "extra", "heading",
			"full_text", "flag", "volume_id", "bookId" };
	Cursor cursor;
	/**
	 * Both statics are shared by every page and set in FavoriteHadith.onCreate.
	 */
	static int fontSize;
	static String textColor;
	/**
	 * A single receiver per fragment, so the same instance can be registered and unregistered.
	 */
	private BroadcastReceiver adVisibleReceiver = new AdVisibleReceiver(this);

	private void queryHadiths() {
		cursor = database.query("SahihBukhari", columns, "flag=1", null, null,
				null, null);
	}

	private void showHadith() {
		// The cursor row stays positioned here. getShareText, getHadithInfo and the click listener
		// read it later.
		cursor.moveToPosition(position);
		headingView.setText(cursor.getString(3));
		contentView.setText(cursor.getString(4));
		updateFavIcon(cursor.getInt(5));
	}

	public String getShareText() {
		if (cursor == null) {
			return null;
		}
		// Reads the cursor's current row, which after a toggle is the re-read row of this hadith.
		return cursor.getString(3)
				+ "\n"
				+ cursor.getString(4)
				+ "\n\n"
				+ "https://play.google.com/store/apps/details?id=com.example.hadithreader";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hadith_fragment, container, false);
		LocalBroadcastManager.getInstance(getActivity())
				.registerReceiver(adVisibleReceiver, new IntentFilter("Ad-visible"));
		adView = (AdView) view.findViewById(R.id.adView);
		// The page banner stays hidden while the activity banner shows
		AdView activityAdView = ((FavoriteHadith) getActivity()).adView;
		// Checks adView for null because the page layout may not include a banner.
		if (activityAdView != null && activityAdView.getVisibility() == View.VISIBLE && adView != null) {
			adView.setVisibility(View.INVISIBLE);
		}
		favIcon = (ImageView) view.findViewById(R.id.fav_icon);
		headingView = (TextView) view.findViewById(R.id.hadithnumber);
		headingView.setPaintFlags(headingView.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		contentView = (TextView) view.findViewById(R.id.hadithContent);
		contentView.setTextSize(fontSize);
		contentView.setTextColor(Color.parseColor(textColor));
		// The page index set by HadithPagerAdapter.
		position = getArguments().getInt("Position");
		try {
			if (database == null || !database.isOpen()) {
				DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
				database = databaseHelper.getReadableDatabase();
			}
		} catch (Exception e) {

		}

		// The query depends on the database opened above, and showHadith depends on this cursor.
		queryHadiths();
		showHadith();
		favIcon.setOnClickListener(new FavoriteClickListener(this));
		return view;
	}

	public String getHadithInfo() {
		if (cursor == null) {
			return null;
		}
		// The extra column's text follows the hadith number with no separator.
		return "Volume: " + cursor.getInt(6) + ", Book: " + cursor.getInt(7)
				+ ", Hadith: " + cursor.getInt(1) + cursor.getString(2);
	}

	void updateFavIcon(int flag) {
		// Any flag other than 1 shows the non-favorite icon.
		if (flag == 1) {
			favIcon.setImageResource(R.drawable.fav);
		} else {
			favIcon.setImageResource(R.drawable.non_fav);
		}
	}

	void setFavorite(int flag) {
		if (flag == 0) {
			favIcon.setImageResource(R.drawable.non_fav);
			// The _id comes from the cursor's current row of this page.
			database.execSQL("update SahihBukhari set flag=0 where _id="
					+ cursor.getInt(0));
			Toast.makeText(getActivity(),
					"This hadith has been removed from your favorite list.",
					Toast.LENGTH_SHORT).show();
		} else {
			favIcon.setImageResource(R.drawable.fav);
			database.execSQL("update SahihBukhari set flag=1 where _id="
					+ cursor.getInt(0));
			Toast.makeText(getActivity(),
					"This hadith has been added to your favorite list.",
					Toast.LENGTH_SHORT).show();
		}
		// The page re-reads its own row by _id, so the icon, the next tap and the share text
		// follow the flag just written.
		String id = Integer.toString(cursor.getInt(0));
		// The old cursor is closed before the field is replaced.
		cursor.close();
		cursor = database.query("SahihBukhari", columns, "_id=?",
				new String[] { id }, null, null, null);
		cursor.moveToFirst();
		// Lets FavoriteHadithList know when this screen finishes that it must reload.
		getActivity().setResult(Activity.RESULT_OK);
	}

	@Override
	public void onDestroyView() {
		// Matches the registration in onCreateView.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(adVisibleReceiver);
		cursor.close();
		database.close();
		super.onDestroyView();
	}

}
