// Stand-in for an operator's billing SDK (not rebuilt here): init reports ready; an order answers unpaid unless a test set answerPaid.
package com.weltaria.ad;

import android.content.Context;
import android.widget.Toast;

public class PayCMobile extends PaymentInfo {
	/** Only a test sets this: the operator then answers paid. */
	public static boolean answerPaid = false;

	@Override
	public void init(Context context) {
		super.init(context);
		initSuccessResult(context);
	}

	@Override
	public void order(Context payContext, int CodeId, int payGoodsCount) {
		super.order(payContext, CodeId, payGoodsCount);
		if (answerPaid) {
			paySuccessResult(CodeId);
		} else {
			Toast.makeText(payContext, getClass().getSimpleName() + ": not paid", Toast.LENGTH_SHORT).show();
		}
	}
}
