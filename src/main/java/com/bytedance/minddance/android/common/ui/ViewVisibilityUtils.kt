/*
 * Thin wrappers that set or read a view's visibility; isVisible returns false for both INVISIBLE
 * and GONE.
 */
package com.bytedance.minddance.android.common.ui

import android.view.View

/**
 * 隐藏子视图，并且不占用其占位
 */
fun hide(view: View) {
    view.visibility = View.GONE
}

/**
 * 使view不可见，但是占位
 */
fun makeInvisible(view: View) {
    view.visibility = View.INVISIBLE
}

/**
 * 展示子视图
 */
fun show(view: View) {
    view.visibility = View.VISIBLE
}

/**
 * 检查当前视图是否展示
 */
fun isVisible(view: View): Boolean {
    return view.visibility == View.VISIBLE
}
