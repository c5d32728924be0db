/*
 * Sets a screen's title bar height and content view's top offset from one shared extra height.
 * applyInsets takes that height from m.e when the title bar is null or has a positive layout
 * height and uses 0 otherwise. It adds that height to the title bar dimension for the title bar
 * and passes it as the content view's offset. applyInsetsWithStatusBar runs applyInsets first and
 * then ImmersedStatusBarUtils.setImmersedRound.
 */
package com.bytedance.minddance.android.common.ui.statusbar

import android.app.Activity
import android.view.View
import com.bytedance.common.utility.m
import com.bytedance.minddance.android.common.ui.UiResources
import com.bytedance.minddance.android.common.ui.ViewOffsetHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.R

class StatusBarHelper {

    companion object PaddingApplier {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 按状态栏高度调整标题栏高度和内容视图的上偏移
         */
        fun applyInsets(
            activity: Activity,
            contentView: View?,
            titleBar: View?,
        ) {
            if (PatchProxy.proxy(arrayOf(activity, contentView, titleBar), this, changeQuickRedirect, false, 1406).isSupported) {
                return
            }
            // 标题栏不存在或已有固定高度时才计入状态栏高度
            val statusBarPlaceholder = titleBar
                ?.takeIf { it.layoutParams.height <= 0 }
            // A title bar with layout height 0, WRAP_CONTENT (-2) or MATCH_PARENT (-1) gives 0; a
            // fixed 120 px height or a null title bar gives m.e's value.
            val statusBarHeight = if (statusBarPlaceholder == null) m.e(activity.applicationContext) else 0
            if (titleBar != null) {
                // The title bar dimension is resolved through UiResources.resolveResId first; for
                // example, 144 px plus an extra height of 72 gives 216, or stays 144 when the
                // extra height is 0.
                m.a(
                    titleBar,
                    -3,
                    activity.resources.getDimensionPixelSize(UiResources.resolveResId(R.dimen.er_utils_public_title_bar_height)) + statusBarHeight
                )
            }
            if (contentView != null) {
                // The content view gets the same statusBarHeight as the title bar, so both get
                // m.e's value or both get 0.
                ViewOffsetHelper.setOffsetAuto(contentView, -3, statusBarHeight, -3, -3)
            }
        }

        /**
         * 设置偏移和设置状态栏
         */
        fun applyInsetsWithStatusBar(
            activity: Activity,
            contentView: View,
            titleBar: View? = null,
        ) {
            if (PatchProxy.proxy(arrayOf(activity, contentView, titleBar), this, changeQuickRedirect, false, 1410).isSupported) {
                return
            }
            // contentView is non-null here, unlike in applyInsets, so the content offset step
            // always runs.
            applyInsets(
                activity = activity,
                contentView = contentView,
                titleBar = titleBar,
            )
            ImmersedStatusBarUtils.setImmersedRound(activity)
        }
    }
}
