/*
 * Holds the parameter map of one CvActivity view and reads the layout name out of its extraParams
 * entry.
 */
package com.weltaria.common.ct;

import android.app.Activity;

import java.util.Map;

/**
 * The parameters of one view of a CvActivity; extraParams holds "&addparam=KEY:VALUE" entries.
 */
public class CvHelper {
	/** 缓存时间(毫秒) */
	public long cacheExpireTm = 0;
	private Map<String, String> params;
	Map<String, String> currentDataMap = null;

	public static void initCvHelperParams(CvHelper helper, Activity act, Map<String, String> params) {
		// The map itself is kept, so later changes to it show through getViewName and getParams.
		helper.params = params;
	}

	/** 界面的数据, 界面无法载入时为null */
	public Map<String, String> getCurrentDataMap() {
		return currentDataMap;
	}

	/** extraParams中最后一个WMCV_ENNAME的值 */
	String getViewName() {
		String viewName = null;
		String extraParams = params == null ? null : params.get("extraParams");
		if (extraParams != null) {
			// For "&addparam=WMCV_ENNAME:a&addparam=WMCV_ENNAME:b" the parts are "" followed by
			// two matches, and the later match leaves "b".
			for (String param : extraParams.split("&")) {
				if (param.startsWith("addparam=WMCV_ENNAME:")) {
					viewName = param.substring("addparam=WMCV_ENNAME:".length());
				}
			}
		}
		return viewName;
	}

	Map<String, String> getParams() {
		return params;
	}
}
