/*
 * Base class for question views, built on a FrameLayout tied to a FragmentActivity. Subclasses
 * must supply a layout resource, refresh and page selection, and they may override the empty hooks
 * for reset, option enabling, audio and live answers. bind only keeps the interaction model, and
 * findCachedView memoizes child lookups by id. While the view is disabled, touches are consumed
 * before they reach any child.
 */
package com.bytedance.minddance.android.er.question.api

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.model.InteractionComponent2

@SuppressLint("ViewConstructor")
abstract class AbsQuestionView(
    activity: FragmentActivity,
) : FrameLayout(activity), PointerHandler {
    /**
     * Created on first lookup. getOrPut treats a stored null as absent, so an id with no matching
     * child is searched again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var interactionModel: InteractionComponent2? = null
    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun refresh()

    open fun findCachedView(@IdRes id: Int): View? {
        if (viewCache == null) viewCache = HashMap<Int, View?>()
        return viewCache!!.getOrPut(id) { findViewById(id) }
    }

    abstract fun selectPage(page: Int)

    open fun bind(
        task: InteractionTask,
        interactionModel: InteractionComponent2,
        interactionContainer: InteractionContainer,
        pageModel: CommonPageModel,
        interactionId: String
    ) {
        // Only the model is stored here, so a subclass that overrides bind should call super to
        // keep it.
        this.interactionModel = interactionModel
    }

    /**
     * A disabled view returns true, marking every event as handled without passing it to its
     * children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (isEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            true
        }
    }

    open fun reset() {}

    open fun setEnableOptions(enable: Boolean, interactionTime: Long? = 0L, duration: Long? = 0L) {}

    open fun playQuestionAudio(onFinish: (() -> Unit)? = null) {}

    open fun setAudioVisible(visible: Int) {}

    open fun setLiveAnswerInfo(options: List<String>) {}
}
