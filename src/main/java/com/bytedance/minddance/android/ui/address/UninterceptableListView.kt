/*
 * ListView that stops its parents from intercepting touches it handles, so the list keeps its own
 * scroll gestures.
 */
package com.bytedance.minddance.android.ui.address

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ListView

/*
* 防止事件冲突
* */
class UninterceptableListView : ListView {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    @Override
    override fun onTouchEvent(ev : MotionEvent) : Boolean {
        // The flag goes up to every ancestor and is set again on each touch event this list
        // receives.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(ev)
    }
}
