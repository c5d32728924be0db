package com.bytedance.minddance.android.common.thirdsdk.helper.monitor

import com.dallaren.android.appcontext.AppConfigDelegate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AppLog's callbacks as the dispatcher hands them on; the channel crash and monitor reports carry. */
@RunWith(RobolectricTestRunner::class)
class AppLogDispatcherTest {

    @Test
    fun aSessionBatchEventSetsTheAppChannelNotTheSessionId() {
        AppLogDispatcher.b(1L, "session-1", JSONObject())
        assertEquals(AppConfigDelegate.channel, AnalyticsHelper.getChannel())
    }
}
