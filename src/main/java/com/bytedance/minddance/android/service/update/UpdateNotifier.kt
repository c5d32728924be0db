/*
 * Keeps one observer and hands it a single result code, then drops it, so each registration is
 * told at most once.
 */
package com.bytedance.minddance.android.service.update

object UpdateNotifier {

    private var observer: Observer2? = null

    fun setObserver(observer: Observer2) {
        this.observer = observer
    }

    fun dispatch(code: Int?) {
        observer?.onResult(code)
        observer = null
    }

    interface Observer2 {
        fun onResult(code: Int?)
    }

}
