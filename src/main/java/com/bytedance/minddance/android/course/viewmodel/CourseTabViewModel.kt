/*
 * Keeps the course tab's list state and moves it through four paths: a cache load, paged fetching,
 * a quiet first-page recheck and per-item background updates. On creation the view model fills
 * state from a per-user cache. refreshCourses then either rechecks quietly or runs a full fetch
 * with loading states, and loadCourses appends the next page from the stored start time. Network
 * results are reduced inside MvRx execute blocks, which hand the state to shared helpers that pick
 * listStatus and copy in the new lists. The quiet fetch's disposable and the item-update
 * disposables are kept so that a refresh or the cancel methods can drop pending results.
 */
package com.bytedance.minddance.android.course.viewmodel

import android.os.SystemClock
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service.GetScheduleListIntegrationRequest
import com.bytedance.er.logic.proto.Pb_Service.GetScheduleListIntegrationResponse
import com.bytedance.er.logic.proto.Pb_Service.GroupInfo
import com.bytedance.er.logic.proto.Pb_Service.MissionDayCollection
import com.bytedance.er.logic.proto.Pb_Service.PostScheduleItemsRequest
import com.bytedance.minddance.android.api.GetScheduleListIntegrationForAndroid
import com.bytedance.minddance.android.api.PostScheduleItemsForAndroid
import com.bytedance.minddance.android.er.platform.api.ErEventReportDelegate
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.dallaren.android.ef.course.cache.CourseDataCache
import com.bytedance.minddance.android.course.state.CourseTabState
import com.bytedance.minddance.android.course.state.NeedUpdateItem
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * After a load, listStatus is 5 whenever courses or groups are non-empty and 0 when a successful
 * load yields neither. needLogin, applyLoadingStatus and updateListStatus set 1, 3, 4, 6 and 7.
 */
class CourseTabViewModel(state: CourseTabState) : MvRxViewModel<CourseTabState>(state) {

    //背后拉取的请求
    private var disposable: Disposable? = null
    //后台更新条目的请求
    private val disposables = mutableListOf<Disposable?>()

    init {
        // Runs from the constructor, so cached lists are in state before any refresh, and
        // refreshCourses can rely on the resulting listStatus 5 to choose the quiet path.
        loadFromCache()
    }

    /**
     * 需要登陆情况，需要先做登陆
     */
    fun refreshCourses() {
        //已登录时，首次执行且已有缓存数据则走背后拉取，否则走完整逻辑拉取数据
        if (UserInfoDelegate.isLogin()) {
            // Reads state to pick a path. On the first run with cached data shown (listStatus 5),
            // only the first page is rechecked quietly, so the cached list stays on screen without
            // a loading state. Any other time, a full refresh with loading states runs.
            withState {
                if (it.isFirstExecute && 5 == it.listStatus) {
                    // Passing true lets silentFetchCourse proceed while isFirstExecute is still
                    // set, and with that flag set its success path replaces the whole list.
                    silentFetchCourse(true)
                } else {
                    fetchCourses(true)
                }
            }
        } else {
            needLogin()
        }
    }

    /**
     * 加载下一页
     */
    fun loadCourses() {
        // Next-page load. fetchCourses returns early if noMoreData is set or a list request is
        // already Loading.
        fetchCourses(false)
    }

    /**
     * 从缓存读取上课列表数据
     */
    private fun loadFromCache() {
        // The key embeds the user id, so each user reads only data saved by their own refreshes or
        // quiet fetches.
        val courseData = CourseDataCache.getCourseData("key_course_data_${UserInfoDelegate.getUid()}")
        setState {
            // Each list falls back to what state already holds when the cache lacks it. For
            // example, a cached entry with days but null groupInfos keeps the current groups.
            val newGroups = courseData?.groupInfos ?: groupsData?.toList()
            val newCourseData =
                courseData?.missionDayCollections ?: coursesData?.toList()
            // Becomes 5 only when the cache itself has days or groups; otherwise the current
            // status is kept, even if the fallback lists are non-empty.
            val newListStatus = if (courseData?.missionDayCollections.isNullOrEmpty() && courseData?.groupInfos.isNullOrEmpty()) {
                listStatus
            } else {
                5
            }
            copy(groupsData = newGroups, coursesData = newCourseData, listStatus = newListStatus)
        }
    }

    /**
     * 拉取课表
     * @param localRefresh true, 刷新课表，false，下一页课表
     */
    private fun fetchCourses(localRefresh: Boolean) {
        // The request, its loading state and its result all flow through one execute reducer. Each
        // branch derives the new state from the state current when that Async value arrives, not
        // from the snapshot read here.
        withState {
            Logger.d("${this@CourseTabViewModel}.fetchCourses 58: $localRefresh")
            //非刷新并且没有更多的场景，不执行请求
            if (!localRefresh && it.noMoreData) {
                return@withState
            }
            //已经在请求中的场景，不再执行请求
            if (it.courseListRequest is Loading) {
                // Only this method stores Loading in courseListRequest, so the quiet fetch and the
                // item updates never block it.
                return@withState
            }
            //记录这次请求查询上课列表的时间
            val firstFetchCoursesTime = SystemClock.elapsedRealtime()
            // The start time is taken before subscribing, so the reported duration covers the
            // whole request. A successful refresh also stores it as firstFetchCoursesTime.
            GetScheduleListIntegrationForAndroid(GetScheduleListIntegrationRequest().apply {
                if (!localRefresh) {
                    // A next page continues from nextStartTime, which is the response startTime
                    // saved as an Int by the previous successful load and widened back here.
                    startTime = it.nextStartTime.toLong()
                } else {
                    isFirstPage = true
                }
                isFront = true
            }).subscribeOn(Schedulers.io()).execute {
                // MvRx calls this reducer with Loading first, then Success or Fail, and each
                // branch returns the new state.
                when (it) {
                    is Uninitialized, is Loading -> {
                        //请求开始
                        applyLoadingStatus(this, localRefresh, it)
                    }
                    is Success -> {
                        // A Success with non-zero errNo is handled like Fail. reportFetchResult
                        // gets isFirstExecute as hasData and localRefresh as isAutoPull, so the
                        // first run reports auto, later refreshes report refresh and next pages
                        // report load_more.
                        if (it()?.errNo == 0) {
                            //请求成功
                            reportFetchResult(this, firstFetchCoursesTime, 1, isFirstExecute, localRefresh)
                            //缓存一份课表数据
                            it()?.data?.let { courseData ->
                                if (localRefresh) {
                                    // Only refresh responses are cached, so the cache holds a
                                    // first page and never an appended one.
                                    CourseDataCache.saveCourseData(
                                        "key_course_data_${UserInfoDelegate.getUid()}",
                                        courseData
                                    )
                                }
                            }
                            //更新组件列表
                            var newGroups = it()?.data?.groupInfos
                            //加载后的课表条目全集合
                            val newCourses = mutableListOf<MissionDayCollection>()
                            //需要更新的课表的那些条目集合
                            val newUpdateItems = mutableSetOf<NeedUpdateItem>()
                            //不是刷新调取的接口
                            if (!localRefresh) {
                                //在老的组件列表上更新
                                newGroups = groupsData
                                // Next pages append to the days already shown and keep the current
                                // groups, so existing day indexes do not move.
                                coursesData?.let { newCourses.addAll(it) }
                                // Queued update items carry over because their recorded positions
                                // are still valid after an append.
                                newUpdateItems.addAll(needUpdateItems)
                            } else {
                                //刷新时取消等待中的背后拉取和后台更新
                                disposePendingFetch()
                                // A refresh replaces the list, so a pending quiet fetch and
                                // in-flight item updates, which were started against the old list,
                                // are dropped.
                                disposeAllRequests()
                            }
                            //更新课表列表
                            it()?.data?.missionDayCollections?.let { newCourses.addAll(it.toList()) }
                            //是否存在更多的数据
                            val newNoMoreData = it()?.data?.hasMore ?: false
                            // A next page passes lastFetchTime 0, so needReportFetchCoursesTime stays
                            // false and only refreshes trigger the timing report.
                            Logger.d("${this@CourseTabViewModel}.fetchCourses 115: $firstFetchCoursesTime")
                            //更新列表数据，刷新时记录本次请求的开始时间
                            applyFetchedCourses(this, it, newCourses.toList(),
                                newGroups?.toList(), !newNoMoreData, it()?.data?.startTime?.toInt() ?: 0
                                , if (localRefresh) firstFetchCoursesTime else 0,
                                newUpdateItems)
                        } else {
                            //请求失败上报失败日志
                            reportFetchResult(this, firstFetchCoursesTime, 0, isFirstExecute, localRefresh)
                            //更新列表状态
                            updateListStatus(this, it)
                        }
                    }
                    is Fail -> {
                        //请求失败上报失败日志
                        reportFetchResult(this, firstFetchCoursesTime, 0, isFirstExecute, localRefresh)
                        //更新列表状态
                        updateListStatus(this, it)
                    }
                }
            }
        }
    }

    /**
     *  查询后台课表
     *  @param firstExecute 首次执行时是否也进行拉取
     */
    fun silentFetchCourse(firstExecute: Boolean = false) {
        // Never sets courseListRequest to Loading, so the current list stays on screen. When the
        // leading days are unchanged, it splices the fresh first page over them instead of
        // resetting the list.
        withState {
            Logger.d("${this@CourseTabViewModel}.silentFetchCourse 126: ")
            if (!UserInfoDelegate.isLogin()) {
                return@withState
            }
            //首次执行时，只有主动要求才拉取
            if (it.isFirstExecute && !firstExecute) {
                // After the first run, isFirstExecute must be cleared for this to proceed. During
                // the first run, only refreshCourses, by passing true, starts it.
                return@withState
            }
            // Also skips while a list request is Loading, or Uninitialized after the first run, so
            // it never runs alongside a full fetch.
            if (it.isFirstExecute || it.courseListRequest is Success || it.courseListRequest is Fail) {
                Logger.d("${this@CourseTabViewModel}.silentFetchCourse 133: ")
                val firstFetchCoursesTime = SystemClock.elapsedRealtime()
                // Only this subscription is held in disposable, which lets cancelSilentFetchCourse
                // and a refresh drop its result.
                this@CourseTabViewModel.disposable = GetScheduleListIntegrationForAndroid(GetScheduleListIntegrationRequest().apply {
                    isFront = true
                    //静默拉去只拉去第一页即可
                    isFirstPage = true
                }).subscribeOn(Schedulers.io()).execute {
                    // Uninitialized and Loading return the state unchanged, so no loading
                    // indicator appears for the quiet fetch.
                    when (it) {
                        is Uninitialized, is Loading -> {
                            //忽略后台拉去
                            copy()
                        }
                        is Success -> {
                            //后台拉取成功
                            if (it()?.errNo == 0) {
                                // With the default flags, this reports the fetch as auto.
                                reportFetchResult(this, firstFetchCoursesTime, 1)
                                it()?.data?.let { courseData ->
                                    CourseDataCache.saveCourseData(
                                        "key_course_data_${UserInfoDelegate.getUid()}",
                                        courseData
                                    )
                                }
                                val newCourses = it()?.data?.missionDayCollections?.toList()
                                val newSize = newCourses?.size ?: 0
                                // The splice needs at least as many old days as new ones. For
                                // example, 5 old and 3 new gives true, while 3 old and 5 new, or 0
                                // new days, gives false and leads to a full replace.
                                val countSame = (coursesData?.size ?: 0) >= newSize && newSize != 0
                                val tempCourses = mutableListOf<MissionDayCollection>()
                                //首先获得条目齐全的课表集合,且条目内容必须相等
                                var unChangedDays = countSame
                                if (countSame) {
                                    for (i in 0 until newSize) {
                                        //新课表的条目数
                                        val newItemsSize = newCourses?.get(i)?.missionItems?.size ?: 0
                                        //老课表的条目
                                        val oldItems = coursesData?.get(i)?.missionItems
                                        // A day counts as unchanged only if it has the same number
                                        // of items with equal feedIds in the same order; no other
                                        // field of the day is compared.
                                        unChangedDays = oldItems != null && oldItems.size == newItemsSize &&
                                            0.until(newItemsSize).all { j ->
                                                val oldId = coursesData?.get(i)?.missionItems?.get(j)?.feedId
                                                val newId = newCourses?.get(i)?.missionItems?.get(j)?.feedId
                                                oldId == newId
                                            }
                                        if (!unChangedDays) {
                                            // The first differing day stops the scan with
                                            // unChangedDays false, which forces a full replace.
                                            break
                                        }
                                        // Unchanged days are taken from the new response, so their
                                        // item contents are refreshed while their positions stay.
                                        newCourses?.get(i)?.let { day -> tempCourses.add(day) }
                                    }
                                }
                                val newNoMoreData = it()?.data?.hasMore ?: false
                                Logger.d("${this@CourseTabViewModel}.silentFetchCourse 216: $unChangedDays")
                                // On the first run the whole list is replaced even if it matches
                                // the cache, which also clears isFirstExecute and sets the timing
                                // flag through the non-zero start time.
                                if (!unChangedDays || isFirstExecute) {
                                    //如果数据不一致或者本次数据量已经缩减了，直接替换全部数据
                                    this@CourseTabViewModel.disposeAllRequests()
                                    // Queued indexes may not match the replaced list, so in-flight
                                    // item updates are disposed just above and an empty set is
                                    // passed in.
                                    Logger.d("${this@CourseTabViewModel}.silentFetchCourse 115: $firstFetchCoursesTime")
                                    //记录请求开始的时间和更新课表列表
                                    applyFetchedCourses(this, it,
                                        it()?.data?.missionDayCollections?.toList(),
                                        it()?.data?.groupInfos?.toList(), !newNoMoreData, it()?.data?.startTime?.toInt() ?: 0
                                        , firstFetchCoursesTime, mutableSetOf())
                                } else {
                                    //在不变的课表集合后追加老课表剩余的天
                                    coursesData?.let { its ->
                                        val appendDays = its.subList(newSize, its.size)
                                        // For example, 5 old days and 3 matching new days give the
                                        // 3 fresh days followed by old days 4 and 5.
                                        // needUpdateItems is kept because no position shifted.
                                        tempCourses.addAll(appendDays)
                                    }
                                    //记录请求开始的时间和更新课表列表
                                    applyCourseData(this, tempCourses.toList(),
                                        it()?.data?.groupInfos?.toList(), firstFetchCoursesTime, needUpdateItems)
                                }
                            } else {
                                reportFetchResult(this, firstFetchCoursesTime, 0)
                                // A failed quiet fetch leaves the shown list and courseListRequest
                                // unchanged and only ends the first-run phase.
                                copy(isFirstExecute = false)
                            }
                        }
                        is Fail -> {
                            reportFetchResult(this, firstFetchCoursesTime, 0)
                            copy(isFirstExecute = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * 需要后台更新的课程条目
     * @param needUpdateItem 需要更新的条目
     */
    fun addNeedUpdateItem(needUpdateItem: NeedUpdateItem?) {
        // Items without a feedId are dropped because the update request is keyed by feedId.
        if (needUpdateItem == null || needUpdateItem.feedId == null) {
            return
        }
        setState {
            Logger.d("${this@CourseTabViewModel}.addNeedUpdateItem 240: ")
            // A new set is built so the previous state's set is not mutated, and an item equal to
            // one already queued is not added twice.
            val newNeedUpdateItems = mutableSetOf<NeedUpdateItem>()
            newNeedUpdateItems.addAll(needUpdateItems)
            newNeedUpdateItems.add(needUpdateItem)
            copy(needUpdateItems = newNeedUpdateItems)
        }
    }

    /**
     * 课表列表加载成功后刷新需要更新的课表条目
     */
    fun refreshNeedUpdateItems() {
        // Sends one request per queued item. Each response is reduced against the state current
        // when it arrives, replaces the item at its recorded day and item index, and removes the
        // entry from needUpdateItems.
        withState {
            Logger.d("${this@CourseTabViewModel}.refreshNeedUpdateItems 255: ${it.needUpdateItems}")
            //课表列表请求成功
            if (!it.coursesData.isNullOrEmpty() && it.courseListRequest is Success) {
                // Runs only while a list is shown and the last full list request succeeded;
                // otherwise queued items wait for a later call.
                Logger.d("${this@CourseTabViewModel}.refreshNeedUpdateItems 260: ${it.needUpdateItems}")
                it.needUpdateItems.forEach { needUpdateItem ->
                    disposables.add(
                        PostScheduleItemsForAndroid(PostScheduleItemsRequest().apply {
                            // One feedId per request, so each item's result is applied
                            // independently of the others.
                            feedIds = listOf(needUpdateItem.feedId)
                        }).subscribeOn(Schedulers.io()).execute {
                            when (it) {
                                is Uninitialized, is Loading -> {
                                    //忽略后台拉去
                                    copy()
                                }
                                is Success -> {
                                    if (it()?.errNo == 0) {
                                        // Only the first returned item is used, and an empty list
                                        // gives null.
                                        val updateItem =
                                            if (it()?.data?.missionItems.isNullOrEmpty()) null else it()?.data?.missionItems?.get(0)
                                        //根据信息替换那个条目
                                        Logger.d("${this}.refreshNeedUpdateItems 277: ${updateItem?.feedId}")
                                        // The list may have changed since the item was queued, so
                                        // both indexes are bounds-checked against the current
                                        // state.
                                        if (needUpdateItem.index < (coursesData?.size ?: 0)
                                            && needUpdateItem.missionIndex < (coursesData?.get(needUpdateItem.index)?.missionItems?.size ?: 0)
                                        ) {
                                            val oldFeedId = coursesData?.get(needUpdateItem.index)?.missionItems?.get(needUpdateItem.missionIndex)?.feedId
                                            Logger.d("${this}.refreshNeedUpdateItems 281: $oldFeedId")
                                            // Replaces only if the same feed still sits at that
                                            // position. If a refresh moved it, the ids differ,
                                            // state is left unchanged and the entry stays queued.
                                            if (oldFeedId == updateItem?.feedId) {
                                                //条目还是之前的那个条目才做更新
                                                //去掉自己
                                                val newNeedUpdateItems = mutableSetOf<NeedUpdateItem>()
                                                newNeedUpdateItems.addAll(needUpdateItems)
                                                // Removal relies on NeedUpdateItem equality to find
                                                // the queued entry.
                                                newNeedUpdateItems.remove(needUpdateItem)
                                                //更新后台更新的条目
                                                val newItem =
                                                    MissionDayCollection().apply {
                                                        // The rebuilt day carries over only the title and
                                                        // the item list from the current day.
                                                        title = coursesData?.get(needUpdateItem.index)?.title
                                                        // Copies are modified so the lists held by the
                                                        // previous state stay untouched. A lastFetchTime of
                                                        // 0 then keeps needReportFetchCoursesTime false.
                                                        missionItems =
                                                            coursesData?.get(needUpdateItem.index)?.missionItems?.toMutableList()?.also { its ->
                                                                its[needUpdateItem.missionIndex] = updateItem
                                                            }
                                                    }
                                                //更新需要更新的卡片数据
                                                return@execute applyCourseData(this,
                                                    coursesData?.toMutableList()?.also { its -> its[needUpdateItem.index] = newItem },
                                                    groupsData, 0, newNeedUpdateItems)
                                            }
                                        }
                                        // On a mismatch or an out-of-range index, state is
                                        // unchanged and the entry remains in needUpdateItems for a
                                        // later call.
                                        copy()
                                    } else {
                                        copy()
                                    }
                                }
                                is Fail -> {
                                    // Failures likewise keep the entry queued.
                                    copy()
                                }
                            }
                        }
                    )
                }
            }
        }
    }


    /**
     * 未登录时清空课表并置为需要登录的状态
     */
    private fun needLogin() {
        setState {
            // Leaves groupsData and courseListRequest untouched.
            copy(coursesData = null, listStatus = 1)
        }
    }


    /**
     * 打点完成
     */
    fun finishReport() {
        // Clears the flag that applyCourseData and applyFetchedCourses set whenever they receive a
        // non-zero start time.
        setState {
            copy(needReportFetchCoursesTime = false)
        }
    }

    /**
     * 忽略等待中的背后拉取
     */
    fun cancelSilentFetchCourse() {
        withState {
            // Only the quiet fetch's pending result is dropped, and state is not changed.
            disposePendingFetch()
        }
    }

    private fun disposePendingFetch() {
        // Checks isDisposed first and reaches only the most recently stored quiet subscription.
        this.disposable?.apply { if (!isDisposed) dispose() }
    }

    /**
     * 忽略等待中的后台更新
     */
    fun cancelRefreshNeedUpdateItems() {
        withState {
            disposeAllRequests()
        }
    }

    private fun disposeAllRequests() {
        // Disposes every item-update subscription started so far and skips any already disposed.
        this.disposables.forEach { d -> if (d != null && !d.isDisposed) d.dispose() }
    }


    /**
     * 更新列表状态
     * 6  拉取列表数据结束，列表当前没有数据
     * 7  拉取列表数据结束，列表当前有数据或已处于状态5
     */
    private fun updateListStatus(state: CourseTabState,
                                 async: Async<GetScheduleListIntegrationResponse>): CourseTabState {
        // For example, a failed next page on a shown list gives 7, while a failed first load on an
        // empty tab gives 6 and clears coursesData. Both outcomes end the first-run phase.
        return if ((state.listStatus == 5 || !state.coursesData.isNullOrEmpty()) || !state.groupsData.isNullOrEmpty()) {
            state.copy(courseListRequest = async,
                listStatus = 7,
                isFirstExecute = false)
        } else {
            state.copy(courseListRequest = async,
                coursesData = null,
                listStatus = 6,
                isFirstExecute = false)
        }
    }

    /**
     * 展示loading状态
     */
    private fun applyLoadingStatus(state: CourseTabState,
                                   localRefresh: Boolean,
                                   async: Async<GetScheduleListIntegrationResponse>): CourseTabState {
        // Status is 4 when something is already shown and 3 when the tab is empty. noMoreData is
        // reset, so the next success sets it again.
        return state.copy(courseListRequest = async,
            listStatus = if (!state.coursesData.isNullOrEmpty() || !state.groupsData.isNullOrEmpty())
                4
            else
                3,
            noMoreData = false)
    }

    /**
     * 更新列表数据，不修改请求Loading状态
     */
    private fun applyCourseData(state: CourseTabState,
                                coursesData: List<MissionDayCollection>?,
                                groupsData: List<GroupInfo>?,
                                lastFetchTime: Long,
                                needUpdateItems: Set<NeedUpdateItem>): CourseTabState {
        // Used by the quiet splice and item patches. It never touches courseListRequest,
        // noMoreData, nextStartTime or isFirstExecute, so the Success check in
        // refreshNeedUpdateItems and paging carry on from the last full fetch.
        return if (coursesData.isNullOrEmpty() && groupsData.isNullOrEmpty()) {
            state.copy(coursesData = null,
                groupsData = null,
                listStatus = 0,
                firstFetchCoursesTime = lastFetchTime,
                needReportFetchCoursesTime = 0L != lastFetchTime,
                needUpdateItems = needUpdateItems.toMutableSet())
        } else {
            state.copy(coursesData = coursesData,
                groupsData = groupsData,
                listStatus = 5,
                firstFetchCoursesTime = lastFetchTime,
                needReportFetchCoursesTime = 0L != lastFetchTime,
                needUpdateItems = needUpdateItems.toMutableSet())
        }
    }

    /**
     * 更新列表数据
     */
    private fun applyFetchedCourses(state: CourseTabState,
                                    async: Async<GetScheduleListIntegrationResponse>,
                                    coursesData: List<MissionDayCollection>?,
                                    groupsData: List<GroupInfo>?,
                                    noMoreData: Boolean,
                                    nextStartTime: Int,
                                    lastFetchTime: Long,
                                    needUpdateItems: Set<NeedUpdateItem>): CourseTabState {
        // Unlike applyCourseData, it stores the Async and clears isFirstExecute. noMoreData
        // arrives already negated from hasMore, so hasMore false gives true and loadCourses then
        // stops.
        return if (coursesData.isNullOrEmpty() && groupsData.isNullOrEmpty()) {
            // The empty branch keeps the previous noMoreData, nextStartTime and needUpdateItems.
            state.copy(courseListRequest = async,
                groupsData = null,
                coursesData = null,
                listStatus = 0,
                firstFetchCoursesTime = lastFetchTime,
                needReportFetchCoursesTime = 0L != lastFetchTime,
                isFirstExecute = false)
        } else {
            state.copy(courseListRequest = async,
                coursesData = coursesData,
                groupsData = groupsData,
                listStatus = 5,
                noMoreData = noMoreData,
                nextStartTime = nextStartTime,
                firstFetchCoursesTime = lastFetchTime,
                needReportFetchCoursesTime = 0L != lastFetchTime,
                needUpdateItems = needUpdateItems.toMutableSet(),
                isFirstExecute = false)
        }
    }

    /**
     * 上报课表拉取结果
     * @param result 1 成功，0 失败
     * @param loadStartTime 请求开始的时间
     * @param hasData 为true时上报类型为auto
     * @param isAutoPull hasData为false时，为true上报refresh，否则上报load_more
     */
    private fun reportFetchResult(state: CourseTabState,
                                  loadStartTime: Long,
                                  result: Int,
                                  hasData: Boolean = true,
                                  isAutoPull: Boolean = false) {
        // The first argument is 1 when the state passed in already shows courses or groups.
        // Callers pass the state before this result is applied, so a first load on an empty tab
        // reports 0. Duration is elapsed real time since loadStartTime.
        ErEventReportDelegate.logLoadTab(
            if (!state.coursesData.isNullOrEmpty() || !state.groupsData.isNullOrEmpty()) 1 else 0,
            result,
            SystemClock.elapsedRealtime() - loadStartTime,
            if (hasData) "auto" else if (isAutoPull) "refresh" else "load_more",
            "course"
        )
    }
}
