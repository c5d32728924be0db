/*
 * Loads and pages the weeks of bought courses for a selected course table, keeping them in an MvRx
 * state. On creation it fetches the list of course tables, selects the first one and requests its
 * first page. Switching tables, refreshing and loading more all go through fetchCourseBought,
 * whose reducers write results through the copy helpers and their numeric requestStatus codes. A
 * silent fetch re-reads page 1 and keeps the loaded tail when the head still holds the same feeds.
 * Per-feed refreshes patch single mission items that were recorded as need-update items. Most
 * entry points do nothing while courseBoughtRequest is Loading, and a local refresh cancels the
 * silent and per-item requests that would write into the list it replaces.
 */
package com.dallaren.android.ef.course.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.api.CourseApi
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.course.api.tracker.CourseEventTracker
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.dallaren.android.ef.course.state.CourseBoughtState
import com.dallaren.android.ef.course.state.NeedUpdateItem
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CourseBoughtViewModel(state: CourseBoughtState) : MvRxViewModel<CourseBoughtState>(state) {
    /**
     * Holds the subscription of the latest silentFetchCourseBought call only; each call overwrites
     * it, and disposeFetchRequest cancels through it.
     */
    private var disposable: Disposable? = null
    /**
     * Collects the subscription of each per-item refresh started by refreshNeedUpdateItems, so
     * that a local refresh, a replacing silent fetch or cancelRefreshNeedUpdateItems can dispose
     * them together.
     */
    private val refreshDisposables = mutableListOf<Disposable>()

    init {
        // Construction starts the chain: the course tables load first, and copyCourseTypes then
        // requests page 1 of the first table.
        fetchCourseTypes()
    }

    fun loadMore() {
        // Requests the page after currentPage, for example page 3 when currentPage is 2. Because
        // that page is not 1, copyPageState keeps the loaded weeks while it loads, and the success
        // branch appends the new weeks to them.
        withState { state ->
            if (state.courseBoughtRequest is Loading) return@withState
            // noMoreData comes from the last hasMore flag, so once the server reports no further
            // pages, calls here do nothing.
            if (state.noMoreData) return@withState
            fetchCourseBought(state.currentPage + 1, false, state.currentCourseTitleData)
        }
    }

    fun refresh() {
        withState { state ->
            if (state.courseBoughtRequest is Loading) return@withState
            // Without a selected table there is nothing to page, so the table list is loaded
            // again, which selects its first entry.
            if (state.currentCourseTitleData == null) {
                fetchCourseTypes()
            } else {
                // With localRefresh true the current weeks stay visible while loading; on success
                // they are replaced by page 1 and the pending need-update items are cleared.
                fetchCourseBought(1, true, state.currentCourseTitleData)
            }
        }
    }

    private fun fetchCourseBought(page: Int, localRefresh: Boolean, titleData: Pb_Service.CourseTableInfo?) {
        withState { state ->
            if (state.courseBoughtRequest is Loading) return@withState
            val request = Pb_Service.GetCourseStructureTableDetailV3Request()
            request.page = page
            // With no titleData the table id is sent as null.
            request.courseTableId = titleData?.courseTableId
            CourseApi.requestCourseTypeDetail(request)
                .subscribeOn(Schedulers.io())
                .execute {
                    // execute delivers Loading before Success. For page 1 without localRefresh,
                    // copyPageState has therefore already cleared the list, and the append below
                    // starts from empty.
                    return@execute when (it) {
                        is Uninitialized, is Loading -> copyPageState(this, page, localRefresh, it)
                        is Success -> {
                            val response = it.invoke()
                            if (response != null && response.errNo == 0) {
                                val structureList = mutableListOf<Pb_Service.WeekCourseStructureV3>()
                                val needUpdateItems = linkedSetOf<NeedUpdateItem>()
                                // Paging appends: the loaded weeks come first and the pending
                                // need-update items carry over. Example: 4 weeks loaded and page 3
                                // returns 2 weeks, giving 6 weeks with currentPage 3.
                                if (!localRefresh) {
                                    weekCourseStructure?.let { structure -> structureList.addAll(structure) }
                                    needUpdateItems.addAll(this.needUpdateItems)
                                } else {
                                    // A local refresh replaces the whole list, so the silent fetch
                                    // and the per-item refreshes that would write into the old
                                    // list are cancelled, and the item set starts empty.
                                    disposeFetchRequest()
                                    disposeRefreshRequests()
                                }
                                response.data?.weekCourseStructure?.let { structure -> structureList.addAll(structure) }
                                // A missing page block counts as no more data, and the page number
                                // then falls back to 1.
                                val noMoreData = !(response.data?.page?.hasMore ?: false)
                                val newPage = response.data?.page?.page ?: 1
                                copyFetchedPage(this, it, structureList.toList(), noMoreData, newPage, needUpdateItems)
                            } else {
                                // A null response or a non-zero errNo takes the failure path,
                                // while the Success Async is still stored.
                                copyRequestStatus(this, it)
                            }
                        }
                        is Fail -> {
                            copyRequestStatus(this, it)
                        }
                    }
                }
        }
    }

    fun switchType(index: Int) {
        withState { state ->
            if (state.courseBoughtRequest is Loading) return@withState
            val currentData = state.courseTitlesData?.get(index)
            // Tracks the level and course type of the old and the new table before the selection
            // changes.
            CourseEventTracker.trackCourseTypeSwitch(state.currentCourseTitleData?.level?.toString(), state.currentCourseTitleData?.courseType?.toString(), currentData?.level?.toString(), currentData?.courseType?.toString())
            setState {
                copy(
                    currentCourseTitleData = currentData
                )
            }
            // The selection is set before the fetch, which asks for page 1 without localRefresh,
            // so the old table's weeks are cleared while the new table loads.
            fetchCourseBought(1, false, currentData)
        }
    }

    fun silentFetchCourseBought() {
        withState { state ->
            if (UserInfoDelegate.isLogin()) {
                // Runs only for a logged-in user with a non-empty list from a successful request.
                // It never writes courseBoughtRequest, so it causes no loading or error status on
                // screen.
                if (state.weekCourseStructure?.isNotEmpty() == true && state.courseBoughtRequest is Success) {
                    val request = Pb_Service.GetCourseStructureTableDetailV3Request()
                    request.page = 1
                    request.courseTableId = state.currentCourseTitleData?.courseTableId
                    disposable = CourseApi.requestCourseTypeDetail(request)
                        .subscribeOn(Schedulers.io())
                        .execute { async ->
                            when (async) {
                                is Uninitialized, is Loading -> {
                                    // Loading, a bad response and failure all leave the state as
                                    // it was.
                                    copy()
                                }
                                is Success -> {
                                    val response = async.invoke()
                                    if (response != null && response.errNo == 0) {
                                        val fetchedWeeks = response.data?.weekCourseStructure?.toList()
                                        val fetchedSize = fetchedWeeks?.size ?: 0
                                        val mergedWeeks = mutableListOf<Pb_Service.WeekCourseStructureV3>()
                                        // The first page is unchanged when its weeks hold the same feeds as the loaded head
                                        var headUnchanged = (weekCourseStructure?.size ?: 0) >= fetchedSize && fetchedSize != 0
                                        if (headUnchanged) {
                                            // The comparison is by position: each fetched week
                                            // needs as many missions as the loaded week at the
                                            // same index, with equal feedIds in the same order.
                                            // The inner break only leaves the mission loop, so the
                                            // check after that loop leaves the week loop.
                                            for (weekIndex in 0 until fetchedSize) {
                                                val missionCount = fetchedWeeks?.get(weekIndex)?.missionItems?.size ?: 0
                                                val oldMissionItems = weekCourseStructure?.get(weekIndex)?.missionItems
                                                if (oldMissionItems == null || oldMissionItems.size != missionCount) {
                                                    headUnchanged = false
                                                    break
                                                }
                                                for (missionIndex in 0 until missionCount) {
                                                    if (oldMissionItems[missionIndex]?.feedId != fetchedWeeks?.get(weekIndex)?.missionItems?.get(missionIndex)?.feedId) {
                                                        headUnchanged = false
                                                        break
                                                    }
                                                }
                                                if (!headUnchanged) break
                                                // Matching weeks take the fetched objects, so their
                                                // other fields are refreshed even though the feedIds
                                                // matched.
                                                fetchedWeeks?.get(weekIndex)?.let { week -> mergedWeeks.add(week) }
                                            }
                                        }
                                        val hasMore = response.data?.page?.hasMore ?: false
                                        val newPage = response.data?.page?.page ?: 1
                                        if (headUnchanged) {
                                            // Example: 5 weeks loaded and a first page of 2
                                            // matching weeks gives fetched weeks 0 and 1 plus
                                            // loaded weeks 2 to 4, still 5 weeks in all.
                                            weekCourseStructure?.let { weeks -> weeks.subList(fetchedSize, weeks.size) }
                                                ?.let { rest -> mergedWeeks.addAll(rest) }
                                            // This path keeps the page number, noMoreData, the
                                            // request Async and the pending need-update items.
                                            copyWeekCourseStructure(this, mergedWeeks.toList(), needUpdateItems)
                                        } else {
                                            // Otherwise the loaded weeks are replaced by this page;
                                            // pending
                                            // update items are dropped and their in-flight
                                            // requests are cancelled. The page number and hasMore
                                            // are taken from this first-page response.
                                            disposeRefreshRequests()
                                            copyFetchedPage(
                                                this,
                                                async,
                                                fetchedWeeks,
                                                !hasMore,
                                                newPage,
                                                linkedSetOf<NeedUpdateItem>()
                                            )
                                        }
                                    } else {
                                        copy()
                                    }
                                }
                                is Fail -> {
                                    copy()
                                }
                            }
                        }
                }
            }
        }
    }

    fun refreshNeedUpdateItems() {
        withState { state ->
            if (state.weekCourseStructure.isNullOrEmpty()) return@withState
            if (state.courseBoughtRequest is Success) {
                // Sends one request per pending item, each for a single feedId. An item stays in
                // the set until its response arrives and matches its slot.
                state.needUpdateItems.forEach { needUpdateItem ->
                    refreshDisposables.add(
                        Pb_Service.PostScheduleItemsRequest().apply {
                            feedIds = listOf(needUpdateItem.feedId)
                        }.let { request ->
                            CourseApi.requestCourse(request)
                                .subscribeOn(Schedulers.io())
                                .execute { async ->
                                    when (async) {
                                        is Uninitialized, is Loading -> {
                                            copy()
                                        }
                                        is Success -> {
                                            val response = async.invoke()
                                            if (response != null && response.errNo == 0) {
                                                // Only the first returned item is used; an empty
                                                // data list gives null.
                                                val newMissionItem = if (response.data.isNullOrEmpty()) null else response.data?.get(0)
                                                // The position is checked against the state at the
                                                // time the response arrives, since paging, a table
                                                // switch or a silent fetch may have changed the list
                                                // after the request went out.
                                                val currentWeekCourseStructure = weekCourseStructure
                                                if (needUpdateItem.weekIndex < (currentWeekCourseStructure?.size ?: 0)) {
                                                    if (needUpdateItem.missionIndex < (currentWeekCourseStructure?.get(needUpdateItem.weekIndex)?.missionItems?.size
                                                            ?: 0)
                                                    ) {
                                                        // The slot must still hold the same feedId;
                                                        // otherwise the response is dropped and the item
                                                        // stays pending.
                                                        if (currentWeekCourseStructure?.get(needUpdateItem.weekIndex)?.missionItems?.get(
                                                                needUpdateItem.missionIndex
                                                            )?.feedId == newMissionItem?.feedId
                                                        ) {
                                                            // Builds new copies of the set and the lists rather
                                                            // than changing the objects held by the previous
                                                            // state.
                                                            val updatedNeedUpdateItems = linkedSetOf<NeedUpdateItem>()
                                                            updatedNeedUpdateItems.addAll(needUpdateItems)
                                                            updatedNeedUpdateItems.remove(needUpdateItem)
                                                            // The rebuilt week carries over only week and
                                                            // missionItems from the old one, with the mission at
                                                            // missionIndex replaced.
                                                            val newWeekCourseStructure = Pb_Service.WeekCourseStructureV3().apply {
                                                                week = currentWeekCourseStructure?.get(needUpdateItem.weekIndex)?.week
                                                                missionItems = currentWeekCourseStructure?.get(needUpdateItem.weekIndex)?.missionItems?.let {
                                                                    it.toMutableList().apply { set(needUpdateItem.missionIndex, newMissionItem) }
                                                                }
                                                            }
                                                            val newWeekCourseStructureList = currentWeekCourseStructure?.let {
                                                                it.toMutableList().apply {
                                                                    set(
                                                                        needUpdateItem.weekIndex,
                                                                        newWeekCourseStructure
                                                                    )
                                                                }
                                                            }
                                                            copyWeekCourseStructure(this, newWeekCourseStructureList, updatedNeedUpdateItems)
                                                        } else {
                                                            copy()
                                                        }
                                                    } else {
                                                        copy()
                                                    }
                                                } else {
                                                    copy()
                                                }
                                            } else {
                                                copy()
                                            }
                                        }
                                        is Fail -> {
                                            copy()
                                        }
                                    }
                                }
                        }
                    )
                }
            }
        }
    }

    @Suppress("unused")
    fun addNeedUpdateItem(needUpdateItem: NeedUpdateItem?) {
        // Items without a feedId are ignored. The linked set keeps insertion order and, going by
        // its equals, adds an item that is already present only once.
        if (needUpdateItem == null || needUpdateItem.feedId == null) return
        setState {
            val updatedNeedUpdateItems = linkedSetOf<NeedUpdateItem>()
            updatedNeedUpdateItems.addAll(needUpdateItems)
            updatedNeedUpdateItems.add(needUpdateItem)
            copy(needUpdateItems = updatedNeedUpdateItems)
        }
    }

    fun cancelSilentFetchCourseBought() {
        withState {
            disposeFetchRequest()
        }
    }

    private fun disposeFetchRequest() {
        // Disposes only a live subscription, so a repeated call after disposal does nothing.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    @Suppress("unused")
    fun cancelRefreshNeedUpdateItems() {
        withState {
            disposeRefreshRequests()
        }
    }

    private fun disposeRefreshRequests() {
        // Walks every collected subscription and disposes the ones that are still live.
        refreshDisposables.forEach {
            if (it?.isDisposed == false) {
                it?.dispose()
            }
        }
    }

    private fun fetchCourseTypes() {
        withState { state ->
            if (state.requestStatus == 4) return@withState
            CourseApi.requestCourseType(Pb_Service.GetCourseStructureTableV3Request())
                .subscribeOn(Schedulers.io())
                .execute {
                    // invoke is read before the branch, and only the Success branch uses the
                    // response.
                    val response = it.invoke()
                    val regularData = response?.data
                    when (it) {
                        is Uninitialized, is Loading -> {
                            // Loading the tables clears the weeks, sets status 3 and resets
                            // courseBoughtRequest to Uninitialized, so the Loading guards do not
                            // block the page request started on success.
                            copyPageState(this, 1, false, Uninitialized)
                        }
                        is Success -> {
                            if (response != null && response.errNo == 0) {
                                Logger.d("${this@CourseBoughtViewModel}.fetchCourseTypes 43: ")
                                copyCourseTypes(this, regularData)
                            } else {
                                // A failure to load the types stores Uninitialized rather than the
                                // failed Async and is handled by the status rules of
                                // copyRequestStatus.
                                copyRequestStatus(this, Uninitialized)
                            }
                        }
                        is Fail -> {
                            copyRequestStatus(this, Uninitialized)
                        }
                    }
                }
        }
    }

    private fun copyPageState(
        state: CourseBoughtState,
        page: Int,
        localRefresh: Boolean,
        async: Async<Pb_Service.GetCourseStructureTableDetailV3Response>
    ): CourseBoughtState {
        // Decides whether the list is cleared while loading. switchType and copyCourseTypes (page
        // 1, not local) give null weeks and status 3. refresh (page 1, local) and loadMore (for
        // example page 3) keep the weeks and give status 4. noMoreData is reset in both cases.
        val localRefreshReqPage = 1 == page && !localRefresh
        return state.copy(
            courseBoughtRequest = async,
            weekCourseStructure = if (localRefreshReqPage) null else state.weekCourseStructure,
            noMoreData = false,
            requestStatus = if (localRefreshReqPage) 3 else 4
        )
    }

    private fun copyRequestStatus(
        state: CourseBoughtState,
        async: Async<Pb_Service.GetCourseStructureTableDetailV3Response>
    ): CourseBoughtState {
        // A failure with no weeks shown and status not 5 clears the weeks and sets status 6. When
        // weeks are loaded or the status is 5, the list stays and status 7 is set; for example, a
        // failed loadMore with 6 weeks on screen gives status 7.
        return if (state.requestStatus != 5 && state.weekCourseStructure.isNullOrEmpty()) {
            state.copy(
                courseBoughtRequest = async,
                weekCourseStructure = null,
                requestStatus = 6
            )
        } else {
            state.copy(
                courseBoughtRequest = async,
                requestStatus = 7
            )
        }
    }

    /**
     * Used by both list-patching paths; it leaves courseBoughtRequest, currentPage and noMoreData
     * untouched.
     */
    private fun copyWeekCourseStructure(
        state: CourseBoughtState,
        list: List<Pb_Service.WeekCourseStructureV3>?,
        set: Set<NeedUpdateItem>
    ) = state.copy(
        weekCourseStructure = list,
        needUpdateItems = set,
        requestStatus = 5
    )

    /**
     * Writes a complete page result: the Async, the list, the paging fields, the item set and
     * status 5 together.
     */
    private fun copyFetchedPage(
        state: CourseBoughtState,
        async: Async<Pb_Service.GetCourseStructureTableDetailV3Response>,
        list: List<Pb_Service.WeekCourseStructureV3>?,
        noMoreData: Boolean,
        page: Int,
        set: Set<NeedUpdateItem>
    ) = state.copy(
        courseBoughtRequest = async,
        weekCourseStructure = list,
        noMoreData = noMoreData,
        currentPage = page,
        requestStatus = 5,
        needUpdateItems = set
    )

    private fun copyCourseTypes(
        state: CourseBoughtState,
        list: List<Pb_Service.CourseTableInfo>?
    ): CourseBoughtState {
        // An empty or missing table list sets status 0 and starts no page request.
        if (list.isNullOrEmpty()) return state.copy(
            requestStatus = 0
        )
        // The first table becomes the selection. Its first-page request is started here, from
        // inside the reducer that stores the table list.
        val targetData = list[0]
        CourseEventTracker.trackCourseTypeShow(targetData?.level?.toString(), targetData?.courseType?.toString())
        fetchCourseBought(1, false, targetData)
        return state.copy(
            courseTitlesData = list,
            currentCourseTitleData = targetData,
            requestStatus = 3
        )
    }

    companion object
}
