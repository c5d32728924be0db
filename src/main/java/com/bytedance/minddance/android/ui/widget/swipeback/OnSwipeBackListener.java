package com.bytedance.minddance.android.ui.widget.swipeback;

/**
 * 滑动返回回调接口
 */
public interface OnSwipeBackListener {
    /**
     * 滑动百分比
     *
     * @param percent 滑动百分比
     */
    void onSwipeScroll(float percent);

    /**
     * 滑动结束
     */
    void onSwipeFinish();
}
