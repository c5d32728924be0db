/*
 * Test screen with one button that, on each tap, points a Lottie view at a bundled image folder
 * and animation JSON and plays the animation. Views resolve through an id cache that retries ids
 * that returned null.
 */
package com.bytedance.minddance.android.live.home.test

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.live.R

class TestLottieViewActivity : AppCompatActivity() {
  private var viewCache: HashMap<Int, View?>? = null

  // Looks up a view by id once and caches it.
  fun findCachedView(viewId: Int): View? {
    if (viewCache == null) viewCache = hashMapOf<Int, View?>()
    var view = viewCache!!.get(viewId)
    if (view == null) {
      view = findViewById<View>(viewId)
      viewCache!!.put(viewId, view)
    }
    return view
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.er_live_test_lottie_view_activity)
    // Both paths are relative to the app's assets; the folder must hold the images that the JSON
    // refers to.
    var imageAssetsFolder = "lottie/live_question_count_down/images"
    var animationPath = "lottie/live_question_count_down/data.json"
    (findCachedView(R.id.live_test_btn) as Button).setOnClickListener {
      (findCachedView(R.id.live_test_lottie) as LottieAnimationView).setImageAssetsFolder(imageAssetsFolder)
      (findCachedView(R.id.live_test_lottie) as LottieAnimationView).setAnimation(animationPath)
      (findCachedView(R.id.live_test_lottie) as LottieAnimationView).playAnimation()
    }
  }
}
