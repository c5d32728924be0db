/*
 * Wraps a private MallViewStore. Each public property is read from the store once, when the view
 * model is built. Each method passes its arguments unchanged to the store method with the same
 * name.
 */
package com.bytedance.minddance.android.mall.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bytedance.minddance.android.mall.store.MallViewStore

class MallViewModel: ViewModel() {

    private val viewStore = MallViewStore()

    val content = viewStore.content()
    val categories = viewStore.categories()
    val flag = viewStore.flag()
    val count = viewStore.count()
    val item = viewStore.item()
    val badgeCount = viewStore.badgeCount()

    fun fetchContent(selectedIds: String?) {
        viewStore.fetchContent(selectedIds)
    }

    fun fetchPage(keyword: String?, productId: Int, itemTag: Int) {
        viewStore.fetchPage(keyword, productId, itemTag)
    }

    fun fetchSearch(keyword: String?, productId: String?) {
        viewStore.fetchSearch(keyword, productId)
    }

    fun reset() {
        viewStore.reset()
    }

    /**
     * The store is reset both when reset is called and when the view model is cleared, so its
     * state does not outlive the view model.
     */
    override fun onCleared() {
        super.onCleared()
        viewStore.reset()
    }
}
