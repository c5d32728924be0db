/*
 * Supplies the page count, creates and disposes page views by position, and says whether turning
 * from a page is allowed.
 */
package com.dallaren.android.ui.widget.bookpager

import android.view.View
import android.view.ViewGroup

interface PageAdapter {

    val count: Int

    fun instantiatePage(container: ViewGroup, position: Int): View?

    fun destroyPage(container: ViewGroup, position: Int, view: View)

    fun canTurnTo(currentIndex: Int, isNext: Boolean): Boolean
}
