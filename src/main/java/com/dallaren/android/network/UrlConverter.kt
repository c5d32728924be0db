/*
 * Implements IUrlConverter by forwarding every call to a second IUrlConverter instance that is
 * obtained once, when this object is initialised. Each method first passes its arguments, this
 * object, changeQuickRedirect and its own method number to PatchProxy.proxy. If the returned
 * result reports isSupported, its result value is cast to the method's return type and returned.
 * Otherwise the delegate's method with the same name runs with the same arguments. The object
 * keeps no state besides the delegate and the redirect field, so the methods may be called in any
 * order.
 */
package com.dallaren.android.network

import com.bytedance.minddance.android.cdn.api.IUrlConverter
import com.bytedance.news.common.service.manager.a.a
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 资源地址转换，委托给已注册的 IUrlConverter 服务
 */
@Suppress("UNCHECKED_CAST")
object UrlConverter : IUrlConverter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Set once, on first access to UrlConverter, from what a.a returns for IUrlConverter::class.
     * The !! turns a null result into a NullPointerException during that first access, so a.a must
     * yield an instance before this object is used.
     */
    private val delegate =
        a.a(IUrlConverter::class)!!

    /**
     * The image methods accept a null resourceKey and the object methods do not. Either way the
     * key is passed to the delegate unchanged.
     */
    override fun fetchAllWholeUrlForImg(resourceKey: String?, extra: String): List<String> {
        val result = PatchProxy.proxy(
            arrayOf(resourceKey, extra),
            this,
            changeQuickRedirect,
            false,
            12919
        )
        // The cast is unchecked. A patch result of another type fails here with
        // ClassCastException, and because of erasure a list with non-String elements fails only
        // later, when the caller reads an element.
        if (result.isSupported) {
            return result.result as List<String>
        }
        return delegate.fetchAllWholeUrlForImg(resourceKey, extra)
    }

    override fun fetchNextUrlForImg(
        resourceKey: String?,
        currentUrl: String,
        extra: String
    ): String {
        val result = PatchProxy.proxy(
            arrayOf(resourceKey, currentUrl, extra),
            this,
            changeQuickRedirect,
            false,
            12920
        )
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.fetchNextUrlForImg(resourceKey, currentUrl, extra)
    }

    override fun fetchNextUrlForObj(resourceKey: String, currentUrl: String): String {
        val result = PatchProxy.proxy(
            arrayOf(resourceKey, currentUrl),
            this,
            changeQuickRedirect,
            false,
            12921
        )
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.fetchNextUrlForObj(resourceKey, currentUrl)
    }

    override fun fetchWholeUrlForImg(resourceKey: String?, extra: String): String {
        val result = PatchProxy.proxy(
            arrayOf(resourceKey, extra),
            this, changeQuickRedirect, false, 12922
        )
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.fetchWholeUrlForImg(resourceKey, extra)
    }

    override fun fetchWholeUrlForImgBackUp(
        resourceKey: String?,
        currentUrl: String,
        extra: String
    ): List<String> {
        val result = PatchProxy.proxy(
            arrayOf(resourceKey, currentUrl, extra),
            this, changeQuickRedirect, false, 12923
        )
        if (result.isSupported) {
            return result.result as List<String>
        }
        return delegate.fetchWholeUrlForImgBackUp(resourceKey, currentUrl, extra)
    }

    override fun fetchWholeUrlForObj(resourceKey: String): String {
        val result = PatchProxy.proxy(
            arrayOf(resourceKey),
            this,
            changeQuickRedirect,
            false,
            12924
        )
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.fetchWholeUrlForObj(resourceKey)
    }

    override fun fetchWholeUrlForObjBackup(resourceKey: String, currentUrl: String): List<String> {
        val result = PatchProxy.proxy(
            arrayOf(resourceKey, currentUrl),
            this, changeQuickRedirect, false, 12925
        )
        if (result.isSupported) {
            return result.result as List<String>
        }
        return delegate.fetchWholeUrlForObjBackup(resourceKey, currentUrl)
    }

    override fun getResourceKeyFromWholeUrlForObj(resultUrl: String): String {
        val result = PatchProxy.proxy(
            arrayOf(resultUrl),
            this,
            changeQuickRedirect,
            false,
            12926
        )
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getResourceKeyFromWholeUrlForObj(resultUrl)
    }
}
