/*
 * Wraps a ViewPager2 and an optional position label, both supplied by subclasses, and filters
 * touch before the pager sees it. onInterceptTouchEvent records each gesture in public flags
 * (start, first, touch, afterScroll, firstInterceptAfterScroll), which PageChangeCallback later
 * reads to decide whether, and with which direction, to report a scroll state change to the
 * CardSlideListener. setIndex writes the 1-based position over the item count into the label. Each
 * method first asks PatchProxy.proxy and returns its result when supported.
 */
package com.dallaren.android.ui.cardslide

import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class CardSlideView protected constructor() :
    LinearLayout(null) {
    abstract fun getLayoutId(): Int
    abstract fun getViewPager2(): ViewPager2
    abstract fun getIndicator(): TextView?
    open fun getAnimPageTransformer(): ViewPager2.PageTransformer? =
        null

    internal var callback: CardSlideListener? = null
        private set
    /**
     * Set on each ACTION_DOWN and cleared by PageChangeCallback after it reports one scroll state,
     * so there is at most one report per gesture.
     */
    var first = false
    var duration: Long = 0
    /**
     * Set by setScrollableSingle; selects which move direction onInterceptTouchEvent takes over.
     */
    private var orientation: Int = ViewPager2.ORIENTATION_HORIZONTAL
    /**
     * X of the last DOWN or MOVE event, so each MOVE is compared with the previous event, not with
     * the DOWN.
     */
    var start = 0f
    /**
     * True when the last move went left or stayed put (x did not grow); passed on to
     * onScrollStateChanged.
     */
    var afterScroll = false
    /**
     * False at DOWN and true after any MOVE, so a tap without movement never triggers a scroll
     * state report.
     */
    var touch = false
    /**
     * Armed at DOWN so that onSlideStart fires only on the first horizontal intercept of a
     * gesture.
     */
    var firstInterceptAfterScroll = false

    /**
     * Reads true only when both the stored flag and the pager's input flag are on, so turning off
     * input on the pager directly also reads as not scrollable.
     */
    var scrollable: Boolean = false
        get() {
            val proxy = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13783
            )
            if(proxy.isSupported) {
                return (proxy.result as Boolean)
            }
            return field && getViewPager2().isUserInputEnabled
        }
        set(value) {
            val ps = PatchProxy.proxy(
                arrayOf<Any?>(value),
                this,
                changeQuickRedirect,
                false,
                13782
            )
            if(ps.isSupported) {
                return
            }
            // Writes both the stored flag and the pager's flag.
            field = value
            getViewPager2().isUserInputEnabled = value
        }

    private val currentIndex: Int
        get() {
            val proxy = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13777
            )
            if(proxy.isSupported) {
                return (proxy.result as Int)
            }
            return getViewPager2().currentItem
        }

    fun setScrollableSingle(orientation: Int) {
        this.orientation = orientation
    }

    fun setCardSlideCallback(callback: CardSlideListener?) {
        this.callback = callback
    }

    fun setAnimPageTransformer(pageTransformer: ViewPager2.PageTransformer) {
        val ps = PatchProxy.proxy(
            arrayOf<Any?>(pageTransformer),
            this,
            changeQuickRedirect,
            false,
            13786
        )
        if(ps.isSupported) {
            return
        }
        getViewPager2().setPageTransformer(pageTransformer)
    }

    /**
     * Position is 0-based: position 2 with 5 items shows 3/5, and with no adapter the count is 0,
     * so position 0 shows 1/0; nothing is written when getIndicator returns null.
     */
    fun setIndex(position: Int, separator: String = "/") {
        val ps = PatchProxy.proxy(
            arrayOf<Any?>(position, separator),
            this,
            changeQuickRedirect,
            false,
            13788
        )
        if(ps.isSupported) {
            return
        }
        val content = "${position + 1}$separator$itemCount"
        getIndicator()?.text = content
    }

    private val itemCount: Int
        get() {
            val proxy = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13790
            )
            if(proxy.isSupported) {
                return (proxy.result as Int)
            }
            return getViewPager2().adapter?.itemCount ?: 0
        }

    /**
     * Decides for each event whether this view takes the gesture away from the pager and its
     * pages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(ev),
            this,
            changeQuickRedirect,
            false,
            13791
        )
        if(proxy.isSupported) {
            return (proxy.result as Boolean)
        }
        // When not scrollable, every event is intercepted, so neither the pager nor the cards
        // receive touches.
        if (!scrollable) return true
        return when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val result = when {
                    // start − x ≤ 0 means the finger moved right or stayed; in vertical mode such
                    // moves are taken.
                    start - ev.x <= 0 && orientation == ViewPager2.ORIENTATION_VERTICAL -> {
                        true
                    }
                    // Horizontal mode takes leftward or still moves: start 200 and x 180 give 20 ≥
                    // 0, so the event is intercepted and, on the first such move after DOWN,
                    // onSlideStart fires.
                    start - ev.x >= 0f && orientation == ViewPager2.ORIENTATION_HORIZONTAL -> {
                        if (firstInterceptAfterScroll) {
                            callback?.onSlideStart()
                            firstInterceptAfterScroll = false
                        }
                        true
                    }
                    else -> {
                        false
                    }
                }
                this.touch = true
                this.afterScroll = start - ev.x >= 0
                start = ev.x
                result
            }
            // Resets the per-gesture flags but returns false, so the DOWN still reaches the
            // children.
            MotionEvent.ACTION_DOWN -> {
                this.start = ev.x
                this.first = true
                this.touch = false
                firstInterceptAfterScroll = true
                false
            }
            else -> {
                false
            }
        }
    }

    /**
     * PageChangeCallback calls the first three from the pager's page events, and
     * onInterceptTouchEvent calls onSlideStart.
     */
    interface CardSlideListener {
        fun onPageSelected(position: Int)

        fun onScrollStateChanged(state: Int, afterScroll: Boolean)

        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onSlideStart()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
