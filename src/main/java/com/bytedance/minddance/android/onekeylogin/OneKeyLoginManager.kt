/*
 * Sets up the account SDK's one-key login and turns its callbacks into PhoneInfo values. init
 * passes three id/key string pairs to an SDK object, initializes PlatformRegistry with it, and
 * then loads settings on a background scheduler so initSetting can apply either that config or a
 * built-in default. getPhoneInfo and oneKeyLogin look up a service in PlatformRegistry on every
 * call. requestPhoneInfo saves the result through OneKeyLoginStore, and getCachedPhoneInfo reads
 * it back later. init has to run first, because it sets appContext and PlatformRegistry for the
 * other calls.
 */
package com.bytedance.minddance.android.onekeylogin

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.sdk.account.platform.BaseAuthPlatform
import com.bytedance.sdk.account.platform.base.AuthListener
import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse
import com.bytedance.sdk.account.platform.base.PlatformRegistry
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.json.JSONObject

//一键登录模块
object OneKeyLoginManager {
    /**
     * Set only by init and read by initSetting; it is null until init runs.
     */
    private var appContext: Context? = null

    /**
     * subscribe's Disposable is not kept, so the settings chain cannot be cancelled and runs to
     * completion on its own.
     */
    @SuppressLint("CheckResult")
    fun init(application: Application) {
        appContext = application
        // EventLogger is handed to this object, so every event it reports through EventLogger.a is
        // forwarded unchanged.
        val builder = com.bytedance.sdk.account.platform.onekey.d(EventLogger)
        MLogger.logVerbose("OnekeyLoginModule", "OneKeyLoginManager.init: publish ")
        builder.b("YOUR_APP_ID_1", "YOUR_APP_KEY_1")
            .c("YOUR_APP_ID_2", "YOUR_APP_KEY_2")
            .a("YOUR_APP_ID_3", "YOUR_APP_KEY_3")
        PlatformRegistry.initialize(application, com.bytedance.sdk.account.platform.onekey.f(builder))
        // The chain emits one true on PrekScheduler.io(), and SettingsFetcher maps it to the
        // settings JSON. Success goes to initSetting and failure goes to logError. RxJava 2
        // rejects a null returned from map, so a null settings result ends in logError rather than
        // in initSetting.
        Flowable.just(true)
            .subscribeOn(PrekScheduler.io())
            .map(SettingsFetcher(application))
            .observeOn(PrekScheduler.io())
            .subscribe(Consumer { Companion.handleSettings(it) },
                Consumer<Throwable> { Companion.logError(it) })
    }

    /**
     * Picks the config to hand to dataApi.a. It matches on the serialized text, so the key counts
     * anywhere in it, even inside a value. Example: null or {"x":1} gives the default, and
     * anything containing "onekey_login_config" is passed through unchanged.
     */
    private fun initSetting(config: JSONObject?) {
        val dataApi = com.bytedance.sdk.account.b.d.c(appContext)
        MLogger.logVerbose("OnekeyLoginModule", "OneKeyLoginManager.initSetting: $config ")
        // A null from c ends the call after the log line, and no config is applied.
        dataApi ?: return
        try {
            // With config null the safe calls give null, and null == true is false, so the default
            // branch runs.
            if (config?.toString()?.contains("onekey_login_config") == true) {
                MLogger.logVerbose(
                    "OnekeyLoginModule",
                    "OneKeyLoginManager.initSetting: using network config "
                )
                dataApi.a(config)
            } else {
                MLogger.logVerbose(
                    "OnekeyLoginModule",
                    "OneKeyLoginManager.initSetting: using default config "
                )
                // The fallback keeps the same data.app.sdk_key_accountSDK.onekey_login_config
                // nesting. It has all three sections with is_enable 1 and timeout_sec 3,
                // need_data_mobile 0 only for cm_config, and login_info_config.max_cache 6.
                dataApi.a(
                    JSONObject(
                        """{
	            "data": {
		         "app": {
			            "sdk_key_accountSDK": {
				            "onekey_login_config": {
					            "cm_config": {
						            "is_enable": 1, "need_data_mobile": 0,  "timeout_sec": 3
					                },
					            "ct_config": {
						            "is_enable": 1 ,"need_data_mobile": 1,  "timeout_sec": 3
					                },
					            "cu_config": {
						            "is_enable": 1,  "need_data_mobile": 1,  "timeout_sec": 3
					            }
                            },
			        	        "login_info_config": {
				        	        "max_cache": 6
				                 }
			             }
		             }
	            },
	            "message": "success"
            }"""
                    )
                )
            }

        } catch (e: Exception) {
            // Catches JSON parse failures and anything thrown by dataApi.a; they are only logged,
            // and init is not retried.
            MLogger.logErrorWithThrowable(
                "OnekeyLoginModule",
                "OneKeyLoginManager.initSetting: 81 ",
                e
            )
        }
    }

    /**
     * 获取手机号信息
     * 获取OneKeyPhone 与Token
     */
    fun getPhoneInfo(callback: PhoneInfoCallback) {
        MLogger.logVerbose("OnekeyLoginModule", "OneKeyLoginManager.getPhoneInfo: enter ")
        val oneKeyLoginService = PlatformRegistry.get(com.bytedance.sdk.account.platform.api.c::class.java)
        // With no registered service the caller gets an error response right away and no request
        // is made.
        if (oneKeyLoginService == null) {
            callback.onAuthorizeError(AuthorizeErrorResponse("oneKeyLoginService is null"))
            MLogger.logAssert(
                "OnekeyLoginModule",
                "OneKeyLoginManager.getPhoneInfo: oneKeyLoginService is null "
            )
            return
        }
        // The service instance is passed along so the wrapper can read the network type from it
        // when the result arrives.
        oneKeyLoginService.a(OneKeyPhoneCallback(oneKeyLoginService, callback))
    }

    fun oneKeyLogin(oneKeyLoginAdapter: BaseAuthPlatform) {
        val oneKeyLoginService = PlatformRegistry.get(com.bytedance.sdk.account.platform.api.c::class.java)
        // Unlike getPhoneInfo, a missing service here is only logged, and the adapter receives no
        // error.
        if (oneKeyLoginService != null) {
            oneKeyLoginService.b(oneKeyLoginAdapter)
        } else {
            MLogger.logAssert(
                "OnekeyLoginModule",
                "OneKeyLoginManager.oneKeyLogin: oneKeyLoginService is invalid "
            )
        }
    }

    /**
     * Returns the last PhoneInfo saved by LoggingPhoneInfoCallback. It gives null if nothing is
     * stored, if an error was stored, or if deserialization fails.
     */
    fun getCachedPhoneInfo(): PhoneInfo? {
        return OneKeyLoginStore.loadPhoneInfo()
    }

    /**
     * Fire-and-forget: the result lands in OneKeyLoginStore asynchronously, so getCachedPhoneInfo
     * reflects it only after the callback has run.
     */
    fun requestPhoneInfo() {
        getPhoneInfo(LoggingPhoneInfoCallback)
    }


    private class OneKeyPhoneCallback(
        private val authorizer: com.bytedance.sdk.account.platform.api.c,
        private val callback: PhoneInfoCallback
    ) : AuthListener {

        override fun authorize(bundle: Bundle) {
            // Missing bundle keys become empty strings, so PhoneInfo never receives a null phone
            // or token.
            val phone = bundle.getString("security_phone") ?: ""
            val token = bundle.getString("access_token") ?: ""
            val netType = authorizer.a()
            MLogger.logDebug(
                "OnekeyLoginModule",
                "OneKeyLoginManager getPhoneInfo onSuccess onKeyLoginPhone = $phone netType = $netType"
            )
            callback.onPhoneInfo(PhoneInfo(phone, token, netType))
        }

        /**
         * response may be null; it is logged through safe calls and forwarded as is.
         */
        override fun handleError(response: AuthorizeErrorResponse?) {
            MLogger.logWarn(
                "OnekeyLoginModule",
                "OneKeyLoginManager getPhoneInfo onError msg = ${response?.errorMessage} ,${response?.errorDescription},${response?.errorCode}"
            )
            callback.onAuthorizeError(response)
        }

    }

    private class SettingsFetcher(
        private val app: Application
    ) : Function<Boolean, JSONObject?> {

        /**
         * The Boolean only triggers the call and is ignored. This runs on the io scheduler, off
         * the caller's thread.
         */
        override fun apply(t: Boolean): JSONObject? {
            val settings = com.bytedance.news.common.settings.e.a(app)
            return settings.a()
        }
    }

    private object Companion {
        fun handleSettings(config: JSONObject?) {
            initSetting(config)
        }

        fun logError(e: Throwable) {
            MLogger.logErrorWithThrowable("OnekeyLoginModule", "OneKeyLoginManager.init: 59 ", e)
        }
    }

    private object EventLogger : com.bytedance.sdk.account.platform.onekey.c {
        override fun a(eventName: String?, data: JSONObject?) {
            com.ss.android.common.b.a.a(eventName, data)
        }
    }

    /**
     * Success with non-null info overwrites the cache, and null info leaves the earlier entry in
     * place.
     */
    private object LoggingPhoneInfoCallback : PhoneInfoCallback {
        override fun onPhoneInfo(info: PhoneInfo?) {
            MLogger.logDebug("OnekeyLoginModule", "获取phoneInfo成功")
            info?.let { OneKeyLoginStore.savePhoneInfo(it) }
        }

        override fun onAuthorizeError(response: AuthorizeErrorResponse?) {
            MLogger.logDebug("OnekeyLoginModule", "获取phonenfo失败")
           // Saving null overwrites any earlier entry, either with null's serialized form or with
           // an empty string if serializing throws, so a failed fetch clears the cache.
           OneKeyLoginStore.savePhoneInfo(null)
        }

    }

}
