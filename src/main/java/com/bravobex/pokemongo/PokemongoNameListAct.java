/*
 * Shows the name list from PokemongoData as a two-line list, with the number above the name. A tap
 * returns that entry's number and name as string extras under the result code
 * PokemongoConstant.CHOOSE_NAME, then closes the screen.
 */
package com.bravobex.pokemongo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.weltaria.common.BaseAct;
import com.weltaria.common.utils.TypeUtil;

import java.util.HashMap;

/**
 * Lists the names read by PokemongoData.readNameList; a tap returns the number and the name.
 */
public class PokemongoNameListAct extends BaseAct {

	@Override
	protected void setContentView() {
		super.setContentView();
		ListView listView = new ListView(this);
		listView.setAdapter(new SimpleAdapter(this, PokemongoData.getNameList(),
				android.R.layout.simple_list_item_2, new String[] { "item_number", "item_name" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is looked up again in getNameList(), so that list must still hold
				// the same entries in the same order as when the adapter was built.
				HashMap<String, Object> item = PokemongoData.getNameList().get(position);
				Intent intent = new Intent();
				intent.putExtra("current_id", TypeUtil.ObjectToString(item.get("item_number")));
				intent.putExtra("current_name", TypeUtil.ObjectToString(item.get("item_name")));
				// The caller must test for CHOOSE_NAME rather than RESULT_OK.
				setResult(PokemongoConstant.CHOOSE_NAME, intent);
				finish();
			}
		});
		setContentView(listView);
	}
}
