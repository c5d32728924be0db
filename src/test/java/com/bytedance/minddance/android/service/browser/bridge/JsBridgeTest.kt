/*
 * Checks that JSON messages handed to a WebView's JS2NativeBridge interface reach Kotlin handlers,
 * and that their answers come back as JavaScript evaluated on the same view. One test drives
 * LiveBridgeHandler with a recording delegate. One sends events after EvaluationJsBridge is
 * attached. One opens the evaluation route and steers its MediaBridgeModule's player through play,
 * stop and pause. Answers are read from the shadow's last evaluated script, which any later
 * evaluation replaces.
 */
package com.bytedance.minddance.android.service.browser.bridge

import android.app.Activity
import android.webkit.WebView
import com.bytedance.minddance.android.common.audio.AudioPlayer
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.dataloader.TTVideoDataLoader
import com.bytedance.minddance.android.er.course.interaction.CourseEvaluationActivity
import com.bytedance.minddance.android.init.tasks.JsBridgeInitTask
import com.bytedance.minddance.android.init.tasks.WebXInitTask
import com.bytedance.minddance.android.live.home.bridge.LiveBridgeDelegate
import com.bytedance.minddance.android.live.home.bridge.LiveBridgeHandler
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.BackendRule
import com.bytedance.router.Router
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.bytedance.sdk.bridge.js.JsBridgeRegistry
import com.bytedance.sdk.bridge.js.spec.JsbridgeEventHelper
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.c
import com.google.gson.JsonArray
import com.ss.ttvideoengine.TTVideoEngine
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** A page's bridge calls reach the app's Kotlin handlers and are answered through the WebView. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    @get:Rule
    val start = BackendRule(signedIn = true)

    /**
     * Each test gets its own view, built on a fully set-up Activity and registered with
     * JsBridgeRegistry before any message is sent to it.
     */
    private fun newWebView(): WebView {
        val webView = WebView(Robolectric.buildActivity(Activity::class.java).setup().get())
        JsBridgeRegistry.registerWebView(webView)
        return webView
    }

    /** What the page's script does: hand a call to the JS interface the app put on its WebView. */
    private fun pageCalls(webView: WebView, message: String) {
        // The interface object's type is not named in this test, so its _invokeMethod(String) is
        // found and called by reflection with the JSON a page script would pass.
        val bridge = shadowOf(webView).getJavascriptInterface("JS2NativeBridge")
        bridge.javaClass.getMethod("_invokeMethod", String::class.java).invoke(bridge, message)
    }

    @Test
    fun liveQuizAnswerReachesItsDelegateAndIsAnswered() {
        val webView = newWebView()
        var received: List<Any?>? = null
        val handler = LiveBridgeHandler(object : LiveBridgeDelegate {
            override fun onWebviewBridgeReady(bridgeContext: c) {}
            override fun quit(bridgeContext: c) {}
            override fun postAnswerResult(
                bridgeContext: c, isCorrect: Boolean, tryCount: Int, elapse: Double,
                isTimeout: Boolean, dragFailNum: Double, mazeFailNum: Double, selectedIndex: JsonArray?
            ) {
                received = listOf(isCorrect, tryCount, elapse, isTimeout, dragFailNum, selectedIndex?.size())
                bridgeContext.a(BridgeResult.a.a(JSONObject().put("saved", true)))
            }
        })
        com.bytedance.sdk.bridge.js.b_2.a.a(handler, webView)

        // The message leaves out is_timeout and the drag and maze failure counts, so the delegate
        // sees their defaults.
        pageCalls(webView, """{"func":"app.postAnswerResult","__callback_id":"cb7",
            "params":{"is_correct":true,"try_count":2,"elapse":1.5,"selectedIndex":[1,3]}}""")

        // Worked through: is_correct gives true, try_count 2, elapse 1.5, the missing is_timeout
        // false, the missing drag count 0.0, and [1,3] a size of 2.
        assertEquals(listOf(true, 2, 1.5, false, 0.0, 2), received)
        val answer = shadowOf(webView).lastEvaluatedJavascript
        // The answer is read right after the call returns, so the test relies on it being
        // evaluated within the call; it carries the page's id cb7 and the data the delegate
        // passed.
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb7\"") && answer.contains("\"saved\":true"))

        // An unknown function name is still answered under its callback id, with code 0.
        pageCalls(webView, """{"func":"app.noSuchCall","__callback_id":"cb8","params":{}}""")
        val refused = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(refused, refused.contains("\"cb8\"") && refused.contains("\"code\":0"))
    }

    @Test
    fun registeredEventsReachThePageOthersDoNot() {
        val webView = newWebView()
        EvaluationJsBridge().attachToWebView(webView)

        // After EvaluationJsBridge is attached, app.onPageUpdate is expected to be delivered and
        // to reach the page as a script with its __event_id, while a name never registered is
        // refused with false.
        assertTrue(JsbridgeEventHelper.a.a("app.onPageUpdate", JSONObject().put("step", 2), webView))
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"__event_id\":\"app.onPageUpdate\""))
        assertFalse(JsbridgeEventHelper.sendEvent("app.neverRegistered", null, webView))
    }

    /**
     * A lesson page's media calls (app.preloadMedia/playMedia/pauseMedia/stopMedia) reach the MediaBridgeModule the
     * evaluation page registers and drive its player; pause and stop are answered at once, a play when it ends.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun lessonPagesMediaCallsDriveThePlayer() {
        JsBridgeInitTask().run()
        WebXInitTask().run()
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//course/evaluation").withParam("feedId", "f6")
            .withParam("studentId", "1").withParam("level", "1").withParam("classStatus", "10002").open()
        val lesson = AppHost.followStarted() as CourseEvaluationActivity
        val page = CourseTestSetup.waitFor("web page") { CourseTestSetup.viewsIn(lesson.window.decorView, WebView::class.java).firstOrNull() }
        // globalModules is a static field, so the test takes the last MediaBridgeModule in it
        // rather than the first.
        val module = ReflectionHelpers.getStaticField<List<Any>>(JsBridgeManager::class.java, "globalModules").filterIsInstance<MediaBridgeModule>().last()
        // mainPlayer is a Kotlin lazy property whose Lazy sits in the mainPlayer$delegate field;
        // delegating player to it reads the value, creating the player if the module has not yet
        // done so.
        val player by ReflectionHelpers.getField<Lazy<AudioPlayer>>(module, "mainPlayer\$delegate")
        fun engineState() = ReflectionHelpers.getField<TTVideoEngine>(player, "engine").playbackState
        fun send(id: String, func: String, params: JSONObject) =
            pageCalls(page, JSONObject().put("func", func).put("__callback_id", id).put("params", params).toString())
        fun answerTo(id: String, stepMillis: Long = 0): String {
            var answer = ""
            // Polls until the last evaluated script carries this callback id; answers under other
            // ids do not end the wait.
            AppHost.waitFor("answer to $id", stepMillis) {
                answer = shadowOf(page).lastEvaluatedJavascript.orEmpty()
                answer.contains("\"__callback_id\":\"$id\"")
            }
            return answer
        }
        // The same media object, id q1, goes to play, stop and pause, so each answer can be
        // matched by that id.
        val media = JSONObject().put("vid", "vid-7001").put("type", "audio").put("id", "q1")

        send("preload", "app.preloadMedia", JSONObject().put("vid", "[\"vid-preload-q2\"]").put("type", "audio"))
        AppHost.waitFor("preloaded", 0) {
            ReflectionHelpers.getStaticField<Map<String, *>>(TTVideoDataLoader::class.java, "items").containsKey("vid-preload-q2")
        }
        send("play", "app.playMedia", media)
        // isPlaying is checked right after the send, so playback must have started within the
        // call.
        assertTrue(player.isPlaying())
        send("stop", "app.stopMedia", media)
        assertTrue(answerTo("stop").let { it.contains("\"code\":1") && it.contains("\"id\":\"q1\"") })
        assertEquals(TTVideoEngine.PLAYBACK_STATE_STOPPED, engineState())
        AppHost.passTime(0)
        // Played again from the start, to its end (30 s, the video's play info on the backend stand-in).
        send("to-end", "app.playMedia", media)
        assertTrue(player.isPlaying())
        // This play's answer comes only once playback has run to its end, with code 1 and isStop
        // 0, and the engine then reports stopped.
        assertTrue(answerTo("to-end", 1000).let { it.contains("\"code\":1") && it.contains("\"isStop\":0") })
        assertEquals(TTVideoEngine.PLAYBACK_STATE_STOPPED, engineState())
        send("again", "app.playMedia", media)
        // The answer to the play sent as again is not awaited; pause is answered at once and
        // leaves the engine paused.
        send("pause", "app.pauseMedia", media)
        assertTrue(answerTo("pause").contains("\"code\":1"))
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PAUSED, engineState())
    }
}
