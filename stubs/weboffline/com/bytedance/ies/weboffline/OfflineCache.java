// Stand-in for the web offline-package SDK (not served): a url matching one of the patterns is served from the offline directory (the part after the match is the file path).
package com.bytedance.ies.weboffline;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfflineCache extends a {
    private final String dirPath;
    private final List<Pattern> patterns = new ArrayList<>();
    private b callback;
    private boolean enabled;

    private OfflineCache(String dirPath) {
        this.dirPath = dirPath;
    }

    public static OfflineCache create(String dirPath) {
        return new OfflineCache(dirPath);
    }

    public OfflineCache setPatterns(List<Pattern> patterns) {
        this.patterns.clear();
        if (patterns != null) {
            this.patterns.addAll(patterns);
        }
        return this;
    }

    public OfflineCache setCallback(b callback) {
        this.callback = callback;
        return this;
    }

    public OfflineCache setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public WebResourceResponse findResponse(String url) {
        return b(url);
    }

    @Override
    public WebResourceResponse b(String url) {
        if (!enabled || url == null) {
            return null;
        }
        for (Pattern pattern : patterns) {
            Matcher m = pattern.matcher(url);
            if (!m.find()) {
                continue;
            }
            String rest = url.substring(m.end());
            int cut = rest.indexOf('?');
            if (cut >= 0) {
                rest = rest.substring(0, cut);
            }
            cut = rest.indexOf('#');
            if (cut >= 0) {
                rest = rest.substring(0, cut);
            }
            String dir = OfflineCacheRegistry.getInstance().findDir(url);
            File file = new File(dir != null ? dir : dirPath, rest);
            if (!file.isFile() || (callback != null && !callback.a(file.getAbsolutePath()))) {
                continue;
            }
            try {
                String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, "utf-8", new FileInputStream(file));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
