/*
 * Reads a device identifier from TelephonyManager with fallbacks, and checks the format of a
 * mobile number with a regular expression.
 */
package com.sylelix.k12.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixvovik.sdk.util.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileUtils {

    /**
     * Falls back from the device id to the SIM serial number and then to the literal
     * "default-imei", so the result is never empty; the TelephonyManager overload uses the same
     * chain.
     */
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei_id = telephonyManager.getDeviceId();
        if (Strings.isEmpty(imei_id)) {
            imei_id = telephonyManager.getSimSerialNumber();
            if (Strings.isEmpty(imei_id)) {
                imei_id = "default-imei";
            }
        }
        return imei_id;
    }

    public static String getIMEI(TelephonyManager telephonyManager) {
        String imei_id = telephonyManager.getDeviceId();
        if (Strings.isEmpty(imei_id)) {
            imei_id = telephonyManager.getSimSerialNumber();
            if (Strings.isEmpty(imei_id)) {
                imei_id = "default-imei";
            }
        }
        return imei_id;
    }

    /**
     * Eleven digits starting with 1; matches() applies the pattern to the whole string.
     */
    private static Pattern pattern = Pattern.compile("^1\\d{10}$");

    public static boolean validMobile(String mobile) {
        // Empty input or any length other than 11 returns false before the pattern runs;
        // "1381234567a" has 11 characters but still fails the pattern.
        if (!Strings.isEmpty(mobile) && mobile.length() == 11) {
            Matcher m = pattern.matcher(mobile);
            return m.matches();
        }
        return false;
    }
}
