// Stand-in for the push SDK (not served): one received push message (id a, open url o).
package com.bytedance.push;

public class PushBody {
    public long a;
    public String o;

    public PushBody(long id, String openUrl) {
        this.a = id;
        this.o = openUrl;
    }
}
