/*
 * Validates an 18-character identity number in three stages that each return false on failure: a
 * format check, a birth date check, and a weighted checksum on the last character.
 */
package com.valravex.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验
 */
public final class Identity {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private Identity() {
    }

    /**
     * 18 位号码：出生日期有效且不晚于今天，末位校验码正确
     */
    public static boolean checkIDCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as month 13 instead of rolling them
        // into the next year.
        format.setLenient(false);
        try {
            // Characters 6 to 13 hold the birth date as yyyyMMdd, and a date later than the
            // current moment fails.
            if (format.parse(idCard.substring(6, 14)).after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, taken mod 11, indexes CHECK_CODES; for example,
        // remainder 2 requires 'X', and toUpperCase lets a lowercase x pass too.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
