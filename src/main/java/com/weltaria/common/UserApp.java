/*
 * Application base that stores itself in a static field when created, so that static helpers can
 * reach it without a Context. It wraps one private preferences file of string values, the locale
 * text, toasts, dialogs and screen launches. Every helper that takes no Context reads curApp, so
 * those calls need onCreate to have run first. The preference helpers all open the same PREFS_NAME
 * file, which is how other classes share stored values such as gold or flags.
 */
package com.weltaria.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

/**
 * The application base: keeps the current instance, the app's preferences (one file, string
 * values) and the small helpers the screens share.
 */
public class UserApp extends Application {
	static final String PREFS_NAME = "UserApp";
	/** 打开界面时使用的请求码(119是评论的回调) */
	static final int START_REQUEST_CODE = 1;

	/**
	 * Set only in onCreate and null until then, so showToast(String) and getAppVerType need the
	 * application to exist before they are called.
	 */
	private static UserApp curApp = null;
	private boolean bRestored = false;

	public static UserApp curApp() {
		return curApp;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		curApp = this;
		bRestored = true;
	}

	/** 应用状态是否已经恢复(onCreate之后为true) */
	public boolean isRestored() {
		return bRestored;
	}

	public String getSharePrefParamValue(String key, String def) {
		return getSharePrefParamValue(this, key, def);
	}

	public static String getSharePrefParamValue(Context ctx, String key, String def) {
		return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, def);
	}

	public static void setSharePrefParamValue(Context ctx, String key, String value) {
		// commit writes before it returns, so a read made right after sees the new value.
		ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** 系统语言: language 或 language_COUNTRY */
	public static String getOsLanguage(Context ctx) {
		Locale locale = ctx.getResources().getConfiguration().locale;
		String country = locale.getCountry();
		// A locale with language zh and country HK gives "zh_HK"; a locale with language en and no
		// country gives just "en".
		return country.length() == 0 ? locale.getLanguage() : locale.getLanguage() + "_" + country;
	}

	/** 应用显示的语言, 跟随系统 */
	public static String getAppLanguage(Context ctx) {
		return getOsLanguage(ctx);
	}

	/** 读取application的meta-data APP_VER_TYPE, 没有时为"" */
	public static String getAppVerType() {
		try {
			Bundle metaData = curApp.getPackageManager().getApplicationInfo(curApp.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A missing meta-data bundle and a missing key both fall through to the empty string,
			// and a lookup failure is only printed.
			if (metaData != null && metaData.getString("APP_VER_TYPE") != null) {
				return metaData.getString("APP_VER_TYPE");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static void showToast(Context ctx, String text) {
		Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String text) {
		showToast(curApp, text);
	}

	public static void showToastInThread(final Activity act, final String text, final boolean bLong) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(act, text, bLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showMessage(Activity act, String title, String text) {
		new AlertDialog.Builder(act).setTitle(title).setMessage(text)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * 打开界面
	 * @param bFinish 是否关闭当前界面
	 * @param bundle 传入的参数, 可为null
	 */
	public static void startActivity(Activity act, Class<?> cls, boolean bFinish, Bundle bundle) {
		// A request code of -1 makes Android start the screen without delivering any result back
		// to the caller.
		startActivityForResult(act, cls, bFinish, bundle, -1);
	}

	public static void startActivityForResult(Activity act, Class<?> cls, boolean bFinish, Bundle bundle) {
		startActivityForResult(act, cls, bFinish, bundle, START_REQUEST_CODE);
	}

	private static void startActivityForResult(Activity act, Class<?> cls, boolean bFinish, Bundle bundle, int requestCode) {
		Intent intent = new Intent(act, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		act.startActivityForResult(intent, requestCode);
		// finish runs after the start call, so the new screen has already been requested when the
		// current one closes.
		if (bFinish) {
			act.finish();
		}
	}

	public static void LogD(String tag, String text) {
		Log.d(tag, text);
	}
}
