/*
 * This is the callback that MineRepository.notifyObservers calls with each integer it broadcasts.
 */
package com.bytedance.minddance.android.mine.repo

interface RepoObserver {
    fun onChanged(value: Int)
}
