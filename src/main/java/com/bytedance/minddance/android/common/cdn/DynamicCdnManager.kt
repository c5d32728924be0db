package com.bytedance.minddance.android.common.cdn

import android.annotation.SuppressLint
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.cdn.CdnCallback
import com.dallaren.android.cdn.DynamicCDNConfig as CdnConfig
import com.dallaren.android.cdn.CdnNetwork
import com.dallaren.android.cdn.IDynamicCDNApi
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.system.ProcessUtils2
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.Flowable

/**
 * Keeps the CDN host lists, builds one CdnConfig from them and hands it to the IDynamicCDNApi
 * service, through which cache refreshes and clears go.
 */
object DynamicCdnManager {

    /**
     * Built on first access; primaryHosts() then returns the same list instance on every call.
     */
    private val primaryHostsProvider: List<String> by lazy {
        listOf(
            "cdn1.primary.example",
            "cdn3.primary.example",
            "cdn6.primary.example",
            "cdn9.primary.example"
        )
    }

    private val fallbackHostsProvider: List<String> by lazy {
        listOf(
            "cdn1.fallback.example",
            "cdn3.fallback.example",
            "cdn6.fallback.example"
        )
    }

    fun primaryHosts(): List<String> = primaryHostsProvider

    fun fallbackHosts(): List<String> = fallbackHostsProvider

    // The test environment is served by a single host instead of the regular list.
    private val fallbackHostList: List<String> by lazy {
        val fallbackHosts = mutableListOf<String>()
        // The staging check runs once, on first access, so a later change to
        // DebugUtils.isBoeEnabled() does not alter this list or the config built from it.
        if (DebugUtils.isBoeEnabled()) {
            fallbackHosts.add("cdn.staging.example")
        } else {
            fallbackHosts.addAll(fallbackHosts())
        }
        fallbackHosts
    }

    private val primaryHostList: List<String> by lazy {
        val primaryHosts = mutableListOf<String>()
        // Uses the same staging switch as the fallback list, so both lists point at the staging
        // host or neither does.
        if (DebugUtils.isBoeEnabled()) {
            primaryHosts.add("cdn.staging.example")
        } else {
            primaryHosts.addAll(primaryHosts())
        }
        primaryHosts
    }

    /**
     * Created on first use inside initCdn, which is also when both host lists get fixed. When the
     * library asks for domains through CdnNetwork, the request goes to
     * ErDynamicCdnDelegate.getAndSetCdnList with the current refreshType, and the result is passed
     * back to the library's callback.
     */
    private val cdnConfig: CdnConfig by lazy {
        CdnConfig(
            primaryHostList,
            fallbackHostList,
            object : CdnNetwork {
                override fun requestDomains(callback: CdnCallback) {
                    ErDynamicCdnDelegate.getAndSetCdnList(
                        "4",
                        refreshType
                    ) {
                        callback.onResult(it)
                        MLogger.logDebug(
                            "ErDynamicCdnManager",
                            "写入本地的 : $it"
                        )
                    }
                }
            },
            1
        )
    }

    /**
     * Looked up once. If the locator returns null, it stays null, and refreshCache and
     * clearOldCache silently do nothing.
     */
    private val dynamicCdnApi: IDynamicCDNApi? by lazy {
        ServiceLocator.getService(IDynamicCDNApi::class)
    }

    fun dynamicCdnApi() = dynamicCdnApi


    // Refresh type of the latest refresh request, passed along when the CDN list is fetched.
    private var refreshType = 0

    private var initialized = false

    fun initCdn() {
        // The flag is set whether or not the service was found, so any second call returns here.
        if (initialized) {
            return
        }
        val cdnApi = dynamicCdnApi()
        if (cdnApi != null) {
            cdnApi.initConfig(cdnConfig)
        } else {
            LogDelegator.e(
                "ErDynamicCdnManager",
                RuntimeException(),
                "init error"
            )
        }
        initialized = true
        LogDelegator.d("ErDynamicCdnManager", "init")
        // Only the main process starts a cache refresh at init; other processes only install the
        // config.
        if (ProcessUtils2.isMainProcess(AppConfigDelegate.getContext())) {
            refreshCache()
            LogDelegator.d("ErDynamicCdnManager", "refresh")
        }
    }

    @SuppressLint("CheckResult")
    fun refreshCache(type: Int = 0) {
        // Both subscription and observation use PrekScheduler.main(), so the refresh runs there.
        // Any error is logged as a warning rather than thrown to the caller.
        Flowable.just(true)
            .subscribeOn(PrekScheduler.main())
            .observeOn(PrekScheduler.main())
            .subscribe({
                // Stored before the refresh so that a domain request made after this point passes
                // this type to getAndSetCdnList.
                refreshType = type
                dynamicCdnApi()?.refreshCDNCache()
            }, {
                MLogger.logWarningWithThrowable(
                    "ErDynamicCdnManager",
                    "refresh error",
                    RuntimeException(it)
                )
            })
    }

    fun clearOldCache() {
        MLogger.logWarn("ErDynamicCdnManager", "clearOldCache")
        // Does nothing if the service lookup returned null.
        dynamicCdnApi()?.clearOldCDNCache()
    }
}
