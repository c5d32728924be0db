/*
 * Receives page selection, turn-request and drag events; a true turn-request reply cancels the
 * turn.
 */
package com.dallaren.android.ui.widget.bookpager

interface OnPageChangeListener {
    fun onPageSelected(index: Int)

    fun onPageTurnRequested(index: Int, next: Boolean): Boolean

    fun onPageDragged(index: Int, next: Boolean)
}
