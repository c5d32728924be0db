package com.bytedance.minddance.android.common.image

import android.content.Context
import android.widget.ImageView
import com.bytedance.common.utility.m
import com.bytedance.lighten.core.ScaleType
import com.bytedance.lighten.core.o
import com.facebook.common.util.UriUtil
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.dallaren.android.log.LogDelegator
import java.io.File

object PhotoImageEngine : ImageEngine {
    /** This object, for callers that read it as PhotoImageEngine.instance. */
    val instance: PhotoImageEngine
        get() = this

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        LogDelegator.d("PhotoEngine", "loadImage  url $url imageView $imageView")
        // Integer division: for values 1080 and 2400 this gives width 270 and height 600.
        val width = m.a(context) / 4
        val height = m.b(context) / 4
        LogDelegator.d("PhotoEngine", "loadImage uri $url height $height width $width")

        // indexOf matches the scheme anywhere in the string, not only at its start.
        if (url.indexOf("content://") != -1 || url.indexOf("file://") != -1) {
            o.a(url)
                .a(ScaleType.CENTER_CROP)
                .a(width, height)
                .a(imageView)
                .b()
        } else {
            // a plain file path is loaded through its file uri
            o.a(UriUtil.getUriForFile(File(url)))
                .a(ScaleType.CENTER_CROP)
                .a(width, height)
                .a(imageView)
                .b()
        }
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        // callback is not invoked here, so callers waiting on it get no completion signal.
        loadImage(context, url, imageView)
    }

    fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?
    ) {
        loadImage(context, url, imageView)
    }

    /**
     * Uses the same request, crop and size as still images.
     */
    fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        loadImage(context, url, imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        loadImage(context, url, imageView)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        loadImage(context, url, imageView)
    }
}
