/*
 * Lifecycle contract implemented by AudioRecordByNotify, whose stop() returns the recording
 * duration in ms.
 */
package com.ss.android.e.audio.record

import java.io.IOException

interface Recorder {

  fun prepare()

  fun stop() :Int

  fun release()

  @Throws(IOException::class)
  fun close()

}
