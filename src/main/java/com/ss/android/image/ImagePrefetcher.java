/*
 * Turns an Image into Fresco image requests and prefetches them with the caller's subscriber.
 * toRequests builds one request per URL and stores the array on the Image. prefetch numbers each
 * request in a caller context and wraps each one in a lazy supplier, then subscribes to the
 * combined data source. Each supplier yields a CachedDataSource whose result is the request's
 * CacheKey and whose hasResult asks isCached about the request's uri. isOnDisk and getCachedFile
 * look up the same key in the main disk cache first and then the small one.
 */
package com.ss.android.image;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.internal.Supplier;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.net.g;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public class ImagePrefetcher {

    public static boolean enabled;
    /**
     * Starts at a count of one, so a single countDown call releases every thread waiting on it.
     */
    public static final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Returns one request per entry of url_list, or a single request when that list is null or
     * empty, and stores the array on the image.
     */
    public static ImageRequest[] toRequests(Image image) {
        // A null image gets a new empty array that is not stored, so prefetch then builds no
        // suppliers.
        if (image == null) return new ImageRequest[0];
        // Once the array is stored, later changes to url, local_uri or url_list are not seen by
        // this method.
        if (image.imageRequests != null) return image.imageRequests;
        if (image.url_list == null || image.url_list.isEmpty()) {
            // An empty url falls back to local_uri.
            String url = TextUtils.isEmpty(image.url) ? image.local_uri : image.url;
            ImageRequest request = ImageRequest.a(url);
            image.imageRequests = new ImageRequest[]{request};
        } else {
            ImageRequest[] requests = new ImageRequest[image.url_list.size()];
            // For example, a url_list of two entries yields a two-element array whose order
            // matches the list.
            for (int i = 0; i < image.url_list.size(); i++) {
                requests[i] = ImageRequest.a(image.url_list.get(i).url);
            }
            image.imageRequests = requests;
        }
        return image.imageRequests;
    }

    /**
     * True when the check on the image pipeline answers yes for either the DEFAULT or the SMALL
     * cache choice.
     */
    public static boolean isCached(Uri uri) {
        return ImagePipelineFactory.a().i().a(uri, ImageRequest.CacheChoice.DEFAULT)
                || ImagePipelineFactory.a().i().a(uri, ImageRequest.CacheChoice.SMALL);
    }

    public static boolean isOnDisk(Uri uri) {
        if (uri == null) return false;
        // Both disk caches are checked with this one key, and a cache that is null counts as not
        // holding it.
        CacheKey cacheKey = com.facebook.drawee.backends.pipeline.c.c().c().c(ImageRequest.a(uri), null);
        ImagePipelineFactory factory = ImagePipelineFactory.a();
        FileCache mainCache = factory.h();
        FileCache smallCache = factory.l();
        return (mainCache != null && mainCache.d(cacheKey)) || (smallCache != null && smallCache.d(cacheKey));
    }

    /**
     * The main cache wins when both hold the key; a File comes back only when the found resource
     * is a com.facebook.a.b, and null otherwise, including for a null uri.
     */
    @WorkerThread
    public static File getCachedFile(Uri uri) {
        if (uri != null) {
            CacheKey cacheKey = com.facebook.drawee.backends.pipeline.c.c().c().c(ImageRequest.a(uri), null);
            ImagePipelineFactory factory = ImagePipelineFactory.a();
            FileCache mainCache = factory.h();
            FileCache smallCache = factory.l();
            com.facebook.a.a resource = null;
            if (mainCache != null && mainCache.d(cacheKey)) {
                resource = mainCache.a(cacheKey);
            } else if (smallCache != null && smallCache.d(cacheKey)) {
                resource = smallCache.a(cacheKey);
            }
            if (resource instanceof com.facebook.a.b) {
                com.facebook.a.b binaryResource = (com.facebook.a.b)resource;
                return binaryResource.c();
            }
        }
        return null;
    }

    public static void prefetch(final Image image, final com.facebook.datasource.a<CacheKey> subscriber, final Priority priority) {
        final ImageRequest[] requests = toRequests(image);
        final List<Supplier<DataSource<CacheKey>>> factories = new ArrayList<>(requests.length * 2);
        for (int i = 0; i < requests.length; i++) {
            final g callerContext = new g();
            // With several requests the context gets 1-based positions, so three URLs give 1, 2
            // and 3, while a lone request gets 0. This matches the numbering that
            // RedirectUrlCollector reports.
            if (requests.length > 1) {
                // A null request or a request whose uri is null still gets a supplier, just with
                // an untagged context.
                if (requests[i] != null) {
                    final Uri uri = requests[i].b();
                    if (uri != null) {
                        callerContext.a(uri.toString(), i + 1);
                    }
                }
            } else if (requests.length == 1) {
                if (requests[i] != null) {
                    final Uri uri = requests[i].b();
                    if (uri != null) {
                        callerContext.a(uri.toString(), 0);
                    }
                }
            }
            Supplier<DataSource<CacheKey>> supplier = createSupplier(requests[i], callerContext, priority);
            factories.add(supplier);
        }
        // Suppliers are passed in request order, and no fetch starts until the combined source
        // calls a supplier's get.
        DataSource<CacheKey> ds = (DataSource<CacheKey>) com.facebook.datasource.e.a(factories).get();
        ds.subscribe(subscriber, com.facebook.common.b.b.a());
    }

    /**
     * Defers fetchDataSource until get is called, so building the supplier list costs no pipeline
     * work.
     */
    protected static Supplier<DataSource<CacheKey>> createSupplier(final ImageRequest request, final Object
            callerContext, final Priority priority) {
        return new Supplier<DataSource<CacheKey>>() {
            @Override public DataSource<CacheKey> get() {
                return fetch();
            }

            public DataSource<CacheKey> fetch() {
                return fetchDataSource(request, callerContext, priority);
            }
        };
    }

    protected static DataSource<CacheKey> fetchDataSource(ImageRequest request, Object callerContext, Priority priority) {
        // The key is computed before the fetch and becomes the fixed result of the wrapper.
        final CacheKey cacheKey = com.facebook.drawee.backends.pipeline.c.c().c().c(request, null);
        DataSource ds = com.facebook.drawee.backends.pipeline.c.c().a(request, callerContext, priority);
        return new CachedDataSource<>(ds, request.b(), cacheKey);
    }

    /**
     * Forwards every callback to the delegate, reporting the wrapping data source instead of the inner one.
     */
    private static class ForwardingSubscriber<T> implements DataSubscriber<T> {
        /**
         * Receives every callback, always with source as the argument.
         */
        private DataSubscriber<T> delegate;
        /**
         * The outer CachedDataSource, so subscribers never see the inner pipeline source.
         */
        private DataSource<T> source;

        public ForwardingSubscriber(DataSubscriber<T> delegate, DataSource<T> source) {
            this.delegate = delegate;
            this.source = source;
        }

        @Override public void onNewResult(DataSource<T> ds) {
            delegate.onNewResult(source);
        }

        @Override public void onFailure(DataSource<T> ds) {
            delegate.onFailure(source);
        }

        @Override public void onCancellation(DataSource<T> ds) {
            delegate.onCancellation(source);
        }

        @Override public void onProgressUpdate(DataSource<T> ds) {
            delegate.onProgressUpdate(source);
        }
    }

    /**
     * Wraps a data source; its result is the fixed value given here and, when a uri is set,
     * hasResult reports whether that uri is in the disk cache.
     */
    public static class CachedDataSource<T> implements DataSource<T> {
        /**
         * Supplies closing, progress, failure and completion state, and receives the wrapped
         * subscriptions.
         */
        public DataSource dataSource;
        /**
         * When null, hasResult falls back to the inner source.
         */
        public Uri uri;
        /**
         * Returned by getResult whether or not the inner source has finished.
         */
        private T result;

        public CachedDataSource(DataSource dataSource, Uri uri, T result) {
            this.dataSource = dataSource;
            this.uri = uri;
            this.result = result;
        }

        @Override public boolean isClosed() {
            return dataSource.isClosed();
        }

        @Nullable @Override public T getResult() {
            return result;
        }

        @Override public boolean hasResult() {
            // The answer tracks the memory cache state of the uri, not whether the inner fetch
            // produced anything.
            return (uri != null) ? isCached(uri) : dataSource.hasResult();
        }

        @Override public boolean isFinished() {
            return dataSource.isFinished();
        }

        @Override public boolean hasFailed() {
            return dataSource.hasFailed();
        }

        @Nullable @Override public Throwable getFailureCause() {
            return dataSource.getFailureCause();
        }

        @Override public float getProgress() {
            return dataSource.getProgress();
        }

        @Override public boolean close() {
            return dataSource.close();
        }

        /**
         * Fixed at false even if the inner source reports several results.
         */
        @Override public boolean hasMultipleResults() {
            return false;
        }

        @Override public void subscribe(final DataSubscriber<T> subscriber, Executor executor) {
            // The wrapper lets the subscriber receive this CachedDataSource, and so its fixed
            // cache-key result.
            dataSource.subscribe(new ForwardingSubscriber<T>(subscriber, this), executor);
        }
    }
}
