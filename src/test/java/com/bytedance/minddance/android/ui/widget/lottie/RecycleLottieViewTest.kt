package com.bytedance.minddance.android.ui.widget.lottie

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieCompositionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** startPlay goes on from the frame the animation stands at (the pull-to-refresh header puts it at frame 0 first). */
@RunWith(RobolectricTestRunner::class)
class RecycleLottieViewTest {

    @Test
    fun startPlayContinuesFromTheCurrentFrame() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = RecycleLottieView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(10, 10))
        view.setComposition(LottieCompositionFactory.fromJsonStringSync(
            """{"v":"5.5.2","fr":30,"ip":0,"op":60,"w":10,"h":10,"layers":[]}""", null).value!!)
        view.frame = 30
        shadowOf(Looper.getMainLooper()).idle()

        view.startPlay(false)
        assertEquals(30, view.frame)
    }
}
