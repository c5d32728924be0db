/*
 * Drives a purchased-course schedule screen. It first loads the list of course tables, takes the
 * first one as the current tab, and then pages through that tab's week structures. Later it can
 * patch single mission items or quietly re-check page one. Every network call runs on
 * PrekScheduler.io() through MvRx execute, whose reducer gets Loading and then Success or Fail and
 * returns the next CourseBoughtState. All flows share the state fields courseBoughtRequest,
 * weekCourseStructure, currentPage, noMoreData, needUpdateItems and the numeric requestStatus, and
 * most entry points return early while courseBoughtRequest is Loading. Each request start and
 * result is reported through CourseScheduleEventLogger, with durations taken from
 * SystemClock.elapsedRealtime().
 */
package com.bytedance.minddance.android.course.viewmodel

import android.os.SystemClock
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.api.PostScheduleItemsForAndroid
import com.bytedance.minddance.android.api.GetCourseStructureTableV3ForAndroid
import com.bytedance.minddance.android.api.GetCourseStructureTableDetailV3ForAndroid
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.course.state.CourseBoughtState
import com.bytedance.minddance.android.course.state.NeedUpdateItem
import com.bytedance.minddance.android.er.course.api.tracking.CourseScheduleEventLogger
import com.bytedance.minddance.android.er.course.api.tracking.CourseTabEventHelper
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.disposables.Disposable

/**
 * Loading starts as soon as the view model is built, because the init block requests the course
 * tables. Every week fetch needs a CourseTableInfo, which comes from that result or from
 * switchType.
 */
class CourseBoughtViewModel(state: CourseBoughtState) : MvRxViewModel<CourseBoughtState>(state) {

    /**
     * Disposed by cancelFetchCourseBoughtUnlock when it is set and still active; fetchCourseBought
     * calls that before each new week request.
     */
    private var fetchDisposable: Disposable? = null
    /**
     * Holds the subscription of the latest silentFetchCourseBought request, so the next silent
     * fetch or a manual refresh can dispose it before its reducer writes over newer data.
     */
    private var silentFetchDisposable: Disposable? = null
    /**
     * Holds the subscription of the dirty-item post from refreshNeedUpdateItems. It is disposed
     * before a new post, on a successful manual refresh, and when a silent fetch replaces the
     * list, because its reducer indexes into the week list by position.
     */
    private var refreshDisposable: Disposable? = null

    init {
        // Runs once per view model; after this, the tables are reloaded only through refresh when
        // no current tab is set.
        fetchCourseTypes()
    }

    /**
     * Logs the request start, then requests the course tables and, on success, passes the list to
     * selectCourseTypes, which picks the first table and starts its page-1 week fetch.
     */
    private fun fetchCourseTypes() = withState { state ->
        CourseScheduleEventLogger.logDevCourseScheduleRequestCourseLevel(
            DateFormatter.instance.formatCurrentTime(),
        )
        // Status 4 is set by withDetailRequest while a load-more or manual refresh is in flight,
        // so no table reload starts then. This request's own Loading step sets status 3 instead,
        // so repeated calls are not blocked by this check.
        if (state.requestStatus == 4) {
            return@withState
        }
        // Elapsed realtime is monotonic, so the reported duration is not affected by changes to
        // the wall clock.
        val startTime = SystemClock.elapsedRealtime()
        (GetCourseStructureTableV3ForAndroid(Pb_Service.GetCourseStructureTableV3Request())
            .subscribeOn(PrekScheduler.io())).execute { async -> val currentState = this
            val response = async()
            val data = response?.data
            // On Loading, passing Uninitialized clears the weeks and noMoreData and sets status 3,
            // but leaves courseBoughtRequest not Loading, so refresh, loadMore and switchType are
            // not blocked while the tables load.
            when (async) {
                is Uninitialized,
                is Loading<*>,
                -> withDetailRequest(currentState, 1, false, Uninitialized)
                is Success<*> -> {
                    // An error code inside a successful transport result is handled as a failure.
                    if (response == null || response.errNo != 0) {
                        // Here updateRequestStatus sees the list cleared by the Loading step and
                        // status 3, so it gives status 6 with courseBoughtRequest Uninitialized.
                        // On the first load no tab is set, so refresh calls fetchCourseTypes
                        // again.
                        return@execute finishCourseTypesFetch(currentState, async, startTime)
                    }
                    MLogger.logWarning("${this@CourseBoughtViewModel}.fetchCourseTypes 43: ")
                    // In this branch errNo is already 0, so the flag passed as the last argument
                    // is always 1.
                    CourseScheduleEventLogger.logDevCourseScheduleRequestCourseLevelResult(
                        DateFormatter.instance.formatCurrentTime(),
                        (SystemClock.elapsedRealtime() - startTime).toString(),
                        async()?.errNo,
                        async()?.errMsg,
                        data?.courseTables?.size,
                        if (async() != null && async()!!.errNo == 0) 1 else 0
                    )
                    // selectCourseTypes starts the week fetch and also returns the new state,
                    // which becomes this reducer's result.
                    selectCourseTypes(currentState, data?.courseTables)
                }
                is Fail<*> -> {
                    finishCourseTypesFetch(currentState, async, startTime)
                }
            }
        }
    }

    /**
     * Logs a rejected or failed table request and stores it through updateRequestStatus with
     * Uninitialized as the request value. That gives status 6 when no weeks are shown and 7
     * otherwise. Both callers reach this without a response carrying errNo 0, so the errorCode
     * flag is 0.
     */
    private fun finishCourseTypesFetch(state: CourseBoughtState, async: Async<Pb_Service.GetCourseStructureTableV3Response>, startFetchTime: Long): CourseBoughtState {
        CourseScheduleEventLogger.logDevCourseScheduleRequestCourseLevelResult(
            DateFormatter.instance.formatCurrentTime(),
            (SystemClock.elapsedRealtime() - startFetchTime).toString(),
            async()?.errNo,
            async()?.errMsg,
            errorCode = if (async() != null && async()!!.errNo == 0) 1 else 0
        )
        return updateRequestStatus(state, Uninitialized)
    }


    /**
     * Requests the page after currentPage for the current tab, so currentPage 2 asks for page 3.
     * It is ignored while a week request is Loading or after a response reported no more pages.
     */
    fun loadMore() = withState { state ->
        if (state.courseBoughtRequest is Loading) {
            return@withState
        }
        if (state.noMoreData) {
            return@withState
        }
        fetchCourseBought(state.currentPage + 1, false, state.currentCourseTitleData)
    }

    /**
     * Pull-to-refresh entry. With no current tab (the table list was never loaded or was empty) it
     * starts again from fetchCourseTypes. Otherwise it reloads page 1 as a manual refresh, which
     * keeps the shown weeks until the response replaces them.
     */
    fun refresh() {
        withState { state ->
            if (state.courseBoughtRequest is Loading) {
                return@withState
            }
            if (state.currentCourseTitleData == null) {
                //课程年级都没有，需要重新拉去
                fetchCourseTypes()
            } else {
                fetchCourseBought(1, true, state.currentCourseTitleData)
            }
        }
    }

    /**
     * Loads one page of week structures for the given table. On success the new weeks are added
     * after the current list, or replace it for a manual refresh; failures go through
     * onCourseDetailFetched.
     */
    private fun fetchCourseBought(page: Int, manualRefresh: Boolean, type: Pb_Service.CourseTableInfo?) = withState { state ->
        if (1 == page) {
            // The start event maps the previous request as Fail 1, Loading 0, Success 2, and
            // anything else null.
            CourseScheduleEventLogger.logDevCourseScheduleRequestScheduleListRefresh(
                courseTableId = type?.courseTableId,
                startTime = DateFormatter.instance.formatCurrentTime(),
                isManual = if (manualRefresh) 1 else 0,
                requestStatus = when (state.courseBoughtRequest) {
                    is Fail<*> -> 1
                    is Loading<*> -> 0
                    is Success<*> -> 2
                    else -> null
                },
                page = page
            )
        } else {
            CourseScheduleEventLogger.logDevCourseScheduleRequestScheduleListLoadMore(
                courseTableId = type?.courseTableId,
                requestStatus = when (state.courseBoughtRequest) {
                    is Fail<*> -> 1
                    is Loading<*> -> 0
                    is Success<*> -> 2
                    else -> null
                },
                startTime = DateFormatter.instance.formatCurrentTime(),
                noMoreData = if (state.noMoreData) 1 else 0,
                page = page
            )
        }

        // The start event is logged before this check, so a request dropped here still produces a
        // start event.
        val currentCourseRequest = state.courseBoughtRequest
        if (currentCourseRequest is Loading) {
            return@withState
        }

        cancelFetchCourseBoughtUnlock()

        val startTime = SystemClock.elapsedRealtime()
        (GetCourseStructureTableDetailV3ForAndroid(Pb_Service.GetCourseStructureTableDetailV3Request().apply {
            this.page = page
            // When no tab is given, courseTableId is null and the request is still sent.
            courseTableId = type?.courseTableId
        }).subscribeOn(PrekScheduler.io())).execute { async -> val currentState = this
            var mHasMore: Boolean
            var mPage: Int

            // Loading goes through withDetailRequest: page 1 without manual refresh clears the
            // list with status 3, while later pages and manual refreshes keep it with status 4.
            when (async) {
                is Uninitialized,
                is Loading<*>,
                -> withDetailRequest(currentState, page, manualRefresh, async)
                is Success<*> -> {
                    if (async() == null || async()!!.errNo != 0) {
                        // With an error code, courseBoughtRequest still becomes this Success
                        // value, updateRequestStatus picks status 6 or 7, and hasMore, page and
                        // count are logged as null.
                        return@execute onCourseDetailFetched(currentState, page, type, startTime, async, null, manualRefresh, null, null)
                    }

                    val weekStructureList = ArrayList<Pb_Service.WeekCourseStructureV3>()
                    val needUpdateItemList = mutableSetOf<NeedUpdateItem>()

                    // A manual refresh drops the old list and dirty items. The pending silent
                    // fetch and dirty-item post are disposed, because their reducers would
                    // otherwise merge into or index the replaced list.
                    if (manualRefresh) {
                        cancelSilentFetchCourseBoughtUnlock()
                        disposeRefreshNeedUpdateItems()
                    } else {
                        // For page 1 without manual refresh, the Loading step already cleared
                        // weekCourseStructure, so nothing is added here and the list starts fresh,
                        // while dirty items are still carried over.
                        currentState.weekCourseStructure?.let { weekList ->
                            weekStructureList.addAll(weekList)
                        }
                        needUpdateItemList.addAll(currentState.needUpdateItems)
                    }

                    async()?.data?.weekCourseStructure?.let { weekList ->
                        weekStructureList.addAll(weekList)
                    }
                    // Missing fields default to no more pages and page 1.
                    mHasMore = async()?.data?.hasMore ?: false
                    mPage = async()?.data?.page ?: 1

                    // The response page and the merged week count fill the last two positional
                    // slots, which are logged as resCount and selectedTabItemIndex.
                    reportCourseDetailFetch(page, type?.courseTableId, startTime, async, if (mHasMore) 1 else 0, if (manualRefresh) 1 else 0,
                        mPage, weekStructureList.toList().size)
                    // Example: 4 weeks are loaded at page 2 and a load-more for page 3 returns 2
                    // weeks with hasMore false. The result is 6 weeks, currentPage 3, noMoreData
                    // true and status 5.
                    applyWeekCourseStructure(currentState, async, weekStructureList.toList(), !mHasMore, mPage, needUpdateItemList)
                }

                is Fail<*> -> {
                    onCourseDetailFetched(currentState, page, type, startTime, async, null, isManual = manualRefresh, null, null)
                }
            }
        }
    }

    /**
     * Handles a rejected or failed week fetch: it logs through reportCourseDetailFetch, then
     * stores the result in courseBoughtRequest through updateRequestStatus.
     */
    private fun onCourseDetailFetched(
        state: CourseBoughtState,
        page: Int,
        courseTypeTab: Pb_Service.CourseTableInfo?,
        startTime: Long,
        async: Async<Pb_Service.GetCourseStructureTableDetailV3Response>,
        hasMore: Int?,
        isManual: Boolean,
        pageAfter: Int?,
        selectedTabItemIndex: Int?,
    ): CourseBoughtState {
        reportCourseDetailFetch(
            page,
            courseTypeTab?.courseTableId,
            startTime,
            async,
            hasMore,
            if (isManual) 1 else 0,
            pageAfter,
            selectedTabItemIndex
        )
        return updateRequestStatus(state, async)
    }

    /**
     * Uses the refresh-result event for page 1 and the load-more-result event for other pages;
     * only the refresh event carries isManual. In both, the page field is 1 when a response with
     * errNo 0 exists and 0 otherwise, and requestTime is the milliseconds elapsed since startTime.
     */
    private fun reportCourseDetailFetch(
        page: Int,
        courseTableId: String?,
        startTime: Long,
        async: Async<Pb_Service.GetCourseStructureTableDetailV3Response>,
        hasMore: Int?,
        isManual: Int,
        pageAfter: Int?,
        selectedTabItemIndex: Int?
    ) {
        if (1 == page) {
            CourseScheduleEventLogger.logDevCourseScheduleRequestScheduleListRefreshResult(
                courseTableId = courseTableId,
                startTime = DateFormatter.instance.formatCurrentTime(),
                requestTime = (SystemClock.elapsedRealtime() - startTime).toString(),
                errorCode = async()?.errNo,
                errorMsg = async()?.errMsg,
                hasMore = hasMore,
                isManual = isManual,
                page = if (async() != null && async()!!.errNo == 0) 1 else 0,
                resCount = pageAfter,
                selectedTabItemIndex = selectedTabItemIndex
            )
        } else {
            CourseScheduleEventLogger.logDevCourseScheduleRequestScheduleListLoadMoreResult(
                courseTableId = courseTableId,
                startTime = DateFormatter.instance.formatCurrentTime(),
                requestTime = (SystemClock.elapsedRealtime() - startTime).toString(),
                errorCode = async()?.errNo,
                errorMsg = async()?.errMsg,
                hasMore = hasMore,
                page = if (async() != null && async()!!.errNo == 0) 1 else 0,
                resCount = pageAfter,
                selectedTabItemIndex = selectedTabItemIndex
            )
        }
    }

    /**
     * Changes the current tab and reloads its page 1 as a non-manual fetch, so the shown weeks are
     * cleared while loading. The index must lie within courseTitlesData, because List.get throws
     * otherwise. With no table list the tab becomes null and the request has no courseTableId.
     * Ignored while a week request is Loading.
     */
    fun switchType(index: Int) = withState { state ->
        val currentCourseRequest = state.courseBoughtRequest
        if (currentCourseRequest is Loading) {
            return@withState
        }
        val type = state.courseTitlesData?.get(index)
        // Both events log the level and courseType of the old and new tab as strings, with null
        // where a tab is missing.
        CourseTabEventHelper.logClickCourseTabSwitchType(
            fromLevel = state.currentCourseTitleData?.level?.toString(),
            fromPackageType = state.currentCourseTitleData?.courseType?.toString(),
            level = type?.level?.toString(),
            packageType = type?.courseType?.toString()
        )
        CourseScheduleEventLogger.logDevCourseScheduleSwitchCourseLevel(
            beforeLevel = state.currentCourseTitleData?.level?.toString(),
            beforeCourseType = state.currentCourseTitleData?.courseType?.toString(),
            afterLevel = type?.level?.toString(),
            afterCourseType = type?.courseType?.toString()
        )
        // The tab is stored so later refresh and loadMore calls use it; fetchCourseBought also
        // receives it directly.
        setState {
            copy(currentCourseTitleData = type)
        }
        fetchCourseBought(1, false, type)
    }

    /**
     * Re-fetches the mission items marked dirty by addNeedUpdateItem and patches them by week
     * index and mission index. It runs only when weeks are shown and the last week request
     * succeeded, and any older post still in flight is disposed first.
     */
    fun refreshNeedUpdateItems() {
        withState { state ->
            if (state.weekCourseStructure.isNullOrEmpty()) {
                //课程结构都没有的情况下 直接返回
                return@withState
            }
            if (state.courseBoughtRequest !is Success) {
                //非成功状态 不需要做这个处理
                return@withState
            }
            disposeRefreshNeedUpdateItems()

            val startTime = SystemClock.elapsedRealtime()
            var logFeedIds = ""
            // The snapshot fixes which items this post covers; items added while it is in flight
            // stay in needUpdateItems for a later call.
            val copyOfNeedUpdateItems = mutableListOf<NeedUpdateItem>()
            state.needUpdateItems.forEach {
                copyOfNeedUpdateItems.add(it)
                // Each feed id is followed by a comma, so ids a and b give "a,b,".
                logFeedIds += "${it.feedId},"
            }


            CourseScheduleEventLogger.logDevCourseScheduleRequestUpdateDirtyItems(
                startTime = DateFormatter.instance.formatCurrentTime(),
                itemInfo = logFeedIds
            )

            // Storing the subscription lets disposeRefreshNeedUpdateItems cancel it.
            refreshDisposable = (PostScheduleItemsForAndroid(Pb_Service.PostScheduleItemsRequest().apply {
                this.feedIds = copyOfNeedUpdateItems.map { it.feedId }
            }).subscribeOn(PrekScheduler.io())).execute { async -> val currentState = this
                when (async) {
                    is Success<*> -> {
                        if (async() == null || async()!!.errNo != 0) {
                            finishRefreshNeedUpdateItems(currentState, async, startTime, logFeedIds)
                        } else {
                            CourseScheduleEventLogger.logDevCourseScheduleRequestUpdateDirtyItemsResult(
                                startTime = DateFormatter.instance.formatCurrentTime(),
                                requestTime = (SystemClock.elapsedRealtime() - startTime).toString(),
                                errorCode = async()?.errNo,
                                errorMsg = async()?.errMsg,
                                itemInfo = logFeedIds,
                                page = if (async() != null && async()!!.errNo == 0) 1 else 0
                            )
                            // When data is null the state is returned unchanged.
                            async()?.data?.let { data ->
                                MLogger.logVerbose("CourseBoughtViewModel", "${this@CourseBoughtViewModel}.refreshNeedUpdateItems 247: $data")
                                // Patching works on a copy of the list, so the previous state's
                                // list is not changed.
                                val oldWeekCourseStructureList = currentState.weekCourseStructure?.toMutableList()
                                val needUpdateItemsSet: MutableSet<NeedUpdateItem> = mutableSetOf()
                                // Starting from currentState rather than the snapshot keeps items
                                // that were added during the request.
                                needUpdateItemsSet.addAll(currentState.needUpdateItems)


                                // An item whose week or mission index falls outside the current
                                // list, for example after the list shrank, is skipped and stays
                                // dirty.
                                copyOfNeedUpdateItems.forEach { needUpdateItem ->
                                    if (needUpdateItem.index < (oldWeekCourseStructureList?.size ?: 0)
                                        && needUpdateItem.missionIndex < (oldWeekCourseStructureList?.get(needUpdateItem.index)?.missionItems?.size
                                            ?: 0)
                                    ) {
                                        // The old item's feedId is matched against the response
                                        // missionItems; an item with no match stays dirty.
                                        oldWeekCourseStructureList?.get(needUpdateItem.index)?.missionItems?.get(needUpdateItem.missionIndex)?.feedId.let { feedId ->
                                            MLogger.logWarning("$data.refreshNeedUpdateItems 255: $feedId")
                                            data.missionItems?.find { responseItem ->
                                                responseItem.feedId == feedId
                                            }.let { fixItem ->
                                                if (fixItem != null) {
                                                    //修复了数据 所以需要去掉redux里的 需要更新的item
                                                    needUpdateItemsSet.remove(needUpdateItem)
                                                    // A new week object is built instead of editing the
                                                    // old one, so the week held by the previous state is
                                                    // not mutated; its mission list is also a copy.
                                                    val oldWeekCourseStructure = Pb_Service.WeekCourseStructureV3()
                                                    oldWeekCourseStructure.week = oldWeekCourseStructureList?.get(needUpdateItem.index)?.week
                                                    val missionItems = oldWeekCourseStructureList?.get(needUpdateItem.index)?.missionItems?.toMutableList()
                                                    missionItems?.set(needUpdateItem.missionIndex, fixItem)
                                                    oldWeekCourseStructure.missionItems = missionItems
                                                    oldWeekCourseStructureList?.set(needUpdateItem.index, oldWeekCourseStructure)
                                                }
                                            }
                                        }
                                    }
                                }
                                // The patched list and the remaining dirty items are stored with
                                // status 5, while page and noMoreData stay as they were.
                                withWeekCourseStructure(currentState, oldWeekCourseStructureList, needUpdateItemsSet)
                            } ?: currentState.copy()
                        }
                    }
                    is Fail<*> -> {
                        // A failed post leaves the list and the dirty items as they were, so a
                        // later call retries the same items.
                        finishRefreshNeedUpdateItems(currentState, async, startTime, logFeedIds)
                    }
                    is Uninitialized,
                    is Loading<*>,
                    -> {
                        // Loading does not change the state, so this post shows no progress.
                        currentState.copy()
                    }
                }
            }
        }
    }

    /**
     * Logs the result of a rejected or failed post and returns the state unchanged through
     * resetState.
     */
    private fun finishRefreshNeedUpdateItems(
        state: CourseBoughtState,
        async: Async<Pb_Service.PostScheduleItemsResponse>,
        startTime: Long,
        dirtyItems: String
    ): CourseBoughtState {
        CourseScheduleEventLogger.logDevCourseScheduleRequestUpdateDirtyItemsResult(
            startTime = DateFormatter.instance.formatCurrentTime(),
            requestTime = (SystemClock.elapsedRealtime() - startTime).toString(),
            errorCode = async()?.errNo,
            errorMsg = async()?.errMsg,
            itemInfo = dirtyItems,
            page = if (async() != null && async()!!.errNo == 0) 1 else 0
        )
        return resetState(state)
    }

    /**
     * Marks a mission item for refresh. The add event is logged even for a null item, but only
     * items with a feedId are stored. needUpdateItems is a set, so an item equal to one already
     * stored is kept once.
     */
    fun addNeedUpdateItem(item: NeedUpdateItem?) {
        CourseScheduleEventLogger.logDevCourseScheduleAddDirtyItem(
            startTime = DateFormatter.instance.formatCurrentTime(),
            itemInfo = item?.feedId,
        )
        item?.feedId ?: return
        setState {
            // A new set is built, so the previous state's set is not modified.
            val needUpdateItemList = mutableSetOf<NeedUpdateItem>()
            needUpdateItemList.addAll(needUpdateItems)
            needUpdateItemList.add(item)
            copy(needUpdateItems = needUpdateItemList)
        }
    }

    fun cancelFetchCourseBought() = withState {
        cancelFetchCourseBoughtUnlock()
    }

    /**
     * Disposes only when fetchDisposable is set and not yet disposed, so repeated calls do nothing
     * more.
     */
    private fun cancelFetchCourseBoughtUnlock() {
        if (fetchDisposable != null && !fetchDisposable!!.isDisposed) {
            MLogger.logVerbose("CourseBoughtViewModel", "${this}.cancelFetchCourseBoughtUnlock 295: ")
            fetchDisposable?.dispose()
        }
    }

    fun cancelSilentFetchCourseBought() = withState {
        cancelSilentFetchCourseBoughtUnlock()
    }

    /**
     * Same rule for the silent fetch: it disposes only an active subscription.
     */
    private fun cancelSilentFetchCourseBoughtUnlock() {
        if (silentFetchDisposable != null && !silentFetchDisposable!!.isDisposed) {
            MLogger.logVerbose("CourseBoughtViewModel", "${this}.cancelSilentFetchCourseBoughtUnlock 310: ")
            silentFetchDisposable?.dispose()
        }
    }

    fun cancelRefreshNeedUpdateItems() = withState {
        disposeRefreshNeedUpdateItems()
    }

    /**
     * The cancel event is logged on every call. Its isDisposed field is null when no post was ever
     * started, 1 if the subscription was already disposed, and 0 if it is disposed now.
     */
    private fun disposeRefreshNeedUpdateItems() {
        CourseScheduleEventLogger.logDevCourseScheduleRequestUpdateDirtyItemsCancel(
            startTime = DateFormatter.instance.formatCurrentTime(),
            isDisposed = refreshDisposable?.let { if (it.isDisposed) 1 else 0 },
        )
        if (refreshDisposable != null && !refreshDisposable!!.isDisposed) {
            MLogger.logVerbose("CourseBoughtViewModel", "${this}.cancelRefreshNeedUpdateItemsUnlock 305: ")
            refreshDisposable?.dispose()
        }
    }

    /**
     * Re-checks page 1 of the current tab in the background, without a loading state. If the
     * returned weeks match the first shown weeks by mission count and by feedId at each position,
     * those weeks are swapped for the fresh objects and the rest are kept. Otherwise the list,
     * page and noMoreData are replaced by page 1 and dirty items are dropped. It needs a logged-in
     * user, shown weeks and a successful last week request.
     */
    fun silentFetchCourseBought() = withState { state ->
        if (!UserInfoDelegate.isLogin()) return@withState
        if (state.weekCourseStructure.isNullOrEmpty()) {
            //课程结构都没有的情况下 直接返回
            return@withState
        }
        if (state.courseBoughtRequest !is Success) {
            //非成功状态 不需要做这个处理
            return@withState
        }

        cancelSilentFetchCourseBoughtUnlock()
        silentFetchDisposable = (GetCourseStructureTableDetailV3ForAndroid(Pb_Service.GetCourseStructureTableDetailV3Request().apply {
            this.page = 1
            this.courseTableId = state.currentCourseTitleData?.courseTableId
        }).subscribeOn(PrekScheduler.io())).execute { async -> val currentState = this
            when (async) {
                is Success<*> -> {
                    val response = async()
                    if (response == null || response.errNo != 0) {
                        currentState.copy()
                    } else {
                        val newCourseKeyList = response.data?.weekCourseStructure?.toList()
                        val newCourseWeekSize = newCourseKeyList?.size ?: 0
                        var isSameCourse = false
                        val newCurrentCourseStructureList = ArrayList<Pb_Service.WeekCourseStructureV3>()
                        // The comparison needs at least as many shown weeks as returned ones and a
                        // non-empty response; otherwise isSameCourse stays false and the list is
                        // replaced.
                        if ((currentState.weekCourseStructure?.size ?: 0) >= newCourseWeekSize
                            && newCourseWeekSize != 0
                        ) {
                            //新老课程key只要有不一样的，那么就需要更新
                            for (week in 0 until newCourseWeekSize) {
                                //判断周的每个view是不是有变化
                                val itemSize = newCourseKeyList?.get(week)?.missionItems?.size ?: 0
                                // A week matches only when its mission count equals the new week's
                                // and each position holds the same feedId; the inner loop stops at
                                // the first mismatch.
                                isSameCourse = if (currentState.weekCourseStructure?.get(week)?.missionItems?.size == itemSize) {
                                    var sameFeedIds = true
                                    for (index in 0 until itemSize) {
                                        //两个相同索引上的课程id是一样的
                                        if (currentState.weekCourseStructure[week]?.missionItems?.get(index)?.feedId != newCourseKeyList?.get(week)?.missionItems
                                                ?.get(index)?.feedId
                                        ) {
                                            sameFeedIds = false
                                            break
                                        }
                                    }
                                    sameFeedIds
                                } else {
                                    false
                                }
                                if (!isSameCourse) {
                                    break
                                }

                                // Only matching weeks reach the new list, because the loop breaks
                                // before a mismatched week is added.
                                newCourseKeyList?.get(week)?.let {
                                    newCurrentCourseStructureList.add(it)
                                }
                            }
                        }
                        val hasMore = response.data?.hasMore ?: false
                        val resultPage = response.data?.page ?: 1
                        if (!isSameCourse) {
                            // The dirty-item post is cancelled, since its indices refer to the
                            // list being replaced.
                            disposeRefreshNeedUpdateItems()
                            // Example: if the second returned week has a different feedId, or page
                            // 1 returns more weeks than are shown, the list becomes just the
                            // page-1 weeks, currentPage becomes the response page and noMoreData
                            // becomes the inverse of hasMore.
                            applyWeekCourseStructure(
                                currentState,
                                async,
                                newCourseKeyList,
                                !hasMore,
                                resultPage,
                                mutableSetOf()
                            )
                        } else {
                            // Example: 6 weeks are shown and page 1 returns 2 matching weeks. The
                            // result is the 2 new weeks followed by shown weeks 3 to 6, still 6 in
                            // total, with page, noMoreData and dirty items kept.
                            currentState.weekCourseStructure?.subList(newCourseWeekSize, currentState.weekCourseStructure.size)?.let {
                                newCurrentCourseStructureList.addAll(it)
                            }
                            withWeekCourseStructure(currentState, newCurrentCourseStructureList.toList(), currentState.needUpdateItems)
                        }
                    }
                }
                is Fail<*> -> {
                    currentState.copy()
                }
                is Uninitialized,
                is Loading<*>,
                -> {
                    currentState.copy()
                }
            }
        }
    }

    /**
     * Stores a finished table or week result. Unless status is 5, a null or empty list gives
     * status 6 with the list set to null; otherwise status is 7 and the list is kept. Example: a
     * first load that fails after Loading cleared the list ends in 6, while a failed load-more
     * with weeks shown ends in 7.
     */
    private fun updateRequestStatus(state: CourseBoughtState, async: Async<Pb_Service.GetCourseStructureTableDetailV3Response>): CourseBoughtState {
        if (state.requestStatus != 5) {
            if (state.weekCourseStructure.isNullOrEmpty()) {
                return state.copy(
                    courseBoughtRequest = async,
                    weekCourseStructure = null,
                    requestStatus = 6
                )
            }
        }
        return state.copy(
            courseBoughtRequest = async,
            requestStatus = 7
        )
    }

    /**
     * Returns an equal copy; callers use it to end a reducer without changes.
     */
    private fun resetState(state: CourseBoughtState): CourseBoughtState {
        return state.copy()
    }

    /**
     * With no tables, status becomes 0 and no week fetch starts. Otherwise the tables become the
     * tab list, the first becomes the current tab, status is set to 3, and its page-1 week fetch
     * is started.
     */
    private fun selectCourseTypes(
        state: CourseBoughtState,
        types: List<Pb_Service.CourseTableInfo>?
    ): CourseBoughtState {
        if (types.isNullOrEmpty()) {
            return state.copy(requestStatus = 0)
        }
        val courseTypeTab = types[0]
        CourseTabEventHelper.logEnterCourseSchedule(
            level = courseTypeTab?.level?.toString(),
            packageType = courseTypeTab?.courseType?.toString()
        )
        fetchCourseBought(1, false, courseTypeTab)
        return state.copy(
            courseTitlesData = types,
            requestStatus = 3,
            //currentCourseTitleData默认就是第一个
            currentCourseTitleData = courseTypeTab
        )
    }

    /**
     * Stores a full week result: request, list, page, noMoreData and a new mutable copy of the
     * dirty set are set together with status 5.
     */
    private fun applyWeekCourseStructure(
        state: CourseBoughtState,
        async: Async<Pb_Service.GetCourseStructureTableDetailV3Response>,
        weekCourseStructure: List<Pb_Service.WeekCourseStructureV3>?,
        noMoreData: Boolean,
        currentPage: Int,
        needUpdateItems: Set<NeedUpdateItem>,
    ): CourseBoughtState {
        return state.copy(
            courseBoughtRequest = async,
            weekCourseStructure = weekCourseStructure,
            currentPage = currentPage,
            noMoreData = noMoreData,
            needUpdateItems = needUpdateItems.toMutableSet(),
            requestStatus = 5
        )
    }

    /**
     * Partial update used by item patching and by a matching silent fetch. Only the list and the
     * dirty set change, with status 5, so request, page and noMoreData stay as they were.
     */
    private fun withWeekCourseStructure(
        state: CourseBoughtState,
        weekCourseStructure: List<Pb_Service.WeekCourseStructureV3>?,
        needUpdateItems: Set<NeedUpdateItem>
    ): CourseBoughtState {
        return state.copy(
            weekCourseStructure = weekCourseStructure,
            needUpdateItems = needUpdateItems.toMutableSet(),
            requestStatus = 5
        )
    }

    /**
     * Builds the loading-time state. noMoreData is reset to false until the response arrives.
     */
    private fun withDetailRequest(
        state: CourseBoughtState,
        page: Int,
        isManual: Boolean,
        async: Async<Pb_Service.GetCourseStructureTableDetailV3Response>
    ): CourseBoughtState {
        // Example: page 1 with isManual false gives true, a null list and status 3. Page 3, or
        // page 1 with isManual true, keeps the list with status 4.
        val isRefreshing = 1 == page && !isManual
        return state.copy(
            courseBoughtRequest = async,
            noMoreData = false,
            weekCourseStructure = if (isRefreshing) {
                null
            } else {
                state.weekCourseStructure
            },
            requestStatus = if (isRefreshing) {
                //刷新状态
                3
            } else {
                //loading状态
                4
            }
        )
    }

    companion object

}
