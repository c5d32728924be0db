/*
 * Manages the state of a course detail screen, starting from a cached class detail and then
 * replacing it with one fetched from the network. On creation it reads the cached detail for the
 * state's key from the local cache table. fetchCourseDetailData then requests fresh detail, writes
 * it back to the same cache row, prefetches its module resources and stores it in the state. The
 * fetched detail also drives module preloading: preloadData and checkPreload pass it to
 * CourseCacheManager together with one shared PreloadCallback, which sets preloadState to SUCCESS
 * or FAIL, and a 30-second preloadTimeoutTask forces SUCCESS if no callback arrives. Every state
 * change is an MvRx setState reducer that returns a copy of CourseDetailState.
 */
package com.bytedance.minddance.android.er.course.detail.viewmodule

import android.annotation.SuppressLint
import android.os.SystemClock
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.api.PostClassDetailV2ForAndroid
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.cache.CacheInfo
import com.bytedance.minddance.android.er.cache.CacheRepository
import com.bytedance.minddance.android.er.platform.impl.settings.course.CourseConfigHelper
import com.bytedance.minddance.android.er.course.interaction.util.IH5Checker
import com.bytedance.news.common.service.manager.a.a
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.config.AppConfigDelegator
import com.bytedance.minddance.android.er.course.detail.cache.CourseCacheManager
import com.dallaren.android.ef.coursedetail.progress.FinishModuleHelper
import com.bytedance.minddance.android.resourcemanager.ResourceLoader
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.util.MainThreadDelayer
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CourseDetailViewModel(initialState: CourseDetailState) :
    MvRxViewModel<CourseDetailState>(initialState) {
    /**
     * Kept as one Runnable instance so that PreloadCallback can cancel exactly the task that
     * preloadData scheduled on MainThreadDelayer.
     */
    private val preloadTimeoutTask: Runnable

    /**
     * One listener shared by preloadModules and registerListener, so a preload started here and
     * one already pending both report through the same state updates.
     */
    private val preloadCallback: PreloadCallback

    /**
     * loadCache and logStateContent run before the two fields are assigned; neither of them reads
     * those fields, which are only used once preloading starts.
     */
    init {
        loadCache()
        logStateContent()
        preloadTimeoutTask = Runnable { setState { copy(preloadState = PreloadState.SUCCESS) } }
        preloadCallback = PreloadCallback(this)
    }

    private fun logStateContent() {
        // Each method and callback here first asks PatchProxy with changeQuickRedirect and its own
        // id; when isSupported is true, that result is used and the body below is skipped.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10656).isSupported) {
            return
        }
        // Fires on every state emission, so each copy produced by setState is logged as a short
        // summary and as full JSON.
        subscribe { state ->
            if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 10694)
                    .isSupported
            ) {
                return@subscribe
            }
            // Serialization errors are swallowed so a state that Gson cannot write never breaks
            // the subscription.
            try {
                val json = GsonUtils2.getGson().toJson(state)
                LogDelegator.d("CourseDetailSummary", state.toString())
                LogDelegator.d("CourseDetailContent", json)
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    private fun loadCache() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10658).isSupported) {
            return
        }
        withState { state ->
            if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 10681)
                    .isSupported
            ) {
                return@withState
            }
            // The same key that saveToCache writes with type 1, so a detail fetched once can be
            // read back here on the next creation.
            val key = state.key
            // Receives the outcome of the cache lookup: onSuccess when a row maps to a detail,
            // onComplete when the query emits nothing, and onError otherwise.
            val maybeObserver: MaybeObserver<Pb_Service.ClassDetail?> = object :
                MaybeObserver<Pb_Service.ClassDetail?> {
                override fun onSubscribe(d: Disposable) {
                    if (PatchProxy.proxy(arrayOf(d), this, changeQuickRedirect, false, 10686)
                            .isSupported
                    ) {
                        return
                    }
                }

                override fun onSuccess(classDetail: Pb_Service.ClassDetail) {
                    if (PatchProxy.proxy(
                            arrayOf(classDetail as Any),
                            this,
                            changeQuickRedirect,
                            false,
                            10683
                        ).isSupported
                    ) {
                        return
                    }
                    setState {
                        val proxy = PatchProxy.proxy(
                            arrayOf(this as Any),
                            this as Any,
                            changeQuickRedirect,
                            false,
                            10690
                        )
                        if (proxy.isSupported) {
                            return@setState proxy.result as CourseDetailState
                        }
                        // Cached detail is only shown while nothing has been loaded yet
                        if (this.classDetail == null && !classDetail.classId.isBlank()) {
                            return@setState copy(
                                isCache = true,
                                loadCacheFinish = true,
                                classDetail = classDetail
                            )
                        }
                        // Reached when the network detail is already present or the cached value
                        // has a blank classId, as with the fresh object the age check returns for
                        // an expired row.
                        markLoaded(this)
                    }
                }

                // Sets loadCacheFinish, and sets preloadState to BEGIN only while no detail is
                // present, so a preload state set by the network path is never overwritten.
                private fun markLoaded(state: CourseDetailState): CourseDetailState {
                    val proxy = PatchProxy.proxy(
                        arrayOf(state),
                        this,
                        changeQuickRedirect,
                        false,
                        10684
                    )
                    if (proxy.isSupported) {
                        return proxy.result as CourseDetailState
                    }
                    return state.copy(
                        loadCacheFinish = true,
                        preloadState = if (state.classDetail == null) PreloadState.BEGIN else state.preloadState
                    )
                }

                override fun onError(e: Throwable) {
                    if (PatchProxy.proxy(
                            arrayOf(e as Any),
                            this as Any,
                            changeQuickRedirect,
                            false,
                            10687
                        ).isSupported
                    ) {
                        return
                    }
                    // The error is only printed, and loadCacheFinish is left unchanged on this
                    // path.
                    e.printStackTrace()
                }

                override fun onComplete() {
                    if (PatchProxy.proxy(
                            arrayOfNulls<Any>(0),
                            this as Any,
                            changeQuickRedirect,
                            false,
                            10685
                        ).isSupported
                    ) {
                        return
                    }
                    setState {
                        val proxy = PatchProxy.proxy(
                            arrayOf(this as Any),
                            this as Any,
                            changeQuickRedirect,
                            false,
                            10689
                        )
                        if (proxy.isSupported) {
                            return@setState proxy.result as CourseDetailState
                        }
                        // No cache row is treated like an unusable cache: the load is marked
                        // finished and preloading is set to BEGIN if no detail exists yet.
                        markLoaded(this)
                    }
                }
            }
            // observeOn(io) moves the age check and JSON parsing below onto the io scheduler.
            CacheRepository.getCacheDao().findByKeyAndType(key, 1)
                .observeOn(Schedulers.io())
                .map { cacheInfo ->
                    val proxy = PatchProxy.proxy(
                        arrayOf(cacheInfo),
                        null,
                        changeQuickRedirect,
                        false,
                        10682
                    )
                    if (proxy.isSupported) {
                        return@map proxy.result as Pb_Service.ClassDetail?
                    }
                    // The age is taken as an absolute difference, so timestamps in the future also
                    // count by their distance. For example, if getCacheTime returns 600000 and the
                    // row is 700000 ms old, the stored content is ignored.
                    if (Math.abs(System.currentTimeMillis() - cacheInfo.updateTime) > CourseConfigHelper.getCacheTime()) {
                        // An expired row yields a new ClassDetail in place of the stored content;
                        // onSuccess keeps it only if its classId is not blank.
                        return@map Pb_Service.ClassDetail()
                    }
                    val content = cacheInfo.content
                    try {
                        return@map GsonUtils2.getGson()
                            .fromJson(
                                content,
                                Pb_Service.ClassDetail::class.java
                            )
                    } catch (e: java.lang.Exception) {
                        // A parse failure is logged; debug builds rethrow it, while other builds
                        // fall through to return null.
                        Logger.e("GSON", "json error", e)
                        if (AppConfigDelegator.isDebug) {
                            throw e
                        }
                    }
                    null
                }
                .subscribe(maybeObserver)
        }
    }

    /**
     * Public entry point; isClick marks a fetch started by the user, and only such a fetch can
     * start a module preload once the response arrives.
     */
    fun fetchCourseDetailData(isClick: Boolean = false) {
        if (PatchProxy.proxy(
                arrayOf((if (isClick) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                10659
            ).isSupported
        ) {
            return
        }
        withState { state ->
            if (PatchProxy.proxy(
                    arrayOf(state),
                    this,
                    changeQuickRedirect,
                    false,
                    10680
                ).isSupported
            ) {
                return@withState
            }
            loadNetData(state, isClick)
        }
    }

    private fun loadNetData(state: CourseDetailState, isClick: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(state, (if (isClick) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                10661
            ).isSupported
        ) {
            return
        }
        // The click is recorded before the Loading check. A click made while a request is still
        // running therefore still sets isClick, and the success reducer later reads it as
        // this.isClick.
        if (isClick) {
            setState { copy(isClick = isClick) }
        }
        // Uses the state snapshot from withState; a second call made while a request is in flight
        // sends nothing new.
        if (state.request is Loading) {
            return
        }
        val request = Pb_Service.PostClassDetailV2Request()
        request.classId = state.detailArgs.classId
        request.lessonId = state.detailArgs.lessonId
        request.isOpen = true
        // The finish modules sent with the request are persisted through saveFinishModules only
        // after a successful response.
        request.finishModule =
            FinishModuleHelper.instance.finishModulesFor(state.detailArgs.classId)
        PostClassDetailV2ForAndroid(request)
            .subscribeOn(Schedulers.io())
            .executeBiz { async ->
            val proxy = PatchProxy.proxy(
                arrayOf(this, async),
                this,
                changeQuickRedirect,
                false,
                10692
            )
            if (proxy.isSupported) {
                return@executeBiz proxy.result as CourseDetailState
            }
            // The value is null while loading and after a failure, so detail is read null-safely.
            val response = async.invoke()
            val detail = response?.data
            if (async !is Success<*>) {
                // Loading keeps the pending click flag; a failure clears it, so a failed click
                // cannot trigger a preload later.
                return@executeBiz copy(isClick = if (async is Loading) this.isClick else false, request = async)
            }
            detail?.interactiveH5Url?.let { a.a(IH5Checker::class)?.getResult(it) }
            // Runs before padModules, which replaces the modules list on this same object, so the
            // cache stores the detail exactly as it was received.
            saveToCache(state, detail)
            prefetchResources(detail)
            val preprocessedDetail = padModules(detail)
            // Reads isClick from the current state, not from the argument, so a click recorded
            // during loading counts.
            val preloadState = preloadStateFor(
                this.isClick,
                preprocessedDetail,
                this.preloadState
            )
            FinishModuleHelper.instance.saveFinishModules(request.finishModule)
            LogDelegator.d("CourseDetailViewModel", "loadNetData preloadStateTm $preloadState")
            return@executeBiz copy(
                isCache = false,
                isClick = false,
                preloadState = preloadState ?: this.preloadState,
                classDetail = preprocessedDetail,
                request = async
            )
        }
    }

    private fun prefetchResources(classDetail: Pb_Service.ClassDetail?) {
        if (PatchProxy.proxy(
                arrayOf(classDetail),
                this,
                changeQuickRedirect,
                false,
                10663
            ).isSupported
        ) {
            return
        }
        // Collects the uri of each module's contentTosInfo and skips nulls at every level. An
        // empty list is still passed to ResourceLoader.preload.
        val urisToPrefetch = java.util.ArrayList<String>()
        val modules = classDetail?.modules
        if (modules != null) {
            for (newModule in modules) {
                if (newModule != null) {
                    val resource = newModule.resource
                    if (resource != null) {
                        val contentTosInfo = resource.contentTosInfo
                        if (contentTosInfo != null) {
                            val uri = contentTosInfo.uri
                            if (uri != null) {
                                urisToPrefetch.add(uri)
                            }
                        }
                    }
                }
            }
        }
        ResourceLoader.preload(urisToPrefetch, null)
    }

    // Appends the first module whose status is not 2 ten more times
    private fun padModules(response: Pb_Service.ClassDetail?): Pb_Service.ClassDetail? {
        val proxy = PatchProxy.proxy(
            arrayOf(response),
            this,
            changeQuickRedirect,
            false,
            10664
        )
        if (proxy.isSupported) {
            return proxy.result as Pb_Service.ClassDetail?
        }
        // When FinishModuleHelper is disabled, the detail is returned untouched.
        if (!FinishModuleHelper.instance.isEnabled()) {
            return response
        }
        // For example, statuses [2, 2, 1, 3] pick the third module, and the result has 4 + 10 = 14
        // entries whose last ten are the same object. If every status is 2 or the list is empty,
        // the contents stay the same, but modules is still set to a new list.
        val modules = java.util.ArrayList<Pb_Service.NewModule>()
        var moduleList = response?.modules
        moduleList?.let { modules.addAll(it) }
        val moduleList2 = response?.modules
        var possiblyCopyModule: Pb_Service.NewModule? = null
        if (moduleList2 != null) {
            val iterator = moduleList2.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                val next = iterator.next()
                if (next.status != 2) {
                    possiblyCopyModule = next
                    break
                }
            }
        }
        possiblyCopyModule?.let {
            var i = 0
            while (i < 10) {
                modules.add(it)
                i++
            }
        }
        // Mutates the passed detail in place; a null response is returned as null.
        response?.modules = modules
        return response
    }

    private fun preloadStateFor(
        isClick: Boolean,
        classDetail: Pb_Service.ClassDetail?,
        currentState: PreloadState?
    ): PreloadState? {
        val proxy = PatchProxy.proxy(
            arrayOf(
                (if (isClick) 1 else 0).toByte(),
                classDetail,
                currentState
            ), this, changeQuickRedirect, false, 10665
        )
        if (proxy.isSupported) {
            return proxy.result as PreloadState?
        }
        // preloadData is evaluated last, so a preload starts only for a click with a non-null
        // detail whose cache is incomplete. Calling it also queues its own LOADING or DONE update
        // and, on success, schedules the timeout.
        return if (isClick && classDetail != null && !CourseCacheManager.instance.isCacheComplete(
                classDetail
            ) && this.preloadData(classDetail)
        ) PreloadState.LOADING else currentState
    }

    private fun saveToCache(state: CourseDetailState, response: Pb_Service.ClassDetail?) {
        if (PatchProxy.proxy(
                arrayOf(state, response),
                this,
                changeQuickRedirect,
                false,
                10666
            ).isSupported
        ) {
            return
        }
        // Type 1 and the state's key match the lookup in loadCache, and updateTime is the value
        // its age check compares against.
        val info = CacheInfo()
        info.key = state.key
        info.content = GsonUtils2.toJson(response)
        info.type = 1
        info.updateTime = System.currentTimeMillis()
        CacheRepository.getCacheDao().insert(info)
    }

    /**
     * Maps the cache manager's view of this detail onto preloadState: DONE if cached, LOADING and
     * attach if a download is pending, otherwise BEGIN.
     */
    fun checkPreload(classDetail: Pb_Service.ClassDetail) {
        if (PatchProxy.proxy(
                arrayOf(classDetail),
                this,
                changeQuickRedirect,
                false,
                10668
            ).isSupported
        ) {
            return
        }
        if (CourseCacheManager.instance.isCacheComplete(classDetail)) {
            setState { copy(preloadState = PreloadState.DONE) }
        } else if (CourseCacheManager.instance.hasPendingListener(classDetail)) {
            // elapsedRealtime is unaffected by wall-clock changes, so downloadStart can be
            // compared with later elapsedRealtime readings.
            val startTm = SystemClock.elapsedRealtime()
            setState {
                copy(
                    downloadStart = startTm,
                    preloadState = PreloadState.LOADING
                )
            }
            // Attaches to the download that is already running. No timeout is scheduled on this
            // path, so only the callback ends LOADING.
            CourseCacheManager.instance.registerListener(classDetail, preloadCallback)
        } else {
            setState { copy(preloadState = PreloadState.BEGIN) }
        }
    }

    fun preloadData(classDetail: Pb_Service.ClassDetail): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(classDetail),
            this,
            changeQuickRedirect,
            false,
            10669
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // The listener is passed in so that the later result reaches onPreloadFinish; false means
        // no preload was started, and the state becomes DONE immediately.
        val success = CourseCacheManager.instance.preloadModules(classDetail, preloadCallback)
        if (success) {
            val startTm = SystemClock.elapsedRealtime()
            setState {
                copy(
                    downloadStart = startTm,
                    preloadState = PreloadState.LOADING
                )
            }
            // Treat the preload as finished if no result arrives in time
            MainThreadDelayer.schedule(30000L, preloadTimeoutTask)
        } else {
            setState { copy(preloadState = PreloadState.DONE) }
        }
        return success
    }

    @SuppressLint("CheckResult")
    fun reportModuleEnter(module: Pb_Service.NewModule, classStudyUuid: String? = null) {
        if (PatchProxy.proxy(
                arrayOf(module),
                this,
                changeQuickRedirect,
                false,
                10670
            ).isSupported
        ) {
            return
        }
        // Created outside withState and filled in inside it with fields from the current detail.
        val request = Pb_Service.PostModuleEnteredRequest()
        withState { state ->
            if (PatchProxy.proxy(
                    arrayOf(state as Any),
                    this,
                    changeQuickRedirect,
                    false,
                    10699
                ).isSupported
            ) {
                return@withState
            }
            // With no detail loaded, classId and classStudyUuid stay null, and courseType and
            // level default to 0.
            request.classId = state.classDetail?.classId
            request.classStudyUuid = classStudyUuid ?: state.classDetail?.classStudyUuid
            request.courseType = state.classDetail?.courseType ?: 0
            request.level = state.classDetail?.level ?: 0
        // The view model's state is read off the main thread, so the request goes out once it is filled in.
        request.moduleType = module.moduleType
        request.seqNum = module.seqNum
        // Both callbacks only log, and the response is not inspected; the returned Disposable is
        // not kept, which the CheckResult suppression on this method covers.
        Pb_Service.postModuleEntered(request).subscribeOn(Schedulers.io())
            .subscribe(Consumer { response: Pb_Service.PostModuleEnteredResponse? ->
                if (PatchProxy.proxy(
                        arrayOf(response),
                        null,
                        changeQuickRedirect,
                        false,
                        10700
                    ).isSupported
                ) {
                    return@Consumer
                }
                Logger.d("CourseDetailViewModel", "reportEnter() called")
            }, Consumer { throwable: Throwable? ->
                if (PatchProxy.proxy(
                        arrayOf(throwable),
                        null,
                        changeQuickRedirect,
                        false,
                        10701
                    ).isSupported
                ) {
                    return@Consumer
                }
                Logger.d("CourseDetailViewModel", "reportEnter() called")
            })
        }
    }

    /**
     * A reducer object that can be passed to setState to stamp updateTime with the current
     * wall-clock time.
     */
    private object UpdateTimeReducer : Function1<CourseDetailState, CourseDetailState> {
        override fun invoke(state: CourseDetailState): CourseDetailState {
            val proxy = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 10704)
            if (proxy.isSupported) {
                return proxy.result as CourseDetailState
            }
            return state.copy(updateTime = System.currentTimeMillis())
        }
    }

    /**
     * Replaces classDetail with the data of a given response; response!! throws if it is null.
     */
    private class TestDataReducer(private val response: Pb_Service.PostClassDetailV2Response?) :
        Function1<CourseDetailState, CourseDetailState> {
        override fun invoke(state: CourseDetailState): CourseDetailState {
            val proxy = PatchProxy.proxy(
                arrayOf(state),
                this,
                changeQuickRedirect,
                false,
                10693
            )
            if (proxy.isSupported) {
                return proxy.result as CourseDetailState
            }
            return state.copy(classDetail = response!!.data)
        }
    }

    /**
     * Holds the view model so that preload results from CourseCacheManager become state updates on
     * it.
     */
    private class PreloadCallback(private val model: CourseDetailViewModel) :
        CourseCacheManager.PreloadListener {
        override fun onPreloadFinish(result: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf((if (result) 1 else 0).toByte()),
                    this,
                    changeQuickRedirect,
                    false,
                    10697
                ).isSupported
            ) {
                return
            }
            model.setState {
                val proxy = PatchProxy.proxy(
                    arrayOf(this as Any),
                    this as Any,
                    changeQuickRedirect,
                    false,
                    10698
                )
                if (proxy.isSupported) {
                    return@setState proxy.result as CourseDetailState
                }
                // Cancels the pending timeout so it cannot later overwrite a FAIL result with
                // SUCCESS.
                MainThreadDelayer.cancel(model.preloadTimeoutTask)
                return@setState if (result) copy(preloadState = PreloadState.SUCCESS) else copy(
                    preloadState = PreloadState.FAIL
                )
            }
        }
    }

    companion object {
        /**
         * Read by every PatchProxy.proxy call in this class, including those in the nested objects
         * and the cache observer.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
