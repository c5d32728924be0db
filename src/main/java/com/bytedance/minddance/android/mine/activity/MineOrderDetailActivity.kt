/*
 * Shows the details of one payment order and lets the user cancel it while it is still unpaid.
 * initView wraps the root layout in a LoadStatusView, sets it to status 1 and asks the view model
 * for the order whose id came in the intent. The selectedOrder observer in initData then fills the
 * goods, price, time, coupon and status views, or sets status 3, which the retry listener reloads
 * from. A paying order starts a countdown that re-posts WHAT_ORDER_TIME_UPDATE_REMAINING every
 * second and switches to the cancelled layout at the deadline. Cancelling goes through rateOrder
 * and the orderCount observer, which also stops the countdown.
 */
package com.bytedance.minddance.android.mine.activity

import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.common.utility.collection.d
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.number.NumberFormatter
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.toast.showToastText
import com.bytedance.minddance.android.common.ui.ClipboardUtils
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model4.TradeOrder
import com.bytedance.minddance.android.mine.repo.MineRepository
import com.bytedance.minddance.android.mine.view_model.MineOrderListViewModel
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadStatusView
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.StatusViewConfig
import com.bytedance.minddance.android.ui.widget.dialog.DelayedLoadingDialog
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.log.LogDelegator

/**
 * 支付订单详情
 */
@RouteUri
class MineOrderDetailActivity : CommonActivity(), d.a {
    /**
     * Countdown messages are posted on this handler; handleMsg reacts to
     * WHAT_ORDER_TIME_UPDATE_REMAINING, and every path that leaves the paying state removes
     * pending ones.
     */
    private val handler: d = d(this)
    /**
     * lateinit, so it is only valid after initView has built it; the observers in initData read it
     * when data arrives.
     */
    private lateinit var mActivityStatusView: LoadStatusView
    /**
     * NONE skips locking, so this must only be touched from the main thread; the view model is
     * created on first use.
     */
    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(MineOrderListViewModel::class.java)
    }
    /**
     * Shown when the user taps cancel and hidden again once the orderCount result, success or
     * failure, arrives.
     */
    private val loadingDialog = DelayedLoadingDialog(this, 0L, false)

    override fun getLayoutId() = R.layout.mine_activity_order_detail

    override fun initArguments() {

    }

    override fun initActions() {
    }

    override fun initData() {
        // The first lambda runs with the loaded order and binds every section; the second runs on
        // failure and leaves only the retry state.
        mViewModel.selectedOrder.observe(this, Observer { event ->
            event.consume({
                mActivityStatusView.show()
                // load the goods picture sized to the view's layout params
                val goodPicView = findViewById<SmartImageView>(R.id.mine_iv_order_detail_good_pic)
                // The double bang throws if a success event carries no order, so the success
                // branch assumes content is present.
                val picUrl = it!!.goodsSkuInfo?.pic
                // Missing layout params give 0 here rather than failing, so the size check below
                // only sees fixed or negative values.
                val width = goodPicView.layoutParams?.width ?: 0
                val height = goodPicView.layoutParams?.height ?: 0
                LogDelegator.i(
                    "SmartImageViewExt",
                    "setImageUrl 20: $picUrl width : $width , height : $height"
                )
                // Negative sizes such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) throw, so the
                // picture view needs fixed pixel sizes in its layout.
                if (width < 0 || height < 0) {
                    throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
                }
                // The size suffix is appended as "~WxH.png", e.g. a 160 by 120 view gives
                // "~160x120.png"; an unresolved single URL falls back to an empty string.
                val resizedUrl = ImageUrlBuilder.fetchWholeUrl(picUrl, "~${width}x${height}.png") ?: ""
                val resizedUrlList = ImageUrlBuilder.fetchAllWholeUrls(picUrl, "~${width}x${height}.png")
                // When the URL list is empty or null the request is built from the single URL,
                // otherwise from the list.
                val imageRequest = (if (resizedUrlList.isNullOrEmpty()) {
                    o.a(resizedUrl).a(goodPicView.context)
                } else {
                    o.a(com.bytedance.lighten.core.a.a(resizedUrlList)).a(goodPicView.context)
                }).a()
                // A request that could not be built is skipped, leaving the view's existing image.
                if (imageRequest != null) {
                    goodPicView.a(imageRequest)
                }
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_good_name).apply {
                    text = it.goodsSkuInfo?.name
                }
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_good_description).apply {
                    text = it.goodsSkuInfo?.description
                }
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_good_display_price).apply {
                    // Amounts arrive in cents: displayPrice 1990 becomes 19.9 before formatting
                    // into the currency string.
                    text =
                        getString(
                            R.string.common_money_rmb,
                            NumberFormatter.formatFloat(it.displayPrice / 100.0f).toString()
                        )
                }

                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_create_time).apply {
                    // createTime is taken as seconds, not milliseconds, by formatSeconds.
                    text = DateFormatter.formatSeconds(
                        it.createTime,
                        DateFormatter.dateTimeFormat
                    )
                }
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_number).apply {
                    text = it.tradeOrderId
                }
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_number_copy).apply {
                    setOnClickListener(createClickListener {
                        // The text is read back from the order number view when tapped, so the
                        // copy matches whatever was last bound there.
                        val orderIdText =
                            this@MineOrderDetailActivity.findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_number).text

                        ClipboardUtils.copyTextRes(
                            "trade_order_id",
                            orderIdText.toString(),
                            R.string.common_copy_success
                        )
                    })
                }
                // Actual amount paid, payAmount, also in cents; it may differ from displayPrice
                // when a coupon applies.
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_good_price).apply {
                    //实付款
                    text = getString(
                        R.string.common_money_rmb,
                        NumberFormatter.formatFloat(it.payAmount / 100.0f).toString()
                    )
                }
                // Coupon and status are bound last, after the common fields, because status
                // binding may start the countdown that reads selectedOrder.
                bindCoupon(it)
                bindStatus(it)
            }, {
                // Failure sets status 3, the only status the retry listener reacts to.
                mActivityStatusView.setStatus(3)
            })
        })
        // Result of the cancel request from the paying state: success stops the countdown and
        // switches to the cancelled layout.
        mViewModel.orderCount.observe(this, Observer {
            it.consume({
                handler.removeMessages(WHAT_ORDER_TIME_UPDATE_REMAINING)
                showCancelled()
                showToastResId(R.string.mine_activity_order_cancel_success)
            }, {
                showToastText("")
            })
            // Runs after both branches, so the loading dialog is hidden whether the cancel
            // succeeded or failed.
            loadingDialog.setLoadingVisible(false)
        })
    }

    override fun initView() {
        super.initView()
        // The status view is placed in the root layout's parent so it can cover the root while
        // loading or on failure.
        mActivityStatusView = LoadStatusView(
            findViewById<RelativeLayout>(R.id.mine_ryt_order_detail_root).parent as ViewGroup,
            findViewById<RelativeLayout>(R.id.mine_ryt_order_detail_root)
        )

        val config = StatusViewConfig()
            .setTextSize(14f)
            .setTextColor(resources.getColor(R.color.c_193b80_alpha_60))
        mActivityStatusView.setNoDataConfig(config)
        // Starts in status 1, the state retry also returns to before reloading.
        mActivityStatusView.setStatus(1)
        mActivityStatusView.setRetryListener(object : LoadStatusView.RetryListener {
            override fun onRetry(status: Int) {
                // Only status 3 reloads; any other status ignores the retry tap.
                when (status) {
                    3 -> {
                        mActivityStatusView.setStatus(1)
                        // Reloads the same order id from the intent, with the same false flag as
                        // the first load.
                        mViewModel.confirmOrder(intent.getStringExtra(KEY_MINE_ORDER_ID), false)
                    }
                    else -> {
                    }
                }
            }
        })
        // First load; its result reaches the selectedOrder observer in initData.
        mViewModel.confirmOrder(intent.getStringExtra(KEY_MINE_ORDER_ID), false)
    }

    /**
     * Statuses 1 and 6 both show the paid layout, 2 the paying layout with countdown and 3 the
     * cancelled layout; any other code leaves the status section as the layout defines it.
     */
    private fun bindStatus(it: TradeOrder) {
        when (it.status) {
            1, 6 -> {
                showPaid(it)
            }
            2 -> {
                setPayingStatus(it)
            }
            3 -> {
                showCancelled()
            }
            else -> {
            }
        }
    }

    /**
     * A coupon id of "0" is treated like no coupon, so both cases fall through to the branch that
     * hides the three coupon views.
     */
    private fun bindCoupon(it: TradeOrder) {
        it.couponInfo?.let { couponInfo ->
            if (couponInfo.getCouponId() == 0.toString()) null else couponInfo
        }
            ?.let { couponInfo ->
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_coupons_title).run {
                    ViewUtils.show(this)
                }
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_coupons_price).run {
                    ViewUtils.show(this)
                }
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_coupons_detail).apply {
                    ViewUtils.show(this)
                    text = couponInfo.getBatchName()
                }
                // Type 1 shows the discount in cents as a money amount, type 2 shows the raw
                // discount parameter, and other types keep the views visible with the price text
                // unchanged.
                when (couponInfo.getCouponType()) {
                    //满减券
                    1 -> {
                        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_coupons_price).apply {
                            // For example a discount amount of 500 becomes 5.0 formatted into the
                            // minus-money string.
                            text = getString(
                                R.string.common_money_sub_rmb,
                                NumberFormatter.formatFloat(couponInfo.getDiscountAmount() / 100.0f)
                            )
                        }
                    }
                    //打折券
                    2 -> {
                        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_coupons_price).apply {
                            text = couponInfo.getDiscountParam().toString()
                        }
                    }
                    else -> {}
                }
            }
            ?: kotlin.run {
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_coupons_title).run {
                    ViewUtils.setGone(this)
                }
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_coupons_price).run {
                    ViewUtils.setGone(this)
                }
                findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_coupons_detail).run {
                    ViewUtils.setGone(this)
                }
            }
    }

    /**
     * Also used when the countdown reaches zero or the cancel request succeeds, so it must be
     * callable without an order.
     */
    private fun showCancelled() {
        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_good_price_title).apply {
            text = getString(R.string.mine_activity_order_detail_price_should)
        }
        findViewById<RelativeLayout>(R.id.mine_ryt_order_detail_cancel_title_root).run {
            ViewUtils.show(this)
        }
        findViewById<RelativeLayout>(R.id.mine_ryt_order_detail_paying_title_root).run {
            ViewUtils.setGone(this)
        }
        findViewById<LinearLayout>(R.id.mine_tv_order_detail_paying_root).run {
            ViewUtils.setGone(this)
        }
        findViewById<RelativeLayout>(R.id.mine_ryt_order_detail_paid_title_root).run {
            ViewUtils.setGone(this)
        }
        // Passing null hides both the pay time and confirm time rows, since a cancelled order has
        // neither.
        bindTimeInfo(null)
        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_status).apply {
            text = getString(R.string.mine_item_order_cancel)
        }
        // Observers of MineRepository are told with what the route intent holds for
        // KEY_MINE_ORDER_POSITION, defaulting to -1; the double bang throws if there is no route
        // intent.
        MineRepository.getInstance().notifyObservers(getRouteIntent()!!.a(KEY_MINE_ORDER_POSITION, -1))
    }

    /**
     * Shows the amount due, a cancel button and a countdown to the pay deadline.
     */
    private fun setPayingStatus(order: TradeOrder) {
        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_good_price_title).apply {
            text = getString(R.string.mine_activity_order_detail_price_should)
        }
        findViewById<RelativeLayout>(R.id.mine_ryt_order_detail_paying_title_root).run {
            ViewUtils.show(this)
        }
        findViewById<LinearLayout>(R.id.mine_tv_order_detail_paying_root).run {
            ViewUtils.show(this)
        }
        findViewById<RelativeLayout>(R.id.mine_ryt_order_detail_paid_title_root).run {
            ViewUtils.setGone(this)
        }
        findViewById<RelativeLayout>(R.id.mine_ryt_order_detail_cancel_title_root).run {
            ViewUtils.setGone(this)
        }
        val decorationString = getString(
            R.string.mine_item_order_paying_money,
            NumberFormatter.formatFloat(order.payAmount / 100.0f).toString()
        )
        // Characters from index 4 to the end are drawn 1.2 times larger; the first four characters
        // keep normal size.
        val spannableString = SpannableString(decorationString)
        spannableString.setSpan(
            RelativeSizeSpan(1.2f),
            4,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_paying_title).apply {
            text = spannableString
        }
        // The confirm button is hidden, so cancel is the only action offered here.
        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_paying_confirm).run {
            ViewUtils.setGone(this)
        }
        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_paying_cancel).apply {
            // Shows the loading dialog and sends the cancel request; the result comes back through
            // the orderCount observer.
            setOnClickListener(createClickListener {
                loadingDialog.setLoadingVisible(true)
                mViewModel.rateOrder(0, order.tradeOrderId)
            })
        }

        // Starts the countdown at once; handleMsg then re-posts it every second.
        handler.sendEmptyMessage(WHAT_ORDER_TIME_UPDATE_REMAINING)
        bindTimeInfo(null)
        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_status).apply {
            text = getString(R.string.mine_item_order_paying)
        }
    }

    /**
     * The paid layout shows the pay time through bindTimeInfo, while the confirm time stays
     * hidden.
     */
    private fun showPaid(it: TradeOrder) {
        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_good_price_title).apply {
            text = getString(R.string.mine_activity_order_detail_price)
        }
        findViewById<RelativeLayout>(R.id.mine_ryt_order_detail_paid_title_root).run {
            ViewUtils.show(this)
        }
        findViewById<RelativeLayout>(R.id.mine_ryt_order_detail_paying_title_root).run {
            ViewUtils.setGone(this)
        }
        findViewById<LinearLayout>(R.id.mine_tv_order_detail_paying_root).run {
            ViewUtils.setGone(this)
        }
        findViewById<RelativeLayout>(R.id.mine_ryt_order_detail_cancel_title_root).run {
            ViewUtils.setGone(this)
        }
        bindTimeInfo(it)
        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_status).apply {
            text = getString(R.string.mine_item_order_paid)
        }
    }

    /**
     * A null order hides both time rows; with an order only the pay time is shown, formatted from
     * seconds.
     */
    private fun bindTimeInfo(it: TradeOrder?) {
        if (it == null) {
            findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_pay_time_title).apply {
                ViewUtils.setGone(this)
            }
            findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_pay_time).apply {
                ViewUtils.setGone(this)
            }
            findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_confirm_time_title).apply {
                ViewUtils.setGone(this)
            }
            findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_confirm_time).apply {
                ViewUtils.setGone(this)
            }
        } else {
            findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_pay_time_title).apply {
                ViewUtils.show(this)
            }
            findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_pay_time).apply {
                ViewUtils.show(this)
                text = DateFormatter.formatSeconds(
                    it.payTime,
                    DateFormatter.dateTimeFormat
                )
            }
            findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_confirm_time_title).apply {
                ViewUtils.setGone(this)
            }
            findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_confirm_time).apply {
                ViewUtils.setGone(this)
            }
        }
    }

    /**
     * A null message or any other code matches nothing and is ignored.
     */
    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            WHAT_ORDER_TIME_UPDATE_REMAINING -> {
                // Reads the latest order held by the view model; if there is none the countdown
                // stops.
                mViewModel.selectedOrder.value?.content?.let {
                    val remains =
                        it.payDeadline - (System.currentTimeMillis() / 1000L)
                    if (remains > 0L) {
                        findViewById<AppCompatTextView>(R.id.mine_tv_order_detail_paying_title_detail).apply {
                            text = this@MineOrderDetailActivity.resources.getString(
                                R.string.mine_item_order_paying_remain_time,
                                DateFormatter.formatSeconds(
                                    remains,
                                    DateFormatter.minuteSecondFormat
                                )
                            )
                        }
                        // Re-posting after each tick keeps the countdown going one second at a
                        // time until the deadline passes or it is removed.
                        handler.sendEmptyMessageDelayed(
                            WHAT_ORDER_TIME_UPDATE_REMAINING,
                            1000L
                        )
                    } else {
                        // Once remains reaches 0 or less, pending ticks are dropped and the order
                        // is shown as cancelled locally, without a server call.
                        handler.removeMessages(WHAT_ORDER_TIME_UPDATE_REMAINING)
                        showCancelled()
                    }
                } ?: kotlin.run {
                    handler.removeMessages(WHAT_ORDER_TIME_UPDATE_REMAINING)
                }
            }
        }
    }

    override fun releaseResources() {
        super.releaseResources()
        // Drops pending countdown ticks so none of them run against this activity after teardown.
        handler.removeMessages(WHAT_ORDER_TIME_UPDATE_REMAINING)

        // The view model is refreshed as the screen releases its resources.
        mViewModel.refresh()
    }

    companion object {
        private const val KEY_MINE_ORDER_ID = "key_mine_order_id"
        private const val KEY_MINE_ORDER_POSITION = "key_mine_order_position"
        /**
         * Message code shared by every post, removal and the handleMsg check for the countdown.
         */
        private const val WHAT_ORDER_TIME_UPDATE_REMAINING = 1001
    }
}
