/*
 * Epoxy model view that adds nothing to CommonLoadingView and only lets it appear as a model in
 * Epoxy lists.
 */
package com.dallaren.android.ef.ui.modelview

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.bytedance.minddance.android.ui.widget.view.CommonLoadingView

@ModelView
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : CommonLoadingView(context, attrs, defStyleAttr)
