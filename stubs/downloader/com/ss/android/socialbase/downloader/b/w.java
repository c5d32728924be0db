// Stand-in for the socialbase downloader SDK (not served): the download listener under its obfuscated name.
package com.ss.android.socialbase.downloader.b;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;

public interface w extends IDownloadListener {
}
