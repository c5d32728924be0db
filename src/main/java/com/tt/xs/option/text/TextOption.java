/*
 * Declares a string lookup by type key, for the mini-app process.
 */
package com.tt.xs.option.text;

import com.tt.xs.miniapphost.process.annotation.MiniAppProcess;

public interface TextOption {

    /**
     * 获取字符串
     */
    @MiniAppProcess
    String queryValue(String type);
}
