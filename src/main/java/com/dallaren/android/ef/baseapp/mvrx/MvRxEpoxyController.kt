/*
 * Runs the caller's model-building block on Epoxy's async controller and asks for the next page
 * while the list is being bound. On each bind, it checks whether the position is near the end of
 * the list and whether the last model is of the class registered through enablePreLoad. If both
 * hold, it fires onLoadMoreListener once. hasPreLoadMore blocks further calls until canLoadMore
 * returns true again, and with no class registered nothing fires.
 */
package com.dallaren.android.ef.baseapp.mvrx

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.bytedance.minddance.android.common.utils.Logger

open class MvRxEpoxyController(
    val buildModelsCallback: EpoxyController.() -> Unit = {}
) : AsyncEpoxyController() {

    companion object {
        const val PRE_LOAD_NUM = 2
    }

    var onLoadMoreListener: (() -> Unit)? = null //加载更多监听器
    var preLoadNumber = PRE_LOAD_NUM //预加载位
    private var hasPreLoadMore = false //是否开启过预加载

    // 列表底部loadmore对应的model类型
    private var loadMoreClass: Class<*>? = null
    private var canLoadMore: (() -> Boolean)? = null

    override fun buildModels() {
        buildModelsCallback()
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        super.onModelBound(holder, boundModel, position, previouslyBoundModel)
        // This runs on every bind, so a true canLoadMore re-arms the trigger.
        if (canLoadMore?.invoke() == true) {
            hasPreLoadMore = false
        }
        Logger.log("$this.onModelBound 42: $boundModel , $hasPreLoadMore , ${adapter.itemCount} , $position")
        //判断是否需要查询加载下一页数据
        if (!hasPreLoadMore && position + 1 + (preLoadNumber + 1) >= adapter.copyOfModels.size) {
            //判断列表底部是否为loadmore
            val model = adapter.getModelAtPosition(adapter.copyOfModels.size - 1);
            if (isLoadMoreModel(model)) {
                hasPreLoadMore = true
                onLoadMoreListener?.invoke()
            }
        }
    }

    fun <T : EpoxyModel<*>> enablePreLoad(clazz: Class<T>, canLoadMore: (() -> Boolean)?) {
        this.loadMoreClass = clazz
        this.canLoadMore = canLoadMore
    }

    private fun isLoadMoreModel(model: EpoxyModel<*>): Boolean {
        Logger.log("$this.isLoadMoreModel 62: ${model.javaClass}")
        // A null loadMoreClass gives false.
        return true == loadMoreClass?.isAssignableFrom(model.javaClass)
    }
}
