/*
 * Provides a routed test screen for entering live, playback and game rooms with a class id, lesson
 * id and resource key. On creation, the three values are read from the common settings and shown
 * in text fields. The live and playback buttons read the fields back and save them before
 * navigating, so the next launch starts with the last values used. The live button goes through a
 * LiveBridgeDownloadViewModel that is created lazily for this activity, while playback and game
 * open SmartRouter routes. The Lottie button only starts TestLottieViewActivity.
 */
package com.bytedance.minddance.android.live.test

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.browser.LiveBridgeDownloadState
import com.bytedance.minddance.android.live.browser.LiveBridgeDownloadViewModel
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.SmartRouter
import com.dallaren.android.config.AppConfigDelegator

@RouteUri
class TestLiveActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.er_live_test_live_activity)

        // These are vars because the click handlers overwrite them. The game button never reads
        // the fields, so it uses whatever these last held: the saved values, or the field text
        // captured by the most recent live or playback tap.
        var classId = LocalCommonSettingHelper.getInstance().getString("test_live_class_id", "")
        var lessonId = LocalCommonSettingHelper.getInstance().getString("test_live_lesson_id", "")
        var resourceKey = LocalCommonSettingHelper.getInstance().getString("test_live_resource_key", "")
        findViewById<EditText>(R.id.live_test_class_id).setText(classId)
        findViewById<EditText>(R.id.live_test_lesson_id).setText(lessonId)
        findViewById<EditText>(R.id.live_test_resource_key).setText(resourceKey)


        findViewById<Button>(R.id.live_test_live).setOnClickListener {
            classId = findViewById<EditText>(R.id.live_test_class_id).text.toString()
            lessonId = findViewById<EditText>(R.id.live_test_lesson_id).text.toString()
            resourceKey = findViewById<EditText>(R.id.live_test_resource_key).text.toString()
            // Each value is saved under the same key it was loaded from, which is what lets
            // onCreate repopulate the fields later.
            LocalCommonSettingHelper.getInstance().editor.putString("test_live_class_id", classId).apply()
            LocalCommonSettingHelper.getInstance().editor.putString("test_live_lesson_id", lessonId).apply()
            LocalCommonSettingHelper.getInstance().editor.putString("test_live_resource_key", resourceKey).apply()
            // The first argument is fixed at 1. The resource key is saved but not passed on this
            // path.
            getViewModel().enterLiveRoomAt(
                1,
                classId,
                lessonId
            )
        }

        // Repeats the read-and-save steps of the live button, so either button leaves the settings
        // matching the fields.
        findViewById<Button>(R.id.live_test_playback).setOnClickListener {
            classId = findViewById<EditText>(R.id.live_test_class_id).text.toString()
            lessonId = findViewById<EditText>(R.id.live_test_lesson_id).text.toString()
            resourceKey = findViewById<EditText>(R.id.live_test_resource_key).text.toString()
            LocalCommonSettingHelper.getInstance().editor.putString("test_live_class_id", classId).apply()
            LocalCommonSettingHelper.getInstance().editor.putString("test_live_lesson_id", lessonId).apply()
            LocalCommonSettingHelper.getInstance().editor.putString("test_live_resource_key", resourceKey).apply()
            // Sends all three values as string route parameters named class_id, resource_key and
            // lesson_id.
            SmartRouter.buildRoute(this, "//live/home")
                .withParam("class_id", classId)
                .withParam("resource_key", resourceKey)
                .withParam("lesson_id", lessonId)
                .open()
        }

        findViewById<Button>(R.id.live_test_game).setOnClickListener {
            // Hides the top bar through the aliased setGone extension. The container is then
            // cleared so that repeated taps do not stack image views.
            findViewById<LinearLayout>(R.id.live_test_ll_top).gone()
            findViewById<FrameLayout>(R.id.live_test_container).removeAllViews()
            val smartImageView = SmartImageView(this)
            // Converts 100 dp to pixels and rounds by adding 0.5 before truncating. For example,
            // density 3.0 gives 300.5, which becomes 300 px, and density 2.625 gives 263 px.
            findViewById<FrameLayout>(R.id.live_test_container).addView(smartImageView, (100 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt(), (100 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt())
            // Requests the image at the same pixel size as its box, into the view just added.
            QuestionImageLoaderDelegator.loadImage("", (100 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt(), (100 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt(), imageView = smartImageView)
            // Opens the game test route as soon as the image request is made, using the stored
            // vars rather than the current field text.
            SmartRouter.buildRoute(this, "//live/game_live_test")
                .withParam("class_id", classId)
                .withParam("resource_key", resourceKey)
                .withParam("lesson_id", lessonId)
                .open()
        }


        findViewById<Button>(R.id.live_test_lottie).setOnClickListener {
            startActivity(Intent(this, TestLottieViewActivity::class.java))
        }
    }

    /**
     * The provider is only called on first use, tied to this activity's lifecycle, and the view
     * model is keyed by its class name. Its argument comes from the intent extras and is null when
     * the intent has none.
     */
    private val viewModelLazy = lifecycleAwareLazy(this) {
        MvRxViewModelProvider.get(
            LiveBridgeDownloadViewModel::class.java,
            LiveBridgeDownloadState::class.java,
            ActivityViewModelContext(this, intent.extras?.get("")),
            LiveBridgeDownloadViewModel::class.java.name
        )
    }

    /**
     * Called only from the live button, so the view model is first created on that tap.
     */
    private fun getViewModel(): LiveBridgeDownloadViewModel {
        return viewModelLazy.value
    }

    companion object
}
