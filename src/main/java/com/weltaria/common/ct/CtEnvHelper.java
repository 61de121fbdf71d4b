/*
 * Finds a view anywhere in an activity's window by its tag, searching the whole decor tree.
 */
package com.weltaria.common.ct;

import android.app.Activity;
import android.view.View;

public class CtEnvHelper {
	/** tag为ctName的控件, 没有时为null */
	public static View findViewOfCtName(Activity act, String ctName) {
		return act.getWindow().getDecorView().findViewWithTag(ctName);
	}
}
