/*
 * Shows or hides itself depending on whether a text is given, and writes that text into its child
 * common_tv_life. The child is found through a lazily built map, so findViewById normally runs
 * once per id.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dallaren.android.ui.click.hide
import com.dallaren.android.ui.click.show
import com.bytedance.minddance.android.ui.R

/**
 * 控制重置LifeView的状态；
 */
class LifeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private var viewCache: java.util.HashMap<Int, View?>?= null
    /**
     * Null hides the whole layout; any non-null string, even an empty one, shows it.
     */
    fun setText(text: String?) {
        if (text != null) {
            show()
            (findCachedView(R.id.common_tv_life) as AppCompatTextView).text = text
        } else {
            hide()
        }
    }

    /**
     * The map is created on first use; a null lookup result is stored but retried on the next
     * call, because a null entry counts as a miss.
     */
    private fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }
}
