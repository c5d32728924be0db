// Stand-in for the SmartRouter SDK: the route an interceptor sees (url, path, animations, extras).
package com.bytedance.router;

import android.content.Intent;
import android.os.Parcelable;

public class b_2 {
    private final String url;
    private final String path;
    private final int enterAnim;
    private final int exitAnim;
    private final Intent extras;

    b_2(String url, String path, int enterAnim, int exitAnim, Intent extras) {
        this.url = url;
        this.path = path;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.extras = extras;
    }

    /** The url as asked for. */
    public String a() {
        return url;
    }

    /** The route key ("//host/path"). */
    public String b() {
        return path;
    }

    /** The url with its scheme, host, path and query, for parsing. */
    public String c() {
        return url;
    }

    public int d() {
        return enterAnim;
    }

    public int e() {
        return exitAnim;
    }

    /** The extras the route carries, as an Intent. */
    public Parcelable h() {
        return extras;
    }
}
