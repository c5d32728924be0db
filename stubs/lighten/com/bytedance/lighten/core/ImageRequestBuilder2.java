// Stand-in for the lighten image loader (not served): request builder; display, prefetch and download hand on to Fresco and OkHttp.
package com.bytedance.lighten.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bytedance.lighten.core.c.k;
import com.bytedance.lighten.loader.SmartImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageRequestBuilder2 {
    private static OkHttpClient client;
    private final List<Uri> uris = new ArrayList<>();
    private Context context;
    private Drawable placeholder;
    private int placeholderRes = -1;
    private ScaleType scaleType;
    private int width;
    private int height;
    private ImageView target;
    private String cacheName;

    ImageRequestBuilder2(Object source) {
        if (source instanceof com.bytedance.lighten.core.a.a) {
            for (String url : ((com.bytedance.lighten.core.a.a) source).getUrls()) {
                uris.add(Uri.parse(url));
            }
        } else if (source instanceof Uri) {
            uris.add((Uri) source);
        } else if (source instanceof File) {
            uris.add(Uri.fromFile((File) source));
        } else if (source instanceof Integer) {
            uris.add(new Uri.Builder().scheme("res").path(String.valueOf(source)).build());
        } else if (source != null) {
            uris.add(Uri.parse(source.toString()));
        }
    }

    public static ImageRequestBuilder2 load(Object source) {
        return new ImageRequestBuilder2(source);
    }

    public static ImageRequestBuilder2 of(Object source) {
        return new ImageRequestBuilder2(source);
    }

    public ImageRequestBuilder2 a(Context context) {
        this.context = context;
        return this;
    }

    public ImageRequestBuilder2 context(Context context) {
        return a(context);
    }

    public ImageRequestBuilder2 setContext(Context context) {
        return a(context);
    }

    public ImageRequestBuilder2 with(Context context) {
        return a(context);
    }

    /** placeholder resource */
    public ImageRequestBuilder2 a(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public ImageRequestBuilder2 placeholder(Drawable drawable) {
        this.placeholder = drawable;
        return this;
    }

    public ImageRequestBuilder2 a(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public ImageRequestBuilder2 scaleType(ScaleType scaleType) {
        return a(scaleType);
    }

    public ImageRequestBuilder2 a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequestBuilder2 a(ImageView target) {
        this.target = target;
        return this;
    }

    /** names the cache a download goes to */
    public ImageRequestBuilder2 a(String cacheName) {
        this.cacheName = cacheName;
        return this;
    }

    public LightenImageRequest a() {
        if (context == null && target != null) {
            context = target.getContext();
        }
        if (context == null) {
            context = LightenGlobals.context;
        }
        return new LightenImageRequest(new ArrayList<>(uris), context, placeholder, placeholderRes, scaleType,
                width, height, target, cacheName);
    }

    public LightenImageRequest build() {
        return a();
    }

    /** shows the request in the target view */
    public void b() {
        LightenImageRequest request = a();
        if (request.target instanceof SmartImageView) {
            ((SmartImageView) request.target).a(request);
        } else if (request.target != null && request.firstUri() != null) {
            request.target.setImageURI(request.firstUri());
        }
    }

    /** fetches the image into the disk cache */
    public void c() {
        LightenImageRequest request = a();
        if (request.firstUri() != null && Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(request.firstUri()), null);
        }
    }

    /** downloads the image to a file under the app's cache and reports it on the main thread */
    public void a(final k callback) {
        final LightenImageRequest request = a();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri uri = request.firstUri();
                    if (uri == null || request.context == null) {
                        throw new IllegalArgumentException("no image source");
                    }
                    File dir = new File(request.context.getCacheDir(), "lighten/" + (request.cacheName == null ? "default" : request.cacheName));
                    dir.mkdirs();
                    final File file = new File(dir, Integer.toHexString(uri.toString().hashCode()));
                    if (!file.exists()) {
                        synchronized (ImageRequestBuilder2.class) {
                            if (client == null) {
                                client = new OkHttpClient();
                            }
                        }
                        try (Response response = client.newCall(new Request.Builder().url(com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress.map(uri.toString())).build()).execute()) {
                            if (!response.isSuccessful() || response.body() == null) {
                                throw new java.io.IOException("HTTP " + response.code());
                            }
                            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                                byte[] buf = new byte[8192];
                                int n;
                                while ((n = in.read(buf)) > 0) {
                                    out.write(buf, 0, n);
                                }
                            }
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(file);
                        }
                    });
                } catch (final Throwable t) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(t);
                        }
                    });
                }
            }
        }, "lighten-download").start();
    }
}
