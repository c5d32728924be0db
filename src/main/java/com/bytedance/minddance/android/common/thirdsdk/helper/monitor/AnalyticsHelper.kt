/*
 * Configures app event logging with user properties and keeps those properties current afterwards.
 * init hands a NetworkRequester2 to k.a, stops if com.ss.android.common.util.h.a(context) is
 * false, then passes the start configuration with event_position, payment_status and is_login.
 * Later, ParentInfoObserver and LoginStateListener send fresh Bundles to AppLog.a, and
 * AccountReporter runs the account lookup on PrekThreadPool.common().
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.monitor

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.bytedance.common.utility.k
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.NetworkRequester2
import com.bytedance.minddance.android.common.properties.PropertiesProvider
import com.bytedance.minddance.android.user.ParentInfo
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.sdk.account.api.a_2
import com.bytedance.sdk.account.api.b_2
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.threadpool.PrekThreadPool
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.aa
import com.ss.android.common.applog.t
import com.ss.android.common.applog.w

object AnalyticsHelper {

    /** This object, for callers that read it as AnalyticsHelper.instance. */
    @JvmField
    val instance: AnalyticsHelper = this

    /**
     * Kept in memory only; starts empty until setChannel stores a value.
     */
    private var channel = ""

    fun getChannel(): String {
        return channel
    }

    fun setChannel(channel: String) {
        this.channel = channel
    }

    fun init(context: Context) {
        k.a(NetworkRequester2())
        // Only k.a has run at this point; on false, none of the setup below happens.
        if (!com.ss.android.common.util.h.a(context)) {
            return
        }
        AppLog.f()
        setSystemProperty()
        internalInit(context)
        registerParentInfoListener()
        registerLoginListener(context)
        PrekThreadPool.common().execute(AccountReporter)
    }

    private fun setSystemProperty() {
        AppLog.b(AppConfigDelegate.aid)
    }

    private fun internalInit(context: Context) {
        // The same object is registered under both roles; each cast throws ClassCastException if
        // AppLogDispatcher lacks that type.
        t.a(AppLogDispatcher as AppLog.e)
        t.a(AppLogDispatcher as AppLog.i)
        val bi = w.a(context, true, aa.a, MonitorConfig(AppConfigDelegate.application))
                .a(true)
                .a(getReleaseBuild())
        val userConfigs = Bundle()
        userConfigs.putString("event_position", "app")
        // Defaults to 1 without parent info and is stored as a string, e.g. 3 becomes "3";
        // is_login below is an Int, 2 when logged in, else 1.
        val payStatus = UserInfoDelegate.getParentInfo()?.getPayStatus() ?: 1
        userConfigs.putString("payment_status", "$payStatus")
        userConfigs.putInt("is_login", if (UserInfoDelegate.isLogin()) 2 else 1)
        t.a(bi.a(userConfigs).a())
    }

    private fun registerParentInfoListener() {
        UserInfoDelegate.registerParentInfoListenerForever(ParentInfoObserver)
    }

    private fun registerLoginListener(context: Context) {
        com.bytedance.sdk.account.b.d.a(context).a(LoginStateListener)
    }

    object ParentInfoObserver : Observer<ParentInfo> {
        override fun onChanged(parentInfo: ParentInfo?) {
            updatePaymentStatus(parentInfo)
        }

        /**
         * Reads the status from UserInfoDelegate rather than from the argument, with the same
         * default of 1, and sends only payment_status.
         */
        fun updatePaymentStatus(parentInfo: ParentInfo?) {
            val userConfigs = Bundle()
            val payStatus = UserInfoDelegate.getParentInfo()?.getPayStatus() ?: 1
            userConfigs.putString("payment_status", "${payStatus}")
            AppLog.a(userConfigs)
        }
    }

    object LoginStateListener : b_2 {
        /**
         * Recomputes is_login from UserInfoDelegate on every event, using internalInit's 2/1
         * values.
         */
        override fun a(event: a_2) {
            val userConfigs = Bundle()
            val loginStatus = if (UserInfoDelegate.isLogin()) 2 else 1
            userConfigs.putInt("is_login", loginStatus)
            AppLog.a(userConfigs)
        }
    }

    object AccountReporter : Runnable {
        override fun run() {
            // getAccount may return null, which is passed on as is.
            t.a(AppConfigDelegate.application, getAccount())
        }

    }

    /**
     * Returns the first account of type packageName named exactly as the app label; yields null
     * for an empty label or package name, no match, or any Throwable, which is logged.
     */
    private fun getAccount(): Account? {
        try {
            val context = AppConfigDelegate.application
            val accManager = AccountManager.get(context)
            val packageName = context.packageName
            val label = context.getString(context.applicationInfo.labelRes)
            if (TextUtils.isEmpty(label) || TextUtils.isEmpty(packageName)) {
                return null
            }

            val accounts = accManager.getAccountsByType(packageName)
            for (account in accounts) {
                if (null != account && label == account.name) {
                    return account
                }
            }
        } catch (e: Throwable) {
            com.bytedance.common.utility.h.b("error to get account")
            MLogger.logErrorWithThrowable("Exception", "Exception", e)
        }

        return null
    }

    /**
     * A missing release_build property becomes the empty string.
     */
    private fun getReleaseBuild(): String {
        return PropertiesProvider.inst(AppConfigDelegate.application)
                .getString("release_build", "").orEmpty()
    }
}
