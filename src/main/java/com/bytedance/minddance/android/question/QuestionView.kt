/*
 * Base class for question views that inflates the subclass layout into itself and follows the host
 * activity's lifecycle. bind must run before task, interactionModel, interactionContainer or
 * commonPageModel are read, since they are lateinit. A shared audio player is paused by refresh
 * and resumed by selectPage only if it was playing. It is stopped and released when the activity
 * is destroyed or when close first runs.
 */
package com.bytedance.minddance.android.question

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.minddance.android.common.audio.AudioPlayer
import com.bytedance.minddance.android.er.question.api.AbsQuestionView
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.InteractionContainer
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.model.InteractionComponent2
import com.melbelor.android.edu.env.api.EnvManagerDelegator

@SuppressLint("ViewConstructor")
abstract class QuestionView(val activity: FragmentActivity) : AbsQuestionView(activity),
    DefaultLifecycleObserver {
    /**
     * Lazily created, so onDestroy creates it just to stop and release it if it was never used.
     */
    val audioPlayer by lazy { AudioPlayer(activity, EnvManagerDelegator.getAdminUseBoe()) }

    lateinit var task: InteractionTask

    lateinit var commonPageModel: CommonPageModel

    lateinit var interactionModel: InteractionComponent2
    /**
     * 父容器
     */
    lateinit var interactionContainer: InteractionContainer
    /**
     * 任务index
     */
    var taskIndex: Int = 0
    /**
     * 显示时间
     */
    var showTime: Long = 0

    /**
     * Makes close run its body at most once, closing the container and releasing audio a single
     * time.
     */
    private var closed = false

    /**
     * Set by refresh so selectPage resumes only playback that refresh itself paused.
     */
    private var audioWasPlaying = false

    init {
        // Inflates with this view as parent, and stays registered for lifecycle callbacks until
        // onDestroy removes the observer.
        inflate(activity, getLayoutRes(), this)
        activity.lifecycle.addObserver(this)
    }

    override fun bind(
        task: InteractionTask, interactionModel: InteractionComponent2,
        interactionContainer: InteractionContainer, pageModel: CommonPageModel, interactionId: String
    ) {
        this.task = task
        this.interactionModel = interactionModel
        this.interactionContainer = interactionContainer
        this.commonPageModel = pageModel
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
        audioPlayer.stop()
        audioPlayer.release()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When disabled, returning true consumes the touch so child views never receive it.
        return if (!isEnabled) true else super.dispatchTouchEvent(ev)
    }

    override fun refresh() {
        if (audioPlayer.isPlaying()) {
            audioWasPlaying = true
            audioPlayer.pause()
        } else
            audioWasPlaying = false
    }

    override fun selectPage(producerCount: Int) {
        if (audioWasPlaying)
            audioPlayer.resume()
    }

    /**
     * toNextPage is forwarded unchanged to the container.
     */
    fun close(toNextPage: Boolean = true) {
        if (!closed) {
            closed = true
            interactionContainer.closeContainer(toNextPage)
            audioPlayer.stop()
            audioPlayer.release()
        }
    }

    /**
     * Lazily created id-to-view map; a null lookup is stored but looked up again on the next call,
     * because null entries look uncached.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }

    override fun reset() {

    }
}
