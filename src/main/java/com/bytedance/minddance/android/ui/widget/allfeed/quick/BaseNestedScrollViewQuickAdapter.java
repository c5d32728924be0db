/*
 * Makes an adapter load more items when its RecyclerView sits inside a NestedScrollView.
 * ScrollLoadMoreListener first forwards each scroll to an optional wrapped listener. It then calls
 * reloadLoadMore on the adapter once loading is enabled, idle and near the bottom.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick;

import androidx.core.widget.NestedScrollView;

import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * :Description: NestedScrollView 嵌套Recyclerview 的加载更多需要重写Adapter
 */
public abstract class BaseNestedScrollViewQuickAdapter<T extends ListItem, K extends BaseQuickViewHolder<T>> extends BaseQuickAdapter<T, K> {
    public static class ScrollLoadMoreListener implements NestedScrollView.OnScrollChangeListener {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Optional wrapped listener that gets every scroll event before the load check.
         */
        NestedScrollView.OnScrollChangeListener scrollListener;
        /**
         * Must be set before any scroll event, because onScrollChange reads it without a null
         * check.
         */
        BaseNestedScrollViewQuickAdapter adapter;

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (PatchProxy.proxy(new Object[] { v, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY) }, this, patchRedirect, false, 11299).isSupported)
                return;
            if (this.scrollListener != null)
                this.scrollListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            // Load more once the scroll reaches the preload child, or right away if there are too few children
            if (adapter.loadMoreEnabled && !adapter.loadingFlag && !adapter.isLoadingInProgress()
                    && (adapter.recyclerView.getChildCount() - adapter.preloadCount < 0
                    || scrollY >= adapter.recyclerView.getChildAt(adapter.recyclerView.getChildCount() - adapter.preloadCount).getY() - v.getHeight())) {
                // Example: with 10 children and preloadCount 3 the check uses child 7, so loading
                // starts once scrollY plus the view height reaches that child's Y; with 2
                // children, 2 − 3 < 0 and loading starts at once.
                adapter.reloadLoadMore();
            }
        }
    }
}
