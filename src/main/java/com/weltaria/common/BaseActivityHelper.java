/*
 * Static helpers for logging and for opening the store page, plus a per-screen holder of the title
 * bar views. init fills those views from the activity's current layout.
 */
package com.weltaria.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.weltaria.common.ct.CtUrlHelper;

public class BaseActivityHelper {
	/** 评论界面的请求码 */
	public static final int COMMENT_REQUEST_CODE = 119;

	public View left_layout;
	public TextView title_view;

	/** 记录错误 */
	public static void reportError(Context ctx, String text) {
		// The tag is the caller's simple class name, so log lines group by screen.
		Log.e(ctx.getClass().getSimpleName(), text);
	}

	/** 打开应用商店中本应用的页面进行评论 */
	public static void showCommentForResult(Activity act) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + act.getPackageName()));
		// The request code lets onActivityResult recognise the return from the store page.
		act.startActivityForResult(intent, COMMENT_REQUEST_CODE);
	}

	/** 取得标题栏的控件 */
	public void init(Activity act) {
		// Must run after the activity's content is set; views missing from the layout leave these
		// fields null.
		left_layout = act.findViewById(CtUrlHelper.getAndroidResourceIdOfURL("res://id/left_layout"));
		title_view = (TextView) act.findViewById(CtUrlHelper.getAndroidResourceIdOfURL("res://id/title_view"));
	}
}
