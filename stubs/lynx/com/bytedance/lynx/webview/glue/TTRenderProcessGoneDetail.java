// Stand-in for the TTWebView (Lynx) web engine SDK (not served): why a render process ended.
package com.bytedance.lynx.webview.glue;

public class TTRenderProcessGoneDetail {
    private final boolean didCrash;
    private final int rendererPriorityAtExit;

    public TTRenderProcessGoneDetail(boolean didCrash, int rendererPriorityAtExit) {
        this.didCrash = didCrash;
        this.rendererPriorityAtExit = rendererPriorityAtExit;
    }

    public boolean didCrash() {
        return didCrash;
    }

    public int rendererPriorityAtExit() {
        return rendererPriorityAtExit;
    }
}
