package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.Manifest
import android.view.View
import android.widget.TextView
import com.bytedance.minddance.android.common.device.CacheDirUtils
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.er.course.detail.view.CourseDetailModuleItem
import com.bytedance.minddance.android.er.course.interaction.widget.CommonSettlementViewGroup
import com.bytedance.minddance.android.er.course.interaction.widget.LecturerTalkView
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.ShadowRealTimeSleep
import com.bytedance.router.Router
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sin

/**
 * //course/detail/lecturer, opened from the class detail: the child records a talk from the microphone, it is uploaded and saved as the lesson's
 * audio, the answer's coins and the settlement show and the module is finished; opened again, the saved talk plays back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = [ShadowRealTimeSleep::class])
class LittleLecturerTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    @Before
    fun setUp() {
        // The speaker plays each of the app's sounds in half a second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        // The microphone hears a 440 Hz tone (16 kHz, 16-bit mono, as the recorder asks for).
        var sample = 0L
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInBytes / 2) {
                    val v = (8000 * sin(2 * Math.PI * 440 * sample++ / 16000)).toInt()
                    audioData[offsetInBytes + 2 * i] = v.toByte()
                    audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
                }
                return sizeInBytes
            }
        })
    }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
    }

    /** The extras the class detail passes for its little lecturer module (144, the first one). */
    private fun openLecturer(): LittleLecturerActivity {
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//course/detail/lecturer")
            .withParam("class_id", "7001").withParam("lesson_id", "l7001").withParam("class_study_uuid", "uuid-7001")
            .withParam("module_type", 144).withParam("module_seq_no", 1).withParam("param_resource_id", "1001")
            .withParam("param_lecturer_base_info",
                """{"content_info":{"material_name":"Colours","material_audio":{"vid":"lecturer-7001","duration":5.0}}}""")
            .open()
        return AppHost.followStarted() as LittleLecturerActivity
    }

    /** The class detail's first module (144), tapped once its packages are downloaded. */
    private fun openLecturerFromClassDetail(): LittleLecturerActivity {
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//course/course_detail")
            .withParam("class_id", "7001").withParam("lesson_id", "l7001").open()
        val detail = AppHost.followStarted()!!
        CourseTestSetup.waitFor("download button") { detail.findViewById<View>(R.id.ivDownloadState)?.takeIf { it.isShown } }.performClick()
        CourseTestSetup.waitFor("modules shown") {
            CourseTestSetup.viewsIn(detail.window.decorView, CourseDetailModuleItem::class.java).takeIf { it.size >= 4 }
        }[0].performClick()
        return CourseTestSetup.waitFor("lecturer opened") { AppHost.followStarted() as LittleLecturerActivity? }
    }

    @Test
    fun aRecordedTalkIsSubmittedAndPlaysBackWhenOpenedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = openLecturerFromClassDetail()
        val stop = activity.findViewById<View>(R.id.record_btn)
        AppHost.waitFor("ready to record", 20) { !stop.isShown }
        activity.findViewById<View>(R.id.lecturerSpeakBtn).performClick()
        AppHost.waitFor("recording", 20) { stop.isShown }
        Thread.sleep(400) // the recorder reads the microphone on its own thread
        AppHost.passTime(1500)
        AppHost.shot(activity, "lecturer-recording")
        stop.performClick()

        // Uploaded, saved as the lesson's audio and answered: the coins, then the settlement; the module is finished.
        AppHost.waitFor("talk saved", 20) { backend.state().getAsJsonObject("audio_lessons")?.has("7001") == true }
        val saved = backend.state().getAsJsonObject("audio_lessons").getAsJsonObject("7001")
        assertTrue(saved.get("vid").asString.isNotEmpty())
        assertTrue(saved.toString(), saved.get("duration").asLong > 0)
        // The recording is a whole WAV file: its header counts the bytes that follow it.
        val wav = File(CacheDirUtils.getFolder("media/voice/")).listFiles { f -> f.name.endsWith(".wav") }!!.maxByOrNull { it.lastModified() }!!.readBytes()
        val header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(wav.size - 8, header.getInt(4))
        assertEquals(wav.size - 44, header.getInt(40))
        AppHost.waitFor("settlement shown", 100) {
            CourseTestSetup.viewsIn(activity.window.decorView, CommonSettlementViewGroup::class.java).any { it.isShown }
        }
        val answer = backend.state().getAsJsonArray("answers").last().asJsonObject
        assertEquals("1001", answer.getAsJsonObject("little_teacher").get("resource_id").asString)
        AppHost.waitFor("module finished", 0) { backend.state().getAsJsonObject("module_progress")?.get("7001:1")?.asInt == 3 }
        AppHost.shot(activity, "lecturer-settlement")
        activity.finish()

        // Opened again, the saved talk is there and plays back on a tap.
        val again = openLecturer()
        val talk = again.findViewById<LecturerTalkView>(R.id.lecturerTalkView)
        val myTalk = again.findViewById<TextView>(R.id.lecturer_talk_record_bar)
        AppHost.waitFor("saved talk shown", 20) { myTalk.text.startsWith("▶") }
        myTalk.performClick()
        assertTrue(talk.isPlaying())
        AppHost.shot(again, "lecturer-playback")
    }

    @Test
    fun theSavedTalkPlaysOnAfterAPauseWithoutAStop() {
        backend.state().add("audio_lessons", JsonParser.parseString("""{"7001":{"vid":"talk-7001","duration":2}}"""))
        val activity = openLecturer()
        val talk = activity.findViewById<LecturerTalkView>(R.id.lecturerTalkView)
        val myTalk = activity.findViewById<TextView>(R.id.lecturer_talk_record_bar)
        AppHost.waitFor("saved talk shown", 20) { myTalk.text.startsWith("▶") }
        AppHost.waitFor("guide over", 20) { !activity.findViewById<View>(R.id.lecturerCover).isShown }
        myTalk.performClick()
        assertTrue(talk.isPlaying())
        // A dialog over the lesson (the microphone's) pauses it without stopping it.
        AppHost.opened.last().pause().resume()
        assertTrue("the talk plays on", talk.isPlaying())
    }
}
