/*
 * Service contract for building full CDN URLs from resource keys or URIs, for images, uploaded
 * images, WebP with optional width and height, and objects with backups. It also exposes the CDN
 * prefix and a refreshCDN call.
 */
package com.selrirex.android.network.api

import com.bytedance.news.common.service.manager.IService

interface ICDNUrlConvertUtils:IService {

    fun fetchWholeUrlForImgWithSuffix(uri:String):String

    fun fetchWholeUrlForUploadImgWithSuffix(uri:String):String

    fun fetchWholeUrlForWebpWithSuffix(uri: String):String

    fun fetchWholeUrlForWebpWithSuffix(uri: String, width:Int, height:Int):String

    val CDNPrefixUrl:String

    // 上传图片使用的cdn地址
    fun fetchWholeUrlForUploadImg(bundleResourceKey: String?): String

    fun fetchWholeUrlForObjOrOrigin(url: String?): String

    fun fetchWholeUrlForObjBackup(bundleResourceKey: String?): List<String>

    fun fetchWholeUrlForObj(bundleResourceKey: String?): String

    fun fetchWholeUrlForImg(bundleResourceKey: String?): String

    fun refreshCDN()
}
