/*
 * A process-wide observer registry that passes user info changes to every registered
 * MineInfoObserver, in the order they were added. The single instance comes from getInstance and
 * is created lazily.
 */
package com.bytedance.minddance.android.er.mine.api

import kotlin.LazyThreadSafetyMode
import org.json.JSONException

/**
 * Dispatches user info changes (address, name, tel, id) to the registered observers.
 */
class MineInfoNotifier private constructor() {
  /**
   * This is a plain list, so duplicates are kept: an observer added twice is notified twice, and
   * remove drops only one copy.
   */
  private val observers = mutableListOf<MineInfoObserver>()

  // 添加观察者监听器
  fun addObserver(observer: MineInfoObserver) {
    observers.add(observer)
  }

  // 移除观察者监听器
  fun removeObserver(observer: MineInfoObserver) {
    observers.remove(observer)
  }

  // 通知所有观察者用户信息发生了改变
  @Throws(JSONException::class)
  fun notifyUserInfoChanged(address: String, name: String, tel: String, id: String) {
    // A JSONException from any observer propagates out of this call, and the observers after it
    // are not notified.
    observers.forEach { observer ->
      observer.onUserInfoChanged(address = address, name = name, tel = tel, id = id)
    }
  }

  companion object {
    /**
     * SYNCHRONIZED lazy builds the notifier once, on first access, even when several threads ask
     * at once.
     */
    private val instanceHolder by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MineInfoNotifier() }

    fun getInstance(): MineInfoNotifier {
      return instanceHolder
    }
  }
}
