// Stand-in for the lighten image loader (not served): the url list under its model-package name.
package com.bytedance.lighten.core.model;

import java.util.List;

public class ImageUrlList extends com.bytedance.lighten.core.a.a {
    public ImageUrlList(List<String> urls) {
        super(urls);
    }
}
