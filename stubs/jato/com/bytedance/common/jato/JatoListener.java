// Stand-in for the Jato VM-tuning SDK (not served): the host's log callback.
package com.bytedance.common.jato;

public interface JatoListener {
    void onDebugInfo(String msg);

    void onErrorInfo(String msg, Throwable throwable);
}
