/*
 * Holds one row of a ranking list as a mutable feed item: selection flag, rank, avatar url,
 * nickname, right count and elapsed time. Its equals, hashCode and toString each first call
 * PatchProxy with the shared changeQuickRedirect and a fixed method id. When the result
 * isSupported, they return that result; otherwise they run the field-by-field body. The
 * companion's VH_CREATOR ties this item to its layout through LayoutIdProvider and to its holder
 * through ViewHolderFactory.
 */
package com.bytedance.minddance.android.course.ranking

import androidx.annotation.Keep
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * All fields are var, so changing an item after it has been put in a set or map changes its
 * hashCode. rank, rightNum and elapse stay -1 until assigned.
 */
class RankingListItem(
    var isSelected: Boolean = false,
    var rank: Int = -1,// 排名
    var avatarUrl: String? = null, // 头像
    var nickname: String? = null, // 昵称
    var rightNum: Int = -1,
    var elapse: Int = -1,// 用时
) : AllFeedItem() {

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1828)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return "RankingListItem{mIsSelected:$isSelected, mRank=$rank, mAvatarUrl=$avatarUrl, mNickname=$nickname, mRightNum=$rightNum, mElapse=$elapse}"
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 1832)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is RankingListItem) return false

        if (isSelected != other.isSelected) return false
        if (rank != other.rank) return false
        if (avatarUrl != other.avatarUrl) return false
        if (nickname != other.nickname) return false
        if (rightNum != other.rightNum) return false
        if (elapse != other.elapse) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1831)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Folds the fields in declaration order with multiplier 31, and Int overflow wraps
        // silently. For example, all defaults (false, -1, null, null, -1, -1) step through 0, -1,
        // -31, -961, -29792 and end at -923553.
        var result = if (isSelected) 1 else 0
        result = 31 * result + rank
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + rightNum
        result = 31 * result + elapse
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Keep
        @JvmField
        val VH_CREATOR =
            ViewHolderCreator.create(LayoutIdProvider, ViewHolderFactory)
    }
}
