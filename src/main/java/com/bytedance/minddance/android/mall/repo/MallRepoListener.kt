package com.bytedance.minddance.android.mall.repo

/** The mall's main screen: told when the goods change and when the list's background moves. */
interface MallRepoListener {
    fun onDataChanged()

    /** The list's background moved to offsetY (its translationY). */
    fun onScrollChanged(offsetY: Float)
}
