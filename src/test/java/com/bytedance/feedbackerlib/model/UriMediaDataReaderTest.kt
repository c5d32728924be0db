package com.bytedance.feedbackerlib.model

import android.net.Uri
import android.provider.OpenableColumns
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import java.io.ByteArrayInputStream
import java.io.SequenceInputStream

/** The uploader reads a picked content Uri through the reader, chunk by chunk, up to the size it reports. */
@RunWith(RobolectricTestRunner::class)
class UriMediaDataReaderTest {

    @Test
    fun aStreamThatReportsFewerAvailableBytesIsReadWhole() {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("content://media.example/clip/1")
        val data = ByteArray(3000) { it.toByte() }
        // The provider names the size; its stream, like one fed in parts, has only its first part available.
        shadowOf(app.contentResolver).registerInputStream(uri,
            SequenceInputStream(ByteArrayInputStream(data, 0, 1000), ByteArrayInputStream(data, 1000, 2000)))
        shadowOf(app.contentResolver).setCursor(uri, RoboCursor().apply {
            setColumnNames(listOf(OpenableColumns.SIZE))
            setResults(arrayOf(arrayOf<Any>(3000L)))
        })

        val reader = UriMediaDataReader(listOf(uri), app)
        assertEquals(1, reader.open(0))
        val buffer = ByteArray(4096)
        var read = 0L
        while (true) {
            val n = reader.read(0, read, buffer, buffer.size)
            if (n <= 0) break
            read += n
        }
        assertEquals(3000L, read)
        assertEquals(3000L, reader.getValue(0, 0))
    }
}
