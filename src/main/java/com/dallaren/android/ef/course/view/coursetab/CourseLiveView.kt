/*
 * Binds one mission row of a course list as an Epoxy model view: Epoxy calls the @ModelProp
 * setters and the @CallbackProp setter, and each writes into child views fetched through
 * findCachedView. Every method first hands its arguments to PatchProxy with its own numeric key
 * and returns early when the result reports isSupported, so a loaded patch can take over that
 * body. Child views are looked up once per id and kept in viewCache, which all setters share.
 * setLiveStatus picks between a status tip, with an animated image for one status, and one or two
 * formatted time labels.
 */
package com.dallaren.android.ef.course.view.coursetab

import android.content.Context
import android.net.Uri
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
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.extend.setSmartImageDefaultUrl
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.ui.utils.TimeFormatter
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.bytedance.minddance.android.ui.widget.view.StarRatingBar
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dallaren.android.ef.course.R
import com.dallaren.android.ef.course.view.CourseLockView
import com.dallaren.android.util.view.setOnSingleClickListener

@ModelView
class CourseLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created on the first lookup and filled by findCachedView. An id whose lookup found nothing
     * is stored with a null value, so it is searched again on the next call because the check is
     * on the value, not the key.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * These three are plain stored properties set by Epoxy; none of the methods in this class read
     * them.
     */
    @set:ModelProp
    var courseMissionData: Pb_Service.MissionItem? = null
    @set:ModelProp
    var courseIndex: Int? = null
    @set:ModelProp
    var courseMissionIndex: Int? = null

    @ModelProp
    fun setLiveStatus(status: CourseLiveStatus) {
        // Key 9998 names this method to the proxy; if a patch claims the call, none of the child
        // views change and they keep whatever the previous bind left.
        if (PatchProxy.proxy(
                arrayOf<Any?>(status),
                this,
                changeQuickRedirect,
                false,
                9998
            ).isSupported
        ) {
            return
        }
        Logger.log("$this.setLiveStatus 75: ${status.status} , ${status.times}")
        // Statuses 1, 2 and 3 each show tvTips with a fixed string and hide both time labels; any
        // other value hides the tip and the image and shows the times from status.times instead.
        when (status.status) {
            2 -> {
                (findCachedView(R.id.tvTips) as AppCompatTextView).setText(R.string.er_course_list_mission_live_status_ongoing)
                (findCachedView(R.id.tvTips) as AppCompatTextView).setTextColor(ContextCompat.getColor(context, R.color.c_353555_alpha_70))
                (findCachedView(R.id.tvTips) as AppCompatTextView).show()
                (findCachedView(R.id.tvTime1) as AppCompatTextView).hide()
                (findCachedView(R.id.tvTime2) as AppCompatTextView).hide()
                (findCachedView(R.id.tvLottie) as SmartImageView).show()
                (findCachedView(R.id.tvLottie) as SmartImageView).controller = Fresco.newDraweeControllerBuilder()
                    .setOldController((findCachedView(R.id.tvLottie) as SmartImageView).controller)
                    .setUri(Uri.parse("res://${context.packageName}/${R.drawable.er_course_list_ic_mission_live_status_ongoing}"))
                    .setAutoPlayAnimations(true)
                    .build()
            }
            // Statuses 3 and 1 differ only in the tip string. Clearing the controller stops a
            // recycled row from keeping the animation set while it had status 2.
            3 -> {
                (findCachedView(R.id.tvTips) as AppCompatTextView).setText(R.string.er_course_list_mission_live_status_end)
                (findCachedView(R.id.tvTips) as AppCompatTextView).setTextColor(ContextCompat.getColor(context, R.color.c_353555_alpha_40))
                (findCachedView(R.id.tvTips) as AppCompatTextView).show()
                (findCachedView(R.id.tvLottie) as SmartImageView).hide()
                (findCachedView(R.id.tvTime1) as AppCompatTextView).hide()
                (findCachedView(R.id.tvTime2) as AppCompatTextView).hide()
                (findCachedView(R.id.tvLottie) as SmartImageView).controller = null
            }
            1 -> {
                (findCachedView(R.id.tvTips) as AppCompatTextView).setText(R.string.er_course_list_mission_live_status_start)
                (findCachedView(R.id.tvTips) as AppCompatTextView).setTextColor(ContextCompat.getColor(context, R.color.c_353555_alpha_40))
                (findCachedView(R.id.tvTips) as AppCompatTextView).show()
                (findCachedView(R.id.tvLottie) as SmartImageView).hide()
                (findCachedView(R.id.tvTime1) as AppCompatTextView).hide()
                (findCachedView(R.id.tvTime2) as AppCompatTextView).hide()
                (findCachedView(R.id.tvLottie) as SmartImageView).controller = null
            }
            else -> {
                (findCachedView(R.id.tvTips) as AppCompatTextView).text = ""
                (findCachedView(R.id.tvTips) as AppCompatTextView).hide()
                (findCachedView(R.id.tvLottie) as SmartImageView).hide()
                (findCachedView(R.id.tvLottie) as SmartImageView).controller = null

                // apply returns its receiver, so the run branch below runs only when times is
                // null, not when it is empty.
                status.times?.apply {
                    if (isEmpty()) {
                        (findCachedView(R.id.tvTime1) as AppCompatTextView).hide()
                        (findCachedView(R.id.tvTime2) as AppCompatTextView).hide()
                        // This is a non-local return from setLiveStatus itself, allowed because
                        // apply is inline; nothing follows it in the method anyway.
                        return
                    }
                    // One entry goes to tvTime1 in the single-time format. Two or more use the
                    // range format with entry 0 in tvTime2 and entry 1 in tvTime1, and anything
                    // past index 1 is ignored; for example, three times show only the first two.
                    if (1 == size) {
                        (findCachedView(R.id.tvTime1) as AppCompatTextView).text =
                            TimeFormatter.formatTime(status.times?.get(0) ?: 0, TimeFormatter.singleTimeFormat())
                        (findCachedView(R.id.tvTime1) as AppCompatTextView).show()
                        (findCachedView(R.id.tvTime2) as AppCompatTextView).hide()
                    } else {
                        (findCachedView(R.id.tvTime2) as AppCompatTextView).text =
                            TimeFormatter.formatTime(status.times?.get(0) ?: 0, TimeFormatter.rangeTimeFormat())
                        (findCachedView(R.id.tvTime1) as AppCompatTextView).text =
                            TimeFormatter.formatTime(status.times?.get(1) ?: 0, TimeFormatter.rangeTimeFormat())

                        (findCachedView(R.id.tvTime1) as AppCompatTextView).show()
                        (findCachedView(R.id.tvTime2) as AppCompatTextView).show()
                    }
                } ?: run {
                    // No times at all: hide both time labels
                    (findCachedView(R.id.tvTime1) as AppCompatTextView).hide()
                    (findCachedView(R.id.tvTime2) as AppCompatTextView).hide()
                }
            }
        }
    }


    @ModelProp
    fun setTitle(title: String?) {
        // Keys run 9998 to 10006 for the methods and 10008 to 10009 for the two lambdas, one key
        // per entry point.
        if (PatchProxy.proxy(
                arrayOf<Any?>(title),
                this,
                changeQuickRedirect,
                false,
                9999
            ).isSupported
        ) {
            return
        }
        (findCachedView(R.id.tvTitle) as AppCompatTextView).text = title
    }

    @ModelProp
    fun setName(name: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(name),
                this,
                changeQuickRedirect,
                false,
                10000
            ).isSupported
        ) {
            return
        }
        (findCachedView(R.id.tvName) as AppCompatTextView).text = name
    }

    /**
     * The bar shows 3 stars only when starStatus equals 10003; every other value, null included,
     * shows 0.
     */
    @ModelProp
    fun setStarStatus(starStatus: Int?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(starStatus),
                this,
                changeQuickRedirect,
                false,
                10001
            ).isSupported
        ) {
            return
        }
        (findCachedView(R.id.rtRating) as StarRatingBar).setStar(if (starStatus == 10003) 3 else 0)
    }

    @ModelProp
    fun setIcon(icon: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(icon),
                this,
                changeQuickRedirect,
                false,
                10002
            ).isSupported
        ) {
            return
        }
        // Load once the view is laid out, so the image can be sized to it
        (findCachedView(R.id.ivIcon) as RoundImageView).post {
            // The posted lambda has its own key, so a patch can skip just the deferred load while
            // the outer call still runs. width and height are read inside the lambda, after
            // layout, and passed as the requested image size.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    10009
                ).isSupported
            ) {
                return@post
            }
            (findCachedView(R.id.ivIcon) as RoundImageView).setSmartImageDefaultUrl(
                icon,
                (findCachedView(R.id.ivIcon) as RoundImageView).width,
                (findCachedView(R.id.ivIcon) as RoundImageView).height
            )
        }
    }

    @ModelProp
    fun setShowTag(showTag: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(showTag), this, changeQuickRedirect, false, 10003
            ).isSupported
        ) {
            return
        }
        // The tag is shown only when showTag is exactly false; true and null both hide it.
        if (showTag == false) {
            (findCachedView(R.id.ivTag) as AppCompatImageView).show()
        } else {
            (findCachedView(R.id.ivTag) as AppCompatImageView).hide()
        }
    }

    @CallbackProp
    fun setClick(callback: View.OnClickListener?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(callback), this, changeQuickRedirect, false, 10004
            ).isSupported
        ) {
            return
        }
        // Each bind replaces the click listener on the whole row. The listener is installed even
        // when callback is null, in which case a click does nothing.
        this.setOnSingleClickListener {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    10008
                ).isSupported
            ) {
                return@setOnSingleClickListener
            }
            // it is the clicked view, which is this row, passed straight on to the Epoxy callback.
            callback?.onClick(it)
        }
    }

    @ModelProp
    fun setLockTitle(title: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(title),
                this,
                changeQuickRedirect,
                false,
                10005
            ).isSupported
        ) {
            return
        }
        // Any non-null title, an empty one included, shows the lock overlay with that text; only
        // null hides it.
        title?.apply {
            (findCachedView(R.id.courseLock) as CourseLockView).setLockTitle(this)
            (findCachedView(R.id.courseLock) as CourseLockView).show()
        } ?: run {
            (findCachedView(R.id.courseLock) as CourseLockView).hide()
        }
    }

    fun findCachedView(id: Int): View? {
        // When a patch handles the lookup, its result is returned as the view and the cache is
        // neither read nor written.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(Integer.valueOf(id)),
            this,
            changeQuickRedirect,
            false,
            10006
        )
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            // super.findViewById searches this layout and its descendants; the result, found or
            // null, is cached under the id.
            view = super.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }


    companion object {
        // Hot-fix hook, set by name at runtime when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
