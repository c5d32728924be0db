/*
 * A FrameLayout holding a card adapter and a SlideCallback set through setCardSlideCallback;
 * adapter and currCard are lateinit, so reading either before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.dallaren.android.ui.cardslide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect

class LiteCardSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    lateinit var adapter: CardSlideAdapter<*>
    private var callback: SlideCallback? = null
    private lateinit var currCard: View

    fun setCardSlideCallback(callback: SlideCallback) {
        this.callback = callback
    }

    interface SlideCallback {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
