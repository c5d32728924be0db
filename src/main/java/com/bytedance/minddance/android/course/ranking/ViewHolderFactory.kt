/*
 * Builds a RankingItemViewHolder for an inflated item view, serving as the Function1 that
 * VH_CREATOR receives.
 */
package com.bytedance.minddance.android.course.ranking

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object ViewHolderFactory : Function1<View, RankingItemViewHolder> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(itemView: View): RankingItemViewHolder {
        return createViewHolder(itemView)
    }

    fun createViewHolder(itemView: View): RankingItemViewHolder {
        // A supported proxy result is returned as the holder; otherwise every call wraps itemView
        // in a new holder, with no caching.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(itemView),
            this,
            changeQuickRedirect,
            false,
            1833
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as RankingItemViewHolder
        }
        return RankingItemViewHolder(itemView)
    }
}
