/*
 * Builds the browser page's title bar from one inflated layout: a transparent bar drawn over the
 * page while near the top, and an opaque action bar container that replaces it once the page
 * scrolls past a threshold. The constructor wires every back button and both share icons to the
 * owning activity, and pushes the transparent, white and error bars below the status bar. The
 * activity attaches the view from getContentView and forwards web view scrolls to onScrollChanged,
 * which swaps the bars using scrollThreshold and the statusBarHeight fixed at construction.
 */
package com.bytedance.minddance.android.service.browser

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import com.bytedance.common.utility.m
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.webview.R
import com.bytedance.minddance.android.service.ImageShareHelper
import com.dallaren.android.ui.click.hide
import com.dallaren.android.ui.click.show

class ScrollTitleBar(val activity: BrowserActivity) : TitleBarController {

    /**
     * Scroll distance in px at which the bars swap; it is reduced by statusBarHeight before
     * comparing and can be replaced at any time through setScrollThreshold.
     */
    private var scrollThreshold = 200 // 默认透明阈值（px）

    private var contentView: View
    private var ivBack: ImageView
    private var tvTitle: TextView
    private var rlTitleBarTransparent: View
    private var actionBarContainer: View
    private var rlTitleBarError: View

    // 分享图标
    private var ivRightBarActionWhite: ImageView // 未滚动白色
    private var ivRightBarAction: ImageView // 滚动后

    private var tvTitleTransparent: TextView

    /**
     * Fixed once in init; serves both as the bars' top margin and as the amount subtracted from
     * the scroll threshold.
     */
    private val statusBarHeight: Int

    init {
        // Inflated without a parent, so nothing shows until the activity adds the view returned by
        // getContentView.
        contentView = LayoutInflater.from(activity).inflate(R.layout.scroll_title_bar, null)
        ivBack = contentView.findViewById(R.id.iv_back_white)
        tvTitle = contentView.findViewById(R.id.tv_title)
        rlTitleBarTransparent = contentView.findViewById(R.id.rl_title_bar_transparent)
        actionBarContainer = contentView.findViewById(R.id.action_bar_container)
        rlTitleBarError = contentView.findViewById(R.id.rl_title_bar_error)

        ivRightBarActionWhite = contentView.findViewById(R.id.iv_right_bar_action_white) // 未滚动
        ivRightBarAction = contentView.findViewById(R.id.iv_right_bar_action) // 滚动后

        tvTitleTransparent = contentView.findViewById(R.id.tv_title_transparent)

        // 返回键点击事件
        ivBack.setOnClickListener(createClickListener { activity.onBackPressed() })
        // Every back button, on the transparent, white and error bars, routes to
        // activity.onBackPressed, so back behaves the same whichever bar is visible.
        contentView.findViewById<View>(R.id.iv_back).setOnClickListener(createClickListener { activity.onBackPressed() })
        contentView.findViewById<View>(R.id.iv_back_white_error)
            .setOnClickListener(createClickListener { activity.onBackPressed() })
        // This height becomes the top margin of three bars below; their layout params must be
        // FrameLayout ones or the casts throw ClassCastException.
        statusBarHeight = m.e(activity)

        (rlTitleBarTransparent.layoutParams as FrameLayout.LayoutParams).topMargin = statusBarHeight
        (contentView.findViewById<View>(R.id.rl_title_bar_white)
            .layoutParams as FrameLayout.LayoutParams).topMargin = statusBarHeight
        (rlTitleBarError.layoutParams as FrameLayout.LayoutParams).topMargin = statusBarHeight

        // Invisible rather than gone, so the container keeps its layout space while hidden.
        ViewUtils.setInvisible(actionBarContainer) // 初始隐藏滚动后的标题栏
        // Both share icons, scrolled and unscrolled, open the same share dialog.
        contentView.findViewById<View>(R.id.iv_right_bar_action)
            .setOnClickListener(createClickListener { activity.showShareDialog() })
        contentView.findViewById<View>(R.id.iv_right_bar_action_white).setOnClickListener(createClickListener { activity.showShareDialog() })
    }

    override fun getContentView(): View? {
        return contentView
    }

    override fun setTitle(title: String) {
        // Keeps at most the first 15 characters: a 20-character title shows characters 0 to 14,
        // shorter titles are unchanged.
        tvTitle.text = if (title.length > 15) title.substring(0, 15) else title
    }

    fun setScrollThreshold(threshold: Int) {
        this.scrollThreshold = threshold
    }

    override fun showErrorBar() {
        ViewUtils.show(rlTitleBarError)
    }

    override fun hideErrorBar() {
        ViewUtils.setGone(rlTitleBarError)
    }

    /**
     * Only t (vertical scroll) and oldl2 (logged) are read; horizontal values are ignored.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldl2: Int) {
        val scrollY = t
        MLogger.logDebug("onWebViewScroll", "onWebViewScroll scrollY=$scrollY, oldScrollY=$oldl2")

        // While an image share runs, the bars stay in whatever state they had.
        if (ImageShareHelper.isInProgress()) {
            return
        }
        // With the default 200 and a 60 px status bar, the opaque bar appears from scrollY 141 on;
        // at 140 or less the transparent bar is shown again.
        if (scrollY > scrollThreshold - statusBarHeight) {
            ViewUtils.show(actionBarContainer)
            ViewUtils.setInvisible(rlTitleBarTransparent)
        } else {
            ViewUtils.setInvisible(actionBarContainer)

            ViewUtils.show(rlTitleBarTransparent)
        }
    }

    /**
     * 处理分享图标：type 为 0 时隐藏，否则显示
     * @param type 图标类型
     */
    fun handleShareIcon(type: Int) {
        MLogger.logDebug("devtest", "handleShareIcon type = $type")

        // Any non-zero value, negative included, shows both icons, so the scrolled and unscrolled
        // bars always agree.
        if (0 == type) {
            ivRightBarActionWhite.hide()
            ivRightBarAction.hide()
        } else {
            ivRightBarActionWhite.show()
            ivRightBarAction.show()
        }

    }

    /**
     * 设置返回键颜色
     * @param value 颜色字符串
     */
    fun setBackIconColor(value: String) {
        val drawable: Drawable = ivBack.drawable
        val wrapDrawable: Drawable = DrawableCompat.wrap(drawable)
        // Color.parseColor throws IllegalArgumentException for an unrecognised string; only the
        // transparent bar's back icon is tinted.
        DrawableCompat.setTint(wrapDrawable, Color.parseColor(value))

        ivBack.setImageDrawable(wrapDrawable)

    }

    fun setTransparentTitle(title: String) {
       // Same 15-character cut as setTitle, applied to the transparent bar's title.
       this.tvTitleTransparent.text = if (title.length  > 15) title.substring(0, 15) else title
    }

    fun hideTransparentTitle() {
        tvTitleTransparent.show()
    }

    fun showTransparentTitle() {
        tvTitleTransparent.hide()
    }


    fun hideErrorTitleBar() {
        rlTitleBarError.show()
    }

    fun showErrorTitleBar() {
        rlTitleBarError.hide()
    }

    override fun isTransparent(): Boolean {
        return true
    }
}
