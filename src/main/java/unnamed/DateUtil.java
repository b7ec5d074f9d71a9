/*
 * Reads a server time string by trying three fixed patterns in turn, then writes the parsed Date
 * with the caller's pattern. A new formatter is made on each call, using the default locale and
 * time zone.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting written from its callers: parses the server's time text and formats it with
 * the given pattern (default "yyyy-MM-dd").
 */
public class DateUtil {

    /**
     * Ordered longest first: SimpleDateFormat.parse ignores trailing text, so the date-only
     * pattern would also accept full timestamps and drop their time.
     */
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static String formatDate(String time) throws ParseException {
        return formatDate(time, "yyyy-MM-dd");
    }

    public static String formatDate(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).format(parse(time));
    }

    public static String format(String time, String pattern) throws ParseException {
        return formatDate(time, pattern);
    }

    private static Date parse(String time) throws ParseException {
        ParseException last = null;
        for (String p : SERVER_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(p);
                format.setLenient(false);
                // Text with hours and minutes but no seconds fails the first pattern and is read
                // by the second; null becomes empty text, which fails all three.
                return format.parse(time == null ? "" : time.trim());
            } catch (ParseException e) {
                last = e;
            }
        }
        // The array is never empty, so last holds the failure of the final pattern tried.
        throw last;
    }
}
