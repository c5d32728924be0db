/*
 * Renders one row of a bought-course list as an Epoxy model view by filling child views found by
 * id under this ConstraintLayout. When Epoxy binds the row, it calls the annotated setters.
 * setCourseName fills the title. setPositionStatus sets the index text, divider and rounded
 * background from the row's place in its group. setLiveStatus chooses locked or unlocked styling,
 * then the tip, animation and time labels. Every lookup goes through findViewByIdCached, which
 * shares one id-to-view map across all calls, and each branch of setLiveStatus sets the visibility
 * of the tip, the animation and both time labels.
 */
package com.dallaren.android.ef.course.view.coursebought

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.extend.setInvisible as invisible
import com.bytedance.minddance.android.common.extend.show as visible
import com.bytedance.minddance.android.ui.utils.TimeFormatter
import com.facebook.drawee.backends.pipeline.Fresco
import com.dallaren.android.ef.course.R
import com.dallaren.android.ef.course.model.CoursePositionStatus
import com.dallaren.android.util.view.hide
import com.dallaren.android.util.view.setThrottledClickListener
import com.dallaren.android.util.view.show

/**
 * Epoxy generates a model from the annotated setters. Child views with the ids used below must
 * already be in this view's hierarchy, or findViewByIdCached throws when a setter runs.
 */
@ModelView
class CourseBoughtLiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    @set:ModelProp
    var courseMissionData: Pb_Service.MissionItem? = null

    @set:ModelProp
    var courseWeekIndex: Int? = null    // 周目展示序号

    @set:ModelProp
    var courseWeekMissionIndex: Int? = null // 单元展示序号


    @TextProp
    fun setCourseName(courseName: CharSequence?) {
        this.findViewByIdCached<TextView>(R.id.tvCourseBoughtName).text = courseName
    }

    /**
     * Locked rows get only the locked styling and ignore statusCode and times. For unlocked rows,
     * code 2 shows the ongoing tip with an autoplaying animation, and codes 3 and 1 show the end
     * and start tips without animation. Any other code hides the tip and shows up to two formatted
     * times. Example: statusCode 0 with times [a, b] shows both time labels, and with [a] only
     * tvTime1.
     */
    @ModelProp
    fun setLiveStatus(status: LiveClassInfo) {
        if (status.isLocked) {
            applyLockedStyle()
        } else {
            // Runs before the status branch, which then sets the tip itself; in the default branch
            // the tip shown here is hidden again.
            applyUnlockedStyle()
            val statusCode = status.statusCode
            when {
                statusCode == 2 -> {
                    // 展示“上课中”
                    findViewByIdCached<AppCompatTextView>(R.id.tvTips).setText(R.string.er_course_list_mission_live_status_ongoing)
                    findViewByIdCached<AppCompatTextView>(R.id.tvTips).visible()
                    findViewByIdCached<AppCompatTextView>(R.id.tvTime1).gone()
                    findViewByIdCached<AppCompatTextView>(R.id.tvTime2).gone()
                    findViewByIdCached<SmartImageView>(R.id.tvLottie).visible()
                    findViewByIdCached<SmartImageView>(R.id.tvLottie).controller =
                        Fresco.newDraweeControllerBuilder().setOldController(findViewByIdCached<SmartImageView>(R.id.tvLottie).controller).setUri(
                            Uri.parse("res://${context.packageName}/${R.drawable.er_course_list_ic_mission_live_status_ongoing}"),
                        ).setAutoPlayAnimations(true).build()
                }
                statusCode == 3 -> {
                    // 展示“已上课”
                    findViewByIdCached<AppCompatTextView>(R.id.tvTips).setText(R.string.er_course_list_mission_live_status_end)
                    findViewByIdCached<AppCompatTextView>(R.id.tvTips).visible()
                    findViewByIdCached<SmartImageView>(R.id.tvLottie).gone()
                    findViewByIdCached<AppCompatTextView>(R.id.tvTime1).gone()
                    findViewByIdCached<AppCompatTextView>(R.id.tvTime2).gone()
                    // Clearing the controller drops any animation left on this row from an earlier
                    // binding with statusCode 2.
                    findViewByIdCached<SmartImageView>(R.id.tvLottie).controller = null
                }
                statusCode == 1 -> {
                    // 展示“即将上课”
                    findViewByIdCached<AppCompatTextView>(R.id.tvTips).setText(R.string.er_course_list_mission_live_status_start)
                    findViewByIdCached<AppCompatTextView>(R.id.tvTips).visible()
                    findViewByIdCached<SmartImageView>(R.id.tvLottie).gone()
                    findViewByIdCached<AppCompatTextView>(R.id.tvTime1).gone()
                    findViewByIdCached<AppCompatTextView>(R.id.tvTime2).gone()
                    findViewByIdCached<SmartImageView>(R.id.tvLottie).controller = null
                }
                else -> {
                    // 一般展示课程时间
                    findViewByIdCached<AppCompatTextView>(R.id.tvTips).text = ""
                    findViewByIdCached<AppCompatTextView>(R.id.tvTips).gone()
                    findViewByIdCached<SmartImageView>(R.id.tvLottie).gone()
                    findViewByIdCached<SmartImageView>(R.id.tvLottie).controller = null
                    // A null list hides both time labels. Null entries inside the list are
                    // formatted as 0.
                    val times = status.times
                    if (times != null) {
                        when {
                            times.isEmpty() -> {
                                findViewByIdCached<AppCompatTextView>(R.id.tvTime1).gone()
                                findViewByIdCached<AppCompatTextView>(R.id.tvTime2).gone()
                            }
                            1 == times.size -> {
                                // A single time uses the single pattern and goes into tvTime1
                                // alone.
                                findViewByIdCached<AppCompatTextView>(R.id.tvTime1).text = TimeFormatter.formatTime(
                                    times[0] ?: 0,
                                    TimeFormatter.singleTimePattern(),
                                )
                                findViewByIdCached<AppCompatTextView>(R.id.tvTime1).visible()
                                findViewByIdCached<AppCompatTextView>(R.id.tvTime2).gone()
                            }
                            // Only the first two entries are read, and entries past index 1 are
                            // ignored. times[0] goes into tvTime2 and times[1] into tvTime1, both
                            // with the range pattern.
                            2 <= times.size -> {
                                findViewByIdCached<AppCompatTextView>(R.id.tvTime2).text = TimeFormatter.formatTime(
                                    times[0] ?: 0,
                                    TimeFormatter.rangeTimePattern(),
                                )

                                findViewByIdCached<AppCompatTextView>(R.id.tvTime1).text = TimeFormatter.formatTime(
                                    times[1] ?: 0,
                                    TimeFormatter.rangeTimePattern(),
                                )
                                findViewByIdCached<AppCompatTextView>(R.id.tvTime1).visible()
                                findViewByIdCached<AppCompatTextView>(R.id.tvTime2).visible()
                            }
                        }
                    } else {
                        findViewByIdCached<AppCompatTextView>(R.id.tvTime1).gone()
                        findViewByIdCached<AppCompatTextView>(R.id.tvTime2).gone()
                    }
                }
            }
        }
    }

    @CallbackProp
    fun setClick(callback: OnClickListener?) {
        // The clicked view is passed through to the callback. A null callback still installs the
        // throttled listener, whose lambda then does nothing.
        setThrottledClickListener {
            callback?.onClick(it)
        }
    }

    /**
     * Example with total 3: index 0 gets the top-rounded background with a visible divider, index
     * 1 plain white with the divider, and index 2 the bottom-rounded background with the divider
     * invisible. A lone row (total 1) uses the fully rounded shape. If no branch matches, such as
     * when total is 0, the divider and background keep whatever an earlier binding set.
     */
    @ModelProp
    fun setPositionStatus(status: CoursePositionStatus) {
        // The shown index is one-based, so index 0 displays "1".
        this.findViewByIdCached<AppCompatTextView>(R.id.tvIndex).text = (status.index + 1).toString()
        // 此实现里均未考虑 status.index 越界情况
        if (status.index == 0 && 1 == status.total) {
            // 单个
            findViewByIdCached<View>(R.id.divider).invisible()
            setBackgroundResource(R.drawable.shape_rect_r12_white_background)
        } else if (status.index == 0 && 1 < status.total) {
            // 同一分组内的第一个
            findViewByIdCached<View>(R.id.divider).visible()
            setBackgroundResource(R.drawable.shape_rect_r12_top_white_background)
        } else if ((status.total - 1) > status.index && 1 < status.total) {
            // 同一分组内的中间
            findViewByIdCached<View>(R.id.divider).visible()
            setBackgroundResource(R.color.white)

        } else if ((status.total - 1) == status.index && 1 < status.total) {
            // 同一分组内的最后一个
            findViewByIdCached<View>(R.id.divider).invisible()
            setBackgroundResource(R.drawable.shape_rect_r12_bottom_white_background)

        }
    }

    /**
     * Created on the first lookup and never cleared. After an id is found once, later calls return
     * the stored view without calling findViewById.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Switches the index badge and the title colour to the locked resources and shows the lock
     * icon instead of the arrow. It also hides both times, the tip and the animation through the
     * util hide extension.
     */
    private fun applyLockedStyle() {
        findViewByIdCached<AppCompatTextView>(R.id.tvIndex).setBackgroundResource(
            R.drawable.shape_circle_c_353555_alpha_10,
        )
        findViewByIdCached<TextView>(R.id.tvCourseBoughtName).setTextColor(
            ContextCompat.getColor(
                getContext(), R.color.c_353555_alpha_70,
            ),
        )

        findViewByIdCached<AppCompatImageView>(R.id.ivCourseBoughtLock).show()
        findViewByIdCached<AppCompatImageView>(R.id.ivCourseBoughtArrow).hide()
        findViewByIdCached<AppCompatTextView>(R.id.tvTime1).hide()
        findViewByIdCached<AppCompatTextView>(R.id.tvTime2).hide()
        findViewByIdCached<AppCompatTextView>(R.id.tvTips).hide()
        findViewByIdCached<SmartImageView>(R.id.tvLottie).hide()

    }

    /**
     * Restores the unlocked badge and title colour, swaps the lock icon for the arrow and shows
     * the tip. It leaves the time labels and the animation for setLiveStatus to set.
     */
    private fun applyUnlockedStyle() {
        findViewByIdCached<AppCompatTextView>(R.id.tvIndex).setBackgroundResource(
            R.drawable.shape_circle_c_16ce74,
        )
        findViewByIdCached<TextView>(R.id.tvCourseBoughtName).setTextColor(
            ContextCompat.getColor(
                getContext(), R.color.c_353555,
            ),
        )
        findViewByIdCached<AppCompatImageView>(R.id.ivCourseBoughtLock).hide()
        findViewByIdCached<AppCompatImageView>(R.id.ivCourseBoughtArrow).show()
        findViewByIdCached<AppCompatTextView>(R.id.tvTips).show()

    }

    /**
     * On a hit, returns the stored view from the lazily created map. On a miss, calls
     * findViewById, stores a non-null result and returns it. An id absent from the hierarchy
     * throws IllegalStateException through error(), so callers never get null. The cast to T is
     * unchecked, so callers must request a type the view actually is.
     */
    fun <T : View> findViewByIdCached(id: Int): T {
        return (viewCache ?: HashMap<Int, View>().apply {
            viewCache = this
        })[id] as? T ?: findViewById<T>(id).apply {
            if (this != null) {
                viewCache?.put(id, this)
            }
        } ?: error("not found view for id:$id")
    }
}
