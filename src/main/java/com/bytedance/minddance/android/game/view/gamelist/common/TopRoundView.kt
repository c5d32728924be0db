/*
 * An image view that sets RoundImageView's halfTopRound flag in each of its three constructors.
 * Every instance therefore starts with the flag set, whether it is built in code or inflated from
 * XML.
 */
package com.bytedance.minddance.android.game.view.gamelist.common

import android.content.Context
import android.util.AttributeSet
import com.bytedance.minddance.android.ui.widget.view.RoundImageView

/**
 * 顶部半圆角的ImageView
 */
class TopRoundView : RoundImageView {
    constructor(context: Context?) : super(context) {
        halfTopRound = true
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        halfTopRound = true
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        halfTopRound = true
    }
}
