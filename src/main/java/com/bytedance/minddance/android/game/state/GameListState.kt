/*
 * MvRx state for a paged list of game categories: request result, status code, loaded categories,
 * current page starting at 1, end-of-data flag and optional weekly exercise.
 */
package com.bytedance.minddance.android.game.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service

data class GameListState(
    val listRequest: Async<Pb_Service.GetAfterClassGameResponse> = Uninitialized,
    val listStatus: Int = 2,
    val gamesData: List<Pb_Service.GameCategory>? = null,
    val currentPage: Int = 1,
    val noMoreData: Boolean = false,
    val weeklyExercise: Pb_Service.GameV2? = null
) : MvRxState
