/*
 * Builds a retry button by inflating its layout straight into this ConstraintLayout at
 * construction time, with attachToRoot set to true. setRetryBtnBg then changes the image of the
 * retry ImageView that the layout contains.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.minddance.android.er.course.interaction.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VoicePlayRetryButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.er_course_interaction_play_retry_btn,
                this,
                true
            )
    }

    /**
     * Looks the view up by id on every call, so the inflated layout must contain an ImageView with
     * that id.
     */
    fun setRetryBtnBg(resId: Int){
        if (PatchProxy.proxy(arrayOf(resId), this, changeQuickRedirect, false, 4864).isSupported) return
        findViewById<ImageView>(R.id.lecturer_retry_btn).setImageResource(resId)
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
