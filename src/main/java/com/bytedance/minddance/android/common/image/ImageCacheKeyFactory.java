/*
 * Builds the cache keys the image pipeline uses for decoded bitmaps, postprocessed bitmaps and
 * encoded images. Every key is built from a string made of the request URI's path, query and
 * fragment rather than the full URI. Each method first asks PatchProxy whether a patch supplies
 * the result, and returns that result when isSupported is true; otherwise it runs its own body.
 * The two bitmap keys also carry the request's resize, rotation and decode options, so the same
 * URI decoded differently gets separate memory entries, while the encoded key holds only the URI
 * string.
 */
package com.bytedance.minddance.android.common.image;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.annotation.Nullable;

public class ImageCacheKeyFactory implements CacheKeyFactory {
    private static ImageCacheKeyFactory instance;
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Passes null for the postprocessor key and name; getPostprocessedBitmapCacheKey below fills
     * those two slots.
     */
    @Override
    public CacheKey getBitmapCacheKey(ImageRequest imageRequest, Object callerContext) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageRequest, callerContext}, this, quickRedirect, false, 614);
        return proxy.isSupported ? (CacheKey) proxy.result : new BitmapMemoryCacheKey(buildUriKey(imageRequest.getSourceUri()),
                imageRequest.getResizeOptions(), imageRequest.getRotationOptions(), imageRequest.getImageDecodeOptions(), null, null, callerContext);
    }

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(ImageRequest imageRequest, Object callerContext) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageRequest, callerContext}, this, quickRedirect, false, 615);
        if (proxy.isSupported) {
            return (CacheKey) proxy.result;
        } else {
            Postprocessor postprocessor = imageRequest.getPostprocessor();
            CacheKey postprocessorCacheKey = null;
            String postprocessorName = null;
            // A request without a postprocessor keeps both slots null, which gives the same fields
            // as getBitmapCacheKey.
            if (postprocessor != null) {
                postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
                postprocessorName = postprocessor.getClass().getName();
            }

            return new BitmapMemoryCacheKey(buildUriKey(imageRequest.getSourceUri()),
                    imageRequest.getResizeOptions(), imageRequest.getRotationOptions(),
                    imageRequest.getImageDecodeOptions(), postprocessorCacheKey, postprocessorName, callerContext);
        }
    }

    /**
     * Delegates to the three-argument overload with the request's own source URI.
     */
    @Override
    public CacheKey getEncodedCacheKey(ImageRequest imageRequest, @Nullable Object callerContext) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageRequest, callerContext}, this, quickRedirect, false, 616);
        return proxy.isSupported ? (CacheKey) proxy.result : this.getEncodedCacheKey(imageRequest, imageRequest.getSourceUri(), callerContext);
    }

    /**
     * The request and its options play no part in this key; only uri matters, so any two requests
     * whose URIs give the same string share one encoded entry.
     */
    @Override
    public CacheKey getEncodedCacheKey(ImageRequest imageRequest, Uri uri, @Nullable Object callerContext) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageRequest, uri, callerContext}, this, quickRedirect, false, 617);
        return proxy.isSupported ? (CacheKey) proxy.result : new SimpleCacheKey(this.buildUriKey(uri));
    }

    // 缓存键忽略 scheme 和 host，只用路径、查询和片段拼接
    private String buildUriKey(Uri uri) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, quickRedirect, false, 618);
        // Java string concatenation turns an absent part into the text "null", and the parts are
        // joined with no separators: path /img/a.png with query w=10 and no fragment gives
        // "/img/a.pngw=10null".
        return proxy.isSupported ? (String) proxy.result : uri.getPath() + uri.getQuery() + uri.getFragment();
    }
}
