/*
 * Static, regex-based input checks. Several methods are aliases that delegate to a single check
 * (phone, email, digit code). validateIdNumber checks format, birth date and the 18-digit checksum
 * in turn, and maskCardNumber stars out a character range.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Input checks written from their callers: phone, email, password, digit codes, user name,
 * ID number and card masking.
 */
public class InputValidator {

    public static boolean isValidPhone(String s) {
        // A "1" followed by exactly ten more digits, 11 digits in all; null is false.
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isPhone(String s) {
        return isValidPhone(s);
    }

    public static boolean isMobile(String s) {
        return isValidPhone(s);
    }

    public static boolean isPhoneNumber(String s) {
        return isValidPhone(s);
    }

    public static boolean isValidEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    }

    public static boolean isEmail(String s) {
        return isValidEmail(s);
    }

    /** letters and digits only; the callers check the length */
    public static boolean isValidPassword(String s) {
        return s != null && s.matches("[A-Za-z0-9]+");
    }

    /** exactly n digits */
    public static boolean isValidLength(String s, int n) {
        // n is placed into the pattern, so n = 6 gives \d{6}: "012345" passes and "12345" fails.
        return s != null && s.matches("\\d{" + n + "}");
    }

    public static boolean hasLength(String s, int n) {
        return isValidLength(s, n);
    }

    public static boolean isDigitsOfLength(String s, int n) {
        return isValidLength(s, n);
    }

    public static boolean isValidCode(String s, int n) {
        return isValidLength(s, n);
    }

    public static boolean isValidDigitCode(String s, int n) {
        return isValidLength(s, n);
    }

    public static boolean isValidUserName(String s) {
        // \w allows ASCII letters, digits and underscore, one or more.
        return s != null && s.matches("\\w+");
    }

    /**
     * "" for a valid 15- or 18-digit ID number, else the reason; an impossible birth date throws.
     */
    public static String validateIdNumber(String id) throws ParseException {
        if (id == null || !(id.matches("\\d{15}") || id.matches("\\d{17}[\\dXx]"))) {
            return "身份证号码应为15位或18位";
        }
        // A 15-digit number holds a two-digit year, taken as 19xx: digits 6 to 11 "850315" become
        // "19850315". An 18-digit number holds the full 8-digit date at positions 6 to 13.
        String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing makes an impossible date such as 19850230 throw ParseException
        // instead of rolling into March.
        format.setLenient(false);
        Date date = format.parse(birth);
        // Comparing the strings works because both are 8-digit yyyyMMdd, so text order equals date
        // order.
        if (date.after(new Date()) || birth.compareTo("19000101") < 0) {
            return "身份证生日无效";
        }
        if (id.length() == 18) {
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            String checks = "10X98765432";
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The weighted sum of the first 17 digits, mod 11, indexes the expected check
                // character; for example, a remainder of 2 expects 'X'. toUpperCase lets a
                // lowercase x pass too.
                sum += (id.charAt(i) - '0') * weights[i];
            }
            if (checks.charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }

    /** characters [start, end) become '*' */
    public static String maskCardNumber(String s, int start, int end) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s);
        // The range is clipped to the string length, so an end past the length stops at the last
        // character. For example, ("6222021234", 4, 8) gives "6222****34".
        for (int i = start; i < end && i < sb.length(); i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    public static String formatCardNumber(String s, int start, int end) {
        return maskCardNumber(s, start, end);
    }
}
