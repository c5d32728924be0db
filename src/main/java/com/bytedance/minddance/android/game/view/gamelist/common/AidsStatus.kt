/*
 * Pairs an optional list of GameV2TeachingAidPackage entries with an integer status.
 */
package com.bytedance.minddance.android.game.view.gamelist.common

import com.bytedance.er.logic.proto.Pb_Service

data class AidsStatus(
    val aidsData: List<Pb_Service.GameV2TeachingAidPackage>?,
    val status: Int,
)
