// Stand-in for the Cocos2d-x game engine's helper (not rebuilt here): no game engine runs in this app, so nothing was stored under any key.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	/**
	 * Always returns defaultValue here, unlike Cocos2d-x, which reads the key from shared
	 * preferences.
	 */
	public static String getStringForKey(String key, String defaultValue) {
		return defaultValue;
	}
}
