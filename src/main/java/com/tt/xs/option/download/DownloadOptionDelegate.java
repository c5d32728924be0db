/*
 * Forwards downloadFile to a DownloadOption created by newDelegate, which subclasses may override
 * to swap the implementation.
 */
package com.tt.xs.option.download;

import com.tt.xs.miniapp.optionimpl.DownloadOptionImpl;
import com.tt.xs.option.DelegatingOption;

public class DownloadOptionDelegate extends DelegatingOption implements DownloadOption {


    @Override
    protected Object createDelegate() {
        return newDelegate();
    }

    protected DownloadOption newDelegate() {
        return new DownloadOptionImpl();
    }

    @Override
    public void downloadFile(String url, DownloadOption.DownloadCallback cb) {
        // With no delegate nothing happens and cb is never invoked.
        if (hasDelegate()) {
            ((DownloadOption) delegate).downloadFile(url, cb);
        }
    }

}
