/*
 * Forwards event reporting, tab load and tab enter logging, the closeParentLock call and the
 * resultTagOfLog extension to the IErEventReport instance returned by a.a.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.a.a
import org.json.JSONObject

object ErEventReportDelegate : IErEventReport {
    /**
     * A null lookup throws NullPointerException when the object is initialized.
     */
    private val delegate: IErEventReport =
        a.a(IErEventReport::class) ?: throw NullPointerException()

    override fun onEvent(event: String, param: JSONObject?) {
        return delegate.onEvent(event, param)
    }

    /**
     * All eight arguments pass through in the same order. Nullable values such as hasCache and
     * loadTime stay null.
     */
    override fun logLoadTab(
        hasCache: Int?,
        loadResult: Int?,
        loadTime: Long?,
        loadType: String?,
        tabName: String?,
        params: JSONObject,
        paramsCat: JSONObject,
        paramsMet: JSONObject
    ) {
        return delegate.logLoadTab(hasCache, loadResult, loadTime, loadType, tabName, params, paramsCat, paramsMet)
    }

    override fun logEnterTab(tabName: String?, params: JSONObject, paramsCat: JSONObject, paramsMet: JSONObject) {
        return delegate.logEnterTab(tabName, params, paramsCat, paramsMet)
    }

    override fun closeParentLock() {
        return delegate.closeParentLock()
    }

    /**
     * The delegate's extension member needs the delegate as its dispatch receiver, and
     * with(delegate) supplies it. this@resultTagOfLog keeps the Boolean? as the extension
     * receiver, so the call reaches the delegate instead of recursing into this override.
     */
    override fun Boolean?.resultTagOfLog(): String {
        return with(delegate) { this@resultTagOfLog.resultTagOfLog() }
    }
}
