package com.tt.xs.option.download;

import com.tt.xs.miniapphost.process.annotation.MiniAppProcess;

public interface DownloadOption {

    /**
     * 下载完成回调接口
     */
    interface DownloadCallback {
        /**
         * 下载后返回结果
         *
         * @param result   执行结果 true：成功
         * @param fileName 文件存储路径
         */
        void onResult(boolean result, String fileName);
    }

    /**
     * Mini app process only. The outcome, success or failure, comes back through cb.
     */
    @MiniAppProcess
    void downloadFile(String url, DownloadCallback cb);
}
