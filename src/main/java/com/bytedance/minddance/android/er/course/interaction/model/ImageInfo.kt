/*
 * Plain holder for an image's name, type, url and uri, all nullable and null by default. toString
 * prints url first and defers to a Robust patch when one reports isSupported.
 */
package com.bytedance.minddance.android.er.course.interaction.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ImageInfo {

    var name: String? = null

    var type: String? = null

    var url: String? = null

    var uri: String? = null

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4406)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "ImageInfo(url=$url, name=$name, uri=$uri, type=$type)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
