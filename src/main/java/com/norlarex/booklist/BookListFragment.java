/*
 * Lists the chapters of one volume, whose number comes from the fragment arguments. It opens the
 * database, selects that volume's CHAPTER rows and binds them through BookCursorAdapter. A tap
 * opens the hadith list. When that screen returns RESULT_OK, the fragment passes RESULT_OK on to
 * its activity and re-queries, so bookmark covers update. The cursor and database are closed with
 * the view.
 */
package com.norlarex.booklist;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norlarex.sahihbukhari.DatabaseHelper;
import com.norlarex.sahihbukhari.R;

public class BookListFragment extends Fragment {

	private ListView listView;
	private SQLiteDatabase database = null;
	/**
	 * The adapter finds columns by these names. Each one must match, character for character, an
	 * unaliased select expression in queryChapters.
	 */
	private static String[] fromColumns = { "_id || ': '|| name",
			"'Total Hadith: '||count" };
	private static int[] toViewIds = { R.id.bookName, R.id.hadithCount };
	Cursor cursor;
	protected SimpleCursorAdapter adapter;
	/**
	 * 0 means onCreateView has not yet read the arguments. setUserVisibleHint can be called before
	 * that.
	 */
	int volume = 0;

	private void setupAdapter() {
		adapter = new BookCursorAdapter(getActivity(), R.layout.book_item,
				cursor, fromColumns, toViewIds);
		listView.setAdapter(adapter);
	}

	private Cursor queryChapters() {
		return database
				.rawQuery(
						"SELECT _id, _id || ': '|| name, 'Total Hadith: '||count, bookmark_hadith_id from CHAPTER where volume=?",
						new String[] { Integer.toString(volume) });
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.book_list_fragment, container,
				false);

		listView = (ListView) view.findViewById(R.id.bookList);
		// Set by BookPagerAdapter as the page position plus 1.
		volume = getArguments().getInt("Volume");

		try {
			if (database == null || !database.isOpen()) {
				DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
				database = databaseHelper.getReadableDatabase();
			}
		} catch (Exception e) {
			Log.e("appdev", e.getMessage());
		}

		// The cursor must exist before setupAdapter, which hands it to the adapter.
		cursor = queryChapters();
		setupAdapter();
		listView.setOnItemClickListener(new BookItemClickListener(this));

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Passes the result on so that the activity's own caller also sees RESULT_OK.
			getActivity().setResult(Activity.RESULT_OK);
			cursor = queryChapters();
			// changeCursor closes the previous cursor before the new one is bound.
			adapter.changeCursor(cursor);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only the page the user sees sets the activity title.
		if (isVisibleToUser && volume != 0) {
			getActivity().setTitle("Volume: " + volume);
		}
	}

	@Override
	public void onDestroyView() {
		// onCreateView queries again, and reopens the database, if the view is made again.
		cursor.close();
		database.close();
		super.onDestroyView();
	}
}
