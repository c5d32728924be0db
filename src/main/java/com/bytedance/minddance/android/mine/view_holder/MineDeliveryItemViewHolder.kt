/*
 * Binds one shipment in a list row: a product image sized to its view, the name, a label for the
 * order kind, a status text with icon, the carrier and tracking number with a copy button, and a
 * collapsible list of tracking steps. bindItem drives all of it and calls bindDeliveryInfo for the
 * carrier block. The fold state lives on the item's delivery object, not in the holder. Tapping
 * the hint flips isFold and hands the delivery to item.detailHintClick, and a later bind reads
 * that flag to choose between the one-line status and the nested RecyclerView. One adapter and one
 * divider decoration serve the nested list for the holder's lifetime, and the decoration gets one
 * bitmap slot per tracking step.
 */
package com.bytedance.minddance.android.mine.view_holder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.ClipboardUtils
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.util.DeliveryStatusHelper
import com.bytedance.minddance.android.mine.item_view.DeliveryDetailAdapter
import com.bytedance.minddance.android.mine.item_view.MineDeliveryItem
import com.bytedance.minddance.android.mine.report.MineEventHelper
import com.bytedance.minddance.android.mine.widget.DeliveryDividerItemDecoration
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator
import com.squareup.wire.internal.newMutableList

class MineDeliveryItemViewHolder(itemView: View) :
    BaseQuickViewHolder<MineDeliveryItem>(itemView) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val ivPic = itemView.findViewById<SmartImageView>(R.id.mine_iv_delivery_pic)
    private val tvName = itemView.findViewById<AppCompatTextView>(R.id.mine_tv_delivery_name)
    private val tvOrderType =
        itemView.findViewById<AppCompatTextView>(R.id.mine_tv_delivery_activity_order_type)
    private val tvStatus = itemView.findViewById<AppCompatTextView>(R.id.mine_tv_delivery_statue)
    private val tvLine = itemView.findViewById<View>(R.id.mine_vertical_line)
    private val tvHint =
        itemView.findViewById<AppCompatTextView>(R.id.mine_tv_delivery_detail_hint)
    private val rvDeliveryDetail =
        itemView.findViewById<RecyclerView>(R.id.mine_rv_delivery_detail)
    /**
     * Both are created once per holder; an expanded bind fills them with new data instead of
     * building new ones.
     */
    private val dividerDecoration = DeliveryDividerItemDecoration(itemView.context)
    private val detailAdapter = DeliveryDetailAdapter(itemView.context)
    private val deliveryAddress: TextView = itemView.findViewById(R.id.delivery_address)
    private val deliveryCopy: TextView = itemView.findViewById(R.id.delivery_copy)
    private val deliveryType: TextView = itemView.findViewById(R.id.delivery_type)

    /**
     * Layout manager, fixed size and decoration are set once here, because addItemDecoration in
     * bindItem would stack another copy on every bind.
     */
    init {
        rvDeliveryDetail.layoutManager = LinearLayoutManager(itemView.context)
        rvDeliveryDetail.setHasFixedSize(true)
        rvDeliveryDetail.addItemDecoration(dividerDecoration)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(item: MineDeliveryItem) {
        // If PatchProxy reports the call as supported, bindItem returns before anything in the row
        // is bound.
        if (PatchProxy.proxy(
                arrayOf<Any>(item),
                this,
                changeQuickRedirect,
                false,
                8965
            ).isSupported
        ) {
            return
        }
        super.bindItem(item)
        // adapterPosition is the row's current adapter position, or -1 (RecyclerView.NO_POSITION)
        // while the holder has none.
        item.delivery.setSortIndex(adapterPosition)

        // 按控件尺寸拼接图片地址后加载
        val url = item.delivery.getPic()
        // Missing layoutParams count as 0. A negative size such as MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) makes the bind throw, so the image view needs fixed pixel dimensions
        // in the layout.
        val width = ivPic.layoutParams?.width ?: 0
        val height = ivPic.layoutParams?.height ?: 0
        LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $url width : $width , height : $height")
        if (width < 0 || height < 0) {
            throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
        }
        // The suffix is built from the pixel sizes, for example 120 by 90 gives "~120x90.png". A
        // null single URL falls back to an empty string.
        val imageUrl = ImageUrlBuilder.fetchWholeUrl(url, "~${width}x$height.png") ?: ""
        val urlList = ImageUrlBuilder.fetchAllWholeUrls(url, "~${width}x$height.png")
        // A non-empty URL list is used in preference to the single imageUrl. The result is handed
        // to ivPic only when it is not null.
        val request = (if (urlList.isNullOrEmpty()) o.a(imageUrl).a(ivPic.context)
        else o.a(com.bytedance.lighten.core.a.a(urlList)).a(ivPic.context)).a()
        if (request != null) {
            ivPic.a(request)
        }
        tvName.text = item.delivery.getName()

        bindDeliveryInfo(item)

        // Order type 0 and 2 always show a label. Type 3 shows one only for awardType "102" or
        // "103". Every other value, 1 included, hides the label. Each branch sets visibility so a
        // recycled row never keeps a stale label.
        when (item.delivery.getOrderType()) {
            0 -> {
                ViewUtils.show(tvOrderType)
                tvOrderType.setText(R.string.mine_delivery_detail_order_type_award)
            }
            2 -> {
                ViewUtils.show(tvOrderType)
                tvOrderType.setText(R.string.mine_delivery_detail_order_type_material)
            }
            3 -> {
                when (item.delivery.awardType) {
                    "102" -> {
                        ViewUtils.show(tvOrderType)
                        tvOrderType.setText(R.string.mine_delivery_detail_order_type_coin)
                    }
                    "103" -> {
                        ViewUtils.show(tvOrderType)
                        tvOrderType.setText(R.string.mine_delivery_detail_order_type_exchange)
                    }
                    else -> ViewUtils.setGone(tvOrderType)
                }
            }
            else -> ViewUtils.setGone(tvOrderType)
        }

        tvStatus.text = DeliveryStatusHelper.getDeliveryStatusText(
            itemView.context,
            item.delivery.getDeliveryStatus()
        )
        val drawable = tvStatus.context
            .resources
            .getDrawable(DeliveryStatusHelper.getDeliveryIcon(item.delivery.getDeliveryStatus()))
        // setCompoundDrawables draws with the bounds already on the drawable, unlike the
        // WithIntrinsicBounds variant, so the bounds are set to the drawable's minimum size first.
        drawable.setBounds(
            0, 0, drawable.minimumWidth,
            drawable.minimumHeight
        )
        tvStatus.setCompoundDrawables(drawable, null, null, null)

        // The listener reads deliveryAddress at click time; bindDeliveryInfo has put the tracking
        // number there, so that is what gets copied.
        deliveryCopy.setOnClickListener(createClickListener {
            MineEventHelper.logClickInMyExpress("copy")
            ClipboardUtils.copyTextRes(
                "delivery_address", deliveryAddress.text.toString(),
                R.string.common_copy_success
            )
        })

        // The row stays collapsed when it is folded or when no detail is loaded yet. Collapsed
        // shows the status line and vertical line, while expanded hides both and shows the nested
        // list.
        if (item.delivery.isFold || item.delivery.deliveryDetail == null) {
            tvHint.text = getString(R.string.mine_delivery_detail_unfold_hint)
            ViewUtils.setGone(rvDeliveryDetail)
            ViewUtils.show(tvStatus)
            ViewUtils.show(tvLine)
        } else {
            tvHint.text = getString(R.string.mine_delivery_detail_fold_hint)
            val detail = item.delivery.deliveryDetail
            val processInfo = detail?.getDeliveryProcessInfos()
            if (processInfo != null) {
                // There is one entry per process step, and only index 0 gets the status icon:
                // three steps give [icon, null, null]. When processInfo is null the decoration
                // keeps the list from an earlier bind.
                val bitmaps: MutableList<Bitmap?> = newMutableList()
                for (i in processInfo.indices) {
                    if (i == 0) {
                        bitmaps.add(
                            BitmapFactory.decodeResource(
                                itemView.context.resources,
                                DeliveryStatusHelper.getDeliveryIcon(item.delivery.getDeliveryStatus())
                            )
                        )
                    } else {
                        bitmaps.add(null)
                    }
                }
                dividerDecoration.setBitmaps(bitmaps)
            }
            detailAdapter.setDetail(detail)
            detailAdapter.setStatusType(item.delivery.getDeliveryStatus())
            rvDeliveryDetail.adapter = detailAdapter
            ViewUtils.show(rvDeliveryDetail)
            ViewUtils.setGone(tvStatus)
            ViewUtils.setGone(tvLine)
        }

        // The click only flips isFold, calls detailHintClick and logs. The views change only when
        // bindItem runs again. The event name is chosen after the flip, so a row that becomes
        // folded logs close_detail.
        tvHint.setOnClickListener(createClickListener {
            item.delivery.isFold = !item.delivery.isFold
            MLogger.logDebug("MineDeliveryItemViewHolder", "item.delivery.isFold")
            item.detailHintClick(item.delivery)

            var action = if (item.delivery.isFold)
                "close_detail" else "open_detail"
            MineEventHelper.logClickInMyExpress(action)
        })
    }

    @SuppressLint("SetTextI18n")
    private fun bindDeliveryInfo(item: MineDeliveryItem) {
        if (PatchProxy.proxy(
                arrayOf<Any>(item),
                this,
                changeQuickRedirect,
                false,
                8966
            ).isSupported
        ) return
        // TextUtils.isEmpty treats null and "" alike, so either hides all three carrier views.
        // Otherwise the label shows the vendor followed by ": ", and the address view shows the
        // tracking number. Both branches set visibility so a recycled row never shows another
        // shipment's carrier.
        if (!TextUtils.isEmpty(item.delivery.getDeliveryVendor())) {
            deliveryType.text = "${item.delivery.getDeliveryVendor()}: "
            deliveryAddress.text = item.delivery.getDeliveryNo()
            ViewUtils.show(deliveryCopy)
            ViewUtils.show(deliveryAddress)
            ViewUtils.show(deliveryType)
        } else {
            ViewUtils.setGone(deliveryCopy)
            ViewUtils.setGone(deliveryAddress)
            ViewUtils.setGone(deliveryType)
        }
    }
}
