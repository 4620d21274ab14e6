/*
 * Static readers for build, SIM, display, network-interface and package values; those needing
 * system services or resources take a Context. Telephony readings fetch TelephonyManager through
 * one helper on every call. The IMSI, serial, MAC address and version code catch their failures
 * and return an empty string, and the Android ID and IMSI also turn null into empty.
 */
package com.gl.authdevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.net.NetworkInterface;

/**
 * Device readings for the snapshot. A reading that the device refuses comes back empty.
 */
public class SystemUtils {

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null; returning empty spares callers a null check.
        return id == null ? "" : id;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            // getSubscriberId throws SecurityException, a RuntimeException, when the app lacks
            // phone-state permission or carrier privileges; the catch turns that into an empty
            // string.
            String imsi = telephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getLocal(Context context) {
        // The region of the first configured locale, for example US for en-US. It is empty when
        // that locale has no region.
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBId() {
        return Build.ID;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static int getBuildLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static int getDeviceType(Context context) {
        return telephony(context).getPhoneType();
    }

    public static String getSimOpertaorName(Context context) {
        return telephony(context).getSimOperatorName();
    }

    public static String getSimCountryIso(Context context) {
        return telephony(context).getSimCountryIso();
    }

    public static String getSimOperator(Context context) {
        return telephony(context).getSimOperator();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionCode(Context context) {
        try {
            // getLongVersionCode joins versionCodeMajor and versionCode into one long.
            // NameNotFoundException is checked, so it must be caught here.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The wlan0 interface's hardware address, or empty when there is none.
     */
    public static String getMacAddress(Context context) {
        try {
            // getByName returns null when no interface has that name, so the null check covers
            // devices without wlan0.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                // Each byte becomes two upper-case hex digits, with colons between bytes: 0x0A,
                // 0xFF gives 0A:FF. A negative byte prints as its unsigned value because Formatter
                // treats it as an 8-bit Byte.
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerial() {
        try {
            // Build.getSerial throws SecurityException without phone-state or privileged
            // permission.
            return Build.getSerial();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static float getScreenDensity(Context context) {
        // The scale factor relative to 160 dpi, for example 2.0 at xhdpi (320 dpi).
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getBootloader() {
        return Build.BOOTLOADER;
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    /**
     * A su binary in the usual places, or a build signed with test keys.
     */
    public static boolean isRooted() {
        // The first path that exists ends the search with true.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        // Build.TAGS may be null, so it is checked before contains is called.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }
}
