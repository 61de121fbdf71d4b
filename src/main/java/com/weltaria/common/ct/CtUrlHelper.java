/*
 * Maps resource URLs to ids through the current application, and forwards click and back handling
 * to the CvActivity it was built for.
 */
package com.weltaria.common.ct;

import android.view.View;

import com.weltaria.common.UserApp;

/**
 * Resolves "res://type/name" to the app's resource id, and carries out the clicks and returns of a
 * CvActivity.
 */
public class CtUrlHelper {
	private final CvActivity activity;

	public CtUrlHelper(CvActivity activity) {
		this.activity = activity;
	}

	/** res://type/name 对应的资源id, 没有时为0 */
	public static int getAndroidResourceIdOfURL(String url) {
		String[] typeAndName = url.substring("res://".length()).split("/");
		UserApp app = UserApp.curApp();
		return app.getResources().getIdentifier(typeAndName[1], typeAndName[0], app.getPackageName());
	}

	public void doViewClicked(View view) {
		activity.doViewClick(view);
	}

	/** 返回栈中的上一个界面 */
	public void checkReturn() {
		// Pops only when an earlier helper exists, and showCv then reloads that helper's layout
		// and hooks.
		if (!activity.cvHelperStack.isEmpty()) {
			activity.cvHelper = activity.cvHelperStack.pop();
			activity.showCv();
		}
	}
}
