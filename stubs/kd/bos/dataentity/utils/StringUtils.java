// Stand-in of the platform: string helpers.
package kd.bos.dataentity.utils;

public class StringUtils {
	public static boolean isBlank(String s) {
		return s == null || s.isBlank();
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}
}
