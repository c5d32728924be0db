// Stand-in for the WebX web container SDK (not served): extension callbacks.
package com.bytedance.webx;

public final class e {
    /** an extension asked to register its handlers */
    public interface a {
        void a(a_2.a helper);
    }
}
