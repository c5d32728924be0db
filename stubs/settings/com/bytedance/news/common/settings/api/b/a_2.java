// Stand-in for the settings SDK (not served): the exposure recorder under the name other generated settings use.
package com.bytedance.news.common.settings.api.b;

import android.content.Context;

public class a_2 extends a {
    private static a_2 instance;

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
