/*
 * Records, in arrival order, the URLs handed to a caller context and reports each one's position.
 */
package com.ss.android.image;

import android.text.TextUtils;

import com.facebook.net.g;

import java.util.ArrayList;

public class RedirectUrlCollector extends g {
    public final ArrayList<String> urls = new ArrayList();

    @Override
    public void a(String url, int requestId) {
        // requestId is ignored; empty URLs are dropped and duplicates are kept.
        if (!TextUtils.isEmpty(url)) {
            this.urls.add(url);
        }

    }

    @Override
    public int a(String url) {
        int index = this.urls.indexOf(url);
        // An unknown URL gives -1 and a lone URL gives 0; with several it is 1-based, so for [x,
        // y] the call a("y") returns 2, and a repeated URL reports its first position.
        return index != -1 && this.urls.size() > 1 ? index + 1 : index;
    }
}
