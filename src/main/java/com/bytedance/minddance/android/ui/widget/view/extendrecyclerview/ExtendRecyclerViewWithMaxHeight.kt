/*
 * Caps the measured height of an ExtendRecyclerView at maxHeight, while keeping the incoming
 * measure mode.
 */
package com.bytedance.minddance.android.ui.widget.view.extendrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ExtendRecyclerViewWithMaxHeight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ExtendRecyclerView(context, attrs, defStyle) {
    private var maxHeight = 0f

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        // A maxHeight of 0 or less means no cap. With a cap of 300, a height of 500 becomes 300,
        // and a height of 200 stays 200.
        super.onMeasure(
            widthSpec,
            View.MeasureSpec.makeMeasureSpec(if (maxHeight <= 0f || heightSize <= maxHeight) heightSize else maxHeight.toInt(), heightMode)
        )
    }
}
