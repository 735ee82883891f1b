/*
 * Static helpers that escape quotes with backslashes, round numbers through a two-decimal
 * English-locale format, shorten long words and build an MD5 hex digest; each method works only on
 * its own argument and no state is shared.
 */
package com.melsaro.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * This Utility class offers some basic helper functions for strings and
 * numbers.
 */
public final class Utility {
    /**
     * Makes two passes, first putting a backslash before every double quote, then before every
     * single quote, so a"b'c becomes a\"b\'c; backslashes already present are left unchanged.
     */
    public static String replaceQuotationMarks(String text) {
        StringBuffer stb = new StringBuffer();
        int index = 0;
        int index_neu = 0;

        if (text == null) {
            return null;
        }

        index_neu = text.indexOf("\"", index);

        while (index_neu > -1) {
            stb.append(text.substring(index, index_neu));
            stb.append('\\');

            index = index_neu;
            // Searching from index + 1 skips the quote just handled, which stays at the start of
            // the next copied segment.
            index_neu = text.indexOf("\"", index + 1);
        }

        stb.append(text.substring(index, text.length()));
        text = stb.toString();

        stb = new StringBuffer();
        index = 0;

        index_neu = text.indexOf('\'', index);

        while (index_neu > -1) {
            stb.append(text.substring(index, index_neu));
            stb.append('\\');

            index = index_neu;
            index_neu = text.indexOf('\'', index + 1);
        }

        stb.append(text.substring(index, text.length()));

        return stb.toString();
    }

    public static Float roundFloat(Float x) {
        double y = x.doubleValue();
        // The English locale fixes '.' as the decimal separator, so the formatted text parses back
        // as a Float: 3.14159 becomes "3.14" and then 3.14.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        DecimalFormat df = (DecimalFormat) nf;
        df.applyPattern("###.00");
        df.setDecimalSeparatorAlwaysShown(true);

        return new Float(df.format(y));
    }

    public static Double roundDouble(double x) {
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        DecimalFormat df = (DecimalFormat) nf;
        df.applyPattern("###.00");
        df.setDecimalSeparatorAlwaysShown(true);

        return new Double(df.format(x));
    }

    /**
     * Splits on single spaces, so double spaces give empty words that keep the spacing; with size
     * 3, "hello world" becomes "hel... wor... ", always ending in a space.
     */
    public static String cutString(String str, int size) {
        // Trenner fuer Woerter

        String[] words = str.split("[ ]");
        str = "";

        for (int i = 0; i < words.length; i++) {
            if (!(words[i].equals("")) && (words[i].length() > size)) {
                words[i] = words[i].substring(0, size) + "...";
            }

            str += words[i] + " ";
        }

        return str;
    }

    public static String encryptMD5(String str) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(str.getBytes());
        // Signum 1 makes the digest read as a positive number.
        BigInteger hash = new BigInteger(1, md.digest());

        // keep leading zeros so the hex digest always has 32 characters
        return String.format("%032x", hash);
    }
}
