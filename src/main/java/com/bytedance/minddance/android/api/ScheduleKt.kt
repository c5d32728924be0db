/*
 * Top-level forwarding functions for schedule and course-structure calls; each passes its request
 * object unchanged to the matching Pb_Service method and returns that method's result.
 */
package com.bytedance.minddance.android.api

import com.bytedance.er.logic.proto.Pb_Service

/**
 * Return types here are inferred from Pb_Service, so changing a Pb_Service signature silently
 * changes the public type of the wrapper too.
 */
fun GetScheduleListIntegrationForAndroid(request: Pb_Service.GetScheduleListIntegrationRequest) = Pb_Service.getScheduleListIntegration(request)

fun PostScheduleItemsForAndroid(request: Pb_Service.PostScheduleItemsRequest) = Pb_Service.postScheduleItems(request)

fun GetCourseStructureTableV3ForAndroid(request: Pb_Service.GetCourseStructureTableV3Request) = Pb_Service.getCourseStructureTableV3(request)

fun PostScheduleReadForAndroid(request: Pb_Service.PostScheduleReadRequest) = Pb_Service.postScheduleRead(request)

fun GetCourseStructureTableDetailV3ForAndroid(request: Pb_Service.GetCourseStructureTableDetailV3Request) = Pb_Service.getCourseStructureTableDetailV3(request)

/**
 * The Get and Post old-trial-user wrappers are independent calls; nothing in this code enforces an
 * order between them.
 */
fun GetOldTrialUserUpgradeNeedToBeRemindedForAndroid(request: Pb_Service.GetOldTrialUserUpgradeNeedToBeRemindedRequest) = Pb_Service.getOldTrialUserUpgradeNeedToBeReminded(request)

fun PostOldTrialUserUpgradeHasRemindedForAndroid(request: Pb_Service.PostOldTrialUserUpgradeHasRemindedRequest) = Pb_Service.postOldTrialUserUpgradeHasReminded(request)
