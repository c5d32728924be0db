package com.bytedance.minddance.android.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.minddance.android.ui.util.ImmersiveHelper
import com.meituan.robust.ChangeQuickRedirect

/**
 * Base of the app's activities: inflates getLayoutId() in onCreate (the content passes through
 * onCreateContentView, where BaseSlideBackActivity wraps it), keeps the feature flags that
 * subclasses add before super.onCreate, and tells swiping pages when this one is destroyed.
 */
abstract class BaseActivity : MvRxBaseActivity(), SwipeStateListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var features = 0L

    /** Applied in onCreate when set; -1 leaves the manifest's orientation. */
    var screenOrientation = -1

    /** Why the activity finished; 1 means it closed itself at once (e.g. not the task root). */
    var finishType = 0

    var isFinishCalled = false
        private set

    private val swipeStates = mutableListOf<SwipeState>()

    open val isImmersiveStatusBarEnabled: Boolean
        get() = true

    open fun getLayoutResId(): Int = 0

    /** 0 means the subclass sets its content itself. */
    open fun getLayoutId(): Int = getLayoutResId()

    fun addFlag(flag: Long) {
        features = features or flag
    }

    fun hasFeature(feature: Int): Boolean = features and feature.toLong() != 0L

    fun clearFeature(feature: Int) {
        features = features and feature.toLong().inv()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (screenOrientation != -1) {
            requestedOrientation = screenOrientation
        }
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            setContentView(layoutId)
        }
    }

    override fun setContentView(layoutResID: Int) {
        setContentView(layoutInflater.inflate(layoutResID, findViewById(android.R.id.content), false))
    }

    override fun setContentView(view: View?) {
        super.setContentView(view?.let { onCreateContentView(it) })
    }

    open fun onCreateContentView(contentView: View): View = contentView

    /** Views as the code reads them: an id that is not in the layout fails where the view is used. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /** Dark status-bar text when darkText; nothing when the subclass turns immersion off. */
    fun setImmersiveStatusBar(darkText: Boolean) {
        if (isImmersiveStatusBarEnabled) {
            ImmersiveHelper.applyImmersive(this, darkText)
        }
    }

    open fun isValidPreviousActivity(): Boolean = !isFinishing

    private var eyeProtectionMask: View? = null

    /** A warm tint over the screen while the "key_eye_protection" setting is on; none when it is off. */
    open fun onEyeProtectionChanged(changed: Boolean) {
        val on = CommonAppSettingHelper.getInstance().getBoolean("key_eye_protection", false)
        val decor = window.decorView as ViewGroup
        if (on && eyeProtectionMask == null) {
            eyeProtectionMask = View(this).apply { setBackgroundColor(0x33FFB300) }
            decor.addView(eyeProtectionMask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else if (!on) {
            eyeProtectionMask?.let { decor.removeView(it) }
            eyeProtectionMask = null
        }
    }

    /**
     * Pages of this base have no swipe-back layout, so there is nothing to turn on or off here.
     */
    open fun setSwipeBackEnabled(enabled: Boolean) {}

    fun setPendingTransition(enterAnim: Int, exitAnim: Int) {
        overridePendingTransition(enterAnim, exitAnim)
    }

    override fun finish() {
        isFinishCalled = true
        super.finish()
    }

    override fun onSwipeStarted(state: SwipeState) {
        swipeStates.add(state)
    }

    override fun onSwipeFinished(state: SwipeState) {
        swipeStates.remove(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        swipeStates.toList().forEach { it.onPreviousDestroyed() }
        swipeStates.clear()
    }
}
