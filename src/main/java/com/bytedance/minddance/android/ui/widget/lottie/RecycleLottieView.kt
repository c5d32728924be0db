/*
 * A Lottie view that frees its memory after use. When the host activity is destroyed, or 2 seconds
 * after an animation ends or is cancelled while autoClean is set, it recycles the image bitmaps,
 * releases the composition and drops its drawable. It observes the lifecycle of the
 * FragmentActivity found in its context and listens to its own animator for the end events.
 */
package com.bytedance.minddance.android.ui.widget.lottie

import android.animation.Animator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.selrirex.android.er.component.ui.R
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

class RecycleLottieView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LottieAnimationView(
        context, attrs, defStyleAttr
    ), Animator.AnimatorListener, LifecycleObserver {
    /**
     * Read from the autoClean XML attribute, and true when absent. Setting it false turns off the
     * delayed clean, leaving only the clean on activity destroy.
     */
    private var autoClean = true

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RecycleLottieView).apply {
            try {
                autoClean = getBoolean(R.styleable.RecycleLottieView_autoClean, true)
            } finally {
                recycle()
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Software rendering below Android N
            setRenderMode(RenderMode.SOFTWARE)
        }
        // If the context chain holds no FragmentActivity, no observer is added, and only the
        // delayed clean after an end or cancel can free memory.
        findLifecycle()?.addObserver(this)
        addAnimatorListener(this)
    }

    private fun findLifecycle(): Lifecycle? {
        return ViewUtils.findContextOfType(context, FragmentActivity::class.java)?.lifecycle
    }

    /** Plays the animation from its start. */
    fun play() = playAnimation()

    fun addListener(listener: Animator.AnimatorListener) = addAnimatorListener(listener)

    /** Sets the loaded composition again, so a view that onDestroy has cleared can play it once more. */
    fun preparePlay() {
        composition?.let { setComposition(it) }
    }

    /** Plays on from the current frame, over and over while [loop] is set. */
    fun startPlay(loop: Boolean) {
        // With INFINITE the animation never ends on its own, so no clean is scheduled until
        // stopPlay cancels it.
        repeatCount = if (loop) LottieDrawable.INFINITE else 0
        resumeAnimation()
    }

    fun stopPlay() = cancelAnimation()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The observer is removed first, so a clean already run by the scheduler is not repeated
        // when the activity is later destroyed.
        findLifecycle()?.removeObserver(this)
        synchronized(this) {
            clearImages()
            try {
                // Release the composition through the base view's private method
                val release: Method = LottieAnimationView::class.java.getDeclaredMethod("i")
                // The method is private, so access must be forced. If it is missing or fails, the
                // error is only logged and the drawable is still dropped below.
                release.isAccessible = true
                release.invoke(this)
            } catch (e: NoSuchMethodException) {
                LogDelegator.w("RecycleLottieView", "Exception$e")
            } catch (e: IllegalAccessException) {
                LogDelegator.w("RecycleLottieView", "Exception$e")
            } catch (e: InvocationTargetException) {
                LogDelegator.w("RecycleLottieView", "Exception$e")
            }

            setImageDrawable(null)
        }
    }

    private fun clearImages() {
        synchronized(this) {
            val composition = composition
            // The images map is null when there are no image assets. Each bitmap is recycled and
            // its reference cleared, so the asset no longer holds a recycled bitmap.
            if (composition != null && composition.images != null) {
                val bitmaps = composition.images
                for (entry in bitmaps.entries) {
                    entry.value.let {
                        it.bitmap?.let { bitmap ->
                            bitmap.recycle()
                            it.bitmap = null
                        }
                    }
                }
            }
        }
    }

    private fun scheduleDestroy() {
        if (autoClean) {
            // Runs on the main thread 2 seconds later; for example, an end at 10.0 s cleans at
            // 12.0 s. The task is not kept, so nothing cancels it once it is queued.
            PrekScheduler.main().scheduleDirect(
                {
                    setLayerType(View.LAYER_TYPE_NONE, null)
                    onDestroy()
                }, 2, TimeUnit.SECONDS
            )
        }
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        scheduleDestroy()
    }

    override fun onAnimationCancel(animation: Animator) {
        scheduleDestroy()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    companion object
}
