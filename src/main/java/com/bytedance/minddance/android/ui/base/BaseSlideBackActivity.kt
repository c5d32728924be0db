/*
 * Wraps the activity's content in a SlideFrameLayout so that dragging from one edge uncovers the
 * previous activity's content, and finishes this activity once the drag completes. onCreate
 * decides from an intent extra and window features whether sliding is allowed and which edge (LEFT
 * or TOP) is used. onCreateContentView then looks for a previous activity, turning sliding off if
 * there is none, and builds the layout. Slide callbacks pass progress to applyPreviousBackground,
 * and full progress posts finishTask. The previous activity is cached and registered with as a
 * SwipeStateListener; it is released on destroy or when it is finishing, and its destruction
 * starts a new search.
 */
package com.bytedance.minddance.android.ui.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.customview.widget.ViewDragHelper
import com.bytedance.common.utility.h
import com.bytedance.minddance.android.common.ui.KeyboardUtils
import com.bytedance.router.i
import com.selrirex.android.er.base.activity.R

/**
 * 页面全局右侧手势返回
 * horizontalProportion：屏幕向左滑动 水平方向可拖动范围 默认 30% 屏幕宽度
 * verticalProportion：屏幕向下滑动 垂直方向可拖动范围 默认 98% 屏幕高度
 * drawAlphaCoverage：Activity切换后，加阴影。默认开启 true
 */
abstract class BaseSlideBackActivity : BaseActivity(), com.bytedance.minddance.android.ui.widget.swipeback.SlideFrameLayout.OnSlideListener {

    /**
     * Created only when sliding is still enabled at content creation; otherwise it stays null,
     * which is why most callers use safe calls.
     */
    private var slideLayout: com.bytedance.minddance.android.ui.widget.swipeback.SlideFrameLayout? = null
    /**
     * Cached result of findPreviousActivity, cleared by releasePreviousActivity.
     */
    private var previousActivity: Activity? = null
    /**
     * Becomes false once a search finds nothing, after which findPreviousActivity returns null
     * without searching again.
     */
    private var searchPreviousActivity = true
    /**
     * Cleared in onCreate when sliding is forbidden, in onCreateContentView when there is no
     * previous activity, and through onSlideableChanged.
     */
    private var slideable = true
    /**
     * Set when slide progress reaches 1; onPanelStateChanged uses it to post finishTask again when
     * the panel closes.
     */
    private var isFullyOpened = false
    private var dragEdge = com.bytedance.minddance.android.ui.widget.swipeback.DragEdge.LEFT
    private var drawAlphaCoverage = true

    /**
     * Passed to the layout for LEFT and RIGHT edges; verticalProportion is passed for TOP and
     * BOTTOM.
     */
    private var horizontalProportion = 0.3f
    private val verticalProportion = 0.98f

    private val slideSupported = true
    /**
     * Starting shift of the previous content, set in onCreateContentView and scaled down as
     * progress grows.
     */
    private var backgroundOffset = 0f
    private var keepPreviousBackground = false

    private val TAG = "SlideActivity"

    /**
     * Set to true by finishTask just before onBackPressed runs.
     */
    private var finishing = false
    /**
     * When set and isSlideBlocked returns true, finishTask returns without finishing.
     */
    private var slideInterceptor: SlideBlocker? = null

    interface SlideBlocker {
        fun isSlideBlocked(): Boolean
    }

    fun setFinishing(finishing: Boolean) {
        this.finishing = finishing
    }

    /**
     * Implemented by a previous activity that needs to know each time its content is shown under a
     * slide.
     */
    interface PreviousActivityCallback {
        fun onPreviousActivityShown()
    }


    /**
     * Sliding state, edge and orientation are decided before super.onCreate, so the feature and
     * orientation changes are already in place when the base class runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val isPanl = hasFeature(128)
        // Sliding is forbidden when the IS_SLIDE_ENABLE extra is false or feature 128 is absent; a
        // missing extra defaults to true, so then only the feature decides.
        val isForbid = !i.a(intent).getBooleanExtra("IS_SLIDE_ENABLE", true) or !isPanl
        //方向判断
        if (isForbid) {
            slideable = false
        } else {
            clearFeature(1)
            clearFeature(128)
            // Feature 256 picks the LEFT edge with sensor portrait, otherwise TOP with sensor
            // landscape; the orientation is only replaced while it is still -1.
            if (hasFeature(256)) {
                dragEdge = com.bytedance.minddance.android.ui.widget.swipeback.DragEdge.LEFT
                if (screenOrientation == -1) {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
            } else {
                dragEdge = com.bytedance.minddance.android.ui.widget.swipeback.DragEdge.TOP
                if (screenOrientation == -1) {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the stored flag to the layout; onPause turns the layout off without touching
        // the flag, so sliding comes back on resume.
        setSlideable(slideable)
    }

    override fun onPause() {
        super.onPause()
        setSlideable(false)
    }

    override fun onCreateContentView(contentView: View): View {
        // Reading previousActivityPair runs the search and caches the result, so sliding stays on
        // only when a previous activity exists.
        if (slideable && previousActivityPair == null) {
            slideable = false
        }
        if (!slideable) {
            return super.onCreateContentView(contentView)
        }
        val displayMetrics = resources.displayMetrics
        var size = 0
        var value = 0f
        // Width for horizontal edges and height for vertical ones; any other edge leaves size 0,
        // giving an offset of 0.
        when (dragEdge) {
            com.bytedance.minddance.android.ui.widget.swipeback.DragEdge.LEFT, com.bytedance.minddance.android.ui.widget.swipeback.DragEdge.RIGHT -> {
                size = displayMetrics.widthPixels
                value = horizontalProportion
            }
            com.bytedance.minddance.android.ui.widget.swipeback.DragEdge.TOP, com.bytedance.minddance.android.ui.widget.swipeback.DragEdge.BOTTOM -> {
                size = displayMetrics.heightPixels
                value = verticalProportion
            }
            else -> {
            }
        }

        // the previous page starts shifted back by a third of the screen
        backgroundOffset = (size * -.33333334f)
        slideLayout = com.bytedance.minddance.android.ui.widget.swipeback.SlideFrameLayout(this, dragEdge)
        slideLayout?.addOnSlideListener(this)
        // The real content becomes the layout's first child, and the layout is returned in its
        // place as the activity's content view.
        slideLayout?.addView(super.onCreateContentView(contentView))
        slideLayout?.setMActivityProportion(value)
        slideLayout?.setDrawAlphaCoverage(drawAlphaCoverage)
        return slideLayout!!
    }

    override fun onSlideStateChanged(state: Int) {
        // the user started dragging
        if (state == ViewDragHelper.STATE_DRAGGING) {
            // Focus is cleared and the soft keyboard hidden as soon as a drag starts, so input
            // does not stay open while the page moves.
            val slideLayout = getSlideLayout()
            slideLayout?.clearFocus()
            KeyboardUtils.hideSoftInput(this)
        }
    }


    override fun onSlideProgress(view: View?, slideProgress: Float) {
        // Progress 0 or less clears the previous content, progress between 0 and 1 shows it
        // shifted, and progress 1 or more shows it unshifted and finishes.
        isFullyOpened = slideProgress >= 1.0f
        if (slideProgress <= 0) {
            applyPreviousBackground(null, 0.0f)
        } else if (slideProgress < 1.0f) {
            // The shift shrinks linearly to zero; on a 1080-pixel-wide screen backgroundOffset is
            // -360, so progress 0.25 gives -270 and progress 0.5 gives -180.
            applyPreviousBackground(previousActivityPair, backgroundOffset * (1.0f - slideProgress))
        } else {
            applyPreviousBackground(previousActivityPair, 0.0f)
            val slideLayout = slideLayout
            val childCount = slideLayout!!.childCount
            // Only the child at index 0 is kept before finishing, and every child added after it
            // is removed.
            if (childCount >= 2) {
                slideLayout.removeViews(1, childCount - 1)
            }
            // Finishing is posted to the layout instead of run inside the slide callback.
            slideLayout.post(finishTask)
        }

    }

    override fun onPanelStateChanged(panel: View, newState: Boolean) {
        // Removing before posting keeps a single finishTask queued when the panel closes after a
        // full slide.
        if (isFullyOpened && !newState) {
            isFullyOpened = false
            slideLayout!!.removeCallbacks(finishTask)
            slideLayout!!.post(finishTask)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePreviousActivity()
    }

    /**
     * Updates both the field and the layout; slideSupported is a constant true, so the guard never
     * returns early.
     */
    override fun onSlideableChanged(slidable: Boolean) {
        if (!slideSupported) {
            return
        }
        this@BaseSlideBackActivity.slideable = slidable
        slideLayout?.setSlideable(slidable)
    }

    private fun setSlideable(slideable: Boolean) {
        if (slideLayout != null) {
            slideLayout!!.setSlideable(slideable)
        }
    }

    open fun getSlideLayout(): com.bytedance.minddance.android.ui.widget.swipeback.SlideFrameLayout? {
        return slideLayout
    }

    /**
     * Recomputed on every read, so each read calls findPreviousActivity; the pair holds the
     * previous activity's android.R.id.content view and the activity itself.
     */
    private val previousActivityPair: Pair<View, Activity>?
        get() {
            var pair: Pair<View, Activity>? = null
            val activity = findPreviousActivity()
            if (activity != null) {
                val contentRoot = activity.findViewById<View>(android.R.id.content)
                pair = Pair<View, Activity>(contentRoot, activity)
            }
            return pair
        }

    private fun findPreviousActivity(): Activity? {
        // A cached activity that is finishing is released so that a fresh one is searched for.
        if (previousActivity != null && previousActivity!!.isFinishing) {
            releasePreviousActivity()
        }
        if (previousActivity == null && searchPreviousActivity) {
            var candidate : Activity?= com.ss.android.common.app.a.a.a(this)
            // Walks further back past BaseSlideBackActivity candidates whose
            // isValidPreviousActivity is false; any other activity type is accepted as it is.
            while (candidate != null && candidate is BaseSlideBackActivity && !candidate.isValidPreviousActivity()) {
                candidate = com.ss.android.common.app.a.a.a(candidate)
            }
            //set previous activity
            previousActivity = candidate
            if (previousActivity == null) {
                searchPreviousActivity = false
            }
            //listen for the destruction of the previous activity
            if (previousActivity is SwipeStateListener) {
                val listener : SwipeStateListener?= previousActivity as SwipeStateListener?
                listener!!.onSwipeStarted(previousActivityListener)
            }
        }
        return previousActivity
    }

    private fun applyPreviousBackground(pair: Pair<View, Activity>?, xOffset: Float) {
        if (slideLayout != null) {
            // The computed shift is used only when keepPreviousBackground is true; otherwise 0 is
            // passed.
            val offset = if (keepPreviousBackground) xOffset else 0.0f

            var firstRoot: View? = null
            var previousBackground: Drawable? = null
            if (pair != null) {
                firstRoot = pair.first
                val second: Activity = pair.second
                // The callback fires only when the content root was found.
                if (firstRoot != null && second is PreviousActivityCallback) {
                    second.onPreviousActivityShown()
                }
                if (second != null) {
                    val decorView = second.window.decorView
                    previousBackground = decorView.background
                }
            }
            // A null pair passes null view and background, which is how progress 0 clears the
            // previous content.
            slideLayout!!.setPreviousContent(firstRoot, offset, previousBackground)
        }
    }

    private fun handlePreviousActivityDestroyed() {
        if (h.b()) {
            h.b(TAG, "onPreviousActivityDestroyed(), previous activity destroy. Current activity = "
                    + localClassName + " Previous activity = " + if (previousActivity != null) previousActivity!!.localClassName else "")
        }
        // The old reference is released and unregistered before searching again for a replacement.
        releasePreviousActivity()
        previousActivity = findPreviousActivity()
        if (h.b()) {
            h.b(TAG, "try to find previous activity = " + if (previousActivity != null) previousActivity!!.localClassName else "null")
        }
        // With no replacement, sliding is turned off in both the field and the layout.
        if (previousActivity == null) {
            searchPreviousActivity = false
            onSlideableChanged(false)
        }
    }

    private fun releasePreviousActivity() {
        if (previousActivity is SwipeStateListener) {
            (previousActivity as SwipeStateListener).onSwipeFinished(previousActivityListener)
        }
        previousActivity = null
    }

    /**
     * Held in a field so that the same instance is given to onSwipeStarted and onSwipeFinished.
     */
    private val previousActivityListener = object : SwipeState.Listener() {
        override fun onPreviousDestroyed() {
            handlePreviousActivityDestroyed()
        }
    }

    /**
     * Resets isFullyOpened first, so a cancelled finish still clears it.
     */
    private val finishTask = Runnable {
        if (h.b()) {
            h.b(TAG, "SlideActivity mFinishTask.run()   finish activity.")
        }

        isFullyOpened = false
        // && binds tighter than ||, so the task stops if the blocker reports blocked or if
        // isFinishCalled is true.
        if (slideInterceptor != null && slideInterceptor!!.isSlideBlocked() || isFinishCalled) {
            return@Runnable
        }
        setFinishing(true)
        onBackPressed()
        finish()
        // R.anim.public_none is set for both the enter and exit transitions after finishing.
        setPendingTransition(R.anim.public_none, R.anim.public_none)
    }
}
