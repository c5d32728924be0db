/*
 * Shows the weekly report web page in a browser screen whose title bar overlays the content and
 * fades in as the page reports opacity through MineJsViewModel. initBridge creates the
 * ShareController and registers it as the bridge's share callback. After that, each title change
 * stores the title as report JSON and starts sharing. The view model is created lazily and is
 * handed to MineModuleImpl during initArguments.
 */
package com.bytedance.minddance.android.mine.activity

import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.safety.runSafely as safeRun
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.bridge.MineModuleImpl
import com.bytedance.minddance.android.mine.report.WeekReportEventHelper
import com.bytedance.minddance.android.mine.state.MineJsState
import com.bytedance.minddance.android.mine.view_model.MineJsViewModel
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.minddance.android.service.browser.TitleBarPresenter
import com.bytedance.minddance.android.service.browser.bridge.BaseJsBridgeHandler
import com.bytedance.router.annotation.RouteUri

@RouteUri
class WeekReportBrowserActivity : BrowserActivity() {

    /**
     * Stays null until initBridge runs, so title changes that arrive earlier skip startSharing
     * through the safe call.
     */
    private var shareController2: ShareController? = null

    override fun onTitleChanged(title: String?) {
        super.onTitleChanged(title)
        // Every title change stores the title as report JSON, logs a share click and shows the
        // loading dialog again.
        WeekReportEventHelper.setReportJson(title)
        WeekReportEventHelper.logWeeklyClick("share")
        shareController2?.startSharing(-1)
    }

    override fun initBridge() {
        super.initBridge()
        shareController2 = ShareController(this)
        (jsBridge as BaseJsBridgeHandler).shareCallback = shareController2

        // Restyles the title bar on each opacity change. Example: opacity 0 gives icon offset 255
        // (a white back arrow) with transparent title text and a transparent bar; opacity 1 gives
        // offset 0 (a black arrow), opaque black title text and a white bar.
        getJsViewModel().selectSubscribe(MineJsState::opacity) {opacity ->
            MLogger.logDebug("BrowserActivity", "initAction opacity $opacity")
            if (!(titleBar is TitleBarPresenter)) {
                return@selectSubscribe
            }
            val iconOffset = (1 - opacity) * 255
            titleBar.getContentView()?.findViewById<ImageView>(R.id.iv_back)
                .applyColorMatrix(iconOffset, iconOffset, iconOffset, 255)
            titleBar.getContentView()?.findViewById<TextView>(R.id.tv_title)?.setTextColor(Color.argb(opacity * 255, 0, 0, 0))
            findViewById<LinearLayout>(R.id.title_bar_layout)?.setBackgroundColor(Color.argb(opacity * 255, 255, 255, 255))
        }
    }

    /**
     * Created on first access and tied to the activity lifecycle. The key is the view model class
     * name, and the initial argument comes from the intent's "mvrx:arg" extra. Every state change
     * calls postInvalidate.
     */
    private val viewModelLazy: Lazy<MineJsViewModel> = lifecycleAwareLazy(this) {
        val keyFactory = { MineJsViewModel::class.java.name }
        val viewModelContext = ActivityViewModelContext(this, intent.extras?.get("mvrx:arg"))
        MvRxViewModelProvider.get(
            MineJsViewModel::class.java,
            MineJsState::class.java,
            viewModelContext,
            keyFactory())
            .apply {
                subscribe(this@WeekReportBrowserActivity) {
                    postInvalidate()
                }
            }
    }

    private fun getJsViewModel(): MineJsViewModel {
        return viewModelLazy.value
    }

    private fun initTitleBar() {
        MLogger.logDebug("BrowserActivity", "initTitleBar---")
        // Only a TitleBarPresenter title bar is restyled; the check also returns when titleBar is
        // null.
        if (!(titleBar is TitleBarPresenter)) {
            return
        }
        titleBar?.let {
            MLogger.logDebug("BrowserActivity", "LiveBrowserActivity.initTitleBar: 67 ")
            findViewById<LinearLayout>(R.id.title_bar_layout)?.setBackgroundResource(0)
            it.getContentView()?.setBackgroundResource(0)
            // Dropping the BELOW rule lets the web content extend under the now transparent title
            // bar.
            findViewById<FrameLayout>(R.id.browser_fragment)?.let { layout ->
                (layout.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.BELOW)
            }
            it.getContentView()?.findViewById<TextView>(R.id.tv_title)?.setBackgroundResource(0)
            it.getContentView()?.findViewById<ImageView>(R.id.iv_back)
                ?.setImageResource(R.drawable.common_ic_arrow_white)
            it.getContentView()?.findViewById<TextView>(R.id.tv_title)?.setTextColor(Color.argb(255, 0, 0, 0))
            // The white arrow drawable is then tinted solid black, the same look the opacity
            // subscription gives at opacity 1.
            titleBar.getContentView()?.findViewById<ImageView>(R.id.iv_back).applyColorMatrix(0, 0, 0, 255)
        }
    }

    override fun goBackIfPossible(callback: ((Boolean) -> Unit)?) {
        super.goBackIfPossible(callback)
        MLogger.logDebug("BrowserActivity", "goBack")
    }

    override fun initArguments() {
        super.initArguments()
        // Reading the view model here forces its creation and gives the mine module the same
        // instance.
        MineModuleImpl.getInst().setMineJsViewModel(getJsViewModel())
    }

    // 将图标颜色替换为给定的 RGB，透明度按 alphaMatrix / 255 缩放
    private fun ImageView?.applyColorMatrix(
        redMatrix: Int,
        greenMatrix: Int,
        blueMatrix: Int,
        alphaMatrix: Int
    ) {
        // Every colour coefficient is zero, so each pixel's RGB becomes the given constants
        // whatever its source colour. Only the source alpha is kept, so the icon keeps its shape.
        // Example: (0, 0, 0, 255) turns the icon solid black with its alpha unchanged.
        val colorMatrix = floatArrayOf(
            0f, 0f, 0f, 0f, redMatrix.toFloat(),
            0f, 0f, 0f, 0f, greenMatrix.toFloat(),
            0f, 0f, 0f, 0f, blueMatrix.toFloat(),
            0f, 0f, 0f, alphaMatrix /255f, 0f
        )
        this?.setColorFilter(ColorMatrixColorFilter(colorMatrix))
    }

    override fun onPageFinished() {
        super.onPageFinished()
        // Resets the title bar to its transparent overlay style after every finished page load.
        initTitleBar()
    }

    /**
     * The title bar is restyled after the superclass handles the back press, inside runSafely.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        safeRun {
            initTitleBar()
        }
    }

    /**
     * Has no body and does not call super, so this share entry does nothing on this screen.
     */
    override fun shareWithSource(method: Int, from: String) {
        // 不处理
    }
}
