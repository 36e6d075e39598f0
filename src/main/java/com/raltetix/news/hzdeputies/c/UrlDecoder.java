/*
 * Decodes percent escapes in a string, handling both %XX and %uXXXX forms, and copies other text
 * unchanged.
 */
package com.raltetix.news.hzdeputies.c;

public class UrlDecoder {
    static public String decode(String str) {
        StringBuffer sbuf = new StringBuffer();
        sbuf.ensureCapacity(str.length());
        int l = str.length();
        int ch;
        int i = 0;
        while (i < l) {

            // A '%' with too few characters after it throws StringIndexOutOfBoundsException, and
            // non-hex digits throw NumberFormatException.
            if ((ch = str.indexOf("%", i)) == i) {

                // Each escape becomes one char: "a%20b" gives "a b" and "%u0041" gives "A"; '+' is
                // left as is.
                if (str.charAt(ch + 1) == 'u') {
                    sbuf.append((char) Integer.parseInt(str.substring(ch + 2, ch + 6), 16));
                    i = ch + 6;
                } else {
                    sbuf.append((char) Integer.parseInt(str.substring(ch + 1, ch + 3), 16));
                    i = ch + 3;
                }

            } else {

                if (ch == -1) {
                    sbuf.append(str.substring(i));
                    i = l;
                } else {
                    sbuf.append(str.substring(i, ch));
                    i = ch;
                }

            }

        }
        return sbuf.toString();

    }
}
