/*
 * Opens the hadith list for a tapped chapter. It passes the volume, the first chapter's id, the
 * tapped position and the row count, all read from the fragment's cursor.
 */
package com.norlarex.booklist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlarex.hadithlist.HadithList;

class BookItemClickListener implements AdapterView.OnItemClickListener {

	final BookListFragment fragment;

	BookItemClickListener(BookListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(), HadithList.class);
		// Rewinds so that column 0 is the first row's _id. The tapped position is sent as an
		// offset from that first chapter.
		fragment.cursor.moveToFirst();
		intent.putExtra("Volume", fragment.volume);
		intent.putExtra("FirstBook", fragment.cursor.getInt(0));
		intent.putExtra("Position", position);
		intent.putExtra("RowCount", fragment.cursor.getCount());
		// Request code 1. The fragment's onActivityResult reloads the chapters when the result is
		// RESULT_OK.
		fragment.startActivityForResult(intent, 1);
	}

}
