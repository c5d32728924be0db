/*
 * Test screen that reads class id, lesson id and resource key from three text fields and opens
 * routed screens with them as parameters. onCreate inflates the layout, prefills the fields from
 * local variables and wires five buttons. Live only stores the field text. Playback stores it and
 * opens "//live/home". Game hides the top bar, shows a 100 dp image, and opens
 * "//live/game_live_test" with the stored values. The other two start the Lottie and count-down
 * test screens. Views are found through an id cache.
 */
package com.bytedance.minddance.android.live.home.test

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.browser.LiveBridgeDownloadState
import com.bytedance.minddance.android.live.home.browser.LiveBridgeDownloadViewModel
import com.bytedance.router.Router
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.appcontext.AppConfigDelegate

// Converts dp to pixels, rounded.
private val Int.dp: Int
  get() = (AppConfigDelegate.getContext().resources.displayMetrics.density * this + 0.5f).toInt()

@RouteUri
class TestLiveActivity : AppCompatActivity() {
  // Created lazily, tied to this activity's lifecycle, and obtained through MvRx with the activity
  // as view-model context and the class name as key.
  private val viewModel: LiveBridgeDownloadViewModel by lifecycleAwareLazy(this) {
    MvRxViewModelProvider.get(
      LiveBridgeDownloadViewModel::class.java,
      LiveBridgeDownloadState::class.java,
      ActivityViewModelContext(this, intent.extras?.get("")),
      LiveBridgeDownloadViewModel::class.java.name
    )
  }

  private var viewCache: HashMap<Int, View?>? = null

  // Looks up a view by id once and caches it.
  fun findCachedView(viewId: Int): View? {
    if (viewCache == null) viewCache = hashMapOf<Int, View?>()
    var view = viewCache!!.get(viewId)
    // A null from the cache is treated as a miss, so missing ids are looked up again each time.
    if (view == null) {
      view = findViewById<View>(viewId)
      viewCache!!.put(viewId, view)
    }
    return view
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.er_live_test_live_activity)
    // Declared as vars so the click lambdas can capture and overwrite them; values written by one
    // button stay visible to the others.
    var classId = ""
    var lessonId = ""
    var resourceKey = ""
    // Hard code
    (findCachedView(R.id.live_test_class_id) as EditText).setText(classId)
    (findCachedView(R.id.live_test_lesson_id) as EditText).setText(lessonId)
    (findCachedView(R.id.live_test_resource_key) as EditText).setText(resourceKey)
    (findCachedView(R.id.live_test_live) as Button).setOnClickListener {
      // Copies the current field text into the shared variables and does nothing else; the game
      // button later reads these values.
      classId = (findCachedView(R.id.live_test_class_id) as EditText).text.toString()
      lessonId = (findCachedView(R.id.live_test_lesson_id) as EditText).text.toString()
      resourceKey = (findCachedView(R.id.live_test_resource_key) as EditText).text.toString()
    }
    (findCachedView(R.id.live_test_playback) as Button).setOnClickListener {
      // Reads the fields again on each tap, so the route carries what is typed now rather than the
      // prefilled values.
      classId = (findCachedView(R.id.live_test_class_id) as EditText).text.toString()
      lessonId = (findCachedView(R.id.live_test_lesson_id) as EditText).text.toString()
      resourceKey = (findCachedView(R.id.live_test_resource_key) as EditText).text.toString()
      val route = Router.buildRoute(this@TestLiveActivity, "//live/home")
      // Each withParam adds to the same route before open is called.
      route.withParam("class_id", classId).withParam("resource_key", resourceKey).withParam("lesson_id", lessonId)
      route.open()
    }
    (findCachedView(R.id.live_test_game) as Button).setOnClickListener {
      // Clears the container before adding the image so that repeated taps do not stack views.
      ViewUtils.gone(findCachedView(R.id.live_test_ll_top) as LinearLayout)
      (findCachedView(R.id.live_test_container) as FrameLayout).removeAllViews()
      val smartImageView = SmartImageView(this@TestLiveActivity)
      (findCachedView(R.id.live_test_container) as FrameLayout).addView(smartImageView, (100.dp).toInt(), (100.dp).toInt())
      QuestionImageLoaderDelegator.loadImgFromNetWork("", (100.dp).toInt(), (100.dp).toInt(), 0, smartImageView)
      val route = Router.buildRoute(this@TestLiveActivity, "//live/game_live_test")
      // Unlike playback, this does not read the fields; it sends whatever the last live or
      // playback tap stored, or the initial values if neither was tapped.
      route.withParam("class_id", classId).withParam("resource_key", resourceKey).withParam("lesson_id", lessonId)
      route.open()
    }
    (findCachedView(R.id.live_test_lottie) as Button).setOnClickListener {
      // Uses an explicit intent, so no routing is involved.
      val intent = Intent(this, TestLottieViewActivity::class.java)
      startActivity(intent)
    }
    (findCachedView(R.id.live_test_count_down) as Button).setOnClickListener {
      val intent = Intent(this, TestQuestionCountDownActivity::class.java)
      startActivity(intent)
    }
  }

  companion object {
  }
}
