package com.bytedance.minddance.android.mall.repo

/** A good's detail page, told to load again when a good has been exchanged. */
interface GoodsChangeListener {
    fun onGoodsChanged()
}
