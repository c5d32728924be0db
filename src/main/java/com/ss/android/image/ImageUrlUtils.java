/*
 * Checks URL strings and Uris for an http or https scheme and for hosts ending in one of three CDN
 * domain suffixes.
 */
package com.ss.android.image;

import android.net.Uri;

import com.bytedance.common.utility.TextUtils2;

public class ImageUrlUtils {


    public static boolean isHttpUrl(String url) {
        String lowerCasedUrl = url != null ? url.toLowerCase() : null;
        return lowerCasedUrl != null && (lowerCasedUrl.startsWith("http://") || lowerCasedUrl.startsWith("https://"));
    }

    public static boolean isCdnUri(Uri uri) {
        boolean isCdnUri = false;
        if (uri != null) {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                String authority = uri.getAuthority();
                if (authority != null) {
                    // A plain suffix test on the authority: "img.imagecdn.example" matches, while
                    // any other scheme, or a null authority, leaves the result false.
                    isCdnUri = authority.endsWith("imagecdn.example") || authority.endsWith("staticcdn.example") || authority.endsWith("filecdn.example");
                }
            }
        }
        return isCdnUri;
    }

    public static boolean isCdnUrl(String url) {
        boolean isCdnUrl = false;
        // Null or empty input and any parse exception both give false.
        if (!TextUtils2.isEmpty(url)) {
            Uri uri;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                return isCdnUrl;
            }
            isCdnUrl = isCdnUri(uri);
        }
        return isCdnUrl;
    }
}
