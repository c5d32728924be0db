/*
 * Header view for a course detail list, built as an Epoxy model view whose annotated setters fill
 * in the star rating, time, lesson name, banner cover and download state. onFinishInflate sizes
 * the banner and builds a layout listener. That listener is registered only while the view is
 * attached, and it posts the content bar height over LiveEventBus each time the height changes.
 * The download state decides whether the loading bar shows. In LOADING it starts a main-thread
 * task that reschedules itself and raises the shared progress field in random steps up to 95.
 */
package com.dallaren.android.ef.coursedetail.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bytedance.common.utility.l
import com.bytedance.lighten.core.a.a_2
import com.bytedance.lighten.core.n
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.util.CommonHelper
import com.bytedance.minddance.android.er.course.detail.R
import com.bytedance.minddance.android.ui.widget.touch.TouchFeedbackListener
import com.bytedance.minddance.android.ui.widget.view.StarRatingBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dallaren.android.ef.coursedetail.viewmodule.PreloadState
import com.dallaren.android.ef.coursedetail.widget.CircleProgressView
import com.dallaren.android.ef.coursedetail.widget.FrameLayout
import com.dallaren.android.ef.coursedetail.widget.pullzoomrecyclerview.PullZoomRecyclerView
import com.dallaren.android.threadpool.ExScheduler
import com.dallaren.android.util.ext.ResourceUtils
import com.dallaren.android.util.ext.hide
import com.dallaren.android.util.ext.setOnCloseClickListener
import com.dallaren.android.util.ext.show
import io.reactivex.disposables.Disposable
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

@ModelView
class CourseDetailHeaderItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Pending progress tick, disposed before each new one is scheduled so that only one tick chain
     * runs at a time.
     */
    private var progressDisposable: Disposable? = null
    val zoomContainer: android.widget.FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.flBanner)
    }

    /**
     * Last state passed to setDownloadState; each tick reads it and stops once the state is no
     * longer LOADING.
     */
    private var preloadState: PreloadState? = null
    /**
     * Ranges from 0 to 95 and is reset to 0 only on BEGIN or FAIL, so a return to LOADING resumes
     * from the earlier value.
     */
    var progress: Int = 0

    /**
     * Starts at 1 until onFinishInflate sets it, so setLessonCover builds a correct cover size
     * only after inflation.
     */
    var imageHeight: Int = 1
    /**
     * Starts at 0, so the first non-zero height is posted; later layouts at the same height post
     * nothing.
     */
    var lastContentBarHeight: Int = 0
    public override fun onFinishInflate() {
        super.onFinishInflate()
        val statusBarHeight = l.e(context)
        val imageContentHeight = ResourceUtils.getDimensionPixelSize(R.dimen.er_course_detail_header_content_height)
        val contentCornerHeight = ResourceUtils.getDimensionPixelSize(R.dimen.er_course_detail_header_corner_height)
        // The banner is tall enough to cover these three parts stacked together.
        imageHeight = statusBarHeight + imageContentHeight + contentCornerHeight
        findViewById<FrameLayout>(R.id.flBanner).layoutParams.height = imageHeight
        findViewById<StarRatingBar>(R.id.starRatingBar).apply {
            setSelectedRes(R.drawable.er_course_detail_star_selected)
            setUnSelectedRes(R.drawable.er_course_detail_star_un_selected)
        }
        // The listener is created only here, so a view that never runs onFinishInflate registers
        // nothing on attach.
        contentBarLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val contentHeight = findViewById<ConstraintLayout>(R.id.content_bar).height
            if (contentHeight != lastContentBarHeight) {
                lastContentBarHeight = contentHeight
                LiveEventBus.get("er_course_detail_update_content_height")
                    .post(UpdateContentHeightEvent(contentHeight))
            }
        }
    }

    private var contentBarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so height events fire only while the
        // view is attached.
        contentBarLayoutListener?.let { viewTreeObserver.addOnGlobalLayoutListener(it) }
    }

    override fun onDetachedFromWindow() {
        contentBarLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDetachedFromWindow()
    }

    @CallbackProp
    fun setPullZoomView(pullZoomRecyclerView: PullZoomRecyclerView?) {
        // The same flBanner container serves as both header and zoom view; a null recycler view
        // leaves both unset.
        pullZoomRecyclerView?.setHeaderContainer(findViewById(R.id.flBanner))
        pullZoomRecyclerView?.setZoomView(findViewById(R.id.flBanner))
    }

    @ModelProp
    fun setStar(star: Int) {
        findViewById<StarRatingBar>(R.id.starRatingBar).setStar(star)
    }

    @ModelProp
    fun setTime(time: String) {
        findViewById<TextView>(R.id.tv_time).text = time
    }

    @ModelProp
    fun setLessonCover(lessonCover: String) {
        val ivBanner = findViewById<SmartImageView>(R.id.ivBanner)
        val width = l.a(context)
        val height = imageHeight

        // Only negative sizes throw; zero passes. With a width of 1080 and an imageHeight of 600,
        // the suffix is "~1080x600.png".
        if (width < 0 || height < 0) {
            throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
        }
        // A null URL becomes an empty token; the list is used instead whenever it is non-empty.
        val token = CommonHelper.getImageUrl(lessonCover, "~${width}x${height}.png") ?: ""
        val urlList = CommonHelper.getImageUrlList(lessonCover, "~${width}x${height}.png")
        val requestCreator = if (urlList.isNullOrEmpty()) {
            n.a(token).a(ivBanner.context)
        } else {
            n.a(a_2(urlList)).a(ivBanner.context)
        }
        ivBanner.a(
            requestCreator
                .a()
        )
    }

    @ModelProp
    fun setLessonName(lessonName: String) {
        findViewById<AppCompatTextView>(R.id.tvLessonName).text = lessonName
    }

    @CallbackProp
    fun setDownloadClickListener(onClickListener: OnClickListener?) {
        // Runs on every bind; with a null callback the touch feedback is still installed, but
        // clicks do nothing.
        findViewById<ImageView>(R.id.ivDownloadState).setOnTouchListener(TouchFeedbackListener())
        findViewById<ImageView>(R.id.ivDownloadState).setOnCloseClickListener {
            onClickListener?.onClick(findViewById<ImageView>(R.id.ivDownloadState))
        }
    }

    @ModelProp
    fun setDownloadState(downloadState: PreloadState) {
        // While the download UI shows, the header fills its parent; otherwise it wraps its
        // content.
        if (downloadState.isShowDownload()) {
            findViewById<ConstraintLayout>(R.id.loading_bar).show()
            layoutParams.height = LayoutParams.MATCH_PARENT
        } else {
            findViewById<ConstraintLayout>(R.id.loading_bar).hide()
            layoutParams.height = LayoutParams.WRAP_CONTENT
        }

        this.preloadState = downloadState
        // Progress is drawn counter-clockwise.
        findViewById<CircleProgressView>(R.id.progressView).setClockwise(false)
        when (downloadState) {
            PreloadState.BEGIN, PreloadState.FAIL -> {
                findViewById<CircleProgressView>(R.id.progressView).hide()
                findViewById<ImageView>(R.id.ivDownloadState).show()
                this.progress = 0
            }
            PreloadState.LOADING -> {
                findViewById<CircleProgressView>(R.id.progressView).show()
                findViewById<ImageView>(R.id.ivDownloadState).hide()
                // The first tick runs with no delay, and each later tick comes 500 ms after the
                // previous one.
                scheduleProgressTick()
            }
            else -> {
                // Any other state hides the ring but keeps the current progress value.
                findViewById<CircleProgressView>(R.id.progressView).hide()
                findViewById<ImageView>(R.id.ivDownloadState).show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun applyProgress() {
        findViewById<CircleProgressView>(R.id.progressView).setProgress(progress)
    }

    // Simulates loading progress with random steps, capped at 95 while still loading.
    private fun scheduleProgressTick(scheduleAt: Long = 0L) {
        progressDisposable?.dispose()
        progressDisposable = ExScheduler.main().scheduleDirect(Runnable {
            // A hidden view ends the chain without rescheduling; it restarts only on a new LOADING
            // bind.
            if (visibility != View.VISIBLE) return@Runnable
            if (preloadState != PreloadState.LOADING) return@Runnable
            // The step is 0 to 4 once past 60 and 0 to 12 before that, so progress slows near the
            // end.
            val step = if (progress > 60) Random().nextInt(5) else Random().nextInt(13)
            val next = progress + step
            // From 90, a step of 4 gives 94 and schedules another tick; from 93, a step of 4 gives
            // 97, so progress is capped at 95 and the chain stops.
            progress = if (next <= 95) {
                scheduleProgressTick(500L)
                next
            } else {
                95
            }
            applyProgress()
        }, scheduleAt, TimeUnit.MILLISECONDS)

    }

    /**
     * Payload posted under the er_course_detail_update_content_height key, carrying the content
     * bar height in pixels.
     */
    data class UpdateContentHeightEvent(val contentHeight: Int)
}
