// Stand-in for the in-house Fresco additions (not in served Fresco): the image network fetcher over TTNet; hands on to served Fresco's HTTP fetcher.
package com.facebook.net;

import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;

public class b extends HttpUrlConnectionNetworkFetcher {
}
