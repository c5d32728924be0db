package com.bytedance.minddance.android.service.browser

import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.router.i
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * The mall's web pages, opened in the browser (//web/main) under the backend's address: the
 * pupil's exchanges, the coin details and a good's exchange.
 */
object BrowserRouter {
    /** This object, for callers that read it as BrowserRouter.instance. */
    val instance: BrowserRouter
        get() = this

    /** The pupil's exchange history. */
    fun openPage() = openUrl("/student/point-mall/exchange-history")

    /** Where the coins came from and went. */
    fun openDetailPage() = openUrl("/campaign/points/mine")

    fun openCoinPage() = openDetailPage()

    /** The exchange page of one good. */
    fun open(goodsId: String?) = openUrl("/student/point-mall/exchange?goods_id=${goodsId ?: ""}")

    private fun openUrl(path: String) =
        i.a(AppConfigDelegate.application, "//web/main").a("url", AppUrls.getBaseUrl() + path).a()
}
