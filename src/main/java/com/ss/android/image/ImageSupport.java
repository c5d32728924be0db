/*
 * Gives a shared ImageSupport instance whose URL check defers to UrlUtils.isValidUrl.
 */
package com.ss.android.image;

import com.ss.android.common.util.UrlUtils;

public class ImageSupport {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ImageSupport instance = new ImageSupport();
    public static ImageSupport getInstance() {
        return instance;
    }
    public boolean isValidUrl(String url) {
        return UrlUtils.isValidUrl(url);
    }
}
