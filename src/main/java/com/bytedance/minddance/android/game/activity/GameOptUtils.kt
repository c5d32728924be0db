/*
 * Builds the JSON options handed to a game: the user session, the environment flag, optional
 * parent info and the server device id, then logs them.
 */
package com.bytedance.minddance.android.game.activity

import com.bytedance.minddance.android.er.platform.api.ErUserInfoDelegate
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import org.json.JSONObject

object GameOptUtils {
  fun buildGameOptions(): JSONObject {
    val sessionId = ErUserInfoDelegate.getUserSession()
    val info = ErUserInfoDelegate.getParentInfo()
    val result = JSONObject()
    result.put("sessionId", sessionId)
    result.put("isBoe", AppConfigDelegate.isUseBoe)
    // The "userInfo" key is simply absent when parent info is null.
    info?.let {
      result.put("userInfo", JSONObject(it))
    }
    val deviceId = AppConfigDelegate.getServerDeviceId()
    result.put("deviceId", deviceId)
    // the session id is left out of the log
    LogDelegator.d("MiniGameUtils", "gameOpt=${JSONObject(result.toString()).apply { remove("sessionId") }}")
    return result
  }
}
