/*
 * Holds a private tag string that is visible only within this file.
 */
package com.bytedance.minddance.android.live.vm

private const val TAG = "LiveGameRoomViewModel"
