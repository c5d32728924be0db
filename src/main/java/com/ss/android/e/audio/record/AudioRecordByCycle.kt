/*
 * Records PCM audio from an AudioRecord into a WAV file, and streams each chunk read plus a
 * periodic volume level to a RecordCallback. Construction sizes the buffers and creates the
 * AudioRecord. prepare() writes the 44-byte header and calls start(), which runs a sleep-then-read
 * loop on a single background thread while a second thread turns the shared maxAmplitude into
 * decibel values. stop() patches the RIFF and data sizes from bytesWritten, closes the file and
 * reports the duration. The state AtomicInteger gates every stage. Listener calls are all posted
 * through postEvent to a main-looper handler.
 */
package com.ss.android.e.audio.record

import android.media.AudioFormat
import android.media.AudioRecord
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import com.ss.android.e.audio.AudioLogger
import com.ss.android.media.audio.config.AudioRecordConfig
import com.ss.android.e.audio.wav.WavHeaderWriter
import com.ss.android.e.audio.callback.RecordCallback
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.log10

/**
 * Construction runs initRecorder at once, so a failed AudioRecord setup shows up as STATE_ERROR
 * plus a posted ON_ERROR before prepare() is ever called.
 */
class AudioRecordByCycle(
    private val audioRecordConfig: AudioRecordConfig = AudioRecordConfig(), private val listener: RecordCallback? = null
) : Recorder {
    private val tag = "AudioRecordByCycle"

    /**
     * The normal path is INITIALIZING to RECORDING (created) to PREPARE to STARTED to STOPPED, and
     * any failure jumps to ERROR. The caller thread, the record thread and the volume thread all
     * read this value.
     */
    @Volatile
    private var state: AtomicInteger = AtomicInteger(STATE_INITIALIZING)

    private var audioRecord: AudioRecord? = null
    /**
     * Allocated in prepare() and reused by every read, which is why chunks are copied before they
     * are handed to the listener.
     */
    lateinit var buffer: ByteArray
    private var randomAccessFile: RandomAccessFile? = null
    /**
     * This size is passed to the AudioRecord constructor and is at least the platform minimum.
     */
    private var bufferSize: Int = 0
    private var framePeriod = 0
    /**
     * Written by the record thread after each 16-bit read and polled by the volume thread.
     */
    private var maxAmplitude = 0
    private var bitsPerSample: Short = 0
    private var channels: Short = 1
    /**
     * Set when capture begins; stop() subtracts it to get the wall-clock duration.
     */
    private var startTime = 0L
    private var filePath: String? = null
    @Volatile
    private var bytesWritten: AtomicInteger = AtomicInteger(0)

    /**
     * The handler is bound to the main looper, so listener callbacks run on the main thread
     * whichever thread posted them.
     */
    private val handler = EventHandler(Looper.getMainLooper())

    /**
     * One worker thread with an unbounded queue. allowCoreThreadTimeOut lets that thread exit
     * after 30 idle seconds.
     */
    private val executor = ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, LinkedBlockingDeque(), RecordThreadFactory)

    private enum class Event(val event: Int) {
        START_RECORD(0x01),
        BUFFER_PULL(0x02),
        VOLUME_CHANGE(0x03),
        STOP_RECORD(0x04),
        ON_ERROR(0x05),
    }

    /**
     * Only equality checks are made on these values, so the gaps between them carry no meaning.
     */
    companion object {
        private const val STATE_INITIALIZING = 0
        private const val STATE_RECORDING = 1
        private const val STATE_PREPARE = 2
        private const val STATE_STARTED = 3
        private const val STATE_STOPPED = 5
        private const val STATE_ERROR = 7
    }

    init {
        // handler and executor are declared above this block, so they are already initialized when
        // initRecorder posts an error.
        initRecorder(audioRecordConfig.audioSource, audioRecordConfig.sampleRate, audioRecordConfig.channelConfig, audioRecordConfig.audioFormat)
        executor.allowCoreThreadTimeOut(true)
    }

    private fun executeTask(taskRunnable: (() -> Unit)?) {
        executor.execute(taskRunnable?.run { Runnable(this) })
    }

    private inner class EventHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message?) {
            msg?.run {
                handleEventMessage(this)
            }
        }
    }

    private object RecordThreadFactory : ThreadFactory {
        override fun newThread(taskRunnable: Runnable?): Thread {
            return Thread(taskRunnable, "RecordThread")
        }
    }

    /**
     * Example: a config bufferSize of 1024 gives 2048. If the minimum for 16-bit mono is 3840,
     * bufferSize becomes 3840 and framePeriod becomes 3840 / (2*16*1/8) = 960.
     */
    private fun initRecorder(audioSource: Int, sampleRate: Int, channelConfig: Int, audioFormat: Int) {
        AudioLogger.debug(tag, "use cycle type")
        try {
            // Any encoding other than 16-bit PCM is treated as 8 bits per sample.
            bitsPerSample = if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
                16
            } else {
                8
            }
            // Every channel mask except the two mono constants counts as 2 channels.
            channels = if (channelConfig == AudioFormat.CHANNEL_IN_MONO || channelConfig == AudioFormat.CHANNEL_CONFIGURATION_MONO) {
                1
            } else {
                2
            }
            framePeriod = audioRecordConfig.bufferSize / 2
            bufferSize = audioRecordConfig.bufferSize * 2
            // getMinBufferSize returns a negative error code for unsupported parameters, and that
            // never exceeds the positive doubled size, so the doubled size is kept in that case.
            if (bufferSize < AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)) {
                bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
                framePeriod = bufferSize / (2 * bitsPerSample * channels / 8)
            }
            AudioLogger.debug(
                tag,
                "bufferSize $bufferSize" + ",framePeriod $framePeriod" +
                        ",getMinBufferSize ${AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)}"
            )
            audioRecord = AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize)
            filePath = audioRecordConfig.filePath
            maxAmplitude = 0
            // RECORDING here only means the AudioRecord object exists; nothing is being captured
            // yet.
            state.getAndSet(STATE_RECORDING)
        } catch (e: Throwable) {
            postEvent(Event.ON_ERROR.event, Pair(RecordErrorType.ERROR_INITIALIZING, e.message))
            // Stack traces are cut to at most 300 characters before logging, here and in every
            // other catch.
            AudioLogger.info(tag, "init AudioRecord error :${Log.getStackTraceString(e).let { it.substring(0, it.length.coerceAtMost(300)) }}")
            state.getAndSet(STATE_ERROR)
        }
    }

    /**
     * This shares the instance monitor with the synchronized block in stop(), so stop() waits for
     * a read that is in progress, and any later call sees the new state and does nothing.
     */
    @Synchronized
    private fun readAudioBuffer() {
        if (state.get() == STATE_STARTED) {
            try {
                audioRecord?.run {
                    val bufferCount = read(buffer, 0, buffer.size)
                    // A copy is sent because buffer is overwritten by the next read while the main
                    // thread may still be handling this chunk.
                    if (bufferCount > 0) pushBuffer(buffer.copyOf(bufferCount))
                    // Only these two codes end this call. The state stays STARTED, so the loop in
                    // start() calls again after its next sleep.
                    if (AudioRecord.ERROR_INVALID_OPERATION == bufferCount || AudioRecord.ERROR_BAD_VALUE == bufferCount) {
                        AudioLogger.info(tag, "Error occured in readBuffer, read buffer count error:$bufferCount")
                        postEvent(
                            Event.ON_ERROR.event,
                            Pair(
                                RecordErrorType.ERROR_READ_BUFFER,
                                "Error occured in readBuffer, read buffer count error:$bufferCount"
                            )
                        )
                        return
                    }
                    if (bufferCount > 0) {
                        // Appending at the current file length keeps writes after the header; 44
                        // is the header size used when there is no file.
                        val synTotalLength = randomAccessFile?.length() ?: 44L
                        // Counts bufferCount, matching write(buffer, 0, bufferCount), so bytes
                        // left over from an earlier read are not written.
                        bytesWritten.addAndGet(bufferCount)
                        randomAccessFile?.apply {
                            seek(synTotalLength)
                            write(buffer, 0, bufferCount)
                        }
                        // After the loop, maxAmplitude holds the peak sample of the bytes read; the
                        // volume thread reads this field.
                        if (bitsPerSample == 16.toShort()) {
                            // Only 16-bit audio updates maxAmplitude, so for 8-bit audio it stays
                            // 0 and the volume thread reports 0.
                            var i = 0
                            var peak = 0
                            while (i < bufferCount / 2) { // 16bit sample size
                                val curSample = abs(toSample(buffer[i * 2], buffer[i * 2 + 1]))
                                if (curSample > peak) peak = curSample
                                i++
                            }
                            maxAmplitude = peak
                        }
                    }
                }
            } catch (e: IOException) {
                AudioLogger.info(
                    tag,
                    "Error occured in updateListener, recording " +
                            "is aborted,${Log.getStackTraceString(e).let { it.substring(0, it.length.coerceAtMost(300)) }}"
                )
                postEvent(Event.ON_ERROR.event, Pair(RecordErrorType.ERROR_IO_EXCEPTION, e.message))
                // ERROR ends both the loop in start() and the volume thread, since both loop only
                // while the state is STARTED.
                state.getAndSet(STATE_ERROR)
            }
        }
    }

    @Throws(IOException::class)
    private fun createOutputFile() {
        // createNewFile throws IOException when the parent directory is missing, and prepare()
        // reports that as ERROR_PREPARE.
        filePath?.apply {
            val file = File(this)
            if (!file.exists()) {
                file.createNewFile()
            }
        }
    }

    /**
     * prepare record
     */
    override fun prepare() {
        AudioLogger.info(tag, "prepare()，mstate is " + state.get())
        try {
            // Only a freshly created recorder may prepare; a second call after start lands in the
            // illegal-state branch.
            if (state.get() == STATE_RECORDING) {
                // The constructor can report failure through this state instead of throwing.
                if (audioRecord?.state == AudioRecord.STATE_INITIALIZED && filePath != null) {
                    createOutputFile()
                    randomAccessFile = RandomAccessFile(filePath, "rw")
                    // Truncating removes anything left from an earlier recording at the same path.
                    randomAccessFile?.setLength(0)
                    if (!WavHeaderWriter.writeWavHeader(randomAccessFile, channels, audioRecordConfig.sampleRate, bitsPerSample)) {
                        postEvent(
                            Event.ON_ERROR.event,
                            Pair(RecordErrorType.ERROR_PREPARE, "write header error,path:$filePath")
                        )
                        release()
                        AudioLogger.info(tag, "write header error,path:$filePath")
                        state.getAndSet(STATE_ERROR)
                        return
                    }
                    // This puts the write position just after the 44-byte header.
                    randomAccessFile?.seek(44)
                    // The read buffer uses the config size, half of what the AudioRecord was given
                    // unless the platform minimum raised it.
                    buffer = ByteArray(audioRecordConfig.bufferSize)
                    state.getAndSet(STATE_PREPARE)
                    // start() only queues the recording task, so prepare() returns before capture
                    // begins.
                    start()
                } else {
                    postEvent(
                        Event.ON_ERROR.event,
                        Pair(RecordErrorType.ERROR_PREPARE, "prepare() method called on uninitialized recorder")
                    )
                    release()
                    AudioLogger.info(
                        tag, "prepare() method called on uninitialized recorder，audioRecord?.state:${audioRecord?.state}"
                            + ",path:$filePath"
                    )
                    state.getAndSet(STATE_ERROR)
                }
            } else {
                postEvent(
                    Event.ON_ERROR.event,
                    Pair(RecordErrorType.ERROR_PREPARE, "prepare() method called on illegal currentState:$state")
                )
                AudioLogger.info(tag, "prepare() method called on illegal currentState:$state")
                release()
                state.getAndSet(STATE_ERROR)
            }
        } catch (e: Throwable) {
            postEvent(Event.ON_ERROR.event, Pair(RecordErrorType.ERROR_PREPARE, e.message))
            release()
            AudioLogger.info(tag, "prepare() method error ${Log.getStackTraceString(e).let { it.substring(0, it.length.coerceAtMost(300)) }}")
            state.getAndSet(STATE_ERROR)
        }
    }

    private fun start() {
        AudioLogger.info(tag, "start()，mstate is " + state.get())
        // The task keeps the single executor thread busy until the state leaves STARTED.
        executeTask{
            try {
                if (state.get() == STATE_PREPARE) {
                    // The counter is reset on each start so the header sizes reflect this
                    // recording only.
                    bytesWritten.set(0)
                    audioRecord?.startRecording()
                    state.getAndSet(STATE_STARTED)
                    // The volume thread starts after STARTED is set, so its loop condition already
                    // holds.
                    startGetMaxAmplitudeThread()
                    startTime = System.currentTimeMillis()
                    postEvent(Event.START_RECORD.event, null)
                    while (state.get() == STATE_STARTED) {
                        // The sleep is bufferSize*1000/32000 ms; for example, a bufferSize of 3200
                        // gives 100 ms between reads.
                        SystemClock.sleep((audioRecordConfig.bufferSize * 1000 / 32000).toLong())
                        readAudioBuffer()
                    }
                } else {
                    postEvent(
                        Event.ON_ERROR.event,
                        Pair(RecordErrorType.ERROR_START, "start() called on illegal state:" + state)
                    )
                    AudioLogger.info(tag, "start() called on illegal state:" + state)
                    state.getAndSet(STATE_ERROR)
                }
            } catch (e: Throwable) {
                postEvent(Event.ON_ERROR.event, Pair(RecordErrorType.ERROR_START, e.message))
                AudioLogger.info(tag, "record start error:" + ",${Log.getStackTraceString(e).let { it.substring(0, it.length.coerceAtMost(300)) }}")
            }
        }
    }

    /**
     * stop record
     */
    override fun stop(): Int {
        AudioLogger.info(tag, "stop()，mstate is " + state)
        var duration = 0
        // In this branch the file is closed without patching the header size fields.
        if (state.get() != STATE_STARTED) {
            postEvent(Event.ON_ERROR.event, Pair(RecordErrorType.ERROR_STOP, "stop() called on illegal currentState:$state"))
            AudioLogger.info(tag, "stop() called on illegal currentState:$state")
            state.getAndSet(STATE_ERROR)
            audioRecord?.stop()
            randomAccessFile?.close()
            audioRecord?.release()
            audioRecord = null
            return duration
        }
        // Setting STOPPED inside the monitor waits for any running readAudioBuffer to finish, so
        // no write lands after the header is patched.
        synchronized(this) { state.getAndSet(STATE_STOPPED) }
        // errors thrown by stop() are ignored
        try {
            audioRecord?.stop()
        } catch (e: Throwable) {
        }
        // The header must be patched before the file is checked, because parseEncodeFile also
        // closes it.
        parseEncodeFile()
        state.getAndSet(STATE_STOPPED)
        val file = File(filePath)
        if (!file.exists() || !file.isFile) {
            AudioLogger.info(tag, "stop() file not  exist")
        } else {
            // An empty file is deleted and the duration stays 0.
            if (file.length() == 0L) {
                file.delete()
                AudioLogger.info(tag, "stop() file length == 0")
            } else {
                duration = (System.currentTimeMillis() - startTime).toInt()
            }
        }
        // Posted through the handler, so when stop() runs on the main thread onStop is delivered
        // after stop() returns.
        postEvent(Event.STOP_RECORD.event, duration)
        AudioLogger.info(tag, "stop() sendMessage：$duration")
        audioRecord?.release()
        audioRecord = null
        return duration
    }

    /**
     * Polls every volumeInterval ms. A peak of 32767 gives 90 + 20*log10(1) = 90, and a peak of
     * 3277 gives about 90 - 20 = 70.
     */
    private fun startGetMaxAmplitudeThread() {
        thread {
            while (state.get() == STATE_STARTED) {
                val curAp = abs(maxAmplitude)
                if (curAp > 0) {
                    val volumeDB = 90.toFloat() + 20 * log10(1f * curAp / Short.MAX_VALUE).toFloat()
                    postEvent(Event.VOLUME_CHANGE.event, volumeDB.toInt())
                } else {
                    postEvent(Event.VOLUME_CHANGE.event, 0)
                }
                SystemClock.sleep(audioRecordConfig.volumeInterval.toLong())
            }
        }
    }

    /**
     * Offsets 4 and 40 are the RIFF and data size fields of the 44-byte header. reverseBytes is
     * used because RandomAccessFile.writeInt writes big-endian while these fields are
     * little-endian. For example, 32000 data bytes give a RIFF size of 32036.
     */
    private fun parseEncodeFile() {
        try {
            AudioLogger.info(tag, "stop size:" + bytesWritten.get())
            randomAccessFile?.apply {
                seek(4) // update RIFF chunk size field
                writeInt(Integer.reverseBytes(bytesWritten.get() + 36))
                seek(40) // update data chunk size field
                writeInt(Integer.reverseBytes(bytesWritten.get()))
                close()
            }
        } catch (e: Throwable) {
            AudioLogger.info(
                tag,
                "I/O exception occured while closing output file,${
                    Log.getStackTraceString(e).let { it.substring(0, it.length.coerceAtMost(300)) }
                }"
            )
            postEvent(
                Event.ON_ERROR.event,
                Pair(
                    RecordErrorType.ERROR_IO_EXCEPTION,
                    "I/O exception occured while closing output file,${
                        Log.getStackTraceString(e).let { it.substring(0, it.length.coerceAtMost(300)) }
                    }"
                )
            )
        }
    }

    /**
     * Each chunk produces two BUFFER_PULL messages, first the raw bytes and then the Base64 text.
     * Base64.DEFAULT inserts line breaks into the encoded text.
     */
    private fun pushBuffer(buffer: ByteArray) {
        if (state.get() == STATE_STARTED) {
            try {
                postEvent(Event.BUFFER_PULL.event, buffer)
                val encode = Base64.encode(buffer, Base64.DEFAULT)
                postEvent(Event.BUFFER_PULL.event, String(encode))
            } catch (e: Throwable) {
                AudioLogger.info(tag, "record buffer pull error:${Log.getStackTraceString(e).let { it.substring(0, it.length.coerceAtMost(300)) }}")
            }
        }
    }

    /**
     * release record
     */
    override fun release() {
        // While recording, stop() finalizes and closes the file; otherwise the file is only closed
        // and close errors are ignored.
        AudioLogger.info(tag, "release()，mstate is " + state)
        if (state.get() == STATE_STARTED) {
            stop()
        } else {
            try {
                randomAccessFile?.close()
            } catch (e: IOException) {
            }
        }
        audioRecord?.release()
        audioRecord = null
    }

    @Throws(IOException::class)
    override fun close() {
        if (audioRecord != null) {
            audioRecord?.release()
            audioRecord = null
        }
        randomAccessFile?.close()
        filePath = null
    }

    /**
     * Decodes little-endian 16-bit PCM: the low byte is masked to unsigned and the high byte keeps
     * its sign. For example, 0x10 and 0xFF give -240.
     */
    private fun toSample(b1: Byte, b2: Byte): Int {
        return (b2.toInt() shl 8 or (b1.toInt() and 0xff))
    }

    /**
     * Can be called from any thread; messages are handled on the main looper in the order they
     * were sent.
     */
    private fun postEvent(what: Int, obj: Any?) {
        val message = handler.obtainMessage(what)
        message.obj = obj
        handler.sendMessage(message)
    }

    /**
     * An obj of the wrong type falls back to 0 for volume and stop, and is dropped for buffer and
     * error events.
     */
    private fun handleEventMessage(message: Message) {
        if (message.what == Event.VOLUME_CHANGE.event) {
            listener?.onVolumeChange(message.obj as? Int ?: 0)
        } else if (message.what == Event.START_RECORD.event) {
            listener?.onStart()
        } else if (message.what == Event.STOP_RECORD.event) {
            listener?.onStop(message.obj as? Int ?: 0)
        } else if (message.what == Event.BUFFER_PULL.event) {
            when (message.obj) {
                is String -> {
                    listener?.onBufferPull(message.obj as String)
                }
                is ByteArray -> {
                    listener?.onBufferPull(message.obj as ByteArray)
                }
            }
        } else if (message.what == Event.ON_ERROR.event) {
            (message.obj as? Pair<RecordErrorType, String>)?.run {
                listener?.onError(this.first, this.second)
            }
        }
    }
}
