/*
 * Records PCM audio from AudioRecord into a WAV file and reports progress to a RecordCallback.
 * Construction configures the AudioRecord and a HandlerThread that receives periodic position
 * notifications. prepare() truncates the file, writes a header and then starts recording on a
 * worker thread. Each notification reads one buffer, appends it to the file, forwards it to the
 * listener and stores the peak sample, which a separate polling thread turns into volume values.
 * stop() patches the header sizes and returns the elapsed time, and every listener callback is
 * posted through a main-looper Handler.
 */
package com.ss.android.e.audio.record

import android.media.AudioFormat
import android.media.AudioRecord
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Base64
import com.ss.android.e.audio.AudioLogger
import com.ss.android.e.audio.callback.RecordCallback
import com.ss.android.media.audio.config.AudioRecordConfig
import com.ss.android.e.audio.wav.WavHeaderWriter
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.log10

/**
 *录音器
 */
class AudioRecordByNotify(
    private val config: AudioRecordConfig = AudioRecordConfig(),
    private val listener: RecordCallback? = null
) : Recorder {

  /**
   * Allocated with config.bufferSize bytes in prepare() and reused for every read, so it cannot be
   * used before prepare() succeeds.
   */
  lateinit var buffer: ByteArray
    private set
  private var audioRecord: AudioRecord? = null

  private var outputFile: RandomAccessFile? = null

  /**
   * AudioRecord's internal buffer in bytes: twice the configured size, or the platform minimum if
   * that is larger.
   */
  private var bufferSize = 0

  /**
   * Notification period in frames; each periodic callback triggers exactly one buffer read.
   */
  private var framePeriod = 0

  /**
   * Peak absolute 16-bit sample of the latest read, never negative; written on the callback thread
   * and polled by the volume monitor.
   */
  private var lastSample = 0

  private var bitsPerSample: Short = 0

  /**
   * Number of bytes written to file after header
   * after stop() is called, this size is written to the header/data chunk in the wave file
   */
  private var recordedBytes = 0

  /**
   * Wall-clock millis taken once recording starts; stop() subtracts it to get the duration it
   * returns.
   */
  private var startTime = 0L

  /**
   * Path of the output wav file.
   */
  private var filePath: String? = null

  /**
   * Looper thread on which AudioRecord delivers position callbacks, so reading and file writes run
   * off the main thread.
   */
  private var updateThread: HandlerThread? = null

  private var updateHandler: Handler? = null

  private val tag = "AudioRecordByNotify"

  /**
   * Read by the caller, the start thread, the callback thread and the volume loop, so a change to
   * STOPPED must be visible to all of them at once.
   */
  @Volatile
  var status = Status.IDLE
    private set

  private var channels: Short = 1

  /**
   * Recorder lifecycle states
   */
  enum class Status {
    /**
     * Transitions in this class run IDLE, then INITIALIZING after initRecorder, PREPARE in
     * prepare(), STARTED on the start thread and STOPPED in stop(), with ERROR on failures.
     */
    IDLE, //初始状态
    INITIALIZING,
    PREPARE,
    STARTED,
    PAUSED,
    STOPPED,
    RELEASE,
    ERROR
  }

  /**
   * Inits recorder
   */
  private fun initRecorder(
      audioSource: Int, sampleRate: Int, channelConfig: Int,
      audioFormat: Int
  ) {
    AudioLogger.debug(tag, "use notify type")
    try {
      updateThread = HandlerThread("RecordPositionUpdate")
      // Any encoding other than 16-bit PCM is counted as 8 bits, both for the header and for the
      // frame math.
      bitsPerSample = if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
        16
      } else {
        8
      }
      // Any channel mask that is not mono is treated as two channels.
      channels = if (channelConfig == AudioFormat.CHANNEL_IN_MONO || channelConfig == AudioFormat.CHANNEL_CONFIGURATION_MONO) {
        1
      } else {
        2
      }
      // With 16-bit mono a frame is 2 bytes, so config.bufferSize/2 frames equal one read buffer
      // of config.bufferSize bytes. For example, 2048 gives a period of 1024 frames and an
      // AudioRecord buffer of 4096 bytes.
      framePeriod = config.bufferSize / 2
      bufferSize = config.bufferSize * 2
      // When the platform minimum is larger, the period is recomputed as half the minimum buffer,
      // in frames: an 8192-byte minimum at 16-bit mono gives 8192 / (2*16*1/8) = 2048 frames.
      if (bufferSize < AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)) {
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        // Set frame period accordingly
        framePeriod = bufferSize / (2 * bitsPerSample * channels / 8)
      }
      AudioLogger.debug(
          tag, "bufferSize $bufferSize,framePeriod $framePeriod"
          + ",getMinBufferSize " + AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
      )
      audioRecord = AudioRecord(
          audioSource, sampleRate, channelConfig, audioFormat,
          bufferSize
      )

      // The thread must be started before its looper is taken for the Handler, and the listener is
      // attached with that Handler so callbacks run on this thread.
      updateThread?.start()
      updateHandler = Handler(updateThread!!.looper)
      audioRecord?.setRecordPositionUpdateListener(
          positionListener, updateHandler
      )
      audioRecord?.positionNotificationPeriod = framePeriod
      filePath = config.filePath
      lastSample = 0
      // INITIALIZING is the only state from which prepare() will open the file and start.
      status = Status.INITIALIZING
    } catch (e: Throwable) {
      // Init failures are posted to the main looper rather than thrown, and the ERROR status makes
      // a later prepare() refuse to run.
      sendMessage(
          Event.ON_ERROR.event,
          Pair(RecordErrorType.ERROR_INITIALIZING, e.message)
      )
      AudioLogger.log(tag, "init AudioRecord error :$e")
      status = Status.ERROR
    }
  }

  /**
   * Synchronized with stop(), so its header writes never land between this seek and write.
   */
  @Synchronized
  private fun readAudioData() {
    try {
      val bufferReadResult = audioRecord?.read(buffer, 0, buffer.size)
      // A null or non-positive read count becomes 0, so nothing is written or counted for that
      // period.
      val readSize = if (bufferReadResult != null && bufferReadResult > 0) bufferReadResult else 0

      sendBuffer(buffer)

      // Seeking to the current length makes each write an append after the header; the 44 fallback
      // only applies when no file is open, and then the seek and write do nothing.
      val pos = outputFile?.length() ?: 44L
      outputFile?.seek(pos)
      outputFile?.write(buffer, 0, readSize)
      // Counts only the bytes read, matching what was written.
      recordedBytes += readSize

      // For 8-bit input lastSample stays 0, so the volume monitor reports 0.
      if (bitsPerSample.toInt() == 16) {
        // The peak 16-bit sample of the bytes read; the volume monitor reads it.
        lastSample = (0 until readSize / 2).maxOfOrNull { abs(combineBytes(buffer[it * 2], buffer[it * 2 + 1])) } ?: 0
      }

      // The error is reported after the buffer has already been forwarded, and nothing here stops
      // the recording.
      if (bufferReadResult != null && bufferReadResult <= 0) {
        AudioLogger.log(
            tag,
            "Error occured in updateListener, read buffer count error:$bufferReadResult"
        )
        sendMessage(
            Event.ON_ERROR.event,
            Pair(
                RecordErrorType.ERROR_READ_BUFFER,
                "Error occured in updateListener, read buffer count error:$bufferReadResult"
            )
        )
      }
    } catch (e: IOException) {
      // IOExceptions are only logged; no error event reaches the listener.
      AudioLogger.log(
          tag,
          "Error occured in updateListener, recording is aborted," + e.message
      )
    }
  }

  /**
   * 创建文件
   */
  @Throws(IOException::class)
  private fun createOutputFile() {
    // Does nothing when filePath is null; an existing file is kept here and truncated later by
    // prepare().
    filePath?.let {
      val file = File(it)
      if (!file.exists()) {
        file.createNewFile()
      }
    }
  }

  /**
   * Opens and truncates the output file, writes the WAV header, allocates the read buffer and then
   * calls start(), so a successful prepare() also begins recording.
   */
  override fun prepare() {
    AudioLogger.log(tag, "prepare()，mstate is $status")
    try {
      val record = audioRecord
      val path = filePath

      // All conditions must hold: the INITIALIZING state, an AudioRecord the platform reports as
      // initialized, and a target path.
      if (status == Status.INITIALIZING && record != null && record.state
          == AudioRecord.STATE_INITIALIZED && path != null
      ) {
        createOutputFile()
        outputFile = RandomAccessFile(path, "rw")
        outputFile?.setLength(0)
        WavHeaderWriter.writeWavHeader(outputFile, channels, config.sampleRate, bitsPerSample)

        buffer = ByteArray(config.bufferSize)

        status = Status.PREPARE
        start()
      } else if (status == Status.INITIALIZING) {
        sendMessage(
            Event.ON_ERROR.event,
            Pair(
                RecordErrorType.ERROR_PREPARE,
                "prepare() method called on uninitialized recorder"
            )
        )

        release()
        AudioLogger.log(tag, "prepare() method called on uninitialized recorder")
        status = Status.ERROR
      } else {
        sendMessage(
            Event.ON_ERROR.event,
            Pair(RecordErrorType.ERROR_PREPARE, "prepare() method called on illegal currentState:$status")
        )
        AudioLogger.log(
            tag,"prepare() method called on illegal currentState"
        )
        release()
        status = Status.ERROR
      }

    } catch (e: Throwable) {
      sendMessage(
          Event.ON_ERROR.event,
          Pair(RecordErrorType.ERROR_PREPARE, e.message)
      )
      release()
      AudioLogger.log(tag, "prepare() method error ${e.message}")
      status = Status.ERROR
    }
  }

  /**
   * Starts recording
   */
  private fun start() {
    AudioLogger.log(tag, "start()，mstate is $status")
    // Runs on a new thread, so prepare() returns before recording actually begins, and
    // START_RECORD is posted from that thread.
    thread {
      try {
        if (status == Status.PREPARE) {
          // Reset here so the sizes stop() writes into the header count only this session.
          recordedBytes = 0

          audioRecord?.startRecording()
          // This first buffer is read and dropped: it is neither written to the file nor counted.
          if (config.readFirstWhenStart) {
            audioRecord?.read(buffer, 0, buffer.size)
          }
          // STARTED must be set before startVolumeMonitor(), whose loop exits as soon as status
          // differs, and before sendBuffer() will forward anything.
          status = Status.STARTED

          startVolumeMonitor()

          startTime = System.currentTimeMillis()

          sendMessage(Event.START_RECORD.event, null)
        } else {
          sendMessage(
              Event.ON_ERROR.event,
              Pair(RecordErrorType.ERROR_START, "start() called on illegal state:$status")
          )
          AudioLogger.log(tag, "start() called on illegal state")
          status = Status.ERROR
        }
      } catch (e: Throwable) {
        // Unlike the illegal-state branch, this catch leaves status unchanged.
        sendMessage(
            Event.ON_ERROR.event,
            Pair(RecordErrorType.ERROR_START, e.message)
        )
        AudioLogger.log(tag, "record start error:${e.message}")
      }
    }
  }

  /**
   * Stops recording
   */
  @Synchronized
  override fun stop(): Int {
      // Synchronized with readAudioData(), so patching the header and closing the file never
      // interleave with an append. Returns the duration in ms, or 0 when called in any state other
      // than STARTED.
      AudioLogger.log(tag, "stop()，mstate is $status")
      if (status == Status.STARTED) {
        audioRecord?.stop()
        // Leaving STARTED ends the volume loop and stops sendBuffer() from forwarding.
        status = Status.STOPPED

        try {
          outputFile?.run {
            // RandomAccessFile writes big-endian, so reverseBytes stores the little-endian sizes
            // WAV uses. For example, 1000 recorded bytes give 1036 at offset 4 and 1000 at offset
            // 40.
            seek(4) // Write size to RIFF header
            writeInt(Integer.reverseBytes(36 + recordedBytes))
            seek(40) // Write size to Subchunk2Size field
            writeInt(Integer.reverseBytes(recordedBytes))
            close()
          }
        } catch (e: Throwable) {
          AudioLogger.log(tag, "I/O exception occured while closing output file," + e.message)
          status = Status.ERROR
        }
        status = Status.STOPPED
        //public方法返回录音长度
        var duration = 0
        val file = File(filePath!!)
        // Duration is 0 when the file is missing or empty, and an empty file is deleted. Otherwise
        // it is wall-clock time since start, not a value derived from recordedBytes.
        if (!file.exists() || !file.isFile) {
          AudioLogger.log(tag, "stop() file not  exist")
        } else if (file.length() == 0L) {
          file.delete()
          AudioLogger.log(tag, "stop() file length == 0")
        } else {
          //录音得到的结果文件正常
          duration = (System.currentTimeMillis() - startTime).toInt()
        }
        // The same duration goes to the listener's onStop and back to the caller.
        sendMessage(Event.STOP_RECORD.event, duration)
        AudioLogger.log(tag, "stop() sendMessage：$duration")
        return duration
      } else {
        // In any other state it reports ERROR_STOP, still stops the AudioRecord and closes the
        // file, then returns 0.
        sendMessage(
            Event.ON_ERROR.event,
            Pair(RecordErrorType.ERROR_STOP, "stop() called on illegal currentState:$status")
        )
        AudioLogger.log(tag, "stop() called on illegal currentState")
        status = Status.ERROR
        audioRecord?.stop()
        outputFile?.close()
      }
    return 0
  }

  /**
   * 监控音量大小
   */
  private fun startVolumeMonitor() {
    // Polls lastSample every config.volumeInterval ms until status leaves STARTED.
    thread {
      while (status == Status.STARTED) {
        val abs = abs(lastSample)
        if (abs > 0) {
          // The value is 20*log10(peak/32767)+90. Full scale gives 90, a peak of 3277 gives about
          // 70, and a peak of 1 gives about -0.3, which truncates to 0.
          val db = (20 * log10(1f * abs / Short.MAX_VALUE) + 90).toInt()
          sendMessage(Event.VOLUME_CHANGE.event, db)
        } else {
          sendMessage(Event.VOLUME_CHANGE.event, 0)
        }
        SystemClock.sleep(config.volumeInterval.toLong())
      }
    }
  }

  private fun sendBuffer(buffer: ByteArray) {
    // Nothing is forwarded unless status is STARTED.
    if (status == Status.STARTED) {
      try {
        // The listener gets a copy, as the next read refills the shared buffer. Each chunk is
        // delivered twice, raw then Base64.
        sendMessage(Event.BUFFER_PULL.event, buffer.copyOf())
        // Base64.DEFAULT output includes line breaks, and the resulting String keeps them.
        val encode = Base64.encode(buffer, Base64.DEFAULT)
        sendMessage(Event.BUFFER_PULL.event, String(encode))
      } catch (e: Throwable) {
        AudioLogger.log(tag, "record buffer pull error:${e.message}")
      }
    }
  }

  /**
   * Releases the resources associated with this class, and removes the unnecessary files, when necessary
   */
  override fun release() {
    // When recording, it stops first so the header sizes get written; otherwise it only closes the
    // file. Status is not changed here, and dropping the AudioRecord reference turns later calls
    // on it into no-ops.
    AudioLogger.log(tag, "release()，mstate is $status")
    if (status == Status.STARTED) {
      stop()
    } else {
      try {
        outputFile?.close()
      } catch (e: IOException) {
      }
    }
    updateThread?.quit()
    audioRecord?.release()
    audioRecord = null
  }

  /**
   * Unlike release(), this leaves the AudioRecord unreleased and clears filePath.
   */
  @Throws(IOException::class)
  override fun close() {
    outputFile?.close()
    updateThread?.quit()
    filePath = null
  }

  /**
   * Builds a little-endian 16-bit sample: the low byte is masked and the high byte keeps its sign.
   * So 0x00,0x80 gives -32768, and 0xFF,0x7F gives 32767.
   */
  private fun combineBytes(byte1: Byte, byte2: Byte): Int {
    return (byte1.toInt() and 0xFF).or(byte2.toInt() shl 8)
  }

  /**
   * Bound to the main looper, so every listener callback runs on the main thread whichever thread
   * posted it.
   */
  private val handler = MessageHandler(Looper.getMainLooper())

  /**
   * Fires every framePeriod frames on updateThread, and each call performs one synchronized read.
   */
  private val positionListener = object : AudioRecord.OnRecordPositionUpdateListener {

    /**
     * callback from AudioRecord
     */
    override fun onPeriodicNotification(recorder: AudioRecord) {
      readAudioData()
    }

    override fun onMarkerReached(recorder: AudioRecord) {
      // NOT USED
      AudioLogger.log(tag, "onMarkerReached ")
    }
  }

  /**
   * Comes after handler and positionListener because property initializers and init blocks run in
   * declaration order, and initRecorder uses both.
   */
  init {
    initRecorder(
        config.audioSource, config.sampleRate,
        config.channelConfig, config.audioFormat
    )
  }

  /**
   * The payload travels in Message.obj and is matched back by type in dispatchMessage.
   */
  private fun sendMessage(what: Int, obj: Any?) {
    val m = handler.obtainMessage(what)
    m.obj = obj
    handler.sendMessage(m)
  }

  private inner class MessageHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message?) {
      msg?.run {
        this@AudioRecordByNotify.dispatchMessage(this)
      }
    }
  }

  /**
   * Routes posted events to the listener. Payloads of an unexpected type fall back to 0 for volume
   * and stop, and are dropped for buffers and errors.
   */
  private fun dispatchMessage(msg: Message) {

    when (msg.what) {
      Event.VOLUME_CHANGE.event -> {
        listener?.onVolumeChange(msg.obj as? Int ?: 0)
      }

      Event.START_RECORD.event -> {
        listener?.onStart()
      }

      Event.STOP_RECORD.event -> {
        listener?.onStop(msg.obj as? Int ?: 0)
      }

      Event.BUFFER_PULL.event -> {
        val obj = msg.obj
        // BUFFER_PULL carries either the raw copy or the Base64 string, and the payload type picks
        // which overload is called.
        if (obj is String) {
          listener?.onBufferPull(obj)
        } else if (obj is ByteArray) {
          listener?.onBufferPull(obj)
        }
      }

      Event.ON_ERROR.event -> {
        // onError is called without a code, so the listener receives its default of -1.
        val pair = msg.obj as? Pair<RecordErrorType, String>
        pair?.run {
          listener?.onError(first, second)
        }
      }
    }
  }

  /**
   * Each event value is used as the Message.what code.
   */
  private enum class Event private constructor(val event: Int) {
    START_RECORD(1),
    BUFFER_PULL(2),
    VOLUME_CHANGE(3),
    STOP_RECORD(4),
    ON_ERROR(5)
  }
}
