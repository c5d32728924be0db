/*
 * Checks whether a class's module resource packages are cached, starts downloads for the missing
 * ones, and tells one listener per class id when they finish. preloadModules takes the package
 * urls from collectModuleNames and drops the cached ones. It records the listener in listenerMap
 * and hands each missing package to the resource facade with a ModulePreloadCallback. Those
 * callbacks share a failure flag and a countdown, and report through notifyPreloadFinished on the
 * single instance, which removes the map entry and calls the listener. An entry in listenerMap
 * means a run for that class id is still outstanding. Every method first asks the patch proxy and
 * returns its result when isSupported.
 */
package com.bytedance.minddance.android.er.course.detail.cache

import android.annotation.SuppressLint
import com.bytedance.er.logic.proto.Pb_Service.ClassDetail
import com.bytedance.minddance.android.api.classIdStr
import com.bytedance.minddance.android.api.moduleSummaryList
import com.bytedance.minddance.android.api.resourcePackageUrl
import com.bytedance.minddance.android.common.log.ExLog
import com.bytedance.news.common.service.manager.a.a
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.melbelor.android.edu.resourcemanager.api.PreloadCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.network.UrlConverter
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

@SuppressLint("CheckResult")
class CourseCacheManager private constructor() {

    interface PreloadListener {
        fun onPreloadFinish(status: Boolean)
    }

    /**
     * One callback per missing package of one preload run; flag and remaining are shared by all
     * callbacks of that run, and remaining starts at the number of packages handed to the facade.
     */
    private class ModulePreloadCallback(
        private val flag: Ref.BooleanRef,
        private val classId: String,
        private val remaining: AtomicInteger,
        private val url: String
    ) : PreloadCallback {
        override fun onPreloadFinish(status: Boolean, e: Exception?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>((if (status) 1 else 0).toByte(), e), this, changeQuickRedirect,
                    false, 3414
                ).isSupported
            ) {
                return
            }
            ExLog.d(TAG, "onPreloadResourceFinish ")
            /**
             * 首次失败时立即通知失败，全部成功后通知成功
             * */
            if (!status && !flag.element) {
                flag.element = true
                instance.notifyPreloadFinished(classId, false)
            } else if (remaining.decrementAndGet() == 0) {
                instance.notifyPreloadFinished(classId, true)
            }
        }

        override fun onProgress(progress: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(progress), this,
                    changeQuickRedirect, false, 3415
                ).isSupported
            ) {
                return
            }
            ExLog.d(TAG, "onPreloadResourceProcess")
        }

        override fun onPreloadStart() {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(), this, changeQuickRedirect,
                    false, 3416
                ).isSupported
            ) {
                return
            }
            ExLog.d(TAG, "onPreloadResourceStart $url")
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * Returns true only when every module with a non-blank package url is reported cached for this
     * class id. A null module list, or one with only blank urls, gives true; a missing facade
     * gives false as soon as a non-blank url is found.
     */
    fun isCacheComplete(classDetail: ClassDetail): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(classDetail),
            this,
            patchRedirect,
            false,
            3407
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        val modules = classDetail.modules
        if (modules != null) {
            for (itemModel in modules) {
                val url = itemModel.resourcePackageUrl()

                if (url.isBlank()) {
                    continue
                }

                val resourceFacade = a.a(IResourceFacadeApi::class)
                if (resourceFacade == null || !resourceFacade.checkHadCacheZipFile(
                        url,
                        classDetail.classIdStr()
                    )
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * True from the moment an entry is stored for the class id until notifyPreloadFinished removes
     * it; the entry counts even if its weak reference has already been cleared.
     */
    fun hasPendingListener(classDetail: ClassDetail): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(classDetail),
            this,
            patchRedirect,
            false,
            3408
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else synchronized(this) { listenerMap.containsKey(classDetail.classIdStr()) }
    }

    /**
     * Stores the listener weakly under the class id, replacing any earlier one; a null listener
     * leaves the map unchanged, and nothing is downloaded here.
     */
    fun registerListener(classDetail: ClassDetail, listener: PreloadListener?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(classDetail, listener), this, changeQuickRedirect,
                false, 3409
            ).isSupported
        ) {
            return
        }
        if (listener != null) {
            synchronized(this) {
                listenerMap[classDetail.classIdStr()] = WeakReference(listener)
            }
        }
    }

    /**
     * Returns the non-blank resource package urls of the module summaries, in their order with
     * duplicates kept; a null or empty summary list gives an empty result.
     */
    private fun collectModuleNames(detail: ClassDetail): List<String> {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(detail),
            this,
            patchRedirect,
            false,
            3410
        )
        if (result.isSupported) {
            return result.result as List<String>
        }
        val nameList: MutableList<String> = ArrayList()
        val modules = detail.moduleSummaryList()
        if (modules == null || modules.isEmpty()) {
            return nameList
        }
        for (module in detail.moduleSummaryList()) {
            if (module.resourcePackageUrl().isNotBlank()) {
                nameList.add(module.resourcePackageUrl())
            }
        }
        return nameList
    }

    /**
     * 返回 true 代表等待 网络或者缓存回调
     * 返回 false 代表缓存已经完整
     */
    fun preloadModules(classDetail: ClassDetail, listener: PreloadListener?): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(classDetail, listener), this, patchRedirect, false,
            3411
        )

        if (result.isSupported) {
            return result.result as Boolean
        }

        val moduleNameList = collectModuleNames(classDetail)
        // A url is kept unless the facade exists and reports it cached for this class id. Example:
        // three urls with one cached leave two, so remaining later starts at 2.
        val zipList = moduleNameList.filter { url ->
            val resourceFacade = a.a(IResourceFacadeApi::class)
            resourceFacade?.checkHadCacheZipFile(
                url,
                classDetail.classIdStr()
            ) != true
        }
        ExLog.i(TAG, "zipList.size ${zipList.size}")
        if (zipList.isEmpty()) {
            return false
        }

        // 假如当前存在缓存下载中，需要排队等待
        val classId = classDetail.classIdStr()

        ExLog.i(TAG, "preloadModulesPackageResource")
        synchronized(this) {
            // An existing entry means a run for this class id is outstanding: only the listener is
            // swapped, a null one keeping the old, and no new downloads start, so the stored
            // listener is told when the earlier run finishes.
            if (listenerMap[classId] != null) {
                if (listener != null) {
                    listenerMap[classId] = WeakReference(listener)
                }
                return true
            } else {
                // With a null listener no entry is made, so a later call for the same class id is
                // not treated as queued.
                if (listener != null) {
                    listenerMap[classId] = WeakReference(listener)
                }
            }
        }

        ExLog.i(TAG, "preloadModulesPackageResource  ${listenerMap[classId]?.get()}")
        val zipList2 = zipList.toMutableList()
        // remaining and flag are created fresh for each run and reach only this run's callbacks.
        val remaining = AtomicInteger(zipList2.size)
        val flag = Ref.BooleanRef()
        flag.element = false
        for (fileName in zipList2) {
            // The urls from collectModuleNames are converted to full urls before the facade
            // preloads them, and the converted url is what the callback logs.
            val url = UrlConverter.fetchWholeUrlForObj(fileName)
            val resourceFacade = a.a(IResourceFacadeApi::class)
            resourceFacade?.preloadResource(
                classId, url,
                ModulePreloadCallback(flag, classId, remaining, url)
            )
        }
        return true
    }

    /**
     * Calls the facade's ensureCapacityIsNotFull first, then inside the synchronized block removes
     * the class id's entry and calls its listener if still referenced. Because the entry is gone,
     * a second report for the same id finds no listener, and a later preloadModules starts a fresh
     * run.
     */
    fun notifyPreloadFinished(classId: String?, status: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(classId, (if (status) 1 else 0).toByte()), this,
                changeQuickRedirect, false, 3412
            ).isSupported
        ) {
            return
        }

        val resourceFacade = a.a(IResourceFacadeApi::class)
        resourceFacade?.ensureCapacityIsNotFull()

        ExLog.d(TAG, "notifyPreloadFinish status $status")
        val listener: PreloadListener?
        synchronized(this) {
            val ref = listenerMap.remove(classId)
            listener = ref?.get()
            listener?.onPreloadFinish(status)
        }
    }

    companion object {
        private val TAG = "CourseCacheManager"
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The instance every caller and every ModulePreloadCallback goes through; the private
         * constructor keeps it the only one, and its lock guards listenerMap updates.
         */
        @JvmField
        val instance = CourseCacheManager()
        /**
         * Keyed by class id; holding listeners weakly means this map alone does not keep them
         * reachable.
         */
        private val listenerMap: MutableMap<String, WeakReference<PreloadListener>> = HashMap()
    }
}
