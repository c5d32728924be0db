/*
 * A shared click listener that does nothing; attaching it makes a view clickable.
 */
package com.bytedance.minddance.android.mine.widget.coverflowviewpager

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
