/*
 * Binds a MallMainItem to a row whose container holds two pre-inflated category cards. The
 * constructor inflates both cards hidden and gives them equal weight. bindItem hides every card
 * and then shows and fills one card per mData entry. bindWithPayloads refills cards from the last
 * payload list without a full rebind. Every bind method and setView first hands the call to
 * PatchProxy and skips its own body when that reports the call as supported.
 */
package com.bytedance.minddance.android.mall.view_holder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.app.AppHolder
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.dallaren.android.ui.click.setTopMargin
import com.bytedance.minddance.android.common.extend.show as visible
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.common.ui.click.createClickListener as debounceClickListener
import com.bytedance.minddance.android.service.mall.MallAppLogUtils
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.mall.model.MallCategory
import com.bytedance.minddance.android.mall.item_view.MallMainItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.bytedance.router.i
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MallMainItemViewHolder(mRootView: View) : BaseQuickViewHolder<MallMainItem>(mRootView) {
    companion object {
        /**
         * setView skips any index that is not below the container's child count, so mData entries
         * past the available cards are not shown.
         */
        private const val SUB_ITEM_VIEW_COUNT = 2

        // Hot-patch hook checked by PatchProxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var subRootContainer: LinearLayout? = null

    init {
        mRootView.findViewById<LinearLayout>(R.id.mall_lyt_item_main_sub_root_list)
            .apply { this@MallMainItemViewHolder.subRootContainer = this }
        repeat(SUB_ITEM_VIEW_COUNT) {
            LayoutInflater.from(context).inflate(R.layout.er_mall_item_main_sub_root, null)
                .apply {
                    // Each card stays hidden until setView shows it for a category.
                    gone()
                    // addView must come before the weight line. The view was inflated with a null
                    // root, so it has no layout params until the container supplies LinearLayout
                    // params when adding it.
                    subRootContainer?.addView(this)
                    (this.layoutParams as LinearLayout.LayoutParams).weight = 1f
                }
        }
    }

    override fun bindItem(item: MallMainItem) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(item),
                this,
                changeQuickRedirect,
                false,
                7187
            ).isSupported
        ) return
        super.bindItem(item)
        // Only the first row gets a negative top margin, pulling it up by the dimension. Other
        // rows reset the margin to 0 because holders are recycled between positions.
        if (adapterPosition == 0) {
            subRootContainer?.setTopMargin(-context.resources.getDimension(R.dimen.er_mall_item_goods_first_padding)
                .toInt()
            )
        } else {
            subRootContainer?.setTopMargin(0)
        }
        // A recycled holder may still show cards from an earlier item. For example, if the old
        // item had two entries and the new item has one, card 1 stays hidden.
        subRootContainer?.let { container -> for (childIndex in 0 until container.childCount) container.getChildAt(childIndex).gone() }
        item.mData.forEachIndexed { index, category -> setView(index, category) }
    }

    private fun setView(index: Int, key: MallCategory?) {
        if (PatchProxy.proxy(arrayOf<Any?>(index, key), this, changeQuickRedirect, false, 7188).isSupported) return
        // An index outside the children, including a negative one, yields no child, so the call
        // does nothing.
        subRootContainer?.takeIf { it.childCount > index }?.getChildAt(index)?.apply {
            visible()
            val subRootIcon = findViewById<SmartImageView>(R.id.mall_iv_item_main_sub_root_icon)
            val text = findViewById<AppCompatTextView>(R.id.mall_tv_item_main_sub_root_text)
            val money = findViewById<AppCompatTextView>(R.id.mall_tv_item_main_sub_root_money)
            // A null key still shows the card, with null passed for the icon, name and price.
            subRootIcon.setImageURI(key?.icon)
            text.text = key?.name
            money.text = key?.price?.toString()
            // Each bind replaces the previous listener, so a click always uses the key from the
            // latest bind.
            setOnClickListener(debounceClickListener {
                // Null fields fall back to defaults so the click is still tracked.
                MallAppLogUtils.trackGoodsCardClick(key?.goodId ?: "", key?.name ?: "", key?.price ?: 0)
                i.a(AppHolder.getContext(), "//mall/good_detail")
                    .a("key_good_id", key?.goodId)
                    .a("key_activity_detail_show_button", true)
                    .a()
            })
        }
    }

    override fun bindWithPayloads(item: MallMainItem, payloads: MutableList<Any?>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(item, payloads),
                this,
                changeQuickRedirect,
                false,
                7189
            ).isSupported
        ) return
        // An empty payload list means a full rebind through the base class. Otherwise only the
        // last payload counts, and a payload that is not a List changes nothing. This path neither
        // hides cards nor resets the top margin.
        if (payloads.isEmpty()) {
            super.bindWithPayloads(item, payloads)
        } else {
            (payloads[payloads.size - 1] as? List<*>)?.let { list ->
                Logger.d("$this.onBind: $list")
                // With two cards, entry 0 goes to card 1 and entry 1 goes to card 0. A third entry
                // maps to index -1, and setView skips it.
                subRootContainer?.let { container ->
                    // Payload entries fill the sub views starting from the last one
                    list.forEachIndexed { index, key -> setView(container.childCount - 1 - index, key as MallCategory?) }
                }
            }
        }
    }
}
