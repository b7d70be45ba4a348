/*
 * One pager page: loads a single SahihBukhari row by _id and shows its heading and text, with a
 * favourite icon bound to its flag column. onCreateView reads volume, book and row _id from the
 * arguments HadithPagerAdapter set, opens its own database, queries the row and binds it. The
 * cursor stays open for getLabel, getShareText and the title until onDestroyView closes it. A tap
 * on the icon goes through FavoriteClickListener into toggleFavorite, which writes the flag and
 * queries again.
 */
package com.norlarex.hadith;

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
	/**
	 * This order fixes the cursor indices used below: 1 hadith_id, 2 extra, 3 heading, 4
	 * full_text, 5 flag.
	 */
	private static String[] columns = { "_id", "hadith_id", "extra", "heading",
			"full_text", "flag" };
	private TextView heading, content;
	private SQLiteDatabase db = null;
	private int volume, book;
	Cursor cursor;
	private ImageView favIcon;
	/**
	 * Set by Hadith and read only when a view is built, so a change reaches new views only.
	 */
	static int textSize;
	static String textColor;
	int hadithId;
	AdView adView;
	private BroadcastReceiver adVisibleReceiver = new AdVisibleReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.hadith_fragment, container, false);
		// Registered here and unregistered in onDestroyView(), so a page only reacts while its view
		// exists.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				adVisibleReceiver, new IntentFilter("Ad-visible"));
		adView = (AdView) rootView.findViewById(R.id.adView);
		// Covers pages built after the "Ad-visible" broadcast was already sent, which the receiver
		// cannot see.
		if(((Hadith)getActivity()).adView.getVisibility() == View.VISIBLE && adView!=null){
			adView.setVisibility(View.INVISIBLE);
		}
		favIcon = (ImageView) rootView.findViewById(R.id.fav_icon);
		heading = (TextView) rootView.findViewById(R.id.hadithnumber);
		heading.setPaintFlags(heading.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		content = (TextView) rootView.findViewById(R.id.hadithContent);
		content.setTextSize(textSize);
		content.setTextColor(Color.parseColor(textColor));
		volume = getArguments().getInt("Volume");
		book = getArguments().getInt("Book");
		hadithId = getArguments().getInt("Hadith");
		setHasOptionsMenu(true);
		try {
			if (db == null || !db.isOpen()) {
				db = new DatabaseHelper(getActivity()).getReadableDatabase();
			}
		} catch (Exception e) {
		}
		cursor = queryHadith();
		bindHadith();
		favIcon.setOnClickListener(new FavoriteClickListener(this));
		return rootView;
	}

	private Cursor queryHadith() {
		return db.query("SahihBukhari", columns, "_id="
				+ hadithId, null, null, null, null);
	}

	private void bindHadith() {
		cursor.moveToFirst();
		heading.setText(cursor.getString(3));
		content.setText(cursor.getString(4));
		updateFavIcon(cursor.getInt(5));
	}

	/**
	 * Returns null until onCreateView has queried the row; volume 1, book 2, hadith_id 5 and extra
	 * "b" give "Volume: 1, Book: 2, Hadith: 5b".
	 */
	public String getLabel() {
		return cursor == null ? null : "Volume: " + volume + ", Book: " + book
				+ ", Hadith: " + cursor.getInt(1) + cursor.getString(2);
	}

	public String getShareText() {
		return cursor == null ? null : cursor.getString(3) + "\n"
				+ cursor.getString(4)
				+ "\n\nhttps://play.google.com/store/apps/details?id=com.example.hadithreader";
	}

	/**
	 * 0 shows the non-favourite icon; any other value shows the favourite icon.
	 */
	void updateFavIcon(int flag) {
		if (flag == 0) {
			favIcon.setImageResource(R.drawable.non_fav);
		} else {
			favIcon.setImageResource(R.drawable.fav);
		}
	}

	/**
	 * flag is the new value: 0 removes, anything else adds; the icon and toast change before the
	 * row is written.
	 */
	void toggleFavorite(int flag) {
		if (flag == 0) {
			favIcon.setImageResource(R.drawable.non_fav);
			Toast.makeText(getActivity(),
					"This hadith has been removed from your favorite list.",
					Toast.LENGTH_SHORT).show();
		} else {
			favIcon.setImageResource(R.drawable.fav);
			Toast.makeText(getActivity(),
					"This hadith has been added to your favorite list.",
					Toast.LENGTH_SHORT).show();
		}

		db.execSQL("update sahihbukhari set flag=" + flag + " where _id="
				+ hadithId);
		// The row is read again, so the next tap starts from the flag just written.
		cursor.close();
		cursor = queryHadith();
		cursor.moveToFirst();
		// Marks the activity result OK after each favourite change.
		getActivity().setResult(Activity.RESULT_OK);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// volume stays 0 until onCreateView reads the arguments, so this skips calls made before
		// the cursor exists.
		if (isVisibleToUser && volume != 0) {
			getActivity().setTitle(
					"Hadith: " + cursor.getInt(1) + cursor.getString(2));
		}
	}

	@Override
	public void onDestroyView() {
		// Matches the registration in onCreateView; the cursor and this page's own database are
		// closed with the view.
		LocalBroadcastManager.getInstance(getActivity())
				.unregisterReceiver(adVisibleReceiver);
		cursor.close();
		db.close();
		super.onDestroyView();

	}

}
