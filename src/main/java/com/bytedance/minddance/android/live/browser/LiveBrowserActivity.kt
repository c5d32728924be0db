/*
 * Hosts a live web page on top of BrowserActivity and makes its title bar fade in and out when the
 * page asks. The LiveBridge module is handed the activity-scoped LiveBridgeTitleBarViewModel, and
 * initView subscribes to it to recolour the back icon, title text and bar background from its
 * opacity. initTitleBar resets the bar to a transparent overlay, and is run again after a back
 * press. The page itself lives in a LiveBrowserFragment tagged "live_fragment". Share actions are
 * reported through LiveApi using query parameters read from the current page URL.
 */
package com.bytedance.minddance.android.live.browser

import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.activityViewModel
import com.bytedance.minddance.android.common.extend.postOnMainThread
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.api.report.LiveApi
import com.bytedance.minddance.android.live.browser.livebridge.LiveModuleImpl
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.minddance.android.service.browser.NavTitleBar
import com.bytedance.minddance.android.ui.utils.StatusBarHelper
import com.bytedance.router.annotation.RouteUri
import java.net.URL

/**
 * 直播Web Activity
 */
@RouteUri(ROUTE_LIVE_BROWSER)
class LiveBrowserActivity : BrowserActivity() {

  /**
   * 将LiveBridge内TitleBar的事件转发到ViewModel中
   */
  private val titleBarViewModel: LiveBridgeTitleBarViewModel by activityViewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    Logger.log("live_browser_tag", "LiveBrowserActivity.onCreate: 23 ")
    super.onCreate(savedInstanceState)
  }

  override fun getLayoutId(): Int {
    return super.getLayoutId()
  }

  override fun initViews() {
    super.initViews()
  }

  /**
   * The bridge must exist before the handler is registered, so super runs first. The handler is
   * the view model that initView subscribes to.
   */
  override fun initLiveBridge() {
    super.initLiveBridge()
    (LiveModuleImpl.getInst()).setLiveBridgeTitleBarHandler(titleBarViewModel)
  }

  override fun setTitleContent(title: String?) {
    if (title.isNullOrEmpty() || (webView != null && (webView?.url?:"").contains(title))) {
      titleBar?.setTitle(
        getString(com.bytedance.minddance.android.er.webview.R.string.app_name)
      )
    } else {
      titleBar?.setTitle(title)
    }
    Logger.log("live_browser_tag", "setTitleContent ${title}")
  }

  private fun initTitleBar() {
    Logger.log("live_browser_tag", "initTitleBar---")
    // The restyling only applies to NavTitleBar, since getTitleView supplies the back icon and
    // title views.
    if (titleBar is NavTitleBar) {
      titleBar?.let { bar ->
        Logger.log("live_browser_tag", "LiveBrowserActivity.initTitleBar: 67 ")
        findViewById<LinearLayout?>(R.id.title_bar_layout)?.setBackgroundResource(0)
        bar.getTitleView()?.setBackgroundResource(0)
        // Removing the BELOW rule lets the web container start at the top, under the now
        // transparent bar. This casts to RelativeLayout.LayoutParams, so the container must sit in
        // a RelativeLayout or the cast throws.
        findViewById<FrameLayout?>(R.id.browser_fragment)?.let {
          it.layoutParams.let {
            (it as RelativeLayout.LayoutParams)?.removeRule(RelativeLayout.BELOW)
          }
        }
        bar.getTitleView()?.findViewById<TextView?>(R.id.tv_title)?.setBackgroundResource(0)
        bar.getTitleView()?.findViewById<ImageView?>(R.id.iv_back)?.setImageResource(R.drawable.er_live_browser_back)
        // Alpha 0 hides the title text until the subscription raises the opacity.
        bar.getTitleView()?.findViewById<TextView?>(R.id.tv_title)?.setTextColor(Color.argb(0x00, 0xff, 0xff, 0xff))
        setIconTint(titleBar?.getTitleView()?.findViewById(R.id.iv_back), 0xff, 0xff, 0xff, 0xff)
      }
    }
  }

  override fun initView() {
    super.initView()
    Logger.log("live_browser_tag", "LiveBrowserActivity.initView: 45 ")
    initTitleBar()
    // opacity is multiplied as an Int, so the ends are 0 and 1. At 0 the icon is white (255, 255,
    // 255) and the text and background are transparent. At 1 the icon is black, the text is opaque
    // black and the background is opaque white.
    titleBarViewModel.subscribe {
      Logger.log("live_browser_tag", "LiveBrowserFragment.subscribeData: opacity=${it} ${titleBar}")
      if (titleBar is NavTitleBar) {
        setIconTint(
          titleBar?.getTitleView()?.findViewById(R.id.iv_back), 
          (1 - it.opacity) * 0xff, 
          (1 - it.opacity) * 0xff, 
          (1 - it.opacity) * 0xff, 
          0xff)
        titleBar?.getTitleView()
                 ?.findViewById<TextView?>(R.id.tv_title)
                 ?.setTextColor(Color.argb(it.opacity * 0xff, 0x00, 0x00, 0x00))
        findViewById<LinearLayout?>(R.id.title_bar_layout)?.setBackgroundColor(
          Color.argb(it.opacity * 0xff, 0xff, 0xff, 0xff))
      }
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    Logger.log("live_browser_tag", "LiveBrowserActivity.onBackPressed: 101 ")
    // Posting delays the reset until the current back handling has returned.
    postOnMainThread {
      initTitleBar()
    }
  }
  
  private fun setIconTint(view: ImageView?, r: Int, g: Int, b: Int, a: Int) {
    // Source colour is ignored and R, G, B become the fixed offsets r, g, b. Output alpha is
    // source alpha × a/255, so the icon keeps its shape. With a = 0xff the alpha is unchanged.
    val colorMatrix = floatArrayOf(
      0f, 0f, 0f, 0f, r.toFloat(),
      0f, 0f, 0f, 0f, g.toFloat(),
      0f, 0f, 0f, 0f, b.toFloat(),
      0f, 0f, 0f, a.toFloat() / 0xff, 0f)

    view?.colorFilter = ColorMatrixColorFilter(colorMatrix)
  }
  
  override fun initFragment() {
    Logger.log("live_browser_tag", "LiveBrowserActivity.initFragment: 40 ")
    val manager = supportFragmentManager
    // No transaction can be started once the manager is destroyed.
    if (manager.isDestroyed) return
    // A fragment restored under the same tag is reused, so a recreated activity does not add a
    // second one.
    browserFragment = supportFragmentManager.findFragmentByTag("live_fragment") as LiveBrowserFragment?
    if (browserFragment == null) {
      val args = Bundle()
      putBaseArguments(args)
      // A missing extra puts null under these keys.
      args.putString("class_id", intent.getStringExtra("class_id"))
      args.putString("lesson_id", intent.getStringExtra("lesson_id"))
      // Browser Fragment 开启功能
      browserFragment = LiveBrowserFragment()
      (browserFragment as? Fragment?)?.arguments = args
      browserFragment?.also {
        // commitAllowingStateLoss lets the add proceed even if the state has already been saved.
        supportFragmentManager
          .beginTransaction()
          .add(R.id.browser_fragment, it as Fragment, "live_fragment")
          .commitAllowingStateLoss()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    Logger.log("live_browser_tag", "LiveBrowserActivity.onResume: 71 ")
  }

  override fun onPause() {
    super.onPause()
    Logger.log("live_browser_tag", "LiveBrowserActivity.onPause: 75 ")
  }

  override fun onStop() {
    super.onStop()
    Logger.log("live_browser_tag", "LiveBrowserActivity.onStop: 79 ")
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Light status bar mode with colour 0 is reapplied on every focus gain.
    if (hasFocus) {
      setStatusBarMode(true)
    }
  }

  private fun setStatusBarMode(light: Boolean = true, color: Int = 0) {
    StatusBarHelper.setStatusBarMode(this, light, color)
  }
  
  override fun release() {
    
  }

  override fun setShareDialog(data: String?) {
    super.setShareDialog(data)
    // Only non-null share data is reported.
    if (data != null) {
      LiveApi.report(data)
      Logger.log("BrowserActivity", "data ${data}")
    }
    Logger.log("BrowserActivity", "showShareDialog ${data} ")
  }

  override fun shareWx(shareType: Int, from: String) {
    super.shareWx(shareType, from)
    // Type 0 maps to "wechat" and 1 to "moments". Any other type is shared but not reported.
    if (shareType == 0) {
      reportShareEvent("wechat")
    } else if (shareType == 1) {
      reportShareEvent("moments")
    }
    Logger.log("BrowserActivity", "realShareWx shareType --------------------------"
        + shareType)
  }

  private fun reportShareEvent(channel: String) {
    // Each field comes from the page URL's query. Missing keys pass null, and a non-numeric value
    // under a key read with toInt throws NumberFormatException.
    val params: Map<String, String> = LiveApi.parseUrl(URL(getUrl()))
    LiveApi.reportShare(channel,
    params["class_id"],
    params["class_status"]?.toInt(),
    params["days"]?.toInt(),
    params["level"],
    params["mission_type"]?.toInt(),
    params["package_type"],
    params["step_status"]?.toInt(),
    "148-0",
    params["title"],
    params["unit"],
    params["week"]?.toInt(),
    )
  }
}
