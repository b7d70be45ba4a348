/*
 * Binds each chapter row of a cursor into a list item. It picks the cover image from the row's
 * bookmark column, then lets the base adapter fill the text views named in the from/to arrays.
 */
package com.norlarex.booklist;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;

import com.norlarex.sahihbukhari.R;

public class BookCursorAdapter extends SimpleCursorAdapter {

	public BookCursorAdapter(Context context, int layout, Cursor c,
			String[] from, int[] to) {
		// The content-observer flag makes the adapter refresh when the cursor reports that its
		// data changed.
		super(context, layout, c, from, to, FLAG_REGISTER_CONTENT_OBSERVER);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageView imageView = (ImageView) view.findViewById(R.id.book_pic);
		int index = cursor.getColumnIndex("bookmark_hadith_id");
		// Books holding a bookmark get a different cover
		if (cursor.getInt(index) == 0) {
			imageView.setImageResource(R.drawable.book_pic);
		} else {
			imageView.setImageResource(R.drawable.bookmark_book_pic);
		}
		// The base binding runs after the cover is set and fills the text views.
		super.bindView(view, context, cursor);
	}
}
