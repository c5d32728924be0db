/*
 * Renders one course mission entry as an Epoxy model view: title, name, star rating, icon, tag,
 * lock overlay and a live-status area. Epoxy sets each @ModelProp in turn. setLiveStatus is the
 * involved one: it works out a status code from the room times and a duration, draws the matching
 * state, and may schedule itself again on the shared handler. onDetachedFromWindow clears that
 * handler, so no queued rerun touches a view that has left the window.
 */
package com.bytedance.minddance.android.course.view.coursetab

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.throttleClick
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.view.CourseLockView
import com.bytedance.minddance.android.live.api.LiveStatusHelper.getLiveDuration
import com.bytedance.minddance.android.live.api.LiveStatusHelper.getLiveStatus
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.bytedance.minddance.android.ui.widget.view.StarRatingBar
import com.facebook.drawee.backends.pipeline.Fresco
import com.dallaren.android.log.LogDelegator

@ModelView
class CourseLiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @set:ModelProp
    var courseMissionData: Pb_Service.MissionItem? = null

    @set:ModelProp
    var courseIndex: Int? = null

    @set:ModelProp
    var courseMissionIndex: Int? = null

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view; it carries only the delayed reruns of setLiveStatus.
     */
    private val handler = Handler()

    // Child views of the item layout, looked up by id
    private val tvTips: AppCompatTextView get() = findViewById(R.id.tvTips)
    private val tvTime1: AppCompatTextView get() = findViewById(R.id.tvTime1)
    private val tvTime2: AppCompatTextView get() = findViewById(R.id.tvTime2)
    private val tvLottie: SmartImageView get() = findViewById(R.id.tvLottie)
    private val tvTitle: AppCompatTextView get() = findViewById(R.id.tvTitle)
    private val tvName: AppCompatTextView get() = findViewById(R.id.tvName)
    private val rtRating: StarRatingBar get() = findViewById(R.id.rtRating)
    private val ivIcon: RoundImageView get() = findViewById(R.id.ivIcon)
    private val ivTag: AppCompatImageView get() = findViewById(R.id.ivTag)
    private val courseLock: CourseLockView get() = findViewById(R.id.courseLock)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops every queued setLiveStatus rerun, so a detached view stops refreshing itself.
        handler.removeCallbacksAndMessages(null)
    }

    @ModelProp
    fun setLiveStatus(status: LiveStatus) {
        MLogger.logWarning("${toString()}.setLiveStatus 75: ${status.status} , ${status.times}")
        // Cancels reruns from an earlier call, so after a rebind only the newest status can redraw
        // the view; otherwise an old status could overwrite a newer one when its delay runs out.
        handler.removeCallbacksAndMessages(null)

        // Null when resourceUsage is null; then no time math runs and the raw status.status is
        // used as is.
        val duration = status.resourceUsage?.let { getLiveDuration(it) }

        var statusCode = status.status
        val times = status.times
        // Needs a start and an end time; the !! makes a null first or second entry throw.
        if (duration != null && times != null && times.size >= 2) {
            val startTimestamp = times[0]!!.toLong()
            // The pair's first value is a state code mapped just below; its second is used as the
            // delay in milliseconds before the next rerun.
            val statusPair = getLiveStatus(
                startTimestamp, times[1]!!.toLong(), duration
            )

            // 1: not started, 2: in progress, 3: ended
            statusCode = when (statusPair.first) {
                // For example a first value of 6 becomes 2 and shows the ongoing state; any code
                // not listed becomes 0 and falls through to the plain time display.
                7 -> 3
                5 -> 1
                6, 2 -> 2
                1 -> 1
                else -> 0
            }

            // A delay of zero or less schedules nothing. Otherwise this method runs again with the
            // same status object, and that run again clears and reschedules.
            if (statusPair.second > 0L) {
                handler.postDelayed({
                    setLiveStatus(status)
                }, statusPair.second)
            }
        }

        if (statusCode == 2) { // 直播进行中
            tvTips.setText(R.string.er_course_list_mission_live_status_ongoing)
            tvTips.setTextColor(ContextCompat.getColor(context, R.color.c_353555_alpha_70))
            ViewUtils.show(tvTips)
            ViewUtils.setGone(tvTime1)
            ViewUtils.setGone(tvTime2)

            ViewUtils.show(tvLottie)
            val controllerBuilder = Fresco.newDraweeControllerBuilder()
            val reusingBuilder = controllerBuilder.setOldController(tvLottie.controller)
            tvLottie.controller = reusingBuilder.setUri(
                Uri.parse(
                    "res://${context.packageName}/${R.drawable.er_course_list_ic_mission_live_status_ongoing}"
                )
            )
                .setAutoPlayAnimations(true)
                .build()
        } else if (statusCode == 3) { // 直播已结束
            tvTips.setText(R.string.er_course_list_mission_live_status_end)
            tvTips.setTextColor(ContextCompat.getColor(context, R.color.c_353555_alpha_40))
            ViewUtils.show(tvTips)
            ViewUtils.setGone(tvLottie)
            ViewUtils.setGone(tvTime1)
            ViewUtils.setGone(tvTime2)
            // Clearing the controller drops the animation set up by the ongoing state.
            tvLottie.controller = null
        } else if (statusCode == 1) { // 直播未开始
            tvTips.setText(R.string.er_course_list_mission_live_status_start)
            tvTips.setTextColor(ContextCompat.getColor(context, R.color.c_353555_alpha_40))
            ViewUtils.show(tvTips)
            ViewUtils.setGone(tvLottie)
            ViewUtils.setGone(tvTime1)
            ViewUtils.setGone(tvTime2)
            tvLottie.controller = null
        } else {
            // Reached for code 0 or any other code outside 1–3. In that case the raw room times
            // are shown instead of a status label.
            tvTips.setText("")
            ViewUtils.setGone(tvTips)
            ViewUtils.setGone(tvLottie)
            tvLottie.controller = null

            val roomTime = status.times
            if (roomTime != null) {
                // An empty times list hides both time fields, the same as a null list.
                if (roomTime.isEmpty()) {
                    ViewUtils.setGone(tvTime1)
                    ViewUtils.setGone(tvTime2)
                } else {
                    if (1 == roomTime.size) {
                        // With a single entry, that value is shown in minute-second form in
                        // tvTime1 alone; a null entry counts as 0.
                        tvTime1.text = DateFormatter.instance.formatSeconds(
                            (roomTime[0] ?: 0).toLong(),
                            DateFormatter.instance.minuteSecondFormat
                        )
                        ViewUtils.show(tvTime1)
                        ViewUtils.setGone(tvTime2)
                    } else {
                        // With two or more entries, entry 0 goes to tvTime2 and entry 1 to
                        // tvTime1, both in hour-minute form. For times [a, b], tvTime2 shows a and
                        // tvTime1 shows b.
                        tvTime2.text = DateFormatter.instance.formatSeconds(
                            (roomTime[0] ?: 0).toLong(),
                            DateFormatter.instance.hourMinuteFormat
                        )
                        tvTime1.text = DateFormatter.instance.formatSeconds(
                            (roomTime[1] ?: 0).toLong(),
                            DateFormatter.instance.hourMinuteFormat
                        )
                        ViewUtils.show(tvTime1)
                        ViewUtils.show(tvTime2)
                    }
                }
            } else {
                ViewUtils.setGone(tvTime1)
                ViewUtils.setGone(tvTime2)
            }
        }
    }

    @ModelProp
    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    @ModelProp
    fun setName(name: String?) {
        tvName.text = name
    }

    @ModelProp
    fun setStarStatus(starStatus: Int?) {
        // Only the value 10003 gives three stars; null and every other value give zero.
        rtRating.star = if (starStatus != null && 10003 == starStatus) 3 else 0
    }

    @ModelProp
    fun setIcon(icon: String?) {
        // Posted so the icon's size is read after layout; both width and height go into the image
        // URL suffix.
        ivIcon.post {
            val imageView: SmartImageView = ivIcon
            val width = ivIcon.width
            val height = ivIcon.height
            LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $icon width : $width , height : $height")
            if (width < 0 || height < 0) {
                throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
            }
            // The suffix "~WxH.png" uses the measured size, for example "~120x120.png". A null
            // result becomes an empty string.
            val url = ImageUrlBuilder.instance.fetchWholeUrl(icon, "~${width}x${height}.png") ?: ""
            val urlList = ImageUrlBuilder.instance.fetchAllWholeUrls(icon, "~${width}x${height}.png")
            // Load from the url list when one is available, else from the single url
            val request = (if (urlList.isNullOrEmpty()) {
                o.a(url).a(imageView.context)
            } else {
                o.a(com.bytedance.lighten.core.a.a(urlList)).a(imageView.context)
            }).a()
            // A null request leaves the image view unchanged.
            if (request != null) {
                imageView.a(request)
            }
        }
    }

    @ModelProp
    fun setShowTag(showTag: Boolean?) {
        // The tag shows only for false; both true and null hide it.
        if (showTag == false) {
            ViewUtils.show(ivTag)
        } else {
            ViewUtils.setGone(ivTag)
        }
    }

    @CallbackProp
    fun setClick(callback: View.OnClickListener?) {
        // The whole item is the click target. With a null callback a listener is still set, but it
        // does nothing.
        this.throttleClick {
            callback?.onClick(it)
        }
    }

    @ModelProp
    fun setLockTitle(lockTitle: String?) {
        // A null title hides the lock overlay; any other value, the empty string included, shows
        // it with that title.
        if (lockTitle != null) {
            courseLock.setLockTitle(lockTitle)
            ViewUtils.show(courseLock)
        } else {
            ViewUtils.setGone(courseLock)
        }
    }

}
