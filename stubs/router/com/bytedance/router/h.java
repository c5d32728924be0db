// Stand-in for the SmartRouter SDK: a route being built. Obfuscated forms (a(key, value), b(flags), a())
// and named forms (withParam/addParam, addFlags, open/start) do the same: open the activity that the
// route table names for the url, with the url's query and the given extras, through the interceptors.
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.util.Map;

public class h {
    private final Context context;
    private final String url;
    private final Intent extras = new Intent();
    private int flags;
    private int enterAnim = -1;
    private int exitAnim = -1;

    public h(Context context, String url) {
        this.context = context;
        this.url = url == null ? "" : url;
    }

    public String getUrl() {
        return url;
    }

    public h a(String key, Object value) {
        if (value == null) {
            extras.removeExtra(key);
        } else if (value instanceof String) {
            extras.putExtra(key, (String) value);
        } else if (value instanceof Boolean) {
            extras.putExtra(key, (Boolean) value);
        } else if (value instanceof Integer) {
            extras.putExtra(key, (Integer) value);
        } else if (value instanceof Long) {
            extras.putExtra(key, (Long) value);
        } else if (value instanceof Float) {
            extras.putExtra(key, (Float) value);
        } else if (value instanceof Double) {
            extras.putExtra(key, (Double) value);
        } else if (value instanceof Bundle) {
            extras.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            extras.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putExtra(key, (Serializable) value);
        } else {
            extras.putExtra(key, String.valueOf(value));
        }
        return this;
    }

    public h a(String key, String value) {
        extras.putExtra(key, value);
        return this;
    }

    public h a(String key, boolean value) {
        extras.putExtra(key, value);
        return this;
    }

    public h a(String key, int value) {
        extras.putExtra(key, value);
        return this;
    }

    public h a(String key, long value) {
        extras.putExtra(key, value);
        return this;
    }

    public h a(String key, float value) {
        extras.putExtra(key, value);
        return this;
    }

    public h a(String key, double value) {
        extras.putExtra(key, value);
        return this;
    }

    public h a(String key, Parcelable value) {
        extras.putExtra(key, value);
        return this;
    }

    public h a(String key, Serializable value) {
        extras.putExtra(key, value);
        return this;
    }

    public h a(String key, Bundle value) {
        extras.putExtra(key, value);
        return this;
    }

    /** All extras of the bundle. */
    public h a(Bundle bundle) {
        if (bundle != null) {
            extras.putExtras(bundle);
        }
        return this;
    }

    /** All extras of the intent. */
    public h a(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            extras.putExtras(intent.getExtras());
        }
        return this;
    }

    /** Enter and exit animations. */
    public h a(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /** Intent flags. */
    public h b(int flags) {
        this.flags |= flags;
        return this;
    }

    public h withParam(String key, Object value) {
        return a(key, value);
    }

    public h withParam(String key, String value) {
        return a(key, value);
    }

    public h withParam(String key, boolean value) {
        return a(key, value);
    }

    public h withParam(String key, int value) {
        return a(key, value);
    }

    public h withParam(String key, long value) {
        return a(key, value);
    }

    public h withParam(String key, float value) {
        return a(key, value);
    }

    public h withParam(String key, double value) {
        return a(key, value);
    }

    public h withParam(String key, Parcelable value) {
        return a(key, value);
    }

    public h withParam(String key, Serializable value) {
        return a(key, value);
    }

    public h withParam(String key, Bundle value) {
        return a(key, value);
    }

    public h withParam(Bundle bundle) {
        return a(bundle);
    }

    public h addParam(String key, Object value) {
        return a(key, value);
    }

    public h addParam(String key, String value) {
        return a(key, value);
    }

    public h addParam(String key, boolean value) {
        return a(key, value);
    }

    public h addParam(String key, int value) {
        return a(key, value);
    }

    public h addParam(String key, long value) {
        return a(key, value);
    }

    public h withString(String key, String value) {
        return a(key, value);
    }

    public h withBoolean(String key, boolean value) {
        return a(key, value);
    }

    public h withInt(String key, int value) {
        return a(key, value);
    }

    public h putSerializable(String key, Serializable value) {
        return withSerializable(key, value);
    }

    public h withSerializable(String key, Serializable value) {
        return a(key, value);
    }

    public h addFlags(int flags) {
        return b(flags);
    }

    public h withAnimation(int enterAnim, int exitAnim) {
        return a(enterAnim, exitAnim);
    }

    /** The intent this route opens, or null when no activity answers the url. */
    public Intent buildIntent() {
        String className = RouteTable.activityFor(url);
        if (className == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        // The routed url travels as the intent's data (host and path name the page, e.g. a Flutter route); a route
        // given by path ("//host/path") as the app's link, with its scheme (the main screen reads its tab from it).
        intent.setData(android.net.Uri.parse(url.startsWith("//") ? RouteTable.SCHEME + ":" + url : url));
        for (Map.Entry<String, String> param : RouteTable.query(url).entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        if (extras.getExtras() != null) {
            intent.putExtras(extras.getExtras());
        }
        intent.addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens the route; false when an interceptor took it or no activity answers it. */
    public boolean a() {
        return open(-1);
    }

    public boolean open() {
        return open(-1);
    }

    public boolean start() {
        return open(-1);
    }

    public boolean navigate() {
        return open(-1);
    }

    public boolean open(int requestCode) {
        b_2 route = new b_2(url, RouteTable.routeKey(url), enterAnim, exitAnim, new Intent(extras));
        for (com.bytedance.router.a.a interceptor : RouteTable.interceptors) {
            if (interceptor.a(route) && interceptor.a(context, route)) {
                return false;
            }
        }
        Intent intent = buildIntent();
        if (intent == null) {
            Log.w(RouteTable.TAG, "no activity for route " + url);
            return false;
        }
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        if (enterAnim != -1 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
        return true;
    }
}
