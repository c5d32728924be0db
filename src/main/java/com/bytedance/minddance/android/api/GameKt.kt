/*
 * Thin top-level wrappers that pass game-related request objects straight to the matching
 * Pb_Service call and return its result unchanged.
 */
package com.bytedance.minddance.android.api

import com.bytedance.er.logic.proto.Pb_Service

fun GetGameDeviceIsCapableForAndroid(request: Pb_Service.GetGameDeviceIsCapableRequest) = Pb_Service.getGameDeviceIsCapable(request)

fun GetAfterClassGameForAndroid(request: Pb_Service.GetAfterClassGameRequest) = Pb_Service.getAfterClassGame(request)
