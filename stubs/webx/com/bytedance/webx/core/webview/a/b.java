// Stand-in for the WebX web container SDK (not served): the container's WebViewClient: resource requests go through the "shouldInterceptRequest" chain, the rest to the client the app set.
package com.bytedance.webx.core.webview.a;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.webx.context.ExtendableContext;
import com.bytedance.webx.core.ExtendableProvider;
import com.bytedance.webx.event.Event;
import com.bytedance.webx.event.EventManager;

public class b extends WebViewClient implements ExtendableProvider {
    private final ExtendableContext extendableContext = new ExtendableContext(this);
    private WebViewClient delegate = new WebViewClient();

    @Override
    public ExtendableContext getExtendableContext() {
        return extendableContext;
    }

    public void setDelegate(WebViewClient client) {
        delegate = client == null ? new WebViewClient() : client;
    }

    public WebViewClient getDelegate() {
        return delegate;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Event first = EventManager.getEvent(extendableContext, "shouldInterceptRequest");
        if (first instanceof a) {
            return ((a) first).a(view, request);
        }
        return delegate.shouldInterceptRequest(view, request);
    }

    @Override
    @SuppressWarnings("deprecation")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Event first = EventManager.getEvent(extendableContext, "shouldInterceptRequest");
        if (first instanceof a) {
            return ((a) first).a(view, url);
        }
        return delegate.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        delegate.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        delegate.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return delegate.onRenderProcessGone(view, detail);
    }

    /** a handler of the container's resource requests; the default asks the next one, at the end the app's client */
    public abstract static class a extends com.bytedance.webx.event.a {
        public WebResourceResponse a(WebView view, WebResourceRequest request) {
            Event next = EventManager.getNextEvent(getContext(), this, "shouldInterceptRequest");
            if (next instanceof a) {
                return ((a) next).a(view, request);
            }
            return ((b) getContext().getExtendable()).delegate.shouldInterceptRequest(view, request);
        }

        @SuppressWarnings("deprecation")
        public WebResourceResponse a(WebView view, String url) {
            Event next = EventManager.getNextEvent(getContext(), this, "shouldInterceptRequest");
            if (next instanceof a) {
                return ((a) next).a(view, url);
            }
            return ((b) getContext().getExtendable()).delegate.shouldInterceptRequest(view, url);
        }
    }
}
