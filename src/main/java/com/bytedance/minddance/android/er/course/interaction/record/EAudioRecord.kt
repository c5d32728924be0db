/*
 * Records microphone PCM with AudioRecord into a WAV file and reports audio data, volume and the
 * outcome to the listener. Periodic position notifications, delivered on a dedicated
 * HandlerThread, drive the reading. Each notification calls readBuffer, which appends the bytes to
 * the open file, forwards them through pushBuffer and folds the peak sample into a volume average
 * that is reported at most every 100 ms. stop2 writes the data sizes into the header and reports a
 * duration measured from start2. The @Synchronized methods share the instance lock, and each
 * method first lets PatchProxy supply the result when it reports isSupported.
 */
package com.bytedance.minddance.android.er.course.interaction.record

import android.media.AudioRecord
import android.os.Handler
import android.os.HandlerThread
import com.bytedance.minddance.android.common.log.ExLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.e.audio.record.RecordErrorType
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Records PCM into a WAV file in fileDir. The constructor leads to INITIALIZING. prepare2 goes to
 * PREPARE and at once to STARTED. stop2 leads to STOPPED. Any failure goes through onError to
 * ERROR. release frees the microphone and leads to RELEASE.
 */
class EAudioRecord(private val audioRecordConfig: com.ss.android.e.audio.a.a,
                   private val fileDir: String,
                   private val listener: com.ss.android.e.audio.b.a?) {

    enum class Status {
        IDLE, INITIALIZING, PREPARE, STARTED,PAUSED,

        STOPPED,
        RELEASE,
        ERROR;

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private var audioRecord: AudioRecord? = null
    private var recordFile: RandomAccessFile? = null

    /**
     * The size handed to the AudioRecord constructor: twice the configured c(), raised to the
     * platform minimum when that minimum is larger.
     */
    private var bufferSize = 0
    /**
     * The number of frames between position notifications, so it sets how often readBuffer runs.
     */
    private var framePeriod = 0
    /**
     * The absolute peak of the last 16-bit read; initRecorder sets it to 0.
     */
    private var currentSample = 0
    private var bitsPerSample: Short = 0
    private var channelCount: Short = 1
    /**
     * PCM bytes written since start2; stop2 writes this value into the WAV header.
     */
    private var dataLength = 0
    private var startTime = 0L
    //文件路径
    private var filePath: String? = null

    /**
     * lastVolumeTime starts at 0, so the first accumulateVolume call reports at once.
     */
    private var lastVolumeTime = 0L
    private var volumeSum = 0L
    private var volumeCount = 0
    private val tag = "EAudioRecord"
    /**
     * Allocated only in prepare2. readBuffer touches it only in STARTED, a state that prepare2
     * must reach first.
     */
    lateinit var buffer: ByteArray
    /**
     * Volatile because the notification thread reads it, while prepare2 and start2 write it
     * without the lock.
     */
    @Volatile
    private var status = Status.IDLE

    /**
     * Its callbacks run on the HandlerThread created in initRecorder, and every notification
     * period triggers one readBuffer.
     */
    private val positionListener = object : AudioRecord.OnRecordPositionUpdateListener {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onPeriodicNotification(recorder: AudioRecord) {
            if (PatchProxy.proxy(arrayOf(recorder), this, changeQuickRedirect, false, 3939).isSupported) {
                return
            }
            readBuffer()
        }

        override fun onMarkerReached(recorder: AudioRecord) {
            if (PatchProxy.proxy(arrayOf(recorder), this, changeQuickRedirect, false, 3940).isSupported) {
                return
            }
            ExLog.d(tag, "onMarkerReached ")
        }
    }

    /**
     * The arguments are positional: f() is the source, e() the sample rate, d() the channel config
     * and g() the format. Any throw inside initRecorder ends in ERROR through onError.
     */
    init {
        initRecorder(
                audioRecordConfig.f(),
                audioRecordConfig.e(),
                audioRecordConfig.d(),
                audioRecordConfig.g())

    }

    fun getFilePath(): String? {
        return filePath
    }


    private fun initRecorder(audioSource: Int, sampleRate: Int, channelConfig: Int, audioFormat: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(audioSource), Integer.valueOf(sampleRate), Integer.valueOf(channelConfig), Integer.valueOf(audioFormat)), this, changeQuickRedirect, false, 3924).isSupported) {
            return
        }
        try {
            // audioFormat 2 gives 16 bits and any other value gives 8; channelConfig 2 gives one
            // channel and any other value gives two.
            this.bitsPerSample = (if (audioFormat == 2) 16 else 8).toShort()
            this.channelCount = (if (channelConfig == 2) 1 else 2).toShort()
            this.framePeriod = this.audioRecordConfig.c() / 2
            this.bufferSize = this.audioRecordConfig.c() * 2
            // Example: c() of 2048 gives framePeriod 1024 and bufferSize 4096. If the minimum is
            // 6400 instead, bufferSize becomes 6400 and, for 16-bit mono, framePeriod becomes 6400
            // / (16 * 2 * 1 / 8) = 1600, half the buffer.
            if (this.bufferSize < AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)) {
                this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
                this.framePeriod = this.bufferSize / (this.bitsPerSample * 2 * this.channelCount / 8)
            }

            ExLog.d(tag, "bufferSize $bufferSize,framePeriod $framePeriod,getMinBufferSize ${AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)}")
            // The AudioRecord constructor can leave the recorder uninitialized without throwing;
            // prepare2 checks getState to catch that case.
            this.audioRecord = AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, this.bufferSize)
            val thread = HandlerThread("RecordPositionUpdate")
            // Each construction starts its own thread.
            thread.start()
            val handler = Handler(thread.looper)
            this.audioRecord?.setRecordPositionUpdateListener(this.positionListener, handler)
            this.audioRecord?.setPositionNotificationPeriod(this.framePeriod)
            this.currentSample = 0
            // Set only when every step above has succeeded.
            this.status = Status.INITIALIZING
        } catch (e: Throwable) {
            onError(RecordErrorType.ERROR_INITIALIZING, e.message)
        }
    }

    @Synchronized
    private fun readBuffer() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3925).isSupported) {
            return
        }
        try {
            // Notifications that arrive before start2, or after stop2 or reset, are dropped here.
            if(status!= Status.STARTED){
                return
            }
            // Each call appends only the bytes read to the file and to dataLength. A non-positive
            // count writes nothing and is reported afterwards.
            val audioSize = this.audioRecord?.read(this.buffer, 0, buffer.size)
            val readSize = if (audioSize != null && audioSize > 0) audioSize else 0
            // A full read passes the shared buffer itself, which the next read overwrites. A
            // partial read passes a copy, so reading 1000 of 4096 bytes hands over exactly 1000.
            if (readSize > 0) pushBuffer(if (readSize == buffer.size) buffer else buffer.copyOf(readSize))
            ExLog.d(tag, "write buffer size $readSize")
            this.recordFile?.write(this.buffer, 0, readSize)
            this.dataLength += readSize
            if (bitsPerSample.toInt() == 16) {
                // The loudest sample read is kept. For 8-bit audio, currentSample keeps its
                // previous value.
                val sampleCount = readSize / 2

                var peak = 0
                for(index in 0 until sampleCount) {
                    // Each sample is built from two bytes by toSample, and the largest magnitude
                    // becomes the peak.
                    peak = Math.max(peak, Math.abs(toSample(this.buffer[index * 2], this.buffer[index * 2 + 1])))
                }
                this.currentSample = peak
            }

            // After an empty 16-bit read the peak is 0, which counts toward the average as
            // silence.
            this.accumulateVolume(this.currentSample)
            // The error is raised only after the empty read has been recorded. onError then leaves
            // STARTED, so later notifications are ignored.
            if (audioSize != null && audioSize <= 0) {
                onError(RecordErrorType.ERROR_READ_BUFFER, "Error occured in updateListener, read buffer count error:" + audioSize)
            }
        } catch (e: IOException) {
            // An IOException after stop2 is only logged, since the file may already be closed.
            if (status == Status.STOPPED) {
                ExLog.e(tag, "readBuffer: but state is stop")
            } else {
                onError(RecordErrorType.ERROR_READ_BUFFER, "Error occured in updateListener, recording is aborted," + e.message)
            }
        }
    }

    private fun accumulateVolume(sample: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(sample)), this, changeQuickRedirect, false, 3926).isSupported) {
            return
        }
        // Example: a peak of 32767 gives 90 and a peak of 3277 gives about 70. A peak of 0 adds
        // nothing to the sum but still counts, which pulls the average down.
        val ampSum = Math.abs(sample)
        if (ampSum > 0) {
            val volume = (90.0F + 20.0F * Math.log10((1.0F * ampSum.toFloat() / 32767.0F).toDouble()).toFloat()).toInt()
            this.volumeSum += volume.toLong()
        }

        this.volumeCount++
        val currentTime = System.currentTimeMillis()
        // volumeCount is at least 1 here, so the division is defined, and every read since the
        // last report is averaged.
        if (currentTime - this.lastVolumeTime > 100) {
            listener?.b((this.volumeSum / this.volumeCount.toLong()).toInt())
            this.lastVolumeTime = currentTime
            this.volumeSum = 0L
            this.volumeCount = 0
        }
    }

    /**
     * Returns true when the file already exists or was created. A missing directory makes
     * createNewFile throw, and prepare2 turns that into ERROR_PREPARE.
     */
    @Throws(IOException::class)
    private fun ensureFile(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3927)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val file = File(this.filePath)
        return if (!file.exists()) file.createNewFile() else true
    }

    fun prepare2() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3928).isSupported) {
            return
        }
        ExLog.d(tag, "prepare()，state is $status")

        // A new timestamped path is chosen on every call, even when the state check below rejects
        // the call, except while recording.
        if (this.status == Status.STARTED) {
            ExLog.e(tag, "prepare() called while recording")
            return
        }
        filePath=File(fileDir,"${System.currentTimeMillis()}.wav").absolutePath

        try {
            // Only INITIALIZING, STOPPED or ERROR may prepare; IDLE, PREPARE and RELEASE are
            // reported as ERROR_PREPARE.
            if ((this.status != Status.INITIALIZING && this.status != Status.STOPPED && this.status != Status.ERROR)) {
                onError(RecordErrorType.ERROR_PREPARE, "prepare() method called on illegal currentState:" + this.status)
            } else {
                val audioRecord = this.audioRecord
                // release sets audioRecord to null, so this check rejects a released recorder.
                if (this.filePath != null && audioRecord != null && audioRecord.getState() == android.media.AudioRecord.STATE_INITIALIZED) {
                    if (!ensureFile()) {
                        onError(RecordErrorType.ERROR_INITIALIZING, "create com.bytedance.minddance.android.er.course.interaction.record file error")
                    } else {
                        this.recordFile = RandomAccessFile(this.filePath!!, "rw")
                        // readBuffer appends samples at the position this call leaves, and stop2
                        // later rewrites the sizes at offsets 4 and 40.
                        com.ss.android.e.audio.c.a.a(this.recordFile!!, this.channelCount, this.audioRecordConfig.e(), this.bitsPerSample)
                        // The buffer holds at least c() bytes, and at least one notification
                        // period when the minimum buffer size raised framePeriod.
                        this.buffer = ByteArray(Math.max(this.audioRecordConfig.c(), this.framePeriod * this.bitsPerSample * this.channelCount / 8))
                        this.status = Status.PREPARE
                        // prepare2 goes straight on, so a successful call ends in STARTED.
                        this.start2()
                    }
                } else {
                    onError(RecordErrorType.ERROR_PREPARE, "prepare() method called on uninitialized recorder")
                }
            }
        } catch (e: Throwable) {
            onError(RecordErrorType.ERROR_PREPARE, e.message)
        }
    }

    private fun start2() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3929).isSupported) {
            return
        }
        ExLog.d(tag, "start state is " + this.status)

        try {
            if (this.status != Status.PREPARE) {
                onError(RecordErrorType.ERROR_START, "start() called on illegal state:" + this.status)
            } else {
                // dataLength restarts for each recording, since each prepare2 opens a new file.
                this.dataLength = 0
                audioRecord?.startRecording()
                // When a() is true, one read is taken and discarded: it goes neither to the file
                // nor to dataLength.
                if (audioRecordConfig.a()) this.audioRecord?.read(this.buffer, 0, buffer.size)
                // STARTED is set only after startRecording, and startTime is the base of the
                // duration that stop2 reports.
                this.status = Status.STARTED
                this.startTime = System.currentTimeMillis()
                listener?.d()
            }
        } catch (e: Throwable) {
            onError(RecordErrorType.ERROR_START, e.message)
        }
    }

    @Synchronized
    fun stop2() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3930).isSupported) {
            return
        }
        ExLog.d(tag, "stop state is " + this.status)
        // Setting STOPPED before stopping makes any readBuffer waiting for the lock return without
        // writing to the file that is about to be closed.
        if (this.status == Status.STARTED) {
            this.status = Status.STOPPED
            stopRecord()

            try {
                if (this.recordFile != null) {
                    this.recordFile!!.seek(4L)
                    // RandomAccessFile writes big-endian, so reverseBytes produces the
                    // little-endian WAV sizes. The RIFF size at offset 4 is 36 plus the data
                    // length, and the data size sits at 40, so 32000 bytes of audio give 32036 and
                    // 32000.
                    this.recordFile!!.writeInt(Integer.reverseBytes(36 + this.dataLength))
                    this.recordFile!!.seek(40L)
                    this.recordFile!!.writeInt(Integer.reverseBytes(this.dataLength))
                    this.recordFile!!.close()
                }
            } catch (e: Throwable) {
                this.onError(RecordErrorType.ERROR_STOP, e.message)
                // onError has already set status to ERROR, so this nested call only logs and
                // returns, and the code below still runs.
                this.stop2()
            }

            var duration = 0
            // After a header error, onError has cleared filePath through reset, so no file check
            // happens and duration stays 0.
            if (this.filePath != null) {
                val file = File(filePath!!)
                if (file.exists() && file.isFile) {
                    if (file.length() == 0L) {
                        file.delete()
                        ExLog.e(tag, "stop() file length == 0")
                    } else {
                        // The duration is wall-clock time since start2 and is not derived from
                        // dataLength.
                        duration = (System.currentTimeMillis() - this.startTime).toInt()
                    }
                } else {
                    ExLog.e(tag, "stop() file not exist")
                }
            }

            // A zero duration raises ERROR_STOP, and the listener still receives a(0) afterwards.
            if (duration <= 0) {
                onError(RecordErrorType.ERROR_STOP, "com.bytedance.minddance.android.er.course.interaction.record too short")
            }

            this.listener?.a(duration)
            ExLog.d(tag, "stop() recode file  $filePath")
        } else {
            ExLog.d(tag, "stop call but been stop")
        }
    }

    private fun pushBuffer(buffer: ByteArray) {
        if (PatchProxy.proxy(arrayOf(buffer), this, changeQuickRedirect, false, 3931).isSupported) {
            return
        }

        // Listener exceptions are logged and do not stop the recording.
        if (status == Status.STARTED) {
            try {
                this.listener?.a(buffer)
            } catch (e: Throwable) {
                ExLog.e(tag, "com.bytedance.minddance.android.er.course.interaction.record buffer pull error:" + e.message)
            }
        }
    }

    private fun stopRecord() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3933).isSupported) {
            return
        }

        try {
            // AudioRecord.stop throws on a recorder that cannot stop; the exception is logged so
            // that stop2 and reset can continue.
            audioRecord?.stop()
        } catch (e: Exception) {
            ExLog.e(tag, "stopRecord has exception $e")
        }
    }

    @Synchronized
    fun reset() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3934).isSupported) {
            return
        }
        ExLog.d(tag, "reset $status")

        try {
            // The status changes only while recording; any other state is kept.
            if (this.status == Status.STARTED) {
                this.status = Status.STOPPED
                this.stopRecord()
            }

            // Unlike stop2, reset rewrites no header sizes and makes no listener call.
            if (this.recordFile != null) {
                this.recordFile?.close()
            }
        } catch (e: Exception) {
            ExLog.e(tag, "reset has exception $e")
        }

        // An active recording leaves STOPPED. After this, getFilePath returns null until the next prepare2.
        this.filePath = null
    }

    /**
     * Stops and closes as reset does, then frees the microphone for a recorder that is dropped.
     * A released recorder cannot be prepared again.
     */
    @Synchronized
    fun release() {
        reset()
        audioRecord?.release()
        audioRecord = null
        this.status = Status.RELEASE
    }

    private fun onError(errorType: RecordErrorType, errorMsg: String?) {
        if (PatchProxy.proxy(arrayOf(errorType, errorMsg), this, changeQuickRedirect, false, 3935).isSupported) {
            return
        }

        ExLog.e(tag, "onRecodeError errorType: " + errorType + "  errorMsg: " + errorMsg)

        // reset runs first, so the status ends in ERROR rather than STOPPED, and ERROR lets
        // prepare2 start a new file.
        this.reset()
        this.status = Status.ERROR
        this.listener?.a(errorType, errorMsg)
    }

    // little-endian 16-bit PCM sample: low byte unsigned, high byte carries the sign
    private fun toSample(b: Byte, b1: Byte): Int {

        // Example: bytes 0x34 and 0x12 give 4660; bytes 0x00 and 0xFF give -256.
        return (b.toInt() and 0xff) or (b1.toInt() shl 8)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
