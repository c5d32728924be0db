/*
 * Serves cached article images to other processes through openFile, which is the only provider
 * method here that does any work. openFile decodes the URI and returns a read-only descriptor for
 * a matching local file. If the image is missing but fetchable, it starts a high-priority prefetch
 * and returns null. Every outcome is reported to the ImageListeners in the static listeners
 * registry, always while holding the ImageProvider.class lock. When a fetch yields a cache key but
 * the task is not yet successful, the result is parked per listener until ImageWriteObserver
 * reports the disk write of that key as succeeded or failed.
 */
package com.ss.android.article.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bytedance.article.common.monitor.MonitorLogger;
import com.bytedance.common.utility.collection.ListenerContainer;
import com.facebook.cache.common.CacheKey;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.common.Priority;
import com.ss.android.article.base.image.EncodeArticleImageUri;
import com.ss.android.article.base.image.ImageTask;
import com.ss.android.image.ImagePrefetcher;
import com.ss.android.image.ImageStorage;
import com.ss.android.image.ImageWriteObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class ImageProvider extends ContentProvider {
    static ImageCacheHolder holder;

    /**
     * True on KitKat (API 19) and above.
     */
    public static boolean isSupported() {
        return  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // resolveFile accepts a null parse result and turns it into a null return.
        EncodeArticleImageUri imageUri = EncodeArticleImageUri.parse(uri, true);
        File file = resolveFile(getContext(), imageUri);
        // A null file means the image is not on disk: a fetch may have been started, or the lookup
        // failed. Either way the caller gets null rather than an exception.
        if(file == null) {
            return null;
        }

        try {
            // The file is opened read-only whatever mode the caller requested.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (Exception ex) {
            // Code 50 marks a failure to open a file that was found. reportFallback also tells the
            // listeners the request failed.
            reportFallback(imageUri, 50, ex);
            return null;
        }
    }

    /**
     * Checks local storage first. If the file is missing and the URI can be fetched, it starts an
     * asynchronous fetch and returns null; the result arrives later through listeners. If the URI
     * cannot be fetched, it reports code 40 for kind "image" and returns null. Exceptions from the
     * lookup or the fetch, including a task without an image, are reported with code 70 when
     * reporting is enabled.
     */
    private static File resolveFile(Context context, EncodeArticleImageUri imageUri) {
        if(imageUri == null) {
            return null;
        }

        try {
            File file = imageUri.findLocalFile(ImageStorage.getInstance(context));
            if(file != null) {
                return file;
            }

            if(imageUri.canFetch()) {
                // After the fetch starts, control falls through to the final null return.
                fetchImage(imageUri.getTask(), imageUri.getToken(), imageUri.getCode(), imageUri.isCache());
            } else {
                if(imageUri.isReportEnabled()) {
                    if("image".equals(imageUri.getKind())) {
                        EncodeArticleImageUri.report(imageUri.getUri().toString(), "no fetch. type:" + imageUri.getType(), 40);
                    }
                }
                return null;
            }
        } catch (Exception ex) {
            if(imageUri.isReportEnabled()) {
                reportFallback(imageUri, 70, ex);
            }
        }
        return null;
    }

    /**
     * Only fetchable URIs are reported. Each non-null listener gets ok=false with the URI's token,
     * code and cache flag. Holding the class lock keeps this from interleaving with prefetch
     * callbacks and write notifications. An exception from one listener is printed and skipped, so
     * the rest are still notified.
     */
    private static void reportFallback(EncodeArticleImageUri imageUri, int resultCode, Throwable ex) {
        if(imageUri == null || !imageUri.canFetch()) {
            return;
        }

        EncodeArticleImageUri.report(imageUri.getUri().toString(), "fallback", ex, resultCode);
        synchronized (ImageProvider.class) {
            for(ImageListener listener: listeners) {
                if(listener == null) {
                    continue;
                }
                try{
                    listener.onResult(new ImageResult(imageUri.getToken(), imageUri.getCode(), false, imageUri.isCache()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Shared registry of listeners notified of fetch outcomes. Every callback in this class
     * iterates it only while holding the ImageProvider.class lock.
     */
    static ListenerContainer<ImageListener> listeners = new ListenerContainer<>();

    /**
     * Subclasses supply a token that selects which parked results they keep. Direct onResult calls
     * made elsewhere in this class reach every listener, whatever its token.
     */
    public static abstract class ImageListener {
        // Results waiting for the disk write of their cache key to finish.
        private HashMap<CacheKey, ImageResult> pending = new HashMap<>();
        private final void track(CacheKey key, ImageResult result) {
            // Only results for this listener's own token are parked. A listener with token 7 keeps
            // a result with token 7 and ignores one with token 8. A later result under the same
            // key replaces the earlier one.
            if(result != null && result.token == getToken()) {
                pending.put(key, result);
            }
        }
        private final void complete(CacheKey key) {
            // The parked result is delivered once and then removed, so a repeated write event for
            // the same key does nothing.
            if(pending.get(key) != null) {
                onResult(pending.get(key));
                pending.remove(key);
            }
        }
        private final void fail(CacheKey key) {
            if(pending.get(key) != null) {
                // The parked result was created with ok=true, so it is flipped to false before
                // delivery when the write fails.
                pending.get(key).ok = false;
                onResult(pending.get(key));
                pending.remove(key);
            }
        }

        public abstract long getToken();
        public abstract void onResult(ImageResult result);
    }

    /**
     * Outcome passed to listeners. The token, code and cache flag come from the image URI; ok says
     * whether the image is usable.
     */
    public static class ImageResult {
        public long token;
        public int code;
        public boolean ok;
        public boolean cache;

        public ImageResult(long token, int code, boolean ok, boolean cache) {
            this.token = token;
            this.code = code;
            this.ok = ok;
            this.cache = cache;
        }
    }

    /**
     * One static instance, handed to ImageWriteObserver.register on every fetch. It resolves
     * parked results for a key once the write outcome of that key is known.
     */
    static ImageWriteObserver.WriteListener writeListener = new ImageWriteObserver.WriteListener() {
        @Override
        public void onWriteSuccess(CacheKey key) {
            synchronized (ImageProvider.class) {
                // A null key or an empty registry produces no notifications.
                if(key != null && listeners.size() > 0) {
                    for (ImageListener listener : listeners) {
                        if (listener == null) {
                            continue;
                        }
                        listener.complete(key);
                    }
                }
            }
        }

        @Override
        public void onWriteException(CacheKey key) {
            synchronized (ImageProvider.class) {
                if(key != null && listeners.size() > 0) {
                    for (ImageListener listener : listeners) {
                        if (listener == null) {
                            continue;
                        }
                        listener.fail(key);
                    }
                }
            }
        }
    };

    private static void fetchImage(final ImageTask task, final long token, final int code, final boolean cache) throws Exception {
        // Throws so that resolveFile reports the URI with code 70.
        if(task.getImage() == null) {
            throw new Exception("image is null");
        }
        // Registered before the prefetch starts, so write events for this fetch can reach the
        // results parked in onNewResultImpl.
        ImageWriteObserver.getInstance().register(writeListener);
        ImagePrefetcher.prefetch(task.getImage(), new BaseDataSubscriber<CacheKey>() {
            @Override
            protected void onNewResultImpl(DataSource<CacheKey> dataSource) {
                synchronized (ImageProvider.class) {
                    try {
                        // There are three outcomes. If the task succeeded, every listener gets
                        // ok=true at once. If it did not succeed but a cache key was returned, the
                        // result is parked until that key's disk write finishes. If there is no
                        // key, every listener gets ok=false.
                        boolean isOk = task.isSuccess();
                        if (dataSource.getResult() != null && MonitorLogger.isEnabled()) {
                            MonitorLogger.log("ImageProvider", "[onNewResultImpl] isOk:" + isOk + ", result:" + dataSource.getResult().toString());
                        }
                        if (isOk) {
                            for (com.ss.android.article.base.ImageProvider.ImageListener listener : listeners) {
                                if (listener == null) {
                                    continue;
                                }
                                listener.onResult(new ImageResult(token, code, true, cache));
                            }
                        } else if (dataSource.getResult() != null) {
                            com.ss.android.article.base.ImageProvider.ImageResult result = new com.ss.android.article.base.ImageProvider.ImageResult(token, code, true, cache);
                            for (com.ss.android.article.base.ImageProvider.ImageListener listener : listeners) {
                                listener.track(dataSource.getResult(), result);
                            }
                        } else {
                            for (com.ss.android.article.base.ImageProvider.ImageListener listener : listeners) {
                                if (listener == null) {
                                    continue;
                                }
                                listener.onResult(new ImageResult(token, code, false, cache));
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions are reported with code 40 and go no further.
                        EncodeArticleImageUri.report(task.url, "onNewResultImpl", e, 40);
                    }
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CacheKey> dataSource) {
                synchronized (ImageProvider.class) {
                    try {
                        // Even on prefetch failure, ok reflects task.isSuccess() rather than being
                        // fixed at false.
                        boolean isOk = task.isSuccess();
                        for(ImageListener listener: listeners) {
                            if(listener == null) {
                                continue;
                            }
                            listener.onResult(new ImageResult(token, code, isOk, cache));
                        }
                    } catch (Exception e) {
                        EncodeArticleImageUri.report(task.url, "onFailureImpl excep\uff1a" + dataSource.getFailureCause(), e, 40);
                    }
                }
            }
        }, Priority.HIGH);
    }

    static class ImageCacheHolder {

    }

}
