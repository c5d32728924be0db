// Stand-in for the Jato VM-tuning SDK (not served): shrinking the ART heap needs the SDK's native
// code, which this host lacks, so shrinkVM only reports that it did nothing.
package com.bytedance.common.jato;

import android.content.Context;

import java.util.concurrent.Executor;

public final class Jato {
    private static JatoListener listener;
    private static boolean debug;

    private Jato() {
    }

    public static void init(Context context, boolean isDebug, JatoListener jatoListener, Executor executor) {
        listener = jatoListener;
        debug = isDebug;
    }

    public static void shrinkVM() {
        if (listener != null && debug) {
            listener.onDebugInfo("shrinkVM: not supported on this host");
        }
    }
}
