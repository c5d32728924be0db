package com.bytedance.minddance.android.mall.repo

/**
 * Hands the mall's events to the screens that listen: an exchange made elsewhere (IMall) and the
 * main list's background position.
 */
class MallRepository private constructor() {
    private val repoListeners = mutableListOf<MallRepoListener>()
    private val goodsListeners = mutableListOf<GoodsChangeListener>()

    fun addListener(listener: MallRepoListener) {
        repoListeners.add(listener)
    }

    fun removeListener(listener: MallRepoListener) {
        repoListeners.remove(listener)
    }

    fun addListener(listener: GoodsChangeListener) {
        goodsListeners.add(listener)
    }

    fun removeListener(listener: GoodsChangeListener) {
        goodsListeners.remove(listener)
    }

    /** A good was exchanged: the open screens load again. */
    fun freshMallDetailActivity() {
        repoListeners.toList().forEach { it.onDataChanged() }
        goodsListeners.toList().forEach { it.onGoodsChanged() }
    }

    fun updateBackgroundTranslation(offsetY: Float) {
        repoListeners.toList().forEach { it.onScrollChanged(offsetY) }
    }

    companion object {
        @JvmField
        val instance = MallRepository()

        fun getInstance(): MallRepository = instance
    }
}
