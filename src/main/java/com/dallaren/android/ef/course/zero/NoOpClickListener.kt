/*
 * A click listener that does nothing, so a view holding it consumes taps.
 */
package com.dallaren.android.ef.course.zero

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
