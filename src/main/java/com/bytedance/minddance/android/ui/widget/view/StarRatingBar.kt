/*
 * Shows a rating as three star images from an inflated layout, each drawn with the selected
 * drawable when its index is below star and with the unselected one otherwise. Views are looked up
 * through findCachedView, which keeps each id's result in a map. Changing either drawable only
 * marks the bar dirty, and the new image appears on the next star assignment, which redraws even
 * when the value is unchanged. setStarWidth and setStarPadding resize or space the images and then
 * redraw.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.selrirex.android.er.biz.ui.R

class StarRatingBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Number of filled stars: -1 and 0 show none, and 3 or more show all. For example, 2 fills
     * ivStar1 and ivStar2 and leaves ivStar3 grey.
     */
    var star: Int = -1
        set(type) {
            if (field != type || dirty) {
                dirty = false
                field = type
                updateStars()
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.er_biz_ui_layout_course_rating_star, this)
        updateStars()
    }

    @DrawableRes
    var selectedRes: Int = R.drawable.er_biz_ui_ic_common_star
        set(type) {
            // Nothing is redrawn here; assign star afterwards to apply the drawable.
            dirty = true
            field = type
        }

    @DrawableRes
    var unSelectedRes: Int = R.drawable.er_biz_ui_ic_common_star_gray
        set(type) {
            dirty = true
            field = type
        }

    fun setStarWidth(length: Int) {
        (findCachedView(R.id.ivStar1) as AppCompatImageView).apply {
            layoutParams = layoutParams.apply {
                width = length
                height = length
            }
        }
        (findCachedView(R.id.ivStar2) as AppCompatImageView).apply {
            layoutParams = layoutParams.apply {
                width = length
                height = length
            }
        }
        (findCachedView(R.id.ivStar3) as AppCompatImageView).apply {
            layoutParams = layoutParams.apply {
                width = length
                height = length
            }
        }
        updateStars()
    }

    /**
     * Only the second and third stars get the margin, so padding sets the gap between stars and
     * not the space before the first.
     */
    fun setStarPadding(padding: Int) {
        (findCachedView(R.id.ivStar2) as AppCompatImageView?)?.let {
            (it.layoutParams as? LayoutParams)?.apply {
                marginStart = padding
            }?.let { params -> it.layoutParams = params }
        }
        (findCachedView(R.id.ivStar3) as AppCompatImageView?)?.let {
            (it.layoutParams as? LayoutParams)?.apply {
                marginStart = padding
            }?.let { params -> it.layoutParams = params }
        }
        updateStars()

    }

    private fun updateStars() {
        (findCachedView(R.id.ivStar1) as AppCompatImageView).setBackgroundResource(if (star > 0) selectedRes else unSelectedRes)
        (findCachedView(R.id.ivStar2) as AppCompatImageView).setBackgroundResource(if (star > 1) selectedRes else unSelectedRes)
        (findCachedView(R.id.ivStar3) as AppCompatImageView).setBackgroundResource(if (star > 2) selectedRes else unSelectedRes)
    }

    private var dirty: Boolean = false

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Runs after selectedRes, unSelectedRes and viewCache have their initial values; the call in
     * the earlier init block saw both drawable fields still at 0, and the viewCache initializer
     * resets the map filled then.
     */
    init {
        updateStars()
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null lookup is stored too, but ?: treats it as missing, so later calls search the
        // hierarchy again.
        return viewCache!![id] ?: findViewById<View?>(id).also {
            viewCache!![id] = it
        }
    }

}
