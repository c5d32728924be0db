/*
 * Works out a lesson's replay length and its current live phase. `getLiveDuration` adds a fixed
 * 6900 per binding to the video length, and that total can serve as `liveDurationMs` in
 * `getLiveStatus`. `getLiveStatus` compares server-synced time against the start and end times to
 * pick a phase code and the time left in that phase.
 */
package com.bytedance.minddance.android.live.api

import com.dallaren.android.log.LogDelegator
import kotlin.math.log10

object LiveStatusHelper {

//根据服务端录播信息,计算录播时长和视频状态
fun getLiveDuration(usage: ResourceUsage): Long {
  // A non-positive server duration falls back to 810000. For example, 0 duration with 2 bindings
  // gives 810000 + 13800 = 823800.
  val videoDuration = if (usage.resourceTotalDuration > 0)
    usage.resourceTotalDuration else 3600 * 225L
  val checkDuration = 6900L * usage.bindingTotalCount
  return videoDuration + checkDuration
}

/**
 * The sign is dropped first, and 0 counts as one digit. For example, 1234567890 gives log10 ≈
 * 9.09, then 9 + 1 = 10 digits.
 */
private fun Long.digitCount(): Int {
  var num = if (this <= 0) -this else this
  return if (num == 0L) 1 else log10(num.toDouble()).toInt() + 1
}

// A 10-digit timestamp is taken as seconds and converted to milliseconds
private fun Long.toMillis(): Long {
  // Any other length, such as a 13-digit millisecond value, passes through unchanged.
  return if (digitCount() == 10) {
    this * 1000L
  } else {
    this
  }
}

/**
 * Branches are checked in order and the first match wins: 0 is earlier than 300000 ms before the
 * start, 1 is the last 300000 ms before it, and 2 is during the run. After that, 4, 5 and 6 repeat
 * the pattern around `endTime`, and 7 leaves `timeleft` at 0. For example, start 1000000000
 * becomes 1000000000000, and now = start − 100000 gives status 1 with 100000 left.
 */
fun getLiveStatus(liveStartTime: Long, liveEndTime: Long, liveDurationMs: Long): Pair<Int, Long> {
  val startTime = liveStartTime.toMillis()
  val endTime = liveEndTime.toMillis()
  val given = ServerTimeSync.currentServerTimeMillis()
  var status: Int
  var timeleft: Long = 0L
  val realStartTime = startTime
  if (given < startTime - 300_000L) {
    status = 0
    timeleft = startTime - 300_000L - given
  } else if (given < startTime) {
    status = 1
    timeleft = realStartTime - given
  } else if (given < startTime + liveDurationMs) {
    status = 2
    timeleft = realStartTime + liveDurationMs - given
  } else if (given < endTime - 300_000L) {
    status = 4
    timeleft = endTime - 300_000L - given
  } else if (given < endTime) {
    status = 5
    timeleft = endTime - given
  } else if (given < endTime + liveDurationMs) {
    status = 6
    timeleft = endTime + liveDurationMs - given
  } else {
    status = 7
  }
  LogDelegator.d("getLiveStatus","getLiveStatus: status:$status time:$timeleft")
  return status to timeleft
}
}
