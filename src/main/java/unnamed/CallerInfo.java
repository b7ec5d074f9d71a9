/*
 * Reads a fresh stack trace to report the caller's method or class name. Index 0 is the helper
 * itself and index 1 is its caller.
 */
package unnamed;

/**
 * 相关调用者信息（异常辅助信息）
 */
public class CallerInfo {

	/**
	 * 当前方法名
	 */
	public static String getCurrentMethodName() {
		final StackTraceElement[] ste = new Throwable().getStackTrace();
		return ste[1].getMethodName();
	}

	/**
	 * 当前类名
	 */
	public static String getCurrentClassName() {
		final StackTraceElement[] ste = new Throwable().getStackTrace();
		return ste[1].getClassName();
	}

}
