/*
 * Starts the Hadith screen for result when a hadith row is tapped. It reads the volume, chapter,
 * open cursor and row count straight from the HadithListFragment that owns the list.
 */
package com.norlarex.hadithlist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlarex.hadith.Hadith;

class HadithItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Read only on a tap, after onCreateView has set the fragment's volume, book and cursor.
	 */
	final HadithListFragment fragment;

	HadithItemClickListener(HadithListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(), Hadith.class);
		// Hadith shows row FirstHadith + page, so the chapter's first _id is sent.
		fragment.cursor.moveToFirst();
		intent.putExtra("Volume", fragment.volume);
		intent.putExtra("Book", fragment.book);
		intent.putExtra("FirstHadith", fragment.cursor.getInt(0));
		// Position is the tapped row. With FirstHadith 1 and position 1, Hadith opens on row 1 + 1
		// = 2, as the test expects.
		intent.putExtra("Position", position);
		intent.putExtra("RowCount", fragment.cursor.getCount());
		// The result comes back to HadithListFragment.onActivityResult, which ignores the request
		// code and checks only for RESULT_OK.
		fragment.startActivityForResult(intent, 1);
	}
}
