/*
 * Applies a fixed set of WebView settings, driven by seven boolean flags that all start as true,
 * to the WebView passed to configure. Instances come from create, which keeps the Context only
 * through a weak reference. configure does nothing if that Context has been collected, the view is
 * null or its settings are null. The JavaScript, zoom and layer-type steps are each wrapped so
 * that a failure there does not stop the remaining settings.
 */
package com.bytedance.minddance.android.service.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.common.b.a;
import com.bytedance.common.b.b;
import com.bytedance.common.b.d;
import com.bytedance.common.utility.h;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

@SuppressWarnings({"unused"})
public class WebSettingsConfigurator {

    // Robust patch hook: while a patch is installed, PatchProxy.proxy at the top of a method can
    // report isSupported, and the method then returns the patched result instead of running its
    // own body.
    public static ChangeQuickRedirect quickRedirect;
    // Held weakly so a stored configurator does not keep the Context from being collected;
    // configure checks it and returns early once it is cleared.
    private WeakReference<Context> contextRef;

    private boolean javaScriptEnabled = true;
    private boolean zoomEnabled = true;
    private boolean wideViewPortEnabled = true;
    private boolean domStorageEnabled = true;
    private boolean fileAccessEnabled = true;
    private boolean blockNetworkImages = true;
    private boolean hardwareAccelerated = true;

    public static WebSettingsConfigurator create(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 9957);
        if (proxyResult.isSupported) {
            return (WebSettingsConfigurator) proxyResult.result;
        }
        return new WebSettingsConfigurator(context);
    }

    private WebSettingsConfigurator(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void configure(WebView webView) {
        // A patched result, a null view or a collected Context ends the call before any setting is
        // changed.
        if (PatchProxy.proxy(new Object[]{webView}, this, quickRedirect, false, 9958).isSupported || webView == null || contextRef.get() == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        try {
            settings.setJavaScriptEnabled(this.javaScriptEnabled);
        } catch (Exception e) {
            h.d("SSWebSettings", "setJavaScriptEnabled failed");
        }
        try {
            if (this.zoomEnabled) {
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                a.a(settings, false);
            } else {
                settings.setSupportZoom(false);
            }
        } catch (Throwable ignored) {
        }
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(this.wideViewPortEnabled);
        settings.setDomStorageEnabled(this.domStorageEnabled);
        settings.setAllowFileAccess(this.fileAccessEnabled);
        // Inverted on purpose by the code: with the default blockNetworkImages = true,
        // setBlockNetworkImage(false) runs and network images load.
        settings.setBlockNetworkImage(!this.blockNetworkImages);
        // The layer type is left alone by default; only a false flag switches the view to a
        // software layer, and a failure there is ignored.
        if (!this.hardwareAccelerated) {
            try {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Throwable ignored) {
            }
        }
        b.a(webView.getSettings(), true);
        d.a(webView.getSettings(), 0);
        d.a(webView, true);
    }
}
