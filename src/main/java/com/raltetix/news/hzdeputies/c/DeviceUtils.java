/*
 * Device helpers: dp-to-pixel conversion, telephony identifiers, user-agent cleanup,
 * query-parameter lookup and an MD5 hex digest.
 */
package com.raltetix.news.hzdeputies.c;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.obdedex.lib.util.Logger;

import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {

    /**
     * dip 转为 pix
     */
    public static int dip2px(int dp, Context context) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // Truncates: at density 1.5, 15dp gives 22.5 and returns 22.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static String getDeviceKey(Context context) {
        if (context == null) {
            return null;
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // When the telephony manager has no device id, a fixed fifteen-character fallback is
        // returned instead.
        return (tm.getDeviceId() != null) ? tm.getDeviceId() : "000000000000000";
    }

    public static String getPhoneNumber(Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // The line number is read only when a non-empty device id exists; otherwise null.
        return (telephonyManager.getDeviceId() != null && !telephonyManager.getDeviceId().equals(""))?telephonyManager.getLine1Number():null;
    }

    public static String formatUserAgent(String src) {
        String str = "";
        // Removes each "qq" pair case-insensitively: "aQqb" becomes "ab", and "qqq" leaves one
        // "q".
        Pattern pat = Pattern.compile("(?i)[q]{2}");
        str = pat.matcher(src).replaceAll("");
        Logger.info("xiaoming", "src="+str);
        return str;
    }

    // 用正则表达式取得 页面链接 参数
    public static String getQueryParam(String url, String paramName) {
        // The name must start the string or follow '&', so pass the query part: in "a=1&b=2", "b"
        // gives "2", but a name right after '?' in a full URL is not matched. paramName is used as
        // regex text unescaped.
        Pattern paramsPatten = Pattern.compile("(^|&)" + paramName + "=([^&]*)(&|$)");
        Matcher paramsMatcher = paramsPatten.matcher(url);
        String param = "";
        if (paramsMatcher.find()) {
            // Decoded twice, so "%2520" becomes "%20" and then a space; an absent parameter gives
            // "".
            param = UrlDecoder.decode(UrlDecoder.decode(paramsMatcher.group(2)));
        }
        return param;
    }

    public static final String md5(final String s) {
        final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            byte[] strTemp = s.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte becomes two hex characters, high nibble first, giving a 32-character
                // uppercase string.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str).toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }


}
