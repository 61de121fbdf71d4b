/*
 * Robolectric tests of the gold screens. They cover the list screen's title, sharing, one-time
 * comment reward and closing, and purchases routed by SIM operator to a payer that answers unpaid
 * unless told otherwise. They also cover payment setup on the welcome screen, and crediting and
 * error handling in an offer wall built on AdsWallInfoAct.
 */
package com.weltaria.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravobex.pokemongo.R;
import com.weltaria.common.UserApp;
import com.weltaria.common.act.WelcomeAct;
import com.weltaria.game.UserGameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsWallTest {

	/** An offer wall on the base screen, as a network's wall would extend it. */
	public static class OfferWall extends AdsWallInfoAct {
		void credit(int score) {
			// addScore is the pending amount, and doUpdateScoreBack credits it to the gold total.
			addScore = score;
			doUpdateScoreBack();
		}
	}

	private static AdsWallListAct openList() {
		return Robolectric.buildActivity(AdsWallListAct.class).setup().get();
	}

	private static String title(Activity act) {
		return ((TextView) act.findViewById(R.id.title_view)).getText().toString();
	}

	@Test
	public void listShowsGoldSharesAndRewardsTheCommentOnce() {
		UserGameHelper.changeUserGold(30);
		AdsWallListAct list = openList();
		// The title shows the stored gold, which is 30 here.
		assertEquals("Gold: 30", title(list));
		assertEquals("Share with friends", ((TextView) list.findViewById(R.id.btn_share)).getText().toString());
		assertEquals(View.VISIBLE, list.findViewById(R.id.layout_comment).getVisibility());

		list.findViewById(R.id.btn_share).performClick();
		// Sharing starts from the application context, so the chooser is read from the
		// application's shadow, not the list's.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.bravobex.pokemongo"));

		list.findViewById(R.id.btn_comment).performClick();
		Intent store = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals("market://details?id=com.bravobex.pokemongo", store.getDataString());
		// The store result is delivered twice, yet the gold rises only once: 30 + 100 = 130, and
		// COMMENT becomes REWARD.
		shadowOf(list).receiveResult(store, Activity.RESULT_OK, null);
		shadowOf(list).receiveResult(store, Activity.RESULT_OK, null);
		assertEquals(30 + UserGameHelper.COMMENT_REWARD_GOLD, UserGameHelper.getTotalUserGold());
		assertEquals("REWARD", UserApp.curApp().getSharePrefParamValue("COMMENT", ""));

		list = openList();
		// Once the reward is given, the comment row is hidden.
		assertEquals(View.GONE, list.findViewById(R.id.layout_comment).getVisibility());
		list.onBackPressed();
		assertTrue(list.isFinishing());
		list = openList();
		// The left header area closes the list, just as the back key does.
		list.findViewById(R.id.left_layout).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void chineseListShowsTheChineseView() {
		AdsWallListAct list = openList();
		// zh-rTW loads the Chinese strings, here with 0 gold.
		assertEquals("金币: 0", title(list));
		assertEquals("分享给朋友", ((TextView) list.findViewById(R.id.btn_share)).getText().toString());
	}

	private static String buy(String simOperator, int row) {
		AdsWallListAct list = openList();
		list.findViewById(R.id.btn_payment).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		// The payment intent is resolved through the package manager, so the check is on the
		// activity it actually reaches.
		assertEquals(PaymentAct.class.getName(),
				list.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		// The SIM operator is set before the payment screen is built, so that screen sees it when
		// it starts.
		shadowOf((TelephonyManager) list.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
		PaymentAct payment = Robolectric.buildActivity(PaymentAct.class, intent).setup().get();
		// The list has one row for each entry in CPayGoods.
		ListView goods = (ListView) ((ViewGroup) payment.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(AdsConstant.CPayGoods.length, goods.getCount());
		shadowOf(goods).performItemClick(row);
		// Idling lets the payer's posted answer produce its toast.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void buyingGoesToTheSimsOperatorWhichAnswersUnpaid() {
		// The test maps each operator code to its own payer, and with no operator the first payer
		// is used.
		assertEquals("PayCMobile: not paid", buy("46007", 0));
		assertEquals("PayCUnicom: not paid", buy("46001", 0));
		assertEquals("PayCTelecom: not paid", buy("46003", 0));
		assertEquals("PayCMobile: not paid", buy("", 0));
		// Unpaid answers credit no gold.
		assertEquals(0, UserGameHelper.getTotalUserGold());
		// answerPaid is static, so it is reset in finally to keep other tests unpaid.
		PayCMobile.answerPaid = true;
		try {
			buy("46000", 1);
		} finally {
			PayCMobile.answerPaid = false;
		}
		// A paid purchase of row 1 credits that row's gold amount from column 1 of CPayGoods.
		assertEquals(AdsConstant.CPayGoods[1][1], UserGameHelper.getTotalUserGold());
	}

	@Test
	public void paymentStartUpMarksTheWelcomeScreenReady() {
		WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
		new PaymentManager(welcome).initPayment();
		// initPayment marks the welcome screen ready by setting its flag to 1.
		assertEquals(1, welcome.bIsInitReady);
	}

	@Test
	public void offerWallCreditsAPendingScoreOnceAndClosesOnError() {
		OfferWall wall = Robolectric.buildActivity(OfferWall.class).setup().get();
		assertEquals("< Back", ((TextView) wall.findViewById(R.id.left_layout)).getText().toString());
		// A zero score credits nothing.
		wall.credit(0);
		assertEquals(0, UserGameHelper.getTotalUserGold());
		wall.credit(40);
		// The second call finds nothing pending, so the total stays 40 rather than 80.
		wall.doUpdateScoreBack();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40, UserGameHelper.getTotalUserGold());
		assertEquals("恭喜获得40金币", ShadowToast.getTextOfLatestToast());
		// An init error shows a toast and closes the wall.
		wall.initAdsWallError(new IllegalStateException("no wall"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("初始化出错,请退出,稍后重试", ShadowToast.getTextOfLatestToast());
		assertTrue(wall.isFinishing());
	}

	@Test
	public void offerWallWhoseViewCannotLoadSaysSo() {
		// The layout name "missing" matches no resource, so showCv leaves the data map null and
		// the wall reports a load failure in a dialog.
		Intent intent = new Intent().putExtra("extraParams", "&addparam=WMCV_ENNAME:missing");
		Robolectric.buildActivity(OfferWall.class, intent).setup();
		assertEquals("数据加载失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
