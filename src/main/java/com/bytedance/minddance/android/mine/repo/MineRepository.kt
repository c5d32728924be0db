/*
 * Keeps one lazily created, process-wide list of RepoObserver callbacks and pushes integer values
 * to them. Listeners join with addObserver and leave with removeObserver, and notifyObservers
 * calls each registered one in insertion order. Every entry point first asks PatchProxy whether a
 * Robust hot patch set on changeQuickRedirect handles the call, and if so it returns without
 * running its own body.
 */
package com.bytedance.minddance.android.mine.repo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MineRepository private constructor() {
    companion object {
        val instanceLazy: Lazy<MineRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MineRepository()
        }

        fun getInstance(): MineRepository {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 8555)
            if (result.isSupported) {
                return result.result as MineRepository
            }
            return instanceLazy.value
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is a plain unsynchronized list. Adding the same observer twice delivers each value to
     * it twice, and remove drops only the first match.
     */
    private val observers = mutableListOf<RepoObserver>()


    fun addObserver(observer: RepoObserver) {

        if (PatchProxy.proxy(arrayOf<Any>(observer), this, changeQuickRedirect, false, 8552).isSupported) {
            return
        }

        observers.add(observer)
    }

    fun removeObserver(observer: RepoObserver) {

        if (PatchProxy.proxy(arrayOf<Any>(observer), this, changeQuickRedirect, false, 8553).isSupported) {
            return
        }

        observers.remove(observer)
    }

    fun notifyObservers(value: Int) {

        if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(value)), this, changeQuickRedirect, false, 8554).isSupported) {
            return
        }

        observers.forEach { it.onChanged(value) }
    }
}
