package com.ss.android.image.timeout;

import java.util.ArrayList;

/**
 * default timeout config prop
 */

public class DefaultTimeoutConfigFactory {

    /**
     * Dynamic strategy and md5 verification are off and repeat request is on. Each timeout list
     * has three entries: connect grows 3000, 5000, 15000, while read repeats 5000 before 15000.
     */
    public TimeoutConfig createDefault() {
        TimeoutConfig config = new TimeoutConfig();
        config.useDynamicStrategy = false;

        ArrayList<Integer> connectTimeout = new ArrayList<>(3);
        connectTimeout.add(3000);
        connectTimeout.add(5000);
        connectTimeout.add(15000);
        config.retryConnectTimeouts = connectTimeout;

        ArrayList<Integer> readTimeout = new ArrayList<>(3);
        readTimeout.add(5000);
        readTimeout.add(5000);
        readTimeout.add(15000);
        config.retryReadTimeouts = readTimeout;

        config.repeatRequestOpen = true;
        config.md5VerifyEnable = false;

        return config;
    }

}
