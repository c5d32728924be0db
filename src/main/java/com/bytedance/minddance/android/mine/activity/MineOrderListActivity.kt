/*
 * Shows the user's orders as a paged RecyclerView list, with a status view for loading, empty and
 * failed states, and a cancel action on each row. When the adapter asks for items, the requester
 * records the load mode and the listener it was given, then asks the view model for a page of 10.
 * The LiveData observers set up in initAction turn each result into rows, or into status-view
 * states, and report to that stored listener. A row's cancel action shows a loading dialog until
 * orderCount answers. On success, onChanged sets that row's order status to 3 and redraws it. The
 * activity registers with MineRepository in initAction and unregisters in releaseResources.
 */
package com.bytedance.minddance.android.mine.activity

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.minddance.android.common.event.ConsumableValue
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.monitor.UserBehaviorTracker
import com.bytedance.minddance.android.common.toast.showToastText as showToast
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.er.mine.api.MineEventTracker
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.item_view.MineOrderItem
import com.bytedance.minddance.android.mine.repo.MineRepository
import com.bytedance.minddance.android.mine.repo.RepoObserver
import com.bytedance.minddance.android.mine.view_model.MineOrderListViewModel
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsListener
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsRequester
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadMoreStatus
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadStatusView
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.StatusViewConfig
import com.bytedance.minddance.android.ui.widget.dialog.DelayedLoadingDialog
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.appcontext.AppConfigDelegate
import kotlinx.android.synthetic.main.mine_activity_order_list.*

@RouteUri
class MineOrderListActivity : CommonActivity(), RepoObserver {
    // Subclassed only to give the adapter a LoadMoreStatus footer view.
    private val mAdapter =
        object : BaseQuickAdapter<ListItem, BaseQuickViewHolder<ListItem>>() {
            override fun createLoadMoreView(): LoadMoreStatus {
                return LoadMoreStatus()
            }
        }

    // Holds the listener from the latest loadItems call, which is where every observer reports its
    // results. It is null before the first request and after releaseResources, and the null-safe
    // calls then drop those results.
    private var statusController: ItemsListener<ListItem>? = null
    // The lazy does no locking, so it relies on being first read from one thread.
    private val mViewModel: MineOrderListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this@MineOrderListActivity).get(MineOrderListViewModel::class.java)
    }

    // The next page to request. A load with loadState 0 resets it to 1, and each request adds one,
    // so a fresh load followed by a load-more asks for page 1 and then page 2.
    private var pageNumber: Int = 1
    //0 表示从第一页重新加载
    private var loadState: Int = 0
    // Built in initView. The orders and pendingCount observers use it, so initView must run before
    // either of them receives a value.
    private lateinit var mActivityStatusView: LoadStatusView

    // Shown when a row's cancel action starts, and hidden once orderCount delivers a value.
    private val loadingDialog: DelayedLoadingDialog =
            DelayedLoadingDialog(this, 0L, false)

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_order_list
    }

    override fun initAction() {
        // Turns load-more on or off from the boolean. A null from take() leaves it as it was.
        mViewModel.operationSuccess.observe(this, Observer { v: ConsumableValue<Boolean?>? ->
            v?.take()?.also {
                mAdapter.setLoadMoreEnabled(it)
            }
        })

        mViewModel.orders.observe(this, Observer { value ->
            value?.take()?.also { v ->
                if (loadState == 0) {
                    // A fresh load shows the list again and removes the 120dp bottom margin that
                    // the pendingCount branches may have added.
                    mActivityStatusView.show()
                    (mine_rv_order_list.layoutParams as LinearLayout.LayoutParams).apply {
                        bottomMargin = 0
                    }
                }
                val items = mutableListOf<ListItem>()
                //订单数量埋点
                UserBehaviorTracker.trackOrderClick(v.size)
                v.forEach { order ->
                    items.add(
                            MineOrderItem(order) {
                                MineEventTracker.trackCancelOrder(
                                        order.tradeOrderId
                                                ?: ""
                                )
                                loadingDialog.setLoadingVisible(true)
                                mViewModel.rateOrder(it, order.tradeOrderId)
                            }
                    )
                }
                // Hands the finished rows to whichever listener made the latest request.
                statusController?.onItemsLoaded(items)
            }

        })

        mViewModel.orderCount.observe(this, Observer { v: ConsumableValue<Int?>? ->
            //取消订单成功后刷新对应条目
            v?.consume({
                // The success value is used as an adapter position. A null value throws at the !!
                // operator.
                onChanged(it!!)
                showToastResId(R.string.mine_activity_order_cancel_success)
            }, {
                showToast("")
            })
            // Runs in both the success branch and the failure branch, so the dialog never stays up
            // after a reply.
            loadingDialog.setLoadingVisible(false)
        })

        // Maps codes 1, 2 and 3 to list states. Any other value does nothing.
        mViewModel.pendingCount.observe(this, Observer { v: ConsumableValue<Int?>? ->
            v?.content?.also {
                when(it) {
                    1 -> {
                        MLogger.logWarning("MineOrderListActivity.initAction: ")

                        if (loadState == 0) {
                            (mine_rv_order_list.layoutParams as? LinearLayout.LayoutParams)?.apply {
                                // Converts 120dp to pixels with rounding. At density 3 this gives
                                // 360 + 0.5, which becomes 360.
                                bottomMargin = (120 * (AppConfigDelegate.getContext().resources.displayMetrics.density) + 0.5f).toInt()
                            }
                            // Code 1 puts the status view in state 2 and reports an empty page.
                            // Code 2 uses state 3, the only state that the retry listener acts on.
                            mActivityStatusView.setStatus(2)
                        }
                        statusController?.onItemsLoaded(ArrayList<ListItem>())
                    }

                    2 -> {
                        if (loadState == 0) {
                            (mine_rv_order_list.layoutParams as? LinearLayout.LayoutParams)?.apply {
                                bottomMargin = (120 * (AppConfigDelegate.getContext().resources.displayMetrics.density) + 0.5f).toInt()
                            }
                            mActivityStatusView.setStatus(3)
                        }
                        statusController?.onEmpty()
                    }

                    3 -> {
                        // Code 3 only calls onEmpty and leaves the status view as it is, whatever
                        // the load mode.
                        statusController?.onEmpty()
                    }
                }
            }
        })
        // Registers for onChanged callbacks. This is undone in releaseResources.
        MineRepository.getInstance().addObserver(this)
    }

    override fun initView() {
        super.initView()
        initRecyclerView()

        // The list's parent must be a SwipeRefreshLayout, otherwise the cast throws.
        mActivityStatusView = LoadStatusView(mine_rv_order_list.parent as SwipeRefreshLayout, mine_rv_order_list)
        mActivityStatusView.setNoDataConfig(
                StatusViewConfig()
                        .setTextRes(R.string.mine_activity_no_order)
                        .setTextSize(14.toFloat())
                        .setTextColor(
                                resources.getColor(
                                        R.color.c_193b80_alpha_60))
        )
        mActivityStatusView.setNoNetConfig(
                StatusViewConfig()
                        .setTextSize(14.toFloat())
                        .setTextColor(
                                resources.getColor(
                                        R.color.c_193b80_alpha_60))
        )
        // Starts in state 1 before the first page has loaded.
        mActivityStatusView.setStatus(1)

        mActivityStatusView.setRetryListener {
            //点击重试后重新加载
            if (it == 3) {
                mActivityStatusView.setStatus(1)
                mAdapter.refresh()
            }
        }
    }

    private fun initRecyclerView() {
        mAdapter.setLoadMoreAlwaysVisible(true)
        mAdapter.isHeaderEnabled = true
        mAdapter.setLoadMoreStatus(resources.getColor(R.color.c_193b80_alpha_60))
        mAdapter.setItemsRequester(object : ItemsRequester<ListItem> {
            override fun loadItems(loadMoreStatus: Int, itemsListener: ItemsListener<ListItem>) {
                // Stores the mode, so that the observers can tell a fresh load (0) from any other
                // load.
                loadState = loadMoreStatus
                if (loadState == 0) {
                    pageNumber = 1
                }
                statusController = itemsListener
                MLogger.logWarning("MineOrderListActivity.initView: " + loadState)
                mViewModel.loadOrders(pageNumber, 10, false)

                // Increments after the request, so the next load that is not fresh asks for the
                // following page.
                pageNumber++
            }
        })
        mine_rv_order_list.layoutManager = LinearLayoutManager(this)
        mine_rv_order_list.adapter = mAdapter
        mine_rv_order_list.isNestedScrollingEnabled = true
        mine_rv_order_list.isFocusable = false
    }

    override fun releaseResources() {
        super.releaseResources()
        // Clearing statusController after this means any results that arrive later reach no
        // listener.
        mViewModel.refresh()
        MineRepository.getInstance().removeObserver(this)
        statusController = null
    }

    override fun onChanged(position: Int) {
        // The position must index a MineOrderItem in the adapter's data, otherwise the cast or the
        // list access throws.
        val orderItem = mAdapter.getData()[position] as MineOrderItem
        val selectedOrder = orderItem.order
        selectedOrder.status = 3
        // Passes the order as a payload so that only this row is redrawn with its new status.
        mAdapter.notifyItemChanged(position, selectedOrder)
    }

    fun onRetry() {
    }

    fun onReset() {
    }

    companion object
}
