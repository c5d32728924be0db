package com.bytedance.minddance.android.ui.address

import java.io.Closeable
import java.io.IOException

/** Closes a stream the address reader opened; a failure to close is of no use to it. */
object IoUtils {
    fun closeQuietlyStream(stream: Closeable?) {
        try {
            stream?.close()
        } catch (e: IOException) {
        }
    }
}
