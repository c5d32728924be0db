/*
 * Fits LoadStatusConfig to one footer layout by returning that layout's id and the ids of its
 * loading, fail, fail text and end views. Android resource ids are never 0, so apply always
 * switches the end view, and isVisibleAllowed returns keepVisible.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.status;

import com.bytedance.minddance.android.ui.widget.allfeed.quick.config.LoadStatusConfig;
import com.selrirex.android.er.biz.ui.R;

public final class LoadMoreStatus extends LoadStatusConfig {

    @Override
    public int getLayoutId() {
        return R.layout.er_biz_ui_all_feed_quick_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getTextViewId() {
        return R.id.tvLoadMoreFailView;
    }

    @Override
    public int getEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
