// Stand-in for the WebX web container SDK (not served): a WebView whose loadUrl/postUrl and WebViewClient go through the extensions put on it.
package com.bytedance.webx.core.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.webx.context.ExtendableContext;
import com.bytedance.webx.core.ExtendableProvider;
import com.bytedance.webx.core.webview.a.b;
import com.bytedance.webx.event.Event;
import com.bytedance.webx.event.EventManager;

import java.util.Map;

public class WebViewContainer extends WebView implements ExtendableProvider {
    private final ExtendableContext extendableContext = new ExtendableContext(this);
    private final b extendableWebViewClient = new b();
    private boolean preCreated;

    public WebViewContainer(Context context) {
        super(context);
        super.setWebViewClient(extendableWebViewClient);
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setWebViewClient(extendableWebViewClient);
    }

    @Override
    public ExtendableContext getExtendableContext() {
        return extendableContext;
    }

    public b getExtendableWebViewClient() {
        return extendableWebViewClient;
    }

    public boolean isPreCreated() {
        return preCreated;
    }

    public void setPreCreated(boolean preCreated) {
        this.preCreated = preCreated;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        extendableWebViewClient.setDelegate(client);
    }

    @Override
    public void loadUrl(String url) {
        Event first = EventManager.getEvent(extendableContext, "loadUrl");
        if (first instanceof a) {
            ((a) first).a(url);
        } else {
            super.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        Event first = EventManager.getEvent(extendableContext, "postUrl");
        if (first instanceof a) {
            ((a) first).a(url, postData);
        } else {
            super.postUrl(url, postData);
        }
    }

    void realLoadUrl(String url) {
        super.loadUrl(url);
    }

    void realPostUrl(String url, byte[] postData) {
        super.postUrl(url, postData);
    }

    /** a handler of loadUrl/postUrl; the default asks the next one, at the end the WebView loads */
    public abstract static class a extends com.bytedance.webx.event.a {
        public void a(String url) {
            Event next = EventManager.getNextEvent(getContext(), this, "loadUrl");
            if (next instanceof a) {
                ((a) next).a(url);
            } else {
                ((WebViewContainer) getContext().getExtendable()).realLoadUrl(url);
            }
        }

        public void a(String url, byte[] postData) {
            Event next = EventManager.getNextEvent(getContext(), this, "postUrl");
            if (next instanceof a) {
                ((a) next).a(url, postData);
            } else {
                ((WebViewContainer) getContext().getExtendable()).realPostUrl(url, postData);
            }
        }
    }
}
