// Stand-in for the mini-app host SDK (not served): what the SDK asks of its host (ids, login, pages, activity results).
package com.tt.xs.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tt.xs.miniapphost.entity.f;

import java.util.HashMap;
import java.util.List;

public interface b {
    f a();

    void a(Context context, c callback);

    boolean a(Activity activity, String scheme, List<String> list, int requestCode);

    boolean a(Activity activity, HashMap<String, Object> params);

    boolean a_(int requestCode, int resultCode, Intent data);
}
