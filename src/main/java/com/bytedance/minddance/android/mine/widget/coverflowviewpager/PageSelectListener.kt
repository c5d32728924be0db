/*
 * Callback for a cover-flow page becoming selected; i is the selected page index.
 */
package com.bytedance.minddance.android.mine.widget.coverflowviewpager

interface PageSelectListener {
    fun onPageSelected(i: Int)
}
