/*
 * Shows one purchased-course row as an Epoxy model view, with its index, name, lock state and
 * live-lesson status. Epoxy calls the prop setters. setLiveStatus takes a display state either
 * from the given status or, when a lesson duration and at least two times exist, from
 * LiveStatusHelper, and then shows a tip, an animated image or formatted times. A shared Handler
 * re-runs setLiveStatus with the same status when the helper returns a positive delay. Each new
 * setLiveStatus call and each detach clears pending callbacks, so at most one refresh chain is
 * queued.
 */
package com.bytedance.minddance.android.course.view.coursebought

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.common.extend.hideGone
import com.bytedance.minddance.android.common.extend.makeVisible
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.setInvisible
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.ui.throttleClick
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.status.PositionStatus
import com.bytedance.minddance.android.live.api.LiveStatusHelper
import com.facebook.drawee.backends.pipeline.Fresco
import kotlinx.android.synthetic.main.view_course_bought_live.view.*

@ModelView
class CourseBoughtLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(
    context, attrs, defStyleAttr) {

    @set:ModelProp
    var courseMissionData: Pb_Service.MissionItem? = null

    @set:ModelProp
    var courseWeekIndex: Int? = null

    @set:ModelProp
    var courseWeekMissionIndex: Int? = null

    // Holds the pending status refresh posted by setLiveStatus; it is cleared both at the start of
    // setLiveStatus and when the view leaves the window.
    private val handler = Handler()

    @TextProp
    fun setCourseName(courseName: CharSequence?) {
        tvCourseBoughtName.text = courseName
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any queued refresh so a detached row is not updated later.
        handler.removeCallbacksAndMessages(null)
    }

    @ModelProp
    fun setLiveStatus(status: LiveStatus) {
        // Clearing first keeps a recycled row from also refreshing with the status it was bound to
        // before.
        handler.removeCallbacksAndMessages(null)
        if (status.locked) {
            applyLockedStyle()
        } else {
            applyUnlockedStyle()
            val resourceUsage = status.liveInfo
            // Without liveInfo there is no duration, so the status field passed in is shown
            // unchanged.
            val firstDuration = if (resourceUsage != null) LiveStatusHelper.getLiveDuration(resourceUsage) else null

            var displayStatus = status.status
            val firstTimeList = status.times
            // Only with a duration and both a start and an end time is the shown state recomputed
            // from the current time.
            if (firstDuration != null && firstTimeList != null && firstTimeList.size >= 2) {
                // times[0] is taken as the start and times[1] as the end.
                val startTime = firstTimeList[0]!!.toLong()
                val endTime = firstTimeList[1]!!.toLong()
                val statusResult = LiveStatusHelper.getLiveStatus(startTime, endTime, firstDuration)
                // 根据直播时间换算展示状态：1 开始上课，2 直播中，3 已结束，其余展示时间
                displayStatus = when (statusResult.first) {
                    1, 5 -> 1
                    2, 6 -> 2
                    7 -> 3
                    else -> 0
                }
                // The second value of the helper's result is used as a delay in milliseconds; for
                // example, 90000 schedules a recomputation 90 seconds later.
                val delayTimeMs = statusResult.second
                if (delayTimeMs > 0) {
                    // 到达下一个状态切换时间后重新计算
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            // Re-enters with the same status object, so the new state depends only
                            // on the helper; this call clears the Handler again before posting.
                            this@CourseBoughtLiveView.setLiveStatus(status)
                        }
                    }, delayTimeMs)
                }
            }
            when (displayStatus) {
                1 -> {
                    tvTips.setText(R.string.er_course_list_mission_live_status_start)
                    tvTips.show()
                    tvLottie.setGone()
                    tvTime1.setGone()
                    tvTime2.setGone()
                    // Clearing the controller stops and releases any running live animation.
                    tvLottie.controller = null
                }

                2 -> {
                    tvTips.setText(R.string.er_course_list_mission_live_status_ongoing)
                    tvTips.show()
                    tvTime1.setGone()
                    tvTime2.setGone()
                    tvLottie.show()
                    // Passing the old controller lets Fresco reuse it, and auto-play starts the
                    // animated drawable from the app's own resources.
                    tvLottie.controller = Fresco.newDraweeControllerBuilder().setOldController(tvLottie.controller).setUri(
                        Uri.parse("res://${context.packageName}/${R.drawable.er_course_list_ic_mission_live_status_ongoing}")).setAutoPlayAnimations(true).build()
                }

                3 -> {
                    tvTips.setText(R.string.er_course_list_mission_live_status_end)
                    tvTips.show()
                    tvLottie.setGone()
                    tvTime1.setGone()
                    tvTime2.setGone()
                    tvLottie.controller = null
                }

                else -> {
                    tvTips.text = ""
                    tvTips.setGone()
                    tvLottie.setGone()
                    tvLottie.controller = null
                    // Here the row shows raw times instead of a tip, and an empty or null list
                    // hides both time views.
                    val liveTimeList = status.times
                    if (liveTimeList == null || liveTimeList.isEmpty()) {
                        tvTime1.setGone()
                        tvTime2.setGone()
                    } else {
                        when (liveTimeList.size) {
                            1 -> {
                                // A single time is formatted with the minute-second pattern, and a
                                // null entry becomes 0.
                                tvTime1.text = DateFormatter.formatSeconds(
                                    liveTimeList[0] ?: 0L, DateFormatter.minuteSecondFormat)
                                tvTime1.show()
                                tvTime2.setGone()
                            }

                            in 2..Int.MAX_VALUE -> {
                                // With two or more times, the first goes to tvTime2 and the second
                                // to tvTime1, both in hour-minute form; later entries are ignored.
                                tvTime2.text = DateFormatter
                                    .formatSeconds(liveTimeList[0] ?: 0L, DateFormatter.hourMinuteFormat)
                                tvTime1.text = DateFormatter
                                    .formatSeconds(liveTimeList[1] ?: 0L, DateFormatter.hourMinuteFormat)
                                tvTime1.show()
                                tvTime2.show()
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    @CallbackProp
    fun setClick(callback: OnClickListener?) {
        // The listener is wrapped in throttleClick, so a null callback still leaves a click
        // handler that does nothing.
        this.throttleClick {
            callback?.onClick(it)
        }
    }

    @ModelProp
    fun setPositionStatus(status: PositionStatus) {
        // The position is zero-based but shown one-based, so position 0 displays "1".
        tvIndex.text = (status.position + 1).toString()
        // For size 3, position 0 gets the top-rounded shape, 1 plain white, and 2 the
        // bottom-rounded shape. With size 0 or a position at or past size, no branch matches and
        // the previous background and divider stay.
        when {
            status.position == 0 && 1 == status.size -> {
                //单个item
                divider.setInvisible()
                setBackgroundResource(R.drawable.shape_rect_r12_white_background)
            }

            status.position == 0 && 1 < status.size -> {
                // 列表第一个
                divider.show()
                setBackgroundResource(R.drawable.shape_rect_r12_top_white_background)
            }

            status.size - 1 > status.position && 1 < status.size -> {
                // 列表中间数据
                divider.show()
                setBackgroundResource(R.color.white)
            }

            status.size - 1 == status.position && 1 < status.size -> {
                // 列表最后一个
                divider.setInvisible()
                setBackgroundResource(R.drawable.shape_rect_r12_bottom_white_background)
            }
        }
    }

    // Shows the lock, hides the arrow and every status view, and greys out the index and name.
    private fun applyLockedStyle() {
        tvIndex.setBackgroundResource(R.drawable.shape_circle_c_353555_alpha_10)
        tvCourseBoughtName.setTextColor(ContextCompat.getColor(context, R.color.c_353555_alpha_70))
        ivCourseBoughtLock.makeVisible()
        ivCourseBoughtArrow.hideGone()
        tvTime1.hideGone()
        tvTime2.hideGone()
        tvTips.hideGone()
        tvLottie.hideGone()
    }

    // Leaves the time views and the animation alone, because setLiveStatus sets their visibility
    // right after this call.
    private fun applyUnlockedStyle() {
        tvIndex.setBackgroundResource(R.drawable.shape_circle_c_16ce74)
        tvCourseBoughtName.setTextColor(ContextCompat.getColor(context, R.color.c_353555))
        ivCourseBoughtLock.hideGone()
        ivCourseBoughtArrow.makeVisible()
        tvTips.makeVisible()
    }

}
