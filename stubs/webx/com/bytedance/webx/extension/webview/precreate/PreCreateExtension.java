// Stand-in for the WebX web container SDK (not served): the pre-creation option under its older name.
package com.bytedance.webx.extension.webview.precreate;

import com.bytedance.webx.ContainerOption;
import com.bytedance.webx.extension.webview.precreate.param.PrecreateParam;

public final class PreCreateExtension {
    public static ContainerOption createOption(boolean enable) {
        return PrecreateParam.create(enable);
    }
}
