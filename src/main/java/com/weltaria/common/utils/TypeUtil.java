/*
 * Lenient converters: anything null or unparsable becomes 0 or the empty string.
 */
package com.weltaria.common.utils;

public class TypeUtil {

	/** null或无法转换时为0 */
	public static int ObjectToInt(Object obj) {
		try {
			// " 12 " parses as 12; "abc", null and text beyond the int range all give 0.
			return Integer.parseInt(ObjectToString(obj).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** null时为"" */
	public static String ObjectToString(Object obj) {
		return obj == null ? "" : obj.toString();
	}
}
