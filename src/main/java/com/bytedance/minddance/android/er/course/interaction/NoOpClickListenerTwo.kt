package com.bytedance.minddance.android.er.course.interaction

import android.view.View

// Consumes clicks without acting on them.
val NoOpClickListenerTwo: View.OnClickListener = object : View.OnClickListener {
    // Registering it makes the view clickable, so taps stop here.
    override fun onClick(v: View?) {
    }
}
