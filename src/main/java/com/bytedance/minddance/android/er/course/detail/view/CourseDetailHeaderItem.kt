/*
 * Renders the header of a course detail list as an Epoxy model view, with a banner image, lesson
 * name, time, star rating and a download control. Epoxy calls the @ModelProp and @CallbackProp
 * setters when it binds the view. setLessonCover sizes its image request from imageHeight, which
 * keeps its initial 1 until onFinishInflate sets it. While the state is LOADING, setDownloadState
 * starts a timer that reschedules itself on the main scheduler and raises the shared progress
 * field. A global layout listener is registered only while the view is attached, and it posts the
 * content bar height on an event bus each time that height changes.
 */
package com.bytedance.minddance.android.er.course.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bytedance.common.utility.m
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.dallaren.android.ui.click.hide
import com.dallaren.android.ui.click.show
import com.bytedance.minddance.android.common.ui.throttleClick
import com.bytedance.minddance.android.er.course.detail.R
import com.bytedance.minddance.android.er.course.detail.viewmodule.PreloadState
import com.bytedance.minddance.android.er.course.detail.widget.CircleProgressView
import com.bytedance.minddance.android.er.course.detail.widget.FrameLayout
import com.bytedance.minddance.android.er.course.detail.widget.pullzoomrecyclerview.PullZoomRecyclerView
import com.bytedance.minddance.android.ui.widget.touch.TouchInterceptListener
import com.bytedance.minddance.android.ui.widget.view.StarRatingBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.disposables.Disposable
import java.util.Random
import java.util.concurrent.TimeUnit

@ModelView
class CourseDetailHeaderItem @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr){


    @ModelProp
    fun setStar(star: Int) {
        // Like most methods here, this returns at once, without running its own body, when
        // PatchProxy reports the call as supported.
        if (PatchProxy.proxy(arrayOf(star), this, changeQuickRedirect, false, 3533).isSupported) {
            return
        }
        findViewById<StarRatingBar>(R.id.starRatingBar).star = star
    }

    @ModelProp
    fun setTime(time: String) {
        if (PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 3534).isSupported) {
            return
        }
        findViewById<TextView>(R.id.tv_time).text = time
    }

    @ModelProp
    fun setLessonCover(lessonCover: String) {
        if (PatchProxy.proxy(arrayOf<Any>(lessonCover), this, changeQuickRedirect, false, 3535).isSupported) {
            return
        }
        val imageView = findViewById<SmartImageView>(R.id.ivBanner)
        // The banner is requested at this width and at imageHeight, so the fetched image matches
        // the container that onFinishInflate sized.
        val width = m.a(context)
        val height = imageHeight
        LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $lessonCover width : $width , height : $height")
        // Only negative sizes are rejected; zero passes, and a bind before inflation finishes uses
        // a height of 1.
        if (width < 0 || height < 0) {
            throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
        }
        // A width of 1080 and a height of 580 give the suffix "~1080x580.png"; a null single url
        // becomes the empty string.
        val url = ImageUrlBuilder.fetchWholeUrl(lessonCover, "~${width}x$height.png") ?: ""
        val urlList = ImageUrlBuilder.fetchAllWholeUrls(lessonCover, "~${width}x$height.png")
        // Fall back to the single url when no url list is available
        val request = (if (urlList.isNullOrEmpty()) {
            o.a(url).a(imageView.context)
        } else {
            o.a(com.bytedance.lighten.core.a.a(urlList)).a(imageView.context)
        }).a()
        // The image view gets a request only when the builder produced one, so a failed build
        // leaves the current image in place.
        if (request != null) {
            imageView.a(request)
        }
    }

    @ModelProp
    fun setLessonName(lessonName: String) {
        if (PatchProxy.proxy(arrayOf<Any>(lessonName), this, changeQuickRedirect, false, 3536).isSupported) {
            return
        }
        findViewById<AppCompatTextView>(R.id.tvLessonName).text = lessonName
    }

    @CallbackProp
    fun setDownloadClickListener(onClickListener: OnClickListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(onClickListener), this, changeQuickRedirect, false, 3537).isSupported) {
            return
        }

        // The touch interceptor is set before the throttled click; with a null listener, taps are
        // still throttled but do nothing.
        findViewById<ImageView>(R.id.ivDownloadState).setOnTouchListener(TouchInterceptListener())
        findViewById<ImageView>(R.id.ivDownloadState).throttleClick {
            onClickListener?.onClick(findViewById(R.id.ivDownloadState))
        }
    }

    @ModelProp
    fun setDownloadState(downloadState: PreloadState) {
        if (PatchProxy.proxy(arrayOf(downloadState), this, changeQuickRedirect, false, 3538).isSupported) {
            return
        }
        // While the loading bar shows, the item fills its parent; otherwise it shrinks back to its
        // content.
        if (downloadState.isShowDownload()) {
            findViewById<ConstraintLayout>(R.id.loading_bar).show()
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
        } else {
            findViewById<ConstraintLayout>(R.id.loading_bar).hide()
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        // A changed height takes effect only at the next layout: the list measures a bound item again only then.
        requestLayout()
        // The state must be stored before scheduleProgress, because each scheduled tick reads
        // downloadState to decide whether to continue.
        this.downloadState = downloadState
        findViewById<CircleProgressView>(R.id.progressView).clockwise = false
        when (downloadState) {
            // Resetting progress to 0 makes the next LOADING run start from empty; the ring is
            // hidden, so it is not refreshed here.
            PreloadState.BEGIN, PreloadState.FAIL -> {
                findViewById<CircleProgressView>(R.id.progressView).hide()
                findViewById<ImageView>(R.id.ivDownloadState).show()
                progress = 0
            }
            // A LOADING bind starts a tick at once, and any earlier pending tick is cancelled.
            PreloadState.LOADING -> {
                findViewById<CircleProgressView>(R.id.progressView).show()
                findViewById<ImageView>(R.id.ivDownloadState).hide()
                scheduleProgress()
            }
            else -> {
                findViewById<CircleProgressView>(R.id.progressView).hide()
                findViewById<ImageView>(R.id.ivDownloadState).show()
            }
        }
    }


    private var downloadState: PreloadState? = null

    /**
     * Progress shared by successive ticks; the simulation keeps it between 0 and 95.
     */
    var progress: Int = 0

    var imageHeight: Int = 1

    /**
     * Holds the single pending tick, so a new schedule can cancel the previous one.
     */
    private var progressDisposable: Disposable? = null

    @SuppressLint("SetTextI18n")
    private fun refreshProgressView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3539).isSupported) {
            return
        }
        findViewById<CircleProgressView>(R.id.progressView).progress = progress
    }

    // Simulates loading progress in random steps, capped at 95 until the real state changes
    private fun scheduleProgress(delay: Long = 0) {
        if (PatchProxy.proxy(arrayOf(delay), this, changeQuickRedirect, false, 3540).isSupported) {
            return
        }

        // Disposing first stops repeated LOADING binds from running parallel timer chains.
        progressDisposable?.dispose()
        progressDisposable = PrekScheduler.main().scheduleDirect({
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3552).isSupported) {
                return@scheduleDirect
            }
            // When the view is not visible, the tick ends without rescheduling, so the chain stops
            // until the next LOADING bind.
            if (visibility != View.VISIBLE) return@scheduleDirect
            if (downloadState == PreloadState.LOADING) {
                // Up to 60 the step is 0 to 12; from 61 on it is 0 to 4, so the progress slows as
                // it nears the cap.
                val delta = (if (progress > 60) Random().nextInt(5) else Random().nextInt(13))
                // At 93 with a step of 4 the sum would be 97, so progress is clamped to 95 and no
                // further tick is scheduled.
                if (progress + delta <= 95) {
                    progress += delta
                    scheduleProgress(500)
                } else {
                    progress = 95
                }
                // The ring is redrawn whether the step was added or clamped.
                refreshProgressView()
            }
        }, delay, TimeUnit.MILLISECONDS)
    }

    /**
     * Payload for the height update that the layout listener posts.
     */
    data class UpdateContentHeightEvent(val contentHeight: Int)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinishInflate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3531).isSupported) {
            return
        }
        super.onFinishInflate()
        // imageHeight is the content-height dimension plus this value plus the corner-height
        // dimension; for example 480 + 60 + 40 gives 580.
        val titleBarHeight = m.e(context)
        imageHeight =
            com.bytedance.minddance.android.common.extend.getDimensionPixelSize(R.dimen.er_course_detail_header_content_height) + titleBarHeight +
        com.bytedance.minddance.android.common.extend.getDimensionPixelSize(R.dimen.er_course_detail_header_corner_height)

        // The banner container takes the same height that setLessonCover uses for its image
        // request.
        findViewById<FrameLayout>(R.id.flBanner).layoutParams.height = imageHeight
        findViewById<StarRatingBar>(R.id.starRatingBar).selectedRes = R.drawable.er_course_detail_star_selected
        findViewById<StarRatingBar>(R.id.starRatingBar).unSelectedRes = R.drawable.er_course_detail_star_un_selected
        // The listener is only built here; onAttachedToWindow registers it.
        contentBarLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3550).isSupported) {
                    return
                }
                val contentHeight = findViewById<ConstraintLayout>(R.id.content_bar).height
                // Only real changes are posted; lastContentBarHeight starts at 0, so a content bar
                // that stays at height 0 never posts.
                if (contentHeight != lastContentBarHeight) {
                    lastContentBarHeight = contentHeight
                    LiveEventBus
                        .get<Any>("er_course_detail_update_content_height")
                        .post(UpdateContentHeightEvent(contentHeight))
                }
            }
        }
    }

    private var contentBarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with removal in onDetachedFromWindow, so a recycled view does not
        // keep stale listeners.
        contentBarLayoutListener?.let { viewTreeObserver.addOnGlobalLayoutListener(it) }
    }

    override fun onDetachedFromWindow() {
        contentBarLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDetachedFromWindow()
    }

    var lastContentBarHeight = 0

    /**
     * Resolves the same flBanner container lazily, on first access.
     */
    val zoomContainer : android.widget.FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.flBanner)
    }
    @CallbackProp
    fun setPullZoomView(view: PullZoomRecyclerView?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 3532).isSupported) {
            return
        }
        // A null view is ignored; otherwise the banner container serves as both the header
        // container and the zoom target.
        view?.let {
            view.setHeaderContainer(findViewById(R.id.flBanner))
        }
        view?.setZoomView(findViewById(R.id.flBanner))
    }

}
