/*
 * Maps a failed network call to a negative API error code. A negative code from the SDK's
 * pluggable network API wins. Otherwise the throwable's type picks a fixed code, with -18 for
 * anything unrecognised. Socket and IO errors (-15) and socket timeouts (-14) can then be replaced
 * by -12, using isNetworkAvailable, which reads the active network from the connectivity service.
 */
package com.bytedance.sdk.account.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.common.utility.DebugLog;
import com.bytedance.sdk.account.AccountNetworkApi;
import com.ss.android.account.AccountSdk;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;

public final class NetErrorUtils {
    public static int toApiErrorCode(Context context, Throwable throwable) {
        AccountNetworkApi networkApi = AccountSdk.getInstance().getNetworkApi();
        if (networkApi != null) {
            int code = networkApi.getErrorCode(context, throwable);
            // A zero or positive code from the network API means it did not classify the failure,
            // so the built-in mapping below runs instead.
            if (code < 0) {
                return code;
            }
        }
        int i = -18;
        // The specific socket and SSL types are tested before the IOException branch, which they
        // also match. Moving that branch up would turn them all into -15.
        if (throwable instanceof ConnectTimeoutException) {
            // A connect timeout keeps -13 even with no network, because the -12 replacement below
            // applies only to -14 and -15.
            i = -13;
        } else if (throwable instanceof SocketTimeoutException) {
            i = -14;
        } else if (throwable instanceof SocketException) {
            DebugLog.debug("NetUtils", "api socket exception: " + throwable);
            i = -15;
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            i = -21;
            DebugLog.debug("NetUtils", "api ssl exception: " + throwable);
        } else if (throwable instanceof IOException) {
            DebugLog.debug("NetUtils", "api io exception: " + throwable);
            i = -15;
        } else {
            DebugLog.error("NetUtils", "api exception: " + throwable);
        }
        // Timeouts and IO failures without an available network are reported as -12.
        return (context == null || !(i == -15 || i == -14) || isNetworkAvailable(context)) ? i : -12;
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            // A null context or a missing connectivity service throws here; the catch turns that
            // into false.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
