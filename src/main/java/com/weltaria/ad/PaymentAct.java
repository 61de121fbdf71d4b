/*
 * Lists the goods in AdsConstant.CPayGoods, labelling type 1 as gold, and hands the tapped
 * position to a new PaymentManager. Rows are added in array order, so the position equals the
 * CPayGoods index.
 */
package com.weltaria.ad;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weltaria.common.BaseAct;

import java.util.ArrayList;

/**
 * The payment screen: lists the goods of AdsConstant.CPayGoods and orders the chosen one.
 */
public class PaymentAct extends BaseAct {

	@Override
	protected void setContentView() {
		super.setContentView();
		ArrayList<String> goods = new ArrayList<String>();
		for (Object[] payGoods : AdsConstant.CPayGoods) {
			// For example, {1, 500} shows "Gold x 500" and {2, 3} shows "x 3".
			goods.add((Integer) payGoods[0] == 1 ? "Gold x " + payGoods[1] : "x " + payGoods[1]);
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, goods));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new PaymentManager(PaymentAct.this).orderGoods(position, 1);
			}
		});
		setContentView(listView);
	}
}
