// Stand-in for the WebX web container SDK (not served): the option that lets a container come from the ahead-of-use pool.
package com.bytedance.webx.extension.webview.precreate.param;

import com.bytedance.webx.ContainerOption;

public class PrecreateParam {
    public final boolean enable;

    private PrecreateParam(boolean enable) {
        this.enable = enable;
    }

    public static ContainerOption create(boolean enable) {
        return new ContainerOption(new PrecreateParam(enable));
    }
}
