/*
 * Top-level helpers that forward a class-detail request to Pb_Service and read module and resource
 * fields from the returned Pb_Service types, turning absent resource info into empty strings.
 */
package com.bytedance.minddance.android.api

import com.bytedance.er.logic.proto.Pb_Service

fun PostClassDetailV2ForAndroid(request: Pb_Service.PostClassDetailV2Request) = Pb_Service.postClassDetailV2(request)

fun Pb_Service.ClassDetail.moduleSummaryList(): List<Pb_Service.NewModule> = modules

fun Pb_Service.ClassDetail.classIdStr(): String = "${this.classId}"

fun Pb_Service.NewModule.resourceInfo(): Pb_Service.Resource? = resource

/**
 * Returns an empty string when the module has no resource or no zip info, so callers must treat ""
 * as missing.
 */
fun Pb_Service.NewModule.resourcePackageUrl() = resourceInfo()?.zipTosInfo?.uri ?: ""

fun Pb_Service.NewModule.resourceKey() = resourceInfo()?.contentTosInfo?.uri ?: ""

fun Pb_Service.NewModule.key() = resourceInfo()?.contentTosInfo?.key ?: ""
