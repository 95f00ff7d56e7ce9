package util;

import java.util.TimeZone;

public final class ParseUtils {
    public static final TimeZone utc = TimeZone.getTimeZone("UTC");

    /**
     * Returns true if the character at startIndex equals c
     */
    static public boolean isCharAt(String data, int startIndex, char c) {
        // Checking the length first keeps charAt from throwing when startIndex is past the end of
        // data.
        return (startIndex < data.length() && data.charAt(startIndex) == c);
    }

    /**
     * Parses the decimal digits of src from start (inclusive) to end (exclusive).
     */
    public static int parseDigits(final String src, int start, final int end) throws NumberFormatException {
        int rc = 0;
        int i = start;
        // Bounds are checked before any character is read; an empty range (start == end) skips
        // both loops and returns 0.
        if (start < 0 || end > src.length() || start > end) {
            throw new NumberFormatException(src);
        } else if (i < end) {
            int d = Character.digit(src.charAt(i++), 10);
            if (d < 0) {
                throw new NumberFormatException("Invalid number: " + src.substring(start, end));
            }
            rc = -d;
        }
        // the value is accumulated as a negative number and negated on return
        while (i < end) {
            int d = Character.digit(src.charAt(i++), 10);

            if (d < 0) {
                throw new NumberFormatException("Invalid number: " + src.substring(start, end));
            }
            // Example: "407" goes -4, -40, -407, and the return negates it to 407.
            rc *= 10;
            rc -= d;
        }
        return -rc;
    }
}
