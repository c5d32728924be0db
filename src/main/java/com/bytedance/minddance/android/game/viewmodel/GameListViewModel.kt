/*
 * Loads the after-class game catalogue into GameListState through MvRx and keeps the list status,
 * cached categories and weekly exercise in step with the request. loadGameList and loadMore both
 * go through fetchGameList, which skips the request while one is already loading or, for
 * load-more, once noMoreData is set. The request runs on the PrekScheduler IO pool, and execute
 * maps each Async stage into state through withFetchStatus, withFetchedCategories or
 * withFetchFailure. reportFetchEvent logs each outcome with its elapsed time, and successful
 * results go to GameResourcePreloader before the state is updated.
 */
package com.bytedance.minddance.android.game.viewmodel

import android.os.SystemClock
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service.GameCategory
import com.bytedance.er.logic.proto.Pb_Service.GameV2
import com.bytedance.er.logic.proto.Pb_Service.GetAfterClassGameRequest
import com.bytedance.er.logic.proto.Pb_Service.GetAfterClassGameResponse
import com.bytedance.minddance.android.api.GetAfterClassGameForAndroid
import com.bytedance.minddance.android.er.platform.api.ErEventReportDelegate
import com.bytedance.minddance.android.game.controller.GameResourcePreloader
import com.bytedance.minddance.android.game.state.GameListState
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

class GameListViewModel(state: GameListState) : MvRxViewModel<GameListState>(state) {

    /**
     * Always a refresh, so the result replaces the current categories instead of being appended to
     * them.
     */
    fun loadGameList(isAuto: Boolean) {
        fetchGameList(true, isAuto)
    }

    fun loadMore() {
        fetchGameList(false)
    }

    private fun fetchGameList(localRefresh: Boolean, isAuto: Boolean = false) =
        withState { state ->
            LogDelegator.i(TAG, "$this.fetchCourses 58: $localRefresh")
            // The noMoreData guard applies only to load-more; a refresh always proceeds.
            if (!localRefresh && state.noMoreData) return@withState
            // Guards against overlapping requests, so a second call during a fetch is dropped
            // rather than queued.
            if (state.listRequest is Loading) return@withState

            // elapsedRealtime is monotonic, so the reported duration is not affected by wall-clock
            // changes.
            val firstFetchCoursesTime = SystemClock.elapsedRealtime()
            GetAfterClassGameForAndroid(GetAfterClassGameRequest()).subscribeOn(PrekScheduler.io())
                .execute {
                    // "this" is the state at the time the result arrives
                    when (it) {
                        is Uninitialized, is Loading ->
                            withFetchStatus(this, it)
                        is Success -> {
                            val resp = it.invoke()
                            // A null response or any nonzero errNo takes the failure path, even
                            // though the Async itself succeeded.
                            if (resp != null && resp.errNo == 0) {
                                // Called before the state is replaced, so the "had content" flag
                                // reflects what was shown before this fetch.
                                reportFetchEvent(this, firstFetchCoursesTime, 1, isAuto, localRefresh)
                                val categoryList = arrayListOf<GameCategory>()
                                // On load-more, the existing gamesData comes first and the new
                                // categories follow. On a refresh, the list starts empty.
                                if (!localRefresh) {
                                    gamesData?.let { categoryList.addAll(it) }
                                }
                                resp.data?.gameCategories?.let { orignList ->
                                    categoryList.addAll(orignList)
                                }
                                // Because this is always true, every later loadMore returns early
                                // until a refresh resets the flag in withFetchStatus.
                                val noMoreData = true
                                //preload game
                                GameResourcePreloader.preloadCategories(categoryList)
                                val weeklyGame = resp.data?.weeklyExercise
                                GameResourcePreloader.preloadGame(weeklyGame)
                                // 加载成功
                                withFetchedCategories(
                                    this,
                                    it,
                                    categoryList,
                                    1,
                                    noMoreData,
                                    weeklyGame
                                )
                            } else {
                                // 加载失败
                                reportFetchEvent(this, firstFetchCoursesTime, 0, isAuto, localRefresh)
                                withFetchFailure(this, it)
                            }
                        }
                        is Fail -> {
                            reportFetchEvent(this, firstFetchCoursesTime, 0, isAuto, localRefresh)
                            withFetchFailure(this, it)
                        }
                    }
                }
        }

    private fun withFetchStatus(
        state: GameListState,
        listRequest: Async<GetAfterClassGameResponse>
    ): GameListState {
        // While the request is pending, status is 3 if nothing is shown yet and 4 otherwise.
        return state.copy(
            listRequest = listRequest,
            listStatus = if (state.gamesData.isNullOrEmpty() && state.weeklyExercise == null) 3 else 4,
            noMoreData = false
        )
    }

    private fun withFetchFailure(
        state: GameListState,
        listRequest: Async<GetAfterClassGameResponse>
    ): GameListState {
        // Cached data is dropped and status 6 is set only when no earlier load reached status 5
        // and nothing is shown. Otherwise the data is kept and status 7 is set.
        return if (state.listStatus != 5 && state.gamesData.isNullOrEmpty() && state.weeklyExercise == null) {
            state.copy(
                listRequest = listRequest,
                listStatus = 6,
                gamesData = null
            )
        } else {
            state.copy(
                listRequest = listRequest,
                listStatus = 7
            )
        }
    }

    private fun withFetchedCategories(
        state: GameListState,
        listRequest: Async<GetAfterClassGameResponse>,
        gamesData: List<GameCategory>?,
        version: Int,
        noMoreData: Boolean,
        weeklyGame: GameV2?
    ): GameListState {
        // The positional copy relies on GameListState declaring listRequest, listStatus,
        // gamesData, version, noMoreData and weeklyExercise in that order. An empty result with no
        // weekly game gives status 0 and null data.
        return if (gamesData.isNullOrEmpty() && weeklyGame == null) {
            state.copy(listRequest, 0, null, version, noMoreData, weeklyGame)
        } else {
            state.copy(listRequest, 5, gamesData, version, noMoreData, weeklyGame)
        }
    }

    private fun reportFetchEvent(
        state: GameListState,
        startTime: Long,
        code: Int,
        isAuto: Boolean,
        localRefresh: Boolean
    ) {
        // The label picks auto first, then refresh. For example, loadMore passes isAuto=false and
        // localRefresh=false, giving "load_more".
        ErEventReportDelegate.logLoadTab(
            if (!state.gamesData.isNullOrEmpty() || state.weeklyExercise != null) 1 else 0,
            code,
            SystemClock.elapsedRealtime() - startTime,
            if (isAuto) "auto" else if (localRefresh) "refresh" else "load_more",
            "expand"
        )
    }

    companion object {

        /**
         * The setter is private, so only the companion can change the log tag.
         */
        var TAG: String = "GameListViewModel"
            private set
    }
}
