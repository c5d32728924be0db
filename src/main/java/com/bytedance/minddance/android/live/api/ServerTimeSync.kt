/*
 * Estimates server time from the HTTP `Date` header of RPC responses. `registerCallback` adds a
 * listener that feeds each response's header to `syncServerTime`. That method stores a single
 * offset against `SystemClock.elapsedRealtime`, and the listener removes itself once the offset is
 * positive. `currentServerTimeMillis` uses the offset when set, otherwise the device clock.
 */
package com.bytedance.minddance.android.live.api

import android.os.SystemClock
import com.bytedance.rpc.RequestParams
import com.bytedance.rpc.RpcException
import com.bytedance.rpc.RpcManager
import com.bytedance.rpc.callback.RpcListener
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object ServerTimeSync{
  /**
   * Server epoch millis minus elapsed-realtime; 0 means not yet synced.
   */
  private var serverOffset = 0L
  private val timeCallback = ServerTimeCallback()

  class ServerTimeCallback : RpcListener {
    override fun onResponse(
      serviceClass: Class<*>,
      method: Method,
      result: Any,
      resultReset: ThreadLocal<*>,
      headers: Map<String, String>,
      operationType: String
    ): Boolean {
      headers["Date"]?.let { syncServerTime(it) }
      // Once synced, listening further is pointless because `syncServerTime` ignores later
      // headers.
      if (serverOffset > 0) {
        RpcManager.removeRpcListener(timeCallback)
      }
      return true
    }

    override fun onRequest(
      serviceClass: Class<*>,
      method: Method,
      args: Array<out Any>,
      params: RequestParams,
      operationType: String
    ): Boolean = true

    override fun onFailure(
      serviceClass: Class<*>,
      method: Method,
      exception: RpcException,
      operationType: String
    ) {}
  }

  fun syncServerTime(dateHeader: String?) {
    if (serverOffset > 0) return
    val serverTime = parseHttpDate(dateHeader)
    if (serverTime < 0) {
      return
    }
    // `elapsedRealtime` is monotonic, so later readings are unaffected by changes to the device's
    // wall clock.
    serverOffset = serverTime - SystemClock.elapsedRealtime()
  }

  fun currentServerTimeMillis(): Long {
    return if (serverOffset > 0) {
      SystemClock.elapsedRealtime() + serverOffset
    } else {
      System.currentTimeMillis()
    }
  }

  /**
   * Nothing syncs until this is called.
   */
  fun registerCallback() {
    RpcManager.addRpcListener(timeCallback, arrayOf())
  }

  private fun parseHttpDate(date: String?): Long {
    // RFC 1123 form; `Locale.US` keeps English day and month names whatever the device locale is.
    val formatter = SimpleDateFormat(
      "EEE, d MMM yyyy HH:mm:ss 'GMT'",
      Locale.US
    )
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    return try {
      formatter.parse(date)?.time ?: 0L
    } catch (e: Exception) {
      e.printStackTrace()
      0L
    }
  }
}
