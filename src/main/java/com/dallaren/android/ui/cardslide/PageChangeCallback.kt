/*
 * Relays ViewPager2 page events to three places: the CardSlideView's label, its CardSlideListener,
 * and the adapter's holder for the affected page. It consumes the touch flags CardSlideView
 * records and clears first after reporting. A holder missing from the holders map is skipped
 * without error.
 */
package com.dallaren.android.ui.cardslide

import androidx.viewpager2.widget.ViewPager2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator

class PageChangeCallback(
    private val pager: ViewPager2,
    private val cardSlideView: CardSlideView,
    private val adapter: CardSlideBaseAdapter<*>
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Updates the label, tells the listener and then tells the holder at that position.
     */
    override fun onPageSelected(position: Int) {
        val ps = PatchProxy.proxy(
            arrayOf<Any?>(position),
            this,
            changeQuickRedirect,
            false,
            13794
        )
        if(ps.isSupported) {
            return
        }
        cardSlideView.run {
            setIndex(position)
            callback?.onPageSelected(position)
        }
        adapter.holders[position]?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        val ps = PatchProxy.proxy(
            arrayOf<Any?>(state),
            this,
            changeQuickRedirect,
            false,
            13795
        )
        if(ps.isSupported) {
            return
        }
        super.onPageScrollStateChanged(state)
        cardSlideView.apply {
            // Reported only when the gesture began with DOWN and included a MOVE; clearing first
            // limits this to the gesture's first state change, so later settling and idle states,
            // and changes made from code without touch, never reach the listener.
            if (first && touch) {
                callback?.onScrollStateChanged(state, afterScroll)
                first = false
            }
        }
        // Unlike the listener, the current page's holder receives every state change.
        adapter.holders[pager.currentItem]?.onScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val ps = PatchProxy.proxy(
            arrayOf<Any?>(position, positionOffset, positionOffsetPixels),
            this,
            changeQuickRedirect,
            false,
            13796
        )
        if(ps.isSupported) {
            return
        }
        // Logs every scroll frame at debug level before forwarding it to the listener.
        LogDelegator.d(
            "CardSlideView",
            "position=$position, positionOffset=$positionOffset, positionOffsetPixels=$positionOffsetPixels"
        )

        cardSlideView.callback?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
