/*
 * Checks that VideoSeekBar can be built the way layout inflation builds it, from an empty
 * attribute set, and then measured, laid out and drawn onto a bitmap without throwing.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoSeekBarTest {

    @Test
    fun theSeekBarBuildsFromALayoutAndDraws() {
        // An AppCompat theme is wrapped around the application context so that theme attributes
        // the view reads while it is constructed can resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // As a layout's inflation builds it.
        val bar = LayoutInflater.from(context).createView(context, VideoSeekBar::class.java.name, null, Robolectric.buildAttributeSet().build())!!
        // Exact specs fix the size at 500 by 40 pixels whatever the view would ask for, so layout
        // and the bitmap below match it.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 500, 40)
        // There is no assertion: the test passes as long as drawing onto the 500 x 40 ARGB bitmap
        // raises nothing.
        bar.draw(Canvas(Bitmap.createBitmap(500, 40, Bitmap.Config.ARGB_8888)))
    }
}
