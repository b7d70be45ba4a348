/*
 * Opens the favorite detail pager at the tapped row.
 */
package com.norlarex.favoriteHadith;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FavoriteListItemClickListener implements AdapterView.OnItemClickListener {

	final FavoriteHadithList list;

	FavoriteListItemClickListener(FavoriteHadithList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(list, FavoriteHadith.class);
		intent.putExtra("Position", position);
		// FavoriteHadith uses this count as its page count.
		intent.putExtra("RowCount", list.cursor.getCount());
		// Request code 1. The list reloads in onActivityResult on RESULT_OK.
		list.startActivityForResult(intent, 1);
	}
}
