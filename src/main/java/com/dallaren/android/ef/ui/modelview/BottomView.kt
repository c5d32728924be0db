/*
 * Epoxy model view that is a plain AppCompatImageView with no props; the annotation alone makes
 * Epoxy generate its model.
 */
package com.dallaren.android.ef.ui.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.ModelView

@ModelView
class BottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : AppCompatImageView(context, attrs, defStyleAttr)
