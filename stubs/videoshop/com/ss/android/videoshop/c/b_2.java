// Stand-in for the videoshop player SDK (not served): a played entity set by url (b(url)).
package com.ss.android.videoshop.c;

import com.ss.android.videoshop.entity.PlayEntity;

public class b_2 extends PlayEntity {
    public b_2 b(String url) {
        setUrl(url);
        return this;
    }
}
