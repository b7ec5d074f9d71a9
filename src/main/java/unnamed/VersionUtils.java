/*
 * Compares date and time strings field by field as integers and returns true only when the first
 * is strictly earlier.
 */
package unnamed;

public class VersionUtils {

	/**
	 * 比较两个日期的大小，第一个参数早于第二个参数返回真，否则返回假,日期格式参考：2013-05-13
	 * 
	 */
	public static boolean isEarlierDate(String d1, String d2) {
		// A strictly smaller year gives true, an equal year moves on to the month and then the
		// day, and equal dates or any larger field leave false. Example: 2013-05-13 against
		// 2013-06-01 gives true at the month step, since 5 is less than 6.
		boolean result = false;
		// Fields go through Integer.parseInt, so "05" and "5" compare equal; fewer than three
		// parts throws ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		String[] d1Array = d1.split("-");
		String[] d2Array = d2.split("-");

		if (Integer.parseInt(d1Array[0]) <= Integer.parseInt(d2Array[0])) {
			if (Integer.parseInt(d1Array[0]) < Integer.parseInt(d2Array[0])) {
				result = true;
			} else if (Integer.parseInt(d1Array[1]) <= Integer
					.parseInt(d2Array[1])) {
				// 下面进一步比较
				if (Integer.parseInt(d1Array[1]) < Integer.parseInt(d2Array[1])) {
					result = true;
				} else if (Integer.parseInt(d1Array[2]) <= Integer
						.parseInt(d2Array[2])) {
					if (Integer.parseInt(d1Array[2]) < Integer
							.parseInt(d2Array[2])) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 比较两个时间的大小（只比较时和分），第一个参数早于第二个参数返回真，否则返回假,时间格式参考：22:13
	 * 
	 */
	public static boolean isEarlierTime(String t1, String t2) {
		// Only hours and minutes are read, so 22:13:59 against 22:13:00 gives false. Example:
		// 09:30 against 10:05 is true because 9 is less than 10.
		boolean result = false;
		String[] t1Array = t1.split(":");
		String[] t2Array = t2.split(":");

		if (Integer.parseInt(t1Array[0]) <= Integer.parseInt(t2Array[0])) {
			if (Integer.parseInt(t1Array[0]) < Integer.parseInt(t2Array[0])) {
				result = true;
			} else if (Integer.parseInt(t1Array[1]) <= Integer
					.parseInt(t2Array[1])) {

				if (Integer.parseInt(t1Array[1]) < Integer.parseInt(t2Array[1])) {
					result = true;
				}
			}
		}
		return result;
	}

}
