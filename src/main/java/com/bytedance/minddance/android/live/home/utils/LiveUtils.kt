/*
 * Groups helpers for the live home screen, most of which read the shared LiveRoomState times and
 * state instead of taking them as arguments. Progress percent, played duration and the debug time
 * log all come from those fields, and formatDuration renders millisecond spans as clock text. The
 * only state kept here is lastRecordedTime, which setLastRecordedTime sets and getPlayedDuration
 * raises to beginTime. Image helpers resolve a URL before loading or preloading it, and
 * countDigits serves the seconds check in TimeStatusComparator.
 */
package com.bytedance.minddance.android.live.home.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.lighten.core.c.k
import com.bytedance.lighten.core.g
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.safety.runSafely as safeRun
import com.bytedance.minddance.android.common.notch.NotchScreenUtils
import com.bytedance.minddance.android.common.notch.ScreenUtils
import com.bytedance.minddance.android.common.serialize.UriUtils
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.component.LiveVideoComponent
import com.bytedance.minddance.android.live.home.component.TextureVideoView
import com.bytedance.minddance.android.live.home.state.EndedState
import com.bytedance.minddance.android.live.home.state.LiveState
import com.bytedance.minddance.android.live.home.state.LoadingState
import com.bytedance.minddance.android.live.home.state.PausedState
import com.bytedance.minddance.android.live.home.state.PlayingState
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import java.io.File
import kotlin.math.log10

object LiveUtils {

private val TAG = "LiveUtils"

/**
 * Counts decimal digits of the magnitude, so 0 gives 1 and -12345 gives 5.
 */
fun countDigits(n: Long): Int {
    return computeDigitCount(n)
}

@SuppressLint("LogUsage")
fun logLiveTimeInfo(component: TextureVideoView?) {
    // With no component, the video position is logged as 0.
    val videoTime = component?.getCurrentPosition()?.toLong() ?: 0L
    LogDelegator.d(
        "LiveDispatchViewModel",
        "开始直播时间: ${DateFormatter.formatDateTime(LiveRoomState.beginTime)} ${LiveRoomState.beginTime}" +
                "  当前服务器时间:${DateFormatter.formatDateTime(LiveRoomState.serverTime)} ${LiveRoomState.serverTime}" +
                "  结束时间:${DateFormatter.formatDateTime(LiveRoomState.endTime)} ${LiveRoomState.endTime}" +
                "  当前直播进度:${formatDuration(LiveRoomState.elapsedMillis)} ${LiveRoomState.elapsedMillis}" +
                "  当前视频进度:${formatDuration(videoTime)} $videoTime" +
                "  视频总时长:${formatDuration(LiveRoomState.pauseOffset)} ${LiveRoomState.pauseOffset}" +
                "  题目总时长:${formatDuration(LiveRoomState.bufferedOffset)} ${LiveRoomState.bufferedOffset}" +
                "  直播总时长:${formatDuration(LiveRoomState.totalOffset)} ${LiveRoomState.totalOffset} "
    )
}

/**
 * Truncates at the end to fit maxWidth pixels, measured with this TextView's own paint, then swaps
 * the ellipsis character for three dots; empty text returns an empty string without measuring.
 */
fun TextView.ellipsizeText(text: String, maxWidth: Float): CharSequence {
    return if (!TextUtils.isEmpty(text)) {
        TextUtils.ellipsize(
            text, paint, maxWidth,
            TextUtils.TruncateAt.END
        ).let { TextUtils.replace(it, arrayOf("…"), arrayOf("...")) }
    } else {
        ""
    }
}

fun stateToString(liveState: LiveState): String {
    // Maps each of the four known states to a fixed label; any other LiveState yields an empty
    // string.
    return when (liveState) {
        EndedState -> "live_intro"
        PlayingState -> "video"
        LoadingState -> "question"
        PausedState -> "finish"
        else -> ""
    }
}

fun getProgressPercent(component: LiveVideoComponent?): Int {
    val state = LiveRoomState.liveState
    // EndedState gives 0 and PausedState gives 100; otherwise elapsedMillis over totalOffset,
    // clamped to 0..100, e.g. 30000 of 120000 gives 25. Because the division is in float, a zero
    // totalOffset gives 100 for positive elapsed time and 0 when both are zero.
    return when (state) {
        EndedState -> 0
        PausedState -> 100
        else -> {
            (LiveRoomState.elapsedMillis.toFloat() / LiveRoomState.totalOffset * 100).toInt()
                .coerceAtLeast(0).coerceAtMost(100)
        }
    }
}

@SuppressLint("DefaultLocale")
fun formatDuration(ms: Long): String {
    // Formats the magnitude and puts the sign back at the end; hours appear only when nonzero and
    // are not padded, so 65000 gives 01:05 and -3725000 gives -1:02:05.
    val total = if (ms < 0) -ms else ms
    val seconds = (total / 1000) % 60
    val minutes = (total / (1000 * 60)) % 60
    val hours = total / (1000 * 60 * 60)
    var formatter = if (hours > 0) "$hours" else ""
    formatter = if (formatter.isBlank()) {
        String.format("%02d:%02d", minutes, seconds)
    } else {
        String.format("%s:%02d:%02d", formatter, minutes, seconds)
    }
    return if (ms >= 0) {
        formatter
    } else {
        "-$formatter"
    }
}

private fun computeDigitCount(n: Long): Int {
    val num = if (n <= 0) -n else n

    // Zero needs its own case because log10(0) is negative infinity; otherwise the truncated log10
    // plus one is the count, e.g. 1700000000 gives about 9.23, then 9, then 10 digits.
    return if (num == 0L) {
        1
    } else {
        val maxDigit = log10(num.toDouble()).toInt()
        maxDigit + 1
    }
}

/**
 * Start point for getPlayedDuration; it is set from outside and raised to beginTime when it is
 * older.
 */
private var lastRecordedTime: Long = 0

fun setLastRecordedTime(time: Long){
    lastRecordedTime = time
}

//页面播放的时间
fun getPlayedDuration(): Long {
    val state = LiveRoomState.liveState

    // Outside EndedState the result is the span from lastRecordedTime to serverTime capped at
    // endTime, clamped to 0..totalOffset; e.g. begin 1000, last 0, server 5000, end 4000 gives
    // 3000 before the totalOffset cap.
    if (state == EndedState) return 0
    if (lastRecordedTime < LiveRoomState.beginTime){
        lastRecordedTime =  LiveRoomState.beginTime
    }
    val curTime = if (LiveRoomState.serverTime > LiveRoomState.endTime)
        LiveRoomState.endTime
    else
        LiveRoomState.serverTime

    return (curTime - lastRecordedTime).coerceAtLeast(0)
        .coerceAtMost(LiveRoomState.totalOffset)
}

fun SmartImageView.setLiveImage(url: String?) {
    // Valid URLs go through the loader chain with this view's context; anything else, null
    // included, is handed to ErUiHelperDelegate.setImageUrl.
    if (url != null && UriUtils.isValidUrl(url)) {
        o.a(Uri.parse(url))
            .a(context)
            .a()
            ?.let { a(it) }
    } else {
        ErUiHelperDelegate.setImageUrl(this, url)
    }
}

fun getLoadImageUrl(url: String?): String {
    // 1.直接返回原url
    if (url != null && UriUtils.isValidUrl(url)) {
        return url
    }
    // 2.处理URL
    val screenHeight = ScreenUtils.getScreenHeight(AppConfigDelegate.application)
    val screenWidth = ScreenUtils.getScreenWidth(AppConfigDelegate.application)
    val newUrl = ErUiHelperDelegate.getImgRealUrl(url, "~${screenWidth}x${screenHeight}.png") ?: ""
    LogDelegator.d("LiveRankView--","getLoadImageUrl() called with: url = [$url] newUrl:$newUrl")
    return newUrl
}

/**
 * 预加载图片
 */
fun preloadImage(url: String?, context: Context? = null) {
    LogDelegator.d(TAG, "preloadImage() called with: url = [$url]")
    // A null url is only logged; other values are resolved through getLoadImageUrl first, and both
    // callback overrides below only log.
    if (url == null) {
        return
    }
    val newUrl = getLoadImageUrl(url)
    LogDelegator.d(TAG, "preloadImage() called with: newUrl = [$newUrl]")
    o.a(newUrl)
        .a(context)
        .a("url")
        .a(object : k {
        override fun a(file: File?) {
            LogDelegator.d(TAG, "onCompleted() called with: file = [$file]")
        }

        override fun a(throwable: Throwable?) {
            LogDelegator.d(TAG, "onFailed() called with: throwable = [$throwable]")
        }
    })
}


fun adjustLayoutLeft(views: Array<View>){
    LogDelegator.d(TAG, "adjustLayoutLeft() called with: views = [$views]")
    safeRun {
        // 适配凹槽屏
        val notchScreenHeight: Int = NotchScreenUtils.getNotchHeight(g.a())
        // Raises each view's start margin to at least the notch height and never lowers it;
        // reassigning layoutParams applies the change, and each view needs MarginLayoutParams for
        // the cast.
        views.forEach {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = layoutParams.marginStart.coerceAtLeast(notchScreenHeight)
            it.layoutParams = layoutParams
        }
    }
}
}
