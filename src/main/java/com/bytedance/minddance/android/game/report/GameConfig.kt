/*
 * Holds process-wide mutable game settings that the tracer reads when it builds reports.
 */
package com.bytedance.minddance.android.game.report

object GameConfig {
    /** 游戏应用 ID */
    var gamePlatformAppId: String = ""

    /** 模型版本 */
    var sdkVersion: String? = null

    /** 时间戳 */
    var timestamp: Long = 0
}
