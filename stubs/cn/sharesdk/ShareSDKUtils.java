// Stand-in for the ShareSDK sharing library (not rebuilt here): the app shares through Android's own chooser, so these do nothing.
package cn.sharesdk;

public class ShareSDKUtils {
	public static void prepare() {
	}

	public static void initSDK() {
	}

	public static void stopSDK() {
	}
}
