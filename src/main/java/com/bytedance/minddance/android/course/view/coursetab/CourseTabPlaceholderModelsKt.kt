/*
 * Adds the placeholder rows of the course tab: loading, network error, empty, logged out, footer
 * and load-more failure. Each model takes a fixed resource id as its Epoxy id, so it keeps a
 * stable identity across rebuilds. The error and load-more rows forward clicks to the supplied
 * callbacks.
 */
package com.bytedance.minddance.android.course.view.coursetab

import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.EpoxyController
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.ui.modelview.BottomViewModel
import com.bytedance.minddance.android.ui.modelview.EmptyView
import com.bytedance.minddance.android.ui.modelview.EmptyViewModel
import com.bytedance.minddance.android.ui.modelview.LoadMoreFailViewModel
import com.bytedance.minddance.android.ui.modelview.LoadingViewModel
import com.bytedance.minddance.android.ui.modelview.NetErrorViewModel

fun buildLoadingView(controller: EpoxyController) {
    LoadingViewModel().apply {
        setIds(R.id.loading_page)
    }.addTo(controller)
}

fun buildErrorView(controller: EpoxyController, refresh: () -> Unit) {
    NetErrorViewModel().apply {
        setIds(R.id.error_page)
        // Any tap on the error page calls refresh, and the clicked view is ignored.
        setOnClickListener { view ->
            refresh()
        }
    }.addTo(controller)
}

fun buildEmptyView(controller: EpoxyController, emptyClickListener: OnModelClickListener<EmptyViewModel, EmptyView>) {
    EmptyViewModel()
            .id(R.id.empty_page.toLong())
            .buttonRes(R.string.er_biz_ui_text_no_data)
            .textRes(R.string.er_biz_ui_text_data)
            .emptyImage(R.drawable.er_biz_ui_ic_no_data)
            .clickListener(emptyClickListener)
            .addTo(controller)
}

/**
 * This uses the same model type as the empty view and is told apart by its own id, texts and
 * image; both views hand clicks to the given listener.
 */
fun buildLogOutView(controller: EpoxyController, emptyClickListener: OnModelClickListener<EmptyViewModel, EmptyView>) {
    EmptyViewModel()
            .id(R.id.logout_page.toLong())
            .buttonRes(R.string.er_biz_ui_text_no_login)
            .textRes(R.string.er_biz_ui_text_login)
            .emptyImage(R.drawable.er_biz_ui_ic_no_login)
            .clickListener(emptyClickListener)
            .addTo(controller)
}


fun buildBottomView(controller: EpoxyController) {
    BottomViewModel().id(R.id.footer).addTo(controller)
}

fun buildLoadMoreFailView(controller: EpoxyController, loadMore: () -> Unit) {
    LoadMoreFailViewModel().apply {
        id(R.id.load_more_fail_item)
        // Tapping the failure row retries by calling loadMore.
        clickListener { loadMore() }
    }.addTo(controller)
}
