/*
 * Shows a test screen that, when its button is tapped, points a Lottie view at an asset image
 * folder and a JSON animation file and then starts playback. Each tap sets the same paths again
 * and restarts the animation.
 */
package com.bytedance.minddance.android.live.test

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.live.R

class TestLottieViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.er_live_test_lottie_view_activity)

        val imageAssertFolder = "lottie/live_rank/1/images"
        val animationFile = "lottie/live_rank/1/1.json"

        findViewById<Button>(R.id.live_test_btn).setOnClickListener {
            // The image folder is set before the animation is loaded, so image layers in the JSON
            // can look up their bitmaps under it.
            findViewById<LottieAnimationView>(R.id.live_test_lottie).imageAssetsFolder = imageAssertFolder
            findViewById<LottieAnimationView>(R.id.live_test_lottie).setAnimation(animationFile)
            findViewById<LottieAnimationView>(R.id.live_test_lottie).playAnimation()
        }
    }
}
