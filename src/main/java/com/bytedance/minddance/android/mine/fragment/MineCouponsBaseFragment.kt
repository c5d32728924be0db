/*
 * Shows one type of the user's coupons as a paged list with a status view for loading, empty and
 * error states. setupRecyclerView gives the adapter a requester that records the request status,
 * works out the page number and asks the view model for the next page of 10. The view model's
 * LiveData answers through observeViewModel: coupons go to showCoupons, the state codes in
 * couponCount go to applyLoadState, and couponAvailable switches load-more on or off. Both
 * handlers pass their results to the ItemsListener saved by the last request and use the saved
 * status to decide whether to touch the status view. Every method asks PatchProxy.proxy first and
 * runs its own body only when the result is not isSupported.
 */
package com.bytedance.minddance.android.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.minddance.android.common.event.ConsumableValue
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.item_view.MineCouponsItem
import com.bytedance.minddance.android.mine.model4.CouponResponse
import com.bytedance.minddance.android.mine.view_model.MineCouponsViewModel
import com.bytedance.minddance.android.ui.base.BaseFragment
import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.config.LoadStatusConfig
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsListener
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsRequester
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadMoreStatus
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadStatusView
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.StatusViewConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MineCouponsBaseFragment : BaseFragment() {

  /**
   * The block runs once, on first access, with no locking; unless the proxy supplies a result, it
   * gets the view model scoped to this fragment through ViewModelProviders.
   */
  private val mViewModel: MineCouponsViewModel by lazy(LazyThreadSafetyMode.NONE) {
    val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8308)
    if (patchProxyResult.isSupported) {
      patchProxyResult.result as MineCouponsViewModel
    } else {
      ViewModelProviders.of(this).get(MineCouponsViewModel::class.java)
    }
  }

  /**
   * Read from the "coupons_type" argument; stays null only when there are no arguments, and it
   * picks the empty-list text.
   */
  private var couponsType: Int? = null
  private var recyclerView: RecyclerView? = null
  private var rootLayout: LinearLayout? = null
  // 0 marks a request for the first page
  private var status: Int = 0
  /**
   * The listener handed over by the latest loadItems call; all loaded items and empty signals go
   * to it, and it is cleared in onDestroyView.
   */
  private var loadMoreHelper: ItemsListener<ListItem>? = null

  override fun getLayoutId() = R.layout.mine_fragment_coupons_base

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  private val mAdapter = object : BaseQuickAdapter<ListItem, BaseQuickViewHolder<ListItem>>() {

    fun cancelLoadMore(): LoadMoreStatus {
      val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8307)
      if (patchProxyResult.isSupported) {
        return patchProxyResult.result as LoadMoreStatus
      }
      return LoadMoreStatus()
    }

    // A new LoadMoreStatus is built each time unless the proxy returns one.
    override fun createLoadMoreView(): LoadStatusConfig = cancelLoadMore()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    var patchProxyResult = PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 8291)
    if (!patchProxyResult.isSupported) {
      // The order matters: setupStatusView reads couponsType through getEmptyTextRes, and it uses
      // recyclerView's parent, so both must be set first.
      super.onViewCreated(view, savedInstanceState)
      recyclerView = view.findViewById(R.id.mine_rv_fragment_coupons_list)
      rootLayout = view.findViewById(R.id.mine_lyt_fragment_coupons_root)

      // Bundle.getInt returns 0 when the key is missing, and 0 falls to the else branch of
      // getEmptyTextRes.
      couponsType = arguments?.getInt("coupons_type")
      setupRecyclerView()
      setupStatusView()
      observeViewModel()
    }
  }

  /**
   * The next page to request; it starts at 1, is reset when status is 0 and goes up by one after
   * every request.
   */
  private var pageNumber = 1
  private fun observeViewModel() {
    var patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8292)
    if (!patchProxyResult.isSupported) {
      viewModel.couponAvailable.observe(this, Observer { collectMoreItemsNotConsumed ->
        run {
          val patchProxyResult = PatchProxy.proxy(arrayOf(collectMoreItemsNotConsumed), this, changeQuickRedirect, false, 8304)
          if (!patchProxyResult.isSupported) {
            // Load-more is changed only when take() yields a non-null value.
            collectMoreItemsNotConsumed?.take()?.let {
              mAdapter.setLoadMoreEnabled(it)
            }
          }
        }
      })
      viewModel.coupons.observe(this, Observer {
        run {
          val patchProxyResult = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 8305)
          if (!patchProxyResult.isSupported) {
            showCoupons(it)
          }
        }
      })
      // Despite its name, this stream carries state codes, which applyLoadState handles.
      viewModel.couponCount.observe(this, Observer {
        run {
          val patchProxyResult = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 8306)
          if (!patchProxyResult.isSupported) {
            applyLoadState(it)
          }
        }
      })
    }
  }

  @StringRes
  private fun getEmptyTextRes(): Int {
    val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8293)
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result as Int
    }
    // Code 1 selects the unused text and 3 the overdue text; anything else, including null, 0 or
    // 2, selects the used text.
    return when (couponsType) {
      1 -> R.string.mine_activity_no_coupons_unused
      3 -> R.string.mine_activity_no_coupons_overdue
      else -> R.string.mine_activity_no_coupons_used
    }
  }

  private fun applyLoadState(feedLoadState: ConsumableValue<Int?>?) {
    var patchProxyResult = PatchProxy.proxy(arrayOf(feedLoadState), this, changeQuickRedirect, false, 8294)
    if (!patchProxyResult.isSupported) {
      // Code 1 sets status 2 on a first page and hands over an empty list. Code 2 sets status 3 on
      // a first page and signals empty. Code 3 only signals empty, and any other code is ignored.
      // For example, if the first page reports 2, the view goes to status 3, which is the only
      // status that onRetry acts on.
      when (feedLoadState?.content) {
        1 -> {
          if (status == 0) {
            statusView?.setStatus(2)
          }
          loadMoreHelper?.onItemsLoaded(arrayListOf())
        }
        2 -> {
          if (status == 0) {
            statusView?.setStatus(3)
          }
          loadMoreHelper?.onEmpty()
        }
        3 -> {
          loadMoreHelper?.onEmpty()
        }
      }
    }
  }

  private fun showCoupons(coupons: ConsumableValue<List<CouponResponse.Coupon>?>?) {
    var patchProxyResult = PatchProxy.proxy(arrayOf(coupons), this, changeQuickRedirect, false, 8295)
    if (!patchProxyResult.isSupported) {
      // Each coupon is wrapped in a MineCouponsItem in its original order; an empty list is still
      // passed to the listener after show().
      coupons?.take()?.let {
        if (status == 0) {
          statusView?.show()
        }
        val addItems: MutableList<ListItem> = arrayListOf()
        it.forEach {
          addItems.add(MineCouponsItem(coupon = it))
        }
        loadMoreHelper?.onItemsLoaded(addItems)
      }
    }
  }

  private var statusView: LoadStatusView? = null
  private fun setupStatusView() {
    var patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8296)
    if (!patchProxyResult.isSupported) {
      // The recycler's parent must be a SwipeRefreshLayout, because the cast is not a safe cast.
      statusView = LoadStatusView((recyclerView?.parent as SwipeRefreshLayout), recyclerView).apply {
        setNoDataConfig(StatusViewConfig().setTextRes(getEmptyTextRes()))
        // Starts in status 1, the same status that a retry sets before refreshing.
        setStatus(1)
        setRetryListener(object : LoadStatusView.RetryListener {
          // This status parameter is the view's own state and hides the fragment field of the same
          // name.
          override fun onRetry(status: Int) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(status), this, changeQuickRedirect, false, 8310)
            if (!patchProxyResult.isSupported) {
              // retry only from the error state
              if (status == 3) {
                statusView?.setStatus(1)
                mAdapter.refresh()
              }
            }
          }
        })
      }

    }
  }


  private fun setupRecyclerView() {
    var patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8297)
    if (!patchProxyResult.isSupported) {
      mAdapter.apply {
        setLoadMoreAlwaysVisible(true)
        setHeaderEnabled(true)
        setItemsRequester(object : ItemsRequester<ListItem> {
          override fun loadItems(
            status: Int,
            itemsListener: ItemsListener<ListItem>
          ) {
            // When the proxy handles the call, nothing is recorded or requested.
            if (PatchProxy.proxy(arrayOf(status, itemsListener), this, changeQuickRedirect, false, 8309)
                  .isSupported) {
              return
            }
            // Saved so that the LiveData callbacks, which arrive later, know whether this request
            // was for the first page.
            this@MineCouponsBaseFragment.status = status

            // For example, a first load (status 0) requests page 1 and leaves pageNumber at 2; the
            // next load-more requests page 2 and leaves 3; a refresh with status 0 starts again at
            // 1.
            if (status == 0) {
              pageNumber = 1
            }
            this@MineCouponsBaseFragment.loadMoreHelper = itemsListener
            // The argument is read again here with a fixed page size of 10; when there are no
            // arguments, no request is made but pageNumber is still increased.
            arguments?.getInt("coupons_type")?.let { couponType1 ->
              viewModel.loadCoupons(pageNumber, 10, couponType1)
            }
            pageNumber++
          }
        })
      }
      recyclerView?.layoutManager = LinearLayoutManager(activity)
      recyclerView?.adapter = mAdapter
      recyclerView?.let {
        it.isNestedScrollingEnabled = true
        it.isFocusable = false
      }
    }
  }

  override fun onDestroyView() {
    val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8298)
    if (!patchProxyResult.isSupported) {
      super.onDestroyView()
      // The listener is dropped with the view so no later result reaches it, and then the view
      // model's refresh is called.
      loadMoreHelper = null
      viewModel.refresh()
    }
  }

  /**
   * Returns the lazily created view model unless the proxy supplies one.
   */
  private val viewModel: MineCouponsViewModel
    get() {
      val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8290)
      if (patchProxyResult.isSupported) {
        return patchProxyResult.result as MineCouponsViewModel
      }
      return mViewModel
    }


}
