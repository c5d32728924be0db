/*
 * Declares a service contract, extending IService, that turns a resource key into full URLs for
 * images and objects, returns next or backup URLs given the current one, and maps an object URL
 * back to its resource key.
 */
package com.dallaren.android.network

import com.bytedance.news.common.service.manager.IService

interface IUrlConverter : IService {

    /**
     * The image methods take a nullable resourceKey, while the object methods require a non-null
     * one.
     */
    fun fetchWholeUrlForImg(resourceKey: String?, extra: String): String

    fun fetchWholeUrlForObj(resourceKey: String): String

    fun fetchWholeUrlForObjBackup(resourceKey: String, currentUrl: String): List<String>

    fun fetchNextUrlForImg(resourceKey: String?, currentUrl: String, extra: String): String

    fun fetchNextUrlForObj(resourceKey: String, currentUrl: String): String


    /**
     * @param resultUrl url from [fetchWholeUrlForObj]
     * @return resourceKey
     */
    fun getResourceKeyFromWholeUrlForObj(resultUrl: String): String

    fun fetchAllWholeUrlForImg(resourceKey: String?, extra: String): List<String>
    fun fetchWholeUrlForImgBackUp(resourceKey: String?, currentUrl: String, extra: String): List<String>

}
