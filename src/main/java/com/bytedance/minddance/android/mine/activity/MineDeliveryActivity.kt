/*
 * Shows the user's delivery orders in a paged list and lets each order open its logistics details.
 * When the adapter asks for items, the view model loads pages of 15. The deliveries LiveData
 * observer turns each result into items and passes them back through the stored ItemsListener, and
 * it also drives the full-page status view. Tapping an order's detail hint either redraws at once
 * or fetches that order first, with a loading dialog shown until selectedDelivery reports back.
 */
package com.bytedance.minddance.android.mine.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.monitor.UserBehaviorTracker
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.item_view.MineDeliveryItem
import com.bytedance.minddance.android.mine.model4.DeliveryOrder
import com.bytedance.minddance.android.mine.report.MineEventHelper
import com.bytedance.minddance.android.mine.view_model.MineDeliveryViewModel
import com.bytedance.minddance.android.mine.widget.DeliveryDecoration
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsListener
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsRequester
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadMoreStatus
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadStatusView
import com.bytedance.minddance.android.ui.widget.dialog.DelayedLoadingDialog
import com.bytedance.router.annotation.RouteUri
import com.squareup.wire.internal.newMutableList
import kotlinx.android.synthetic.main.mine_activity_delivery.*

/**
 * 物流列表页
 */
@RouteUri("/mine/delivery")
class MineDeliveryActivity : CommonActivity() {

    // The adapter builds its load-more footer through createLoadMoreView, and this override
    // supplies a plain LoadMoreStatus.
    private val mAdapter = object : BaseQuickAdapter<ListItem, BaseQuickViewHolder<ListItem>>() {
        override fun createLoadMoreView(): LoadMoreStatus {
            return LoadMoreStatus()
        }
    }
    // Holds the callback from the latest loadItems call, and the deliveries observer reports
    // results to it, so it must be set before data arrives; onPageDestroy sets it back to null.
    private var statusLoader: ItemsListener<ListItem>? = null
    private lateinit var mActivityStatusView: LoadStatusView
    private val loadingDialog = DelayedLoadingDialog(this, 0L, false)
    // Next page number to request; it goes back to 1 when the adapter asks from position 0 and
    // goes up by one after each request.
    private var page = 1
    // Created on first use with no locking, so it assumes it is only touched from one thread.
    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProviders.of(this).get(MineDeliveryViewModel::class.java) }

    // Click handler given to every MineDeliveryItem. If the order already has logistics, a redraw
    // is enough to show them; otherwise the order is fetched through the view model, and the
    // dialog stays up until selectedDelivery emits.
    private val onOpenClick: (DeliveryOrder) -> Unit = { delivery ->
        MLogger.logWarning("MineDeliveryActivity.: ")
        if (delivery.getLogistics() != null) {
            mAdapter.notifyDataSetChanged()
        } else {
            loadingDialog.setLoadingVisible(true)
            mViewModel.selectOrder(delivery)
        }

    }

    override fun getLayoutId(): Int = R.layout.mine_activity_delivery

    override fun initData() {
        mViewModel.apply {
            // Turns load-more on or off as the view model reports, and a null value leaves it on.
            hasDelivery.observe(this@MineDeliveryActivity, Observer { mAdapter.setLoadMoreEnabled(it ?: true) })
            // Emits after selectOrder. Only a non-null order causes a redraw, but the dialog is
            // hidden in both cases, so a null result does not leave it showing.
            selectedDelivery.observe(this@MineDeliveryActivity, Observer {
                if (it != null) {
                    mAdapter.notifyDataSetChanged()
                }
                loadingDialog.setLoadingVisible(false)
            })
            // Receives one page result each time; a null result goes to onEmpty, while any list,
            // even an empty one, goes to onItemsLoaded.
            deliveries.observe(this@MineDeliveryActivity, Observer {
                it?.mapTo(newMutableList<ListItem>()) {
                    MineDeliveryItem(
                            delivery = it,
                            detailHintClick = onOpenClick
                    )
                }?.let {
                    // The full-page status view only changes while nothing is listed yet, that is,
                    // on the first page. For example, a first page of 4 orders calls show(), and
                    // an empty first page sets status 2 with the no-data text.
                    if (mAdapter.data.size == 0) {
                        if (it.isNotEmpty()) {
                            mActivityStatusView.show()
                        } else {
                            mActivityStatusView.setStatus(2)
                        }
                        statusLoader?.onItemsLoaded(it)
                    } else {
                        statusLoader?.onItemsLoaded(it)
                    }
                } ?: run {
                    // A null result while the list is still empty sets status 3, the only status
                    // the retry listener acts on.
                    if (mAdapter.data.size == 0) {
                        mActivityStatusView.setStatus(3)
                    }
                    statusLoader?.onEmpty()
                }
                it?.let {
                    // Records how many orders came in this page, including zero, but not when the
                    // result is null.
                    UserBehaviorTracker.trackExpressClick(it.size)
                }
            })
        }
    }

    override fun initView() {
        mAdapter.setLoadMoreAlwaysVisible(true)
        mAdapter.setHeaderEnabled(true)
        // The adapter calls this whenever it wants more items; the listener it passes is kept so
        // the LiveData observer can answer later.
        mAdapter.setItemsRequester(object : ItemsRequester<ListItem> {
            override fun loadItems(lastItemPosition: Int, statusLoader: ItemsListener<ListItem>) {
                // Position 0 means loading from the start, so paging restarts. For example, a
                // refresh requests page 1 and leaves page at 2, so the next load-more asks for
                // page 2.
                if (lastItemPosition == 0) {
                    page = 1
                }
                this@MineDeliveryActivity.statusLoader = statusLoader
                mViewModel.loadDeliveries(page++, 15)
            }
        })

        mine_rv_delivery_list.apply {
            layoutManager = LinearLayoutManager(this@MineDeliveryActivity)
            adapter = mAdapter
            isNestedScrollingEnabled = true
            isFocusable = false
            addItemDecoration(DeliveryDecoration())
        }
        // The status view is built around the list and its parent, so the layout must make that
        // parent a SwipeRefreshLayout or the cast throws.
        mActivityStatusView = LoadStatusView(mine_rv_delivery_list.parent as SwipeRefreshLayout, mine_rv_delivery_list)
        mActivityStatusView.setStatus(1)
        mActivityStatusView.setNoDataText(getString(R.string.mine_delivery_empty))
        mActivityStatusView.setRetryListener(object : LoadStatusView.RetryListener {
            override fun onRetry(status: Int) {
                when (status) {
                    // Only status 3 triggers a retry: the view goes back to status 1, the status
                    // it starts with, and the adapter reloads.
                    3 -> {
                        mActivityStatusView.setStatus(1)
                        mAdapter.refresh()
                    }
                    else -> {
                    }
                }
            }
        })
        MineEventHelper.logEnterMyExpress()
    }

    override fun releaseResources() {
    }

    override fun onPageDestroy() {
        super.onPageDestroy()
        // Resets the view model state and drops the listener, so results that arrive late reach no
        // listener.
        mViewModel.refresh()
        statusLoader = null
    }

    companion object
}
