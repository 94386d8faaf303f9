/*
 * Gives null-tolerant emptiness checks, content comparison, pattern checks for phone numbers and
 * email addresses, and masking of both for display.
 */
package cn.ralvitor.ecalendar.common.util;

/**
 * 字符串相关辅助类
 *
 */
public class StringUtils {

    /**
     * The literal text "null" also counts as empty, in any case and with surrounding whitespace. A
     * string of only whitespace does not count as empty here.
     */
    public static boolean isEmptyOrNull(String content) {
        return content == null || content.length() == 0 || content.trim().equalsIgnoreCase("null");
    }

    /**
     * A string of only whitespace counts as blank. String.trim strips only characters up to the
     * space character.
     */
    public static boolean isBlank(String string) {
        return string == null || string.trim().length() == 0;
    }

    /**
     * Null and empty count as equal, so null and "" give true. Otherwise the lengths are compared
     * first, then the contents: with String.equals when both are Strings, or character by
     * character otherwise.
     */
    public static boolean isContentEqual(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        // Skipped when both are null or empty, which falls through to true.
        if ((cs1 != null && !StringUtils.isEmpty(cs1)) || (cs2 != null && !StringUtils.isEmpty(cs2))) {
            if (cs1 == null || cs2 == null) {
                return false;
            }
            int length2 = cs1.length();
            if (length2 != cs2.length()) {
                return false;
            }
            if (cs1 instanceof String && cs2 instanceof String) {
                return (cs1.equals(cs2));
            } else {
                for (int i = 0; i < length2; i++) {
                    if (cs1.charAt(i) != cs2.charAt(i)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 检测target是否为source的子字符串
     *
     * @param source 目标母字符串
     * @param target 要检测的子字符串
     * @return false表示该字符串不是该源的子字符串，或者任一为空。 true表示非空的给定字符串为母字符串的子字符串
     */
    public static boolean containsValid(String source, String target) {
        // "abc" and "b" give true. Either side being empty or the literal "null" gives false.
        return !(StringUtils.isEmptyOrNull(source) || StringUtils.isEmptyOrNull(target)) && source.contains(target);
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Like TextUtils.equals: both null, or the same characters.
     */
    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        return cs1 != null && cs2 != null && cs1.toString().equals(cs2.toString());
    }

    public static boolean isPhoneNumber(String number) {
        // Matches exactly 11 digits starting with 1, such as 13812345678. Spaces, signs and
        // prefixes do not match.
        return number != null && number.matches("^1\\d{10}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * Hides the middle of a phone number: 13812345678 gives 138****5678. Other texts stay.
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // A string longer than 11 characters keeps only its first three and last four characters,
        // so everything in between is replaced by the four asterisks.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Hides the name of an address but its first letter: abcd@x.com gives a***@x.com.
     */
    public static String formatEmail(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        // Text with no @, or with @ as its first character, is returned unchanged. Everything from
        // the @ onwards is kept.
        if (at <= 0) {
            return email;
        }
        return email.charAt(0) + "***" + email.substring(at);
    }
}
