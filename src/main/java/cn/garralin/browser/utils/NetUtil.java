/*
 * Reads network state from system services: airplane mode from global settings, the Wi-Fi MAC and
 * SSID from WifiManager, and the connection kind from ConnectivityManager. getNetName and
 * getNetworkType both go through getActiveNetworkInfo, which turns a SecurityException into null.
 * Both then report offline, as "none" or "", instead of throwing.
 */
package cn.garralin.browser.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Network state. Calls that need a permission the app lacks give "".
 */
public class NetUtil {

    public static boolean getAirplaneMode(Context context) {
        // A missing setting defaults to 0, which reads as airplane mode off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static String getMacAddress(Context context) {
        try {
            // Only a SecurityException is caught; the platform's value is returned as it is.
            return getWifiManager(context).getConnectionInfo().getMacAddress();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getSSID(Context context) {
        try {
            return getWifiManager(context).getConnectionInfo().getSSID();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * "none" when offline, "wifi" on a WIFI network, "mobile" on any other.
     */
    public static String getNetName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not yet connected counts as offline.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any type other than TYPE_WIFI, such as Ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * "" when offline, "WIFI" on a WIFI network, else "2G", "3G" or "4G" from the mobile
     * network's TelephonyManager type (LTE and anything newer or unknown count as "4G").
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // For example, HSPA gives "3G", while NETWORK_TYPE_LTE and an unknown subtype of 0 fall to
        // the default and give "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            default:
                return "4G";
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            return manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static WifiManager getWifiManager(Context context) {
        // Taken from the application context, so the manager is not tied to an activity context.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
