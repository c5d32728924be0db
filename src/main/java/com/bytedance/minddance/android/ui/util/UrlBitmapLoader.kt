package com.bytedance.minddance.android.ui.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dallaren.android.log.LogDelegator
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

/**
 * A Runnable that opens the URL, decodes the stream into a Bitmap and hands the bitmap, or null,
 * to the callback.
 */
internal class UrlBitmapLoader(private val url: String?, private val callback: BitmapCallback?) :
    Runnable {

    override fun run() {
        var bm: Bitmap? = null
        try {
            val u = URL(url)
            val `is` = u.openStream()
            // decodeStream returns null for data it cannot decode, so the callback then receives
            // null as well.
            bm = BitmapFactory.decodeStream(`is`)
            `is`.close()
        } catch (e: MalformedURLException) {
            LogDelegator.e("ImageUtils", e, "" )
        } catch (e: IOException) {
            LogDelegator.e("ImageUtils", e, "" )
        } finally {
            // Because this runs in finally, the callback always fires, with null if any step above
            // threw.
            callback?.onBitmapLoaded(bm)
        }
    }
}
