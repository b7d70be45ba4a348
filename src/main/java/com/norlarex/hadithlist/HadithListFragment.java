/*
 * Queries the rows of the chapter named in its arguments and binds them to a list. A tap goes to
 * HadithItemClickListener, which reads the cursor, volume and book fields directly. The database
 * and cursor opened in onCreateView belong to the fragment and are closed in onDestroyView, so
 * each new view opens a fresh pair. A RESULT_OK from the hadith screen is copied into the
 * activity's result, and a visibility change retitles the activity.
 */
package com.norlarex.hadithlist;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norlarex.sahihbukhari.DatabaseHelper;
import com.norlarex.sahihbukhari.R;

/**
 * Lists the hadiths of one chapter, taken from the "Book" argument.
 */
public class HadithListFragment extends Fragment {

	/**
	 * Must match the query's select expressions, as the adapter looks the columns up by name.
	 */
	private static String[] fromColumns = { "'Hadith: '||hadith_id||extra",
			"heading" };
	/**
	 * Paired by index with fromColumns: the label goes to hadithnumber and the heading to heading.
	 */
	private static int[] toViewIds = { R.id.hadithnumber, R.id.heading };
	/**
	 * Package-visible for the click listener. Rows are ordered by _id, so column 0 of the first
	 * row is the chapter's lowest _id.
	 */
	Cursor cursor;
	private SQLiteDatabase database;
	/**
	 * Stay 0 until onCreateView reads the arguments, and the title update skips 0.
	 */
	int volume = 0, book = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.book_list_fragment, container,
				false);
		ListView listView = (ListView) view.findViewById(R.id.bookList);
		// Arguments must be set before the view is made, as HadithListPagerAdapter.getItem does.
		volume = getArguments().getInt("Volume");
		book = getArguments().getInt("Book");

		database = new DatabaseHelper(getActivity())
				.getReadableDatabase();
		// _id comes first because SimpleCursorAdapter needs a column named _id, and the click
		// listener reads column 0 as the row id.
		cursor = database.rawQuery(
				"SELECT _id, 'Hadith: '||hadith_id||extra, heading FROM SahihBukhari WHERE bookId=? ORDER BY _id",
				new String[] { Integer.toString(book) });
		// Flags 0 register no content observer, so the list shows the rows as they were queried.
		listView.setAdapter(new SimpleCursorAdapter(getActivity(),
				R.layout.hadith_item, cursor, fromColumns, toViewIds, 0));
		listView.setOnItemClickListener(new HadithItemClickListener(this));
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A bookmark or a favourite changed: tell BookList, which redraws its covers.
		if (resultCode == Activity.RESULT_OK) {
			// This passes the change one level up: BookList receives HadithList's result when it
			// returns.
			getActivity().setResult(Activity.RESULT_OK);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && book != 0) {
			// A visibility hint that arrives before onCreateView finds book still 0, which leaves
			// that title to HadithList.onCreate.
			getActivity().setTitle("Book: " + book);
		}
	}

	@Override
	public void onDestroyView() {
		// The cursor is closed before the database it reads from.
		cursor.close();
		database.close();
		super.onDestroyView();
	}
}
