package com.ss.android.e.audio.callback

import com.ss.android.e.audio.record.RecordErrorType

/**
 *call back of record
 */
interface RecordCallback {

  fun onVolumeChange(volume: Int)

  /**
   * Gets the same chunk as the ByteArray overload, Base64-encoded.
   */
  fun onBufferPull(data: String)

  fun onBufferPull(data: ByteArray)

  fun onStart()

  // duration of the recording in ms, 0 if nothing was recorded
  fun onStop(duration: Int)

  fun onError(type: RecordErrorType, message: String? = null, code: Int = -1)
}
