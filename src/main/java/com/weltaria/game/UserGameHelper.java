/*
 * Keeps the player's gold as a decimal string in the shared preferences. Shares the app through a
 * chooser, and grants the comment reward at most once, guarded by a stored flag.
 */
package com.weltaria.game;

import android.content.Intent;

import com.weltaria.common.UserApp;
import com.weltaria.common.utils.TypeUtil;

public class UserGameHelper {
	static final String USER_GOLD = "USER_GOLD";
	/** 评论奖励的金币数 */
	public static final int COMMENT_REWARD_GOLD = 100;

	public static void changeUserGold(int gold) {
		// Reads, adds and writes back: with 30 stored, changeUserGold(100) stores "130", and a
		// negative amount subtracts.
		UserApp.setSharePrefParamValue(UserApp.curApp(), USER_GOLD, Integer.toString(getTotalUserGold() + gold));
	}

	public static int getTotalUserGold() {
		return TypeUtil.ObjectToInt(UserApp.curApp().getSharePrefParamValue(USER_GOLD, "0"));
	}

	/** 分享应用的名称和商店链接 */
	public static void shareApp() {
		UserApp app = UserApp.curApp();
		String name = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, name + " https://play.google.com/store/apps/details?id=" + app.getPackageName());
		// The chooser is started from the application context, so the new-task flag is needed to
		// open it.
		app.startActivity(Intent.createChooser(intent, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** 评论后只奖励一次 */
	public static void afterComment() {
		UserApp app = UserApp.curApp();
		// Once "COMMENT" holds "REWARD", further calls add no gold.
		if (!"REWARD".equals(app.getSharePrefParamValue("COMMENT", ""))) {
			UserApp.setSharePrefParamValue(app, "COMMENT", "REWARD");
			changeUserGold(COMMENT_REWARD_GOLD);
		}
	}
}
