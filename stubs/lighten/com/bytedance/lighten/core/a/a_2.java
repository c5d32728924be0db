// Stand-in for the lighten image loader (not served): the url list under the second name the code calls it by.
package com.bytedance.lighten.core.a;

import java.util.List;

public class a_2 extends a {
    public a_2(List<String> urls) {
        super(urls);
    }
}
