/*
 * Forwards each WebView client callback it overrides to a wrapped WebViewClient, so the wrapper
 * can stand in wherever a client is installed. The one exception is the render-process-gone event,
 * which goes to an optional listener, as a converted detail object, whenever that listener is set.
 * Each forwarding method asserts the delegate and then tests it for null. When assertions are off,
 * a null delegate makes every method a no-op that returns false or null, which the WebView reads
 * as "handle it yourself". The wrapper keeps no state beyond the two references it gets at
 * construction.
 */
package com.bytedance.lynx.webview.internal;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.lynx.webview.glue.IWebViewExtension;
import com.bytedance.lynx.webview.glue.TTRenderProcessGoneDetail;

/**
 * Adds no behaviour of its own to the forwarded callbacks, so the delegate's return values and
 * side effects reach the WebView unchanged.
 */
public class WebViewClientWrapper extends WebViewClient {
    /**
     * Receives every forwarded callback. The asserts catch a null value only when assertions are
     * enabled; otherwise the null checks silently drop the callback.
     */
    private WebViewClient delegate = null;
    /**
     * Optional. When it is non-null it takes over onRenderProcessGone entirely, and the delegate
     * never sees that event.
     */
    private IWebViewExtension.RenderProcessGoneListener renderProcessGoneListener = null;

    /**
     * Neither argument is checked, so either may be null.
     */
    public WebViewClientWrapper(WebViewClient client, IWebViewExtension.RenderProcessGoneListener listener) {
        delegate = client;
        renderProcessGoneListener = listener;
    }
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        assert(delegate != null);
        if (delegate != null) {
            // With no delegate, the fallback false lets the WebView load the URL itself.
            return delegate.shouldOverrideUrlLoading(view, url);
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        assert(delegate != null);
        if (delegate != null) {
            // Forwarded as is; whether the request overload falls back to the String one is left
            // to the delegate's own implementation.
            return delegate.shouldOverrideUrlLoading(view, request);
        }

        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    public void onPageFinished(WebView view, String url) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
    }

    public void onLoadResource(WebView view, String url) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onLoadResource(view, url);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onPageCommitVisible(WebView view, String url) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onPageCommitVisible(view, url);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        assert(delegate != null);
        if (delegate != null) {
            return delegate.shouldInterceptRequest(view, request);
        }

        // A null response tells the WebView to fetch the resource normally.
        return null;
    }


    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        assert(delegate != null);
        if (delegate != null) {
            return delegate.shouldInterceptRequest(view, url);
        }

        return null;
    }

    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onReceivedHttpError(view, request, errorResponse);
        }
    }

    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onFormResubmission(view, dontResend, resend);
        }
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        assert(delegate != null);
        if (delegate != null) {
            // The delegate owns the handler and must call proceed or cancel on it. The base
            // WebViewClient implementation cancels.
            delegate.onReceivedSslError(view, handler, error);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(view, request);
        }
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        assert(delegate != null);
        if (delegate != null) {
            // As with the SSL handler, the delegate must answer the auth handler, and the base
            // implementation cancels the request.
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        assert(delegate != null);
        if (delegate != null) {
            return delegate.shouldOverrideKeyEvent(view, event);
        }

        // False means the WebView processes the key event itself.
        return false;
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(view, event);
        }
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale);
        }
    }

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        assert(delegate != null);
        if (delegate != null) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The listener has priority over the delegate. Both are never called for the same event.
        if (renderProcessGoneListener != null) {
            // Only the crash flag and the renderer priority at exit are copied into the wrapper
            // type. For example, a killed low-priority renderer arrives as didCrash false plus
            // that priority value.
            TTRenderProcessGoneDetail ttDetail = new TTRenderProcessGoneDetail(detail.didCrash(),detail.rendererPriorityAtExit());
            // The listener's answer goes straight back to the platform. True means the app has
            // handled the dead renderer and keeps running; false lets the system end the app
            // process.
            return renderProcessGoneListener.onRenderProcessGone(view, ttDetail);
        }
        else {
            assert(delegate != null);
            if (delegate != null) {
                return delegate.onRenderProcessGone(view, detail);
            }
        }

        // Reached only when neither the listener nor the delegate is set, so the system treats the
        // event as unhandled.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.O_MR1)
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        assert(delegate != null);
        if (delegate != null) {
            // The delegate must respond through the SafeBrowsingResponse. The base implementation
            // shows the interstitial warning.
            delegate.onSafeBrowsingHit(view, request, threatType, callback);
        }
    }
}
