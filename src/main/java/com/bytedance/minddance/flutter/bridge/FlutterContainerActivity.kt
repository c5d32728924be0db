/*
 * Hosts a Flutter fragment as a routed Android screen. onCreate first rewrites the launch intent
 * in previousActivityPair, filling in the route, params and viewToken extras. Only after that does
 * it copy the extras into the fragment's arguments, so the fragment sees the rewritten values.
 * onResume makes the status bar transparent and picks the icon style from the route. Permission
 * results with a plain request code go to PermissionChecker, and back presses go to the fragment's
 * releaseBridge instead of the default handling.
 */
package com.bytedance.minddance.flutter.bridge

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.ui.base.BaseSlideBackActivity
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.utils.UriParser
import com.ss.android.common.app.permission.PermissionChecker
import java.io.Serializable

@RouteUri
class FlutterContainerActivity : BaseSlideBackActivity() {
  private lateinit var fragment: MyFlutterFragment

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    fragment = MyFlutterFragment()
    previousActivityPair()
    // This must come after previousActivityPair, because intent.extras returns a copy. Arguments
    // taken earlier would lack the route, params and viewToken.
    fragment.arguments = intent.extras
    MLogger.logDebug(TAG, "extras=${intent.extras}")
    supportFragmentManager.beginTransaction()
      .add(R.id.bridge_container, fragment)
      .commit()
  }

  // 整理 route、params、viewToken 参数，供 Flutter 页面使用
  private fun previousActivityPair() {
      // This copy is taken before any extra is written, so the final log shows the extras as they
      // arrived.
      val extras = intent.extras
      var oldRoute =
          intent.getStringExtra(ROUTE)
      MLogger.logDebug(TAG, "oldRoute=$oldRoute")
      // Without a route extra, the route is built from the URI. For example, host "orderDetail"
      // and path "/list" give "/orderDetail/list".
      if (oldRoute == null) {
        val uriHost = if (intent.data != null) intent.data!!.host else null
        val uriPath = if (intent.data != null) intent.data!!.path else null
        MLogger.logDebug(TAG, "uriHost=$uriHost, uriPath=$uriPath")
        intent.putExtra(ROUTE, "/$uriHost$uriPath")
      } else {
        // replace removes every slash, not only the leading pair. So "//orderDetail" becomes
        // "orderDetail", and "//a/b" becomes "ab".
        if (oldRoute.startsWith("//")) {
          oldRoute = oldRoute.replace("/", "")
          intent.putExtra(ROUTE, oldRoute)
        } else {
          intent.putExtra(ROUTE, oldRoute)
        }
      }
      // 没有 params 时，由 uri 参数和 extras 组装
      var paramsTm = extras?.get(PARAMS)
      MLogger.logDebug(TAG, "paramsTm=$paramsTm")
      // An existing params extra is left exactly as it is.
      if (paramsTm == null) {
        val params = HashMap<String, Any>()
        val dataString = intent.dataString
        if (dataString != null) {
          // Query values from the URI go into the map first.
          val valueMap = UriParser.parseParams(dataString)
          if (valueMap != null) {
            params.putAll(valueMap)
          }
        }
        // Extras are read again here, after the route was written, so params also holds the route.
        // An extra with the same key as a URI value replaces it, and extras with null values are
        // skipped.
        val bundle = intent.extras
        if (bundle != null) {
          val keyset = bundle.keySet()
          if (keyset != null) {
            for (s in keyset) {
              val obj = bundle[s]
              if (obj != null) {
                params[s] = obj
              }
            }
          }
        }
        MLogger.logDebug(TAG, "params=$params")
        // HashMap is Serializable, so the whole map travels as one extra.
        intent.putExtra(PARAMS, params as Serializable)
      }
      // "viewToken" 目前传包名
      intent.putExtra(VIEWTOKEN, this.packageName)
      MLogger.logInfo("intent=" + extras)
    }

  override fun onResume() {
    super.onResume()
    // With a delay of zero, the window changes still run on a later pass of the main looper, after
    // the current resume work has finished.
    Handler().postDelayed(object : Runnable {
      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      override fun run() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.transparent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          val extras = intent.extras

          // Only the exact route "/orderDetail" leaves out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Every
          // other route gets dark status bar icons on a light background.
          if ((extras?.getString(ROUTE)
            ?: "") == ORDER_DETAIL) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
          }
        }
      }
    }, 0)
  }

  override fun getLayoutId(): Int {
    return R.layout.bridge_container
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Infix calls bind tighter than ==, so this tests whether the upper 16 bits are zero. For
    // example, 0x10005 has upper bits of 1 and is not forwarded, while 5 is forwarded.
    if (requestCode ushr 0x10 and 0xffff == 0) {
      if (permissions.isEmpty()) {
        return
      }
      PermissionChecker.getInstance()
        .onRequestPermissionsResult(this, permissions, grantResults)
    }
  }

  override fun onBackPressed() {
    // super is not called, so the activity does not finish here, and any exit depends on
    // releaseBridge.
    this.fragment.releaseBridge()
  }

  companion object {
    private const val TAG = "FlutterContainerActivity"
    const val VIEWTOKEN = "viewToken"
    const val ROUTE = "route"
    const val PARAMS = "params"
    private const val ORDER_DETAIL = "/orderDetail"
  }
}
