/*
 * Forwards to android.util.Log at info, debug, warn or error level only while isDebug is true;
 * several names are aliases of one level, and String.valueOf turns a null message into the text
 * "null".
 */
package unnamed;

import android.util.Log;

/**
 * Small log helper written from its callers: android.util.Log wrappers that print only while
 * isDebug is set.
 */
public class LogUtil {

    public static boolean isDebug = true;

    /**
     * DEBUG is copied from isDebug once when the class loads, so setting isDebug later does not
     * change it.
     */
    public static boolean DEBUG = isDebug;

    public static void log(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void i(String tag, String msg) {
        log(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (isDebug) Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}
