/*
 * Binds one order row in a list: product picture, name, description trimmed to three lines,
 * display price, creation time, and a status-dependent block. bindItem fills the static fields,
 * then calls updateStatus, which picks the closed, paying or paid layout by the order's status.
 * bind sends partial updates, whose first payload is a TradeOrder, straight to updateStatus. The
 * paying layout starts a once-per-second countdown through the handler, whose messages arrive in
 * handleMsg; when the deadline passes the row turns closed and the adapter's copy of the order is
 * set to status 3. Each updateStatus call first removes pending countdown messages, so a rebound
 * holder stops ticking for its earlier order.
 */
package com.bytedance.minddance.android.mine.view_holder

import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.number.NumberFormatter
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.mine.api.MineEventTracker
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model4.TradeOrder
import com.bytedance.minddance.android.mine.item_view.MineOrderItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator

//订单item的viewholder
class MineOrderItemViewHolder(itemView: View) :
    BaseQuickViewHolder<MineOrderItem>(itemView),
    WeakHandler.IHandler {
    /**
     * Delivers message 1001 back to handleMsg for the payment countdown; updateStatus,
     * showPayingState and handleMsg all share it.
     */
    private val handler = WeakHandler(this)
    private val mContext get() = context
    private val rootLayout: RelativeLayout = itemView.findViewById(R.id.mine_ryt_item_order_root)

    private val goodPic: SmartImageView = itemView.findViewById(R.id.mine_iv_order_good_pic)
    private val goodName: TextView = itemView.findViewById(R.id.mine_tv_order_good_name)
    private val goodDescription: TextView = itemView.findViewById(R.id.mine_tv_order_good_description)
    private val goodPrice: TextView = itemView.findViewById(R.id.mine_tv_order_good_price)
    private val displayPrice: TextView =
        itemView.findViewById(R.id.mine_tv_order_good_display_price)
    private val createTime: TextView = itemView.findViewById(R.id.mine_tv_order_good_create_time)

    private val cancelView: TextView = itemView.findViewById(R.id.mine_tv_order_cancel)
    private val paidView: TextView = itemView.findViewById(R.id.mine_tv_order_paid)

    private val payingRoot: RelativeLayout = itemView.findViewById(R.id.mine_ryt_order_paying)
    private val remainTimeView: TextView = itemView.findViewById(R.id.mine_tv_order_paying_remain_time)
    private val payingConfirmView: TextView = itemView.findViewById(R.id.mine_tv_order_paying_confirm)
    private val payingCancelView: TextView = itemView.findViewById(R.id.mine_tv_order_paying_cancel)

    override fun bind(
        item: MineOrderItem?,
        position: Int,
        payloads: List<Any>?
    ) {
        // A non-empty payload list means a partial refresh: only the status views change, and the
        // first payload must be a TradeOrder or the cast throws.
        if(payloads != null && payloads.isNotEmpty()){
            val order = payloads[0] as TradeOrder
            updateStatus(order.status)
        }else{
            super.bind(item, position, payloads)
        }
    }

    override fun bindItem(item: MineOrderItem) {
        super.bindItem(item)

        val url = item.order.goodsSkuInfo?.pic
        // A missing layoutParams gives 0; a negative value, such as MATCH_PARENT or WRAP_CONTENT
        // report, makes the check below throw.
        val width: Int =(goodPic.layoutParams?.width) ?: 0
        val height: Int = (goodPic.layoutParams?.height) ?: 0
        LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $url width : $width , height : $height")
        if (width < 0 || height < 0) {
            throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
        }
        // The size suffix comes from the layout size, e.g. 120 by 90 gives "~120x90.png"; a null
        // whole URL becomes an empty string.
        val wholeUrl = ImageUrlBuilder.instance.fetchWholeUrl(url, "~" + width + "x" + height + ".png") ?: ""
        val urlList =
            ImageUrlBuilder.instance.fetchAllWholeUrls(url, "~" + width + "x" + height + ".png")
        // The single whole URL is used only when the URL list is null or empty; otherwise the list
        // is passed.
        val builder = (if (urlList == null || urlList.isEmpty()) {
            o.a(wholeUrl).a(goodPic.context)
        } else {
            o.a(com.bytedance.lighten.core.a.a(urlList)).a(goodPic.context)
        }).a()

        if (builder != null) {
            goodPic.a(builder)
        }

        goodName.text = item.order.goodsSkuInfo?.name

        var description: String? = item.order.goodsSkuInfo?.description
        // Finds up to three newline positions; each search starts after the previous one, and once
        // a search fails every later index stays -1, as it does for a null description.
        val firstLineEndIndex = description?.indexOf("\n", 0)
            ?: -1
        val secondLineEndIndex = if (firstLineEndIndex == -1) -1 else description?.indexOf("\n", firstLineEndIndex + 1, false)
            ?: -1
        val thirdLineEndIndex = if (secondLineEndIndex == -1) -1 else description?.indexOf("\n", secondLineEndIndex + 1, false)
            ?: -1
        // Only a third newline triggers truncation: "a\nb\nc\nd" has newlines at 1, 3 and 5, so it
        // becomes "a\nb\nc..."; three lines without a trailing newline stay unchanged.
        if (-1 != thirdLineEndIndex) {
            description = description?.substring(0, thirdLineEndIndex) + "..."
        }
        goodDescription.text = description
        // Amounts are in hundredths: a displayPrice of 1990 becomes 19.9 before formatting.
        displayPrice.text = mContext.getString(
            R.string.common_money_rmb,
            NumberFormatter.formatFloat((item.order.displayPrice / 100f)).toString()
        )
        createTime.text = mContext.getString(
            R.string.mine_item_order_create_time,
            DateFormatter.instance.formatSeconds(
                item.order.createTime,
                DateFormatter.instance.dateTimeFormat
            )
        )


        // The click records the order id, or an empty string if it is null, then opens the detail
        // route with the id and the position read when the click happens, not when the row was
        // bound.
        rootLayout.setOnClickListener(createClickListener {
            MineEventTracker.trackOrderDetail(item.order.tradeOrderId ?: "")
            //跳轉訂單詳情頁
            com.bytedance.router.i.a(mContext, "//mine/order_detail")
                .a("key_mine_order_id", item.order.tradeOrderId)
                .a("key_mine_order_position", this.adapterPosition)
                .a()
        })

        //判断是否是第一项，如果是，加上marginTop 16dp
        if (this.adapterPosition == 0) {
            // The first row gets a 16dp top margin rounded to pixels: at density 3.0, 16 * 3 + 0.5
            // = 48.5 becomes 48; other rows reset it to 0, which recycled holders need.
            val lp = rootLayout.layoutParams as RecyclerView.LayoutParams
            lp.topMargin =
                (16 * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt()
        } else {
            (rootLayout.layoutParams as RecyclerView.LayoutParams).topMargin = 0
        }

        updateStatus(item.order.status)
    }

    private fun updateStatus(status: Int) {
        // Stops any running countdown before switching layouts, so re-entering the paying state
        // does not stack a second tick chain.
        handler.removeMessages(1001)
        when (status) {
            2 -> {
                showPayingState()
            }
            3 -> {
                showClosedState()
            }
            // Statuses 1 and 6 share the paid layout; any other value only stops the countdown.
            1,
            6 -> {
                showPaidState()
            }
        }
    }

    private fun showClosedState() {
        // Uses the same price string and spans as the paying state; only the visible status views
        // differ.
        val overSpan =
            mContext.getString(
                R.string.mine_item_order_price_should,
                NumberFormatter.formatFloat((item.order.payAmount / 100f)).toString()
            )
        val ss2 = SpannableString(overSpan)
        val color: Int = mContext.getResources().getColor(R.color.c_193b80)
        val foregroundColorSpan2 = ForegroundColorSpan(color)
        // Colour and 1.4x size apply from index 5 to the end, so the formatted string must have at
        // least five characters or setSpan throws.
        ss2.setSpan(foregroundColorSpan2, 5, ss2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val sizeSpan2 = RelativeSizeSpan(1.4f)
        ss2.setSpan(sizeSpan2, 5, ss2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        goodPrice.text = ss2
        // Closed rows show only the cancel marker among the three status views.
        ViewUtils.show(cancelView)
        ViewUtils.setGone(paidView)
        ViewUtils.setGone(payingRoot)
    }

    private fun showPayingState() {
        val overSpan =
            mContext.getString(
                R.string.mine_item_order_price_should,
                NumberFormatter.formatFloat((item.order.payAmount / 100f)).toString()
            )
        val ss = SpannableString(overSpan)
        val color: Int = mContext.getResources().getColor(R.color.c_193b80)
        val foregroundColorSpan = ForegroundColorSpan(color)
        ss.setSpan(foregroundColorSpan, 5, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val sizeSpan = RelativeSizeSpan(1.4f)
        ss.setSpan(sizeSpan, 5, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        goodPrice.text = ss

        ViewUtils.show(payingRoot)
        ViewUtils.setGone(paidView)
        ViewUtils.setGone(cancelView)
        ViewUtils.setGone(payingConfirmView)

        // Cancelling passes the item the position current at click time.
        payingCancelView.setOnClickListener(createClickListener {
            item.cancelOrder(this.adapterPosition)
        })

        // The first tick runs at once; handleMsg then reschedules itself each second.
        handler.sendEmptyMessage(1001)
    }

    private fun showPaidState() {
        // Paid rows use the plain price string rather than the one used for closed and paying
        // rows, with the same spans from index 5.
        val overSpan =
            mContext.getString(
                R.string.mine_item_order_price,
                NumberFormatter.formatFloat((item.order.payAmount / 100f)).toString()
            )
        val ss2 = SpannableString(overSpan)
        val color: Int = mContext.getResources().getColor(R.color.c_193b80)
        val foregroundColorSpan2 = ForegroundColorSpan(color)
        ss2.setSpan(foregroundColorSpan2, 5, ss2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val sizeSpan2 = RelativeSizeSpan(1.4f)
        ss2.setSpan(sizeSpan2, 5, ss2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        goodPrice.text = ss2
        ViewUtils.show(paidView)
        ViewUtils.setGone(cancelView)
        ViewUtils.setGone(payingRoot)
    }

    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            1001 -> {
                // payDeadline is compared against the clock in whole seconds: a deadline of 1700
                // read at 1640 leaves 60, which is shown and rescheduled after 1000 ms.
                val time =
                    item.order.payDeadline - System.currentTimeMillis() / 1000
                // At or past the deadline the chain stops. Writing status 3 into the adapter's
                // item means a later rebind also shows the closed state. A holder without a
                // position skips that write.
                if (time <= 0) {
                    handler.removeMessages(1001)
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        (adapter.data[adapterPosition] as MineOrderItem).order.status = 3
                    }
                    showClosedState()
                } else {
                    remainTimeView.text = mContext.resources.getString(
                        R.string.mine_item_order_paying_remain_time,
                        DateFormatter.instance.formatSeconds(
                            time,
                            DateFormatter.instance.minuteSecondFormat
                        )
                    )
                    handler.sendEmptyMessageDelayed(1001, 1000)
                }
            }
        }
    }
}
