/*
 * Answers network questions from the application's active NetworkInfo and posts delayed work on a
 * lazily created main-thread Handler. Each check reads the active network again, so a missing
 * ConnectivityManager or no active network gives false.
 */
package com.bytedance.minddance.android.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import com.dallaren.android.appcontext.AppConfigDelegate

object NetworkHelper {

    /**
     * Volatile, so that a Handler published under the lock in getMainHandler is seen by threads
     * that read it without the lock.
     */
    @Volatile
    private var mainHandler: Handler? = null

    private fun activeNetworkInfo(): NetworkInfo? {
        val connectivityManager =
            AppConfigDelegate.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo
    }

    /**
     * 是否为WiFi网络
     */
    fun isWifi(): Boolean {
        activeNetworkInfo()?.apply {
            if (type == ConnectivityManager.TYPE_WIFI && isAvailable) {
                return true
            }
        }
        return false
    }

    /**
     * 是否为以太网连接
     */
    fun isMobile(): Boolean {
        // True only when the active network has type TYPE_ETHERNET and is available.
        activeNetworkInfo()?.apply {
            if (type == ConnectivityManager.TYPE_ETHERNET && isAvailable) {
                return true
            }
        }
        return false
    }

    /**
     * 是否连上网络
     */
    fun isConnected(): Boolean {
        return activeNetworkInfo()?.isConnected ?: false
    }

    /**
     * Double-checked creation: the unlocked read serves the usual case, and the second read inside
     * synchronized stops two racing threads from each creating a Handler.
     */
    private fun getMainHandler(): Handler {
        return mainHandler?.run {
            this
        } ?: synchronized(NetworkHelper::class.java) {
            return mainHandler?.run {
                this
            } ?: Handler(Looper.getMainLooper()).also {
                mainHandler = it
            }
        }
    }

    fun postDelayed(delay: Long, runnable: Runnable?) {
        getMainHandler().postDelayed(runnable, delay)
    }

    fun removeCallbacks(runnable: Runnable?) {
        getMainHandler().removeCallbacks(runnable)
    }
}
