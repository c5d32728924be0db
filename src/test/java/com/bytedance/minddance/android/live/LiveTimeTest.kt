package com.bytedance.minddance.android.live

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.os.SystemClock
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.live.api.LiveStatusHelper
import com.bytedance.minddance.android.live.api.ServerTimeSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Server time from the backend's Date header, and the live detail's session states it drives. */
@RunWith(RobolectricTestRunner::class)
class LiveTimeTest {
    @get:Rule
    val start = BackendRule()
    private val backend get() = start.backend

    @Before
    fun setUp() {
        // The main screen's start syncs server time once a process; this test's start syncs it anew.
        ServerTimeSync::class.java.getDeclaredField("serverOffset").apply { isAccessible = true }.set(null, 0L)
    }

    private fun minutes(n: Double) = (n * 60_000).toLong()

    @Test
    fun serverTimeFollowsTheDateHeaderAndSessionStatesFollowServerTime() {
        ServerTimeSync.registerCallback()
        Pb_Service.getLiveMatchLiveDetailStart(Pb_Service.GetLiveMatchLiveDetailStartRequest()).blockingFirst()
        val server = ServerTimeSync.currentServerTimeMillis()
        // The header has whole seconds; the device's own clock is not what is read.
        assertTrue("server $server wall ${java.lang.System.currentTimeMillis()}",
            Math.abs(server - java.lang.System.currentTimeMillis()) < 5_000)

        // Sessions 10 and 70 minutes from now, 13.5 minutes long (the detail's default).
        val first = server + minutes(10.0)
        val second = server + minutes(70.0)
        val duration = minutes(13.5)
        fun statusIn(after: Double): Int {
            ShadowSystemClock.advanceBy(Duration.ofMillis(minutes(after)))
            return LiveStatusHelper.getLiveStatus(first, second, duration).first
        }
        assertEquals(0, LiveStatusHelper.getLiveStatus(first, second, duration).first)
        assertEquals(1, statusIn(6.0))    // less than 5 minutes before the first session
        assertEquals(2, statusIn(5.0))    // first session live
        assertEquals(4, statusIn(20.0))   // between the sessions
        assertEquals(5, statusIn(36.0))   // second session about to start
        assertEquals(6, statusIn(5.0))    // second session live
        assertEquals(7, statusIn(15.0))   // both over: replay
        assertTrue(SystemClock.elapsedRealtime() > minutes(80.0))
    }
}
