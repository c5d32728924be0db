/*
 * Holds the one pending pay callback that the entry activity uses once.
 */
package com.bytedance.minddance.android.wxapi

object WxApiManager {
  var callback: WxApiCallback? = null
}
