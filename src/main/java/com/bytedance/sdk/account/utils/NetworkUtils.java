/*
 * Classifies the device's current connection and forwards HTTP requests to the SDK's network API.
 * getNetworkType2 reads the active network from the connectivity service and, for mobile links,
 * refines the class from the telephony network type. The three request overloads each fetch the
 * network API from the AccountSdk singleton on every call and pass their arguments through
 * unchanged.
 */
package com.bytedance.sdk.account.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.sdk.account.AccountNetworkApi;
import com.ss.android.GroupItem;
import com.ss.android.ItemGroup;
import com.ss.android.account.AccountSdk;

import java.util.List;
import java.util.Map;

public class NetworkUtils {
    public enum NetworkType {
        NONE(0),
        MOBILE(1),
        MOBILE_2G(2),
        MOBILE_3G(3),
        WIFI(4),
        MOBILE_4G(5);
        
        /**
         * The stored values do not follow declaration order (WIFI is 4, MOBILE_4G is 5), so use
         * getValue rather than ordinal() when a number is needed.
         */
        final int nativeInt;

        private NetworkType(int i) {
            this.nativeInt = i;
        }

        public int getValue() {
            return this.nativeInt;
        }
    }

    public static NetworkType getNetworkType2(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                int type = activeNetworkInfo.getType();
                // 1 and 0 are ConnectivityManager's wifi and mobile type constants; any other
                // transport type is reported as plain MOBILE.
                if (1 == type) {
                    return NetworkType.WIFI;
                }
                if (type != 0) {
                    return NetworkType.MOBILE;
                }
                // Telephony network type codes grouped into 3G and 4G; everything else counts as plain mobile.
                switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return NetworkType.MOBILE_3G;
                    case 13:
                        return NetworkType.MOBILE_4G;
                    default:
                        return NetworkType.MOBILE;
                }
            }
            // Reached when there is no active network or it reports itself unavailable.
            return NetworkType.NONE;
        } catch (Throwable unused) {
            // Any failure, such as a null context or service, yields MOBILE rather than NONE, so
            // callers cannot tell an error from a real mobile link.
            return NetworkType.MOBILE;
        }
    }

    /**
     * The int argument and the list are forwarded as given.
     */
    public static ItemGroup request(int i, String url, List<GroupItem> list) throws Exception {
        AccountNetworkApi networkApi = AccountSdk.getInstance().getNetworkApi();
        if (networkApi != null) {
            return networkApi.request(i, url, list);
        }
        // Null means no network API is installed. A request that fails inside the API throws
        // instead.
        return null;
    }

    public static ItemGroup request(int i, String url, Map<String, String> map, List<GroupItem> list) throws Exception {
        AccountNetworkApi networkApi = AccountSdk.getInstance().getNetworkApi();
        if (networkApi != null) {
            return networkApi.request(i, url, map, list);
        }
        return null;
    }

    /**
     * The extra name and value strings are passed through as separate arguments, after the
     * header-style map.
     */
    public static ItemGroup request(int i, String url, Map<String, String> map, String name, String value, List<GroupItem> list) throws Exception {
        AccountNetworkApi networkApi = AccountSdk.getInstance().getNetworkApi();
        if (networkApi != null) {
            return networkApi.request(i, url, map, name, value, list);
        }
        return null;
    }
}
