/*
 * Holds the current live room's state in one process-wide object: its ids, the server's room and
 * class details, the current LiveState and the lesson's timing. syncServerTime records a server
 * timestamp together with the monotonic clock, and serverTime adds the time elapsed since then.
 * Start and finish checks compare that clock with beginTime and the pause and buffer offsets.
 * reset clears the session fields.
 */
package com.bytedance.minddance.android.live.home

import android.os.SystemClock
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.notch.ScreenUtils
import com.bytedance.minddance.android.live.home.state.IdleState
import com.bytedance.minddance.android.live.home.state.LiveState
import com.bytedance.minddance.android.model.VideoModule
import com.dallaren.android.appcontext.AppConfigDelegate

object LiveRoomState {
    private val createdAtMillis = System.currentTimeMillis()
    var liveId: String = "6854040717342316295"
        set(value) {
            field = value
        }
    var appId: String = "<APP_ID>"
        set(value) {
            field = value
        }

    var sourceTag: String = ""
        set(value) {
            field = value
        }

    var liveType: Int = 0

    var sessionHandle: VideoModule? = null
    var contentRoomErRoom: Pb_Service.ClassRoomDetailStruct? = null
        set(value) {
            field = value
        }

    // 课程详情
    var classDetail: Pb_Service.ClassDetail? = null

    var liveState: LiveState = IdleState
        set(value) {
            field = value
        }

    private var serverTimeBase: Long = 0L
    private var elapsedBaseNanos: Long = 0L
    var beginTime: Long = 0L
    var pauseOffset: Long = 0L
    var bufferedOffset: Long = 0L

    var screenWidth = 0
        get() {
            // Zero marks the width as not yet read, so it is fetched once and cached; a zero
            // result is fetched again on every read, and screenHeight follows the same rule.
            if (field == 0) {
                field = ScreenUtils.getScreenWidth(AppConfigDelegate.application)
            }
            return field
        }

    var screenHeight = 0
        get() {
            if (field == 0) {
                field = ScreenUtils.getScreenHeight(AppConfigDelegate.application)
            }
            return field
        }

    // Last synced server time advanced by the monotonic clock elapsed since the sync
    val serverTime: Long
        get() {
            // Example: after syncing to 1_000_000 ms, 2.5 s later elapsed is 2_500_000_000 ns,
            // giving 1_002_500 ms; the monotonic clock ignores changes to the device clock.
            val elapsed = SystemClock.elapsedRealtimeNanos() - elapsedBaseNanos
            return serverTimeBase + elapsed / 1_000_000
        }

    fun syncServerTime(serverTime: Long) {
        elapsedBaseNanos = SystemClock.elapsedRealtimeNanos()
        serverTimeBase = serverTime
    }

    val elapsedMillis: Long get() = serverTime - beginTime

    val totalOffset: Long get() = pauseOffset + bufferedOffset

    /**
     * Example: beginTime 10_000, pauseOffset 3_000 and bufferedOffset 2_000 give endTime 15_000,
     * which isFinished compares with serverTime.
     */
    val endTime: Long get() = beginTime + totalOffset

    val isStarted: Boolean get() = serverTime > 0 && beginTime > 0 && serverTime >= beginTime

    val isFinished: Boolean get() = serverTime > 0 && beginTime > 0 && serverTime >= endTime

    /**
     * liveType, screenWidth and screenHeight are kept; ids become empty strings rather than their
     * initial values.
     */
    fun reset() {
        liveId = ""
        appId = ""
        sourceTag = ""
        sessionHandle = null
        contentRoomErRoom = null
        classDetail = null
        liveState = IdleState
        serverTimeBase = 0L
        elapsedBaseNanos = 0L
        beginTime = 0L
        pauseOffset = 0L
        bufferedOffset = 0L
    }
}
