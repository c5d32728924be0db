/*
 * Lays out two centred rows itself, boxes near the top and cards near the bottom, and moves cards
 * with a ViewDragHelper. The host calls setQuestionCount and setOptionCount to build the views,
 * then sets each Item's id. A card is right when its centre, at release, lies in a box with the
 * same id. Right ids collect in correctResultIds: those cards can't be picked up again, and each
 * layout puts them back into their boxes. DragCallback's animating flag blocks new drags from a
 * release until it is cleared.
 */
package com.bytedance.minddance.android.question.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import com.bytedance.minddance.android.question.BaseInteractionViewGroup
import com.bytedance.minddance.android.question.R
import com.bytedance.minddance.android.ui.util.dpToPx
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.ui.anim.animators

/**
 * The board of a categorizing question (type 28): question boxes in a row at the top, option cards in a
 * row at the bottom. A card is dragged onto the box whose id it carries: a right drop shrinks it into the
 * box, a wrong one sends it home and counts a wrong answer.
 */
class CategorizingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * onCategorizingStart comes when a card is picked up; onWrongCategorized and
     * onCategorizingResume come after a release has been marked.
     */
    interface Listener {
        fun onCategorizingStart()
        fun onCategorizingResume()
        fun onWrongCategorized()
        fun onAllCategorized()
    }

    /** A card or a box: the container the question view fills, and the id it answers to. */
    class Item(val container: FrameLayout) {
        /**
         * Matched against the other row: a card fits the box with an equal id, and setText only
         * stores its text here.
         */
        var id: String = ""

        fun setText(text: String) {
            id = text
        }
    }

    val optionViews = mutableListOf<Item>()
    val questionViews = mutableListOf<Item>()
    val dashViews = mutableListOf<View>()
    val correctResultIds = mutableListOf<String>()
    var optionNum = 0
        private set
    /**
     * Size in pixels of each card; it is also used to centre right cards in their boxes.
     */
    val optionWidth = dpToPx(120)

    private var listener: Listener? = null
    val categorizingLayoutListener: Listener? get() = listener
    private var questionView: BaseInteractionViewGroup? = null
    /**
     * Each card's mark overlay, kept hidden until that card is released.
     */
    private val indicators = HashMap<View, RoundImageView>()
    /**
     * Each card's slot in its row, rebuilt on every layout; a wrong card is sent back there.
     */
    private val homes = HashMap<View, Point>()
    private val callback = DragCallback()
    private val dragHelper = ViewDragHelper.create(this, callback)

    fun setCategorizingLayoutListener(listener: Listener) {
        this.listener = listener
    }

    fun setIQuestionView(view: BaseInteractionViewGroup) {
        questionView = view
    }

    /**
     * Each call appends count square boxes of side width, each with a hidden dashed outline, so
     * calling it twice doubles the row.
     */
    fun setQuestionCount(count: Int, width: Int) {
        repeat(count) {
            val box = FrameLayout(context)
            val dash = View(context).apply {
                background = GradientDrawable().apply {
                    setStroke(dpToPx(2), Color.WHITE, dpToPx(6).toFloat(), dpToPx(4).toFloat())
                    cornerRadius = dpToPx(12).toFloat()
                }
                alpha = 0f
            }
            box.addView(dash, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            dashViews.add(dash)
            addView(box, LayoutParams(width, width))
            questionViews.add(Item(box))
        }
    }

    /**
     * optionNum takes the last count while the cards keep being appended, so after two calls it no
     * longer equals the number of cards.
     */
    fun setOptionCount(count: Int) {
        optionNum = count
        repeat(count) {
            val card = FrameLayout(context)
            val indicator = RoundImageView(context).apply { alpha = 0f }
            card.addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            indicators[card] = indicator
            addView(card, LayoutParams(optionWidth, optionWidth))
            optionViews.add(Item(card))
        }
    }

    /** The first card not yet sorted, for the guide's gesture. */
    fun getFirstOption(): Item? = optionViews.firstOrNull { it.id !in correctResultIds }

    /**
     * The first box with the card's id, or null when no box matches.
     */
    fun getQuestionFor(option: Item): Item? = questionViews.firstOrNull { it.id == option.id }

    private fun optionOf(view: View): Item? = optionViews.firstOrNull { it.container === view }

    private fun boxUnder(card: View): Item? {
        // The card's centre decides: a card 120 px wide at left 300 has x 360, which counts if it
        // lies within a box's left..right, edges included.
        val x = (card.left + card.right) / 2
        val y = (card.top + card.bottom) / 2
        return questionViews.firstOrNull { val b = it.container; x in b.left..b.right && y in b.top..b.bottom }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Boxes sit height/8 below the top, and cards end height/8 above the bottom.
        placeRow(questionViews.map { it.container }, height / 8)
        placeRow(optionViews.map { it.container }, height - height / 8 - optionWidth)
        optionViews.forEach { card ->
            homes[card.container] = Point(card.container.left, card.container.top)
            val box = getQuestionFor(card)?.container
            if (card.id in correctResultIds && box != null) {
                // super.onLayout and placeRow return a right card to its slot, so it is moved back
                // to its box's centre: a box at left 100, 200 wide, with a 120 px card gives left
                // 140.
                card.container.offsetLeftAndRight(box.left + (box.width - optionWidth) / 2 - card.container.left)
                card.container.offsetTopAndBottom(box.top + (box.height - optionWidth) / 2 - card.container.top)
            }
        }
    }

    private fun placeRow(views: List<View>, y: Int) {
        val gap = dpToPx(24)
        // Centres the row: a width of 1000 with two 120 px views and a 24 px gap starts at (1000 -
        // 240 - 24) / 2 = 368, and the second view at 512.
        var x = (width - views.sumOf { it.measuredWidth } - gap * (views.size - 1)) / 2
        views.forEach {
            it.layout(x, y, x + it.measuredWidth, y + it.measuredHeight)
            x += it.measuredWidth + gap
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this layout.
        return true
    }

    inner class DragCallback : ViewDragHelper.Callback() {
        val layout: CategorizingLayout get() = this@CategorizingLayout
        /**
         * Set on release, so no card can be taken while the mark animates. In this class only the
         * right path of handleReleasedChild clears it; otherwise setAnimating has to.
         */
        private var animating = false

        fun setAnimating(animating: Boolean) {
            this.animating = animating
        }

        /**
         * Only cards not yet sorted can be taken, and none while animating or while the layout is
         * disabled.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            !animating && isEnabled && optionOf(child)?.let { it.id !in correctResultIds } == true

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            // Brought to the front so the dragged card draws over the others.
            capturedChild.bringToFront()
            listener?.onCategorizingStart()
            animators(ReturnChildAnimation(this, capturedChild)).start()
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = left

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = top

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val option = optionOf(releasedChild) ?: return
            animating = true
            // The id is recorded as right here, before the mark's animation and
            // handleReleasedChild run.
            val right = boxUnder(releasedChild)?.id == option.id
            if (right) correctResultIds.add(option.id)
            val indicator = indicators.getValue(releasedChild)
            indicator.setBackgroundResource(
                if (right) R.drawable.er_question_option_item_mask_correct else R.drawable.er_question_option_item_mask_error
            )
            indicator.alpha = 1f
            animators(ReleaseIndicatorAnimation(this, indicator, releasedChild)).start()
        }

        /** After the mark: a right card shrinks into its box (the last one ends the question), a wrong one goes home. */
        fun handleReleasedChild(releasedChild: View) {
            val option = optionOf(releasedChild) ?: return
            val box = getQuestionFor(option)?.container
            if (option.id in correctResultIds && box != null) {
                animating = false
                // Centres the card in its box: a box at top 50, 200 high, with a 160 px card gives
                // a top of 70.
                val targetLeft = box.left + (box.width - releasedChild.width) / 2f
                val targetTop = box.top + (box.height - releasedChild.height) / 2f
                animators(DashResetAnimation(this, releasedChild, 443, targetLeft, targetTop)).start()
            } else {
                listener?.onWrongCategorized()
                animators(MoveToPointAnimation(this, releasedChild, homes.getValue(releasedChild))).start()
            }
            listener?.onCategorizingResume()
        }
    }
}
