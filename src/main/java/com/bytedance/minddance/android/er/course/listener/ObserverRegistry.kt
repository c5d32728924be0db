package com.bytedance.minddance.android.er.course.listener

import kotlin.LazyThreadSafetyMode

/**
 * Process-wide singleton obtained through getInstance; the private constructor forces that path.
 */
class ObserverRegistry private constructor() {
  private val observers = mutableListOf<Observer2>()

  /**
   * Duplicates are kept, so the same observer added twice is notified twice.
   */
  fun addObserver(observer: Observer2) {
    observers.add(observer)
  }

  /**
   * Removes only the first matching entry.
   */
  fun removeObserver(observer: Observer2) {
    observers.remove(observer)
  }

  /**
   * Calls observers in the order they were added. An onAddNeedUpdateItem call must not add or remove
   * observers, because the list is iterated directly.
   */
  fun notifyObservers(message: String?) {
    for (observer in observers) {
      observer.onAddNeedUpdateItem(message)
    }
  }

  companion object {
    private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      ObserverRegistry()
    }

    fun getLazyInstance(): ObserverRegistry {
      return lazyInstance.value
    }
  }
}
