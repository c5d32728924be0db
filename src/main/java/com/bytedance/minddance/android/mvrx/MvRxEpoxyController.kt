/*
 * Runs an asynchronous Epoxy controller that hands model building to a callback and adds
 * load-ahead paging. On each bind it asks canLoadMore whether to arm a flag. When the flag is
 * armed and the bound position is near the end of the list, it checks that the last model is of
 * the load-more class, then clears the flag and calls onLoadMoreListener.
 */
package com.bytedance.minddance.android.mvrx

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.dallaren.android.log.LogDelegator

class MvRxEpoxyController(val  buildModelsCallback: (controller: EpoxyController) -> Unit = {}): AsyncEpoxyController() {

    companion object {
        const val PRE_LOAD_NUM = 2
        const val TAG = "MvRxEpoxyController"
    }

    // How many items of look-ahead to allow beyond the next one; a larger value fires the listener
    // earlier.
    var preLoadNumber: Int = 2
    // 是否可以继续预加载更多数据
    private var canPreLoadMore = false
    // 是否能继续加载更多
    private var canLoadMore: (() -> Boolean)? = null
    // 监听加载监听
    var onLoadMoreListener : (() -> Unit)? = null
    // loadmore model 的类型
    private var loadMoreClass: Class<*>? = null

    override fun buildModels() {
        buildModelsCallback(this)
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        super.onModelBound(holder, boundModel, position, previouslyBoundModel)
        // 预加载每次更新 canPreLoadMore 状态

        canLoadMore?.let {
            // This only sets the flag. It is cleared just after the listener fires, and any later
            // bind where this returns true arms it again.
            if(it.invoke()) {
                canPreLoadMore = true
            }
        }
        LogDelegator.i(TAG, "$this.onModelBound 42: ${boundModel} , ${canPreLoadMore} , ${adapter.itemCount} , $position")
        if(canPreLoadMore) {
            //需要预加载
            val preLoadIndex = position + 1 + (preLoadNumber + 1)
            // With preLoadNumber 2 and 10 models, binding position 5 gives 9 and does nothing,
            // while position 6 gives 10 and checks the model at index 9.
            if (preLoadIndex >= adapter.copyOfModels.size) {
                // 回退 1 位，获取到真正的 loadmore item
                var loadMoreModel = adapter.getModelAtPosition(adapter.copyOfModels.size - 1)
                if(isLoadMoreModel(loadMoreModel)){
                    //canpreLoadMorefalse
                    canPreLoadMore = false
                    onLoadMoreListener?.invoke()
                }
            }
        }
    }

    // Both values are needed for the listener to fire: a null canLoadMore never arms the flag, and
    // a null class matches no model.
    fun <T : EpoxyModel<*>> enablePreLoad(loadMoreClass: Class<T>, canLoadMore: (() -> Boolean)?){
        this.loadMoreClass = loadMoreClass
        this.canLoadMore = canLoadMore
    }

    private fun isLoadMoreModel(model: EpoxyModel<*>): Boolean{
        LogDelegator.i(TAG, "$this.isLoadMoreModel 62: ${model.javaClass}")
        // Subclasses of the load-more class also match.
        return loadMoreClass?.isAssignableFrom(model.javaClass) ?: false
    }
}
