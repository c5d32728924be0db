// Stand-in for the in-house Fresco additions (not in served Fresco): the image network fetcher over TTNet; hands on to served Fresco's HTTP fetcher, sending the app's placeholder hosts to the backend as the network stand-in does.
package com.facebook.net;

import android.net.Uri;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

public class b extends HttpUrlConnectionNetworkFetcher {
    @Override
    public HttpUrlConnectionNetworkFetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new HttpUrlConnectionNetworkFetchState(consumer, context) {
            @Override
            public Uri getUri() {
                return Uri.parse(BackendAddress.map(super.getUri().toString()));
            }
        };
    }
}
