/*
 * Binds one coupon in a recycled list row. A type-1 coupon gets a tinted pill background and a
 * money label with a larger currency sign and a much larger amount. It also shows its description,
 * a start-to-end validity range, and a status icon with dimming. Any other coupon type is cleared
 * to an empty row. The five child views are looked up once when the holder is constructed, and
 * bindItem reuses them on every bind.
 */
package com.bytedance.minddance.android.mine.view_holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.number.NumberFormatter
import com.bytedance.minddance.android.common.time.DateFormatter as TimeFormatter
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.item_view.MineCouponsItem
import com.bytedance.minddance.android.ui.widget.drawable.PillDrawable
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate

class MineCouponsItemViewHolder(itemView: View) : BaseQuickViewHolder<MineCouponsItem>(itemView) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val root = itemView.findViewById<ConstraintLayout>(R.id.mine_ryt_item_coupons_root)
    private val money = itemView.findViewById<AppCompatTextView>(R.id.mine_tv_item_coupons_money)
    private val description =
        itemView.findViewById<AppCompatTextView>(R.id.mine_tv_item_coupons_description)
    private val time = itemView.findViewById<AppCompatTextView>(R.id.mine_tv_item_coupons_time)
    private val icon = itemView.findViewById<AppCompatImageView>(R.id.mine_iv_item_coupons_icon)

    override fun bindItem(item: MineCouponsItem) {
        // If PatchProxy reports the call as supported, bindItem returns before super.bindItem
        // runs, so no view of the row is changed.
        if (PatchProxy.proxy(
                arrayOf<Any>(item),
                this,
                changeQuickRedirect,
                false,
                8964
            ).isSupported
        ) {
            return
        }
        super.bindItem(item)
        // 只处理类型为 1 的券
        if (item.coupon.couponType != 1) {
            // A recycled row may still show an earlier coupon, so the texts are emptied, the icon
            // hidden and the alpha restored to fully opaque before leaving.
            money.text = ""
            description.text = ""
            time.text = ""
            ViewUtils.setGone(icon)
            root.alpha = 1f
            return
        }

        // item容器背景色
        ViewUtils.setBackground(
            root,
            PillDrawable(
                ContextCompat.getColor(context, R.color.c_fff9e7),
                AppConfigDelegate.getContext().resources.displayMetrics.density * 12 + 0.5f,
                AppConfigDelegate.getContext().resources.displayMetrics.density * 5 + 0.5f
            )
        )

        // 不同大小的字符
        // 货币符号
        val currencySymbolSpan: RelativeSizeSpan = RelativeSizeSpan(1.4f)
        // 钱数
        val amountSpan: RelativeSizeSpan = RelativeSizeSpan(3.2f)
        // The amount is stored in hundredths: 1250 becomes 12.5 before NumberFormatter turns it
        // into text for the mine_item_coupons_money template.
        val ssb = SpannableString(
            context.getString(
                R.string.mine_item_coupons_money,
                NumberFormatter.formatFloat(item.coupon.amount / 100f)
            )
        )

        // Only index 0 gets the 1.4x span, so this assumes the formatted text starts with a
        // one-character currency symbol.
        ssb.setSpan(currencySymbolSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The 3.2x span runs from index 1 up to, but not including, length-3, so the last three
        // characters stay at normal size; for a 7-character text it covers indexes 1 to 3. The
        // text needs at least four characters, or the end index falls before the start.
        ssb.setSpan(amountSpan, 1, ssb.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        money.text = ssb

        description.text = item.coupon.description
        // Both start and end times go through formatSeconds with the same dateTimeFormat and fill
        // the two slots of the common_cross string.
        time.text = context.getString(R.string.common_cross,
            TimeFormatter.formatSeconds(
                item.coupon.startTime,
                TimeFormatter.dateTimeFormat
            ),
            TimeFormatter.formatSeconds(
                item.coupon.endTime,
                TimeFormatter.dateTimeFormat
            )
        )

        // Status 2 and 3 each show their own icon and dim the whole row to 0.4. Status 1 hides the
        // icon and keeps full opacity. Any other status changes neither.
        when (item.coupon.status) {
            1 -> {
                ViewUtils.setGone(icon)
                root.alpha = 1f
            }
            2 -> {
                icon.setImageResource(R.drawable.mine_ic_item_coupons_used)
                ViewUtils.show(icon)
                root.alpha = 0.4f
            }
            3 -> {
                icon.setImageResource(R.drawable.mine_ic_item_coupons_overdue)
                ViewUtils.show(icon)
                root.alpha = 0.4f
            }
        }
    }
}
