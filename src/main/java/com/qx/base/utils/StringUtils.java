package com.qx.base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Text helpers for amounts, phone numbers and asset files.
 */
public class StringUtils {

    /**
     * A mobile number is 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * A QQ number is 5 to 11 digits with no leading zero.
     */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");
    /**
     * An optional minus, digits, then an optional fraction. "+1", ".5" and "1e3" do not match.
     */
    private static final Pattern NUMERIC = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    /** An amount rounded to 2 decimals, without trailing zeros: 9.90 gives "9.9", 10.0 gives "10". */
    public static String clearNumber(double number) {
        // String.valueOf keeps the double's shortest decimal form, so 2.675 rounds up to 2.68. new
        // BigDecimal(2.675) would hold 2.67499… and give 2.67.
        BigDecimal value = new BigDecimal(String.valueOf(number)).setScale(2, RoundingMode.HALF_UP);
        // toPlainString is needed because stripping 100.00 gives 1E+2, which prints as "100" only
        // this way.
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * Null or empty text gives "0". Text that is not a number comes back unchanged.
     */
    public static String clearNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            return clearNumber(Double.parseDouble(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** The text with every blank (spaces inside too) removed; null gives "". */
    public static String trim(String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    /** A mobile number grouped 3-4-4 with spaces ("138 0013 8000"); other lengths are grouped as far as they go. */
    public static String formatPhoneNumber(String phone) {
        String digits = trim(phone);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public static boolean isPhone(String text) {
        // Blanks inside are removed before matching, so "138 0013 8000" counts. isQQ and isNumeric
        // only trim the ends.
        return text != null && PHONE.matcher(trim(text)).matches();
    }

    public static boolean isQQ(String text) {
        return text != null && QQ.matcher(text.trim()).matches();
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text.trim()).matches();
    }

    /** The whole text of an asset file, or "" when it can't be read. */
    public static String getStringFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
