/*
 * A single check row showing a tip text and an icon that switch between a pass look (green text
 * and the right image) and a fail look (red text and the wrong image). Its layout is inflated into
 * the view itself at construction, and child views are fetched through an id cache built on first
 * use, the same pattern CheckBottomSheepView uses.
 */
package com.bytedance.minddance.android.devicecheck.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.minddance.android.devicecheck.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CheckInstructView constructor(context: Context?, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var viewCache: HashMap<Int, View?>? = null

    init {
        // Attaching to this view at construction means the tip text and image exist before
        // showCorrect or showWrong look them up.
        LayoutInflater.from(context).inflate(R.layout.device_check_instruct, this, true)
    }

    /**
     * Sets all three properties (text, color and image) together, so a row that was showing the
     * wrong state is fully overwritten.
     */
    fun showCorrect() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2747).isSupported) return
        (findCachedView(R.id.instruct_tip) as TextView).setText(context.getString(R.string.device_check_right))
        (findCachedView(R.id.instruct_tip) as TextView).setTextColor(Color.parseColor("#16CE74"))
        (findCachedView(R.id.instruct_img) as ImageView).setImageResource(R.drawable.device_check_right_img)
    }

    /**
     * Mirror of showCorrect, using the wrong string, red text and the wrong image; calling either
     * one repeatedly is harmless because it only resets the same properties.
     */
    fun showWrong() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2748).isSupported) return
        (findCachedView(R.id.instruct_tip) as TextView).setText(context.getString(R.string.device_check_wrong))
        (findCachedView(R.id.instruct_tip) as TextView).setTextColor(Color.parseColor("#FE5959"))
        (findCachedView(R.id.instruct_img) as ImageView).setImageResource(R.drawable.device_check_wrong_img)
    }

    /**
     * When a patch handles the lookup, its result is cast straight to View; otherwise the map is
     * created on first use and each found child is stored under its id.
     */
    fun findCachedView(id: Int): View? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(id), this, patchRedirect, false, 2749)
        if (patch.isSupported) return patch.result as View
        return viewCache?.get(id) ?: findViewById<View>(id).apply {
            if (viewCache == null) viewCache = HashMap()
            viewCache?.put(id, this)
        }
    }
}
