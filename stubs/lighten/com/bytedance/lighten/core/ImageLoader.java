// Stand-in for the lighten image loader (not served): readable entry point for new requests.
package com.bytedance.lighten.core;

public final class ImageLoader {
    public static ImageRequestBuilder2 load(Object source) {
        return new ImageRequestBuilder2(source);
    }
}
