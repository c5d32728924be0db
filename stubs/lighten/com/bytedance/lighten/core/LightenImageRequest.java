// Stand-in for the lighten image loader (not served): one built request (sources, size, placeholder, target).
package com.bytedance.lighten.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.util.List;

public class LightenImageRequest {
    public final List<Uri> uris;
    public final Context context;
    public final Drawable placeholder;
    public final int placeholderRes;
    public final ScaleType scaleType;
    public final int width;
    public final int height;
    public final ImageView target;
    public final String cacheName;

    LightenImageRequest(List<Uri> uris, Context context, Drawable placeholder, int placeholderRes,
                        ScaleType scaleType, int width, int height, ImageView target, String cacheName) {
        this.uris = uris;
        this.context = context;
        this.placeholder = placeholder;
        this.placeholderRes = placeholderRes;
        this.scaleType = scaleType;
        this.width = width;
        this.height = height;
        this.target = target;
        this.cacheName = cacheName;
    }

    public Uri firstUri() {
        return uris.isEmpty() ? null : uris.get(0);
    }
}
