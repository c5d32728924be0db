/*
 * Callback pair announcing when a refresh starts and ends.
 */
package com.bytedance.minddance.android.ui.widget.view

interface RefreshListener {

    fun onRefreshStart()
    fun onRefreshEnd()
}
