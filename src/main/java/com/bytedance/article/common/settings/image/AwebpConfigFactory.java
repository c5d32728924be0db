/*
 * Builds an AwebpConfig with enableAwebp false and a size limit of zero, the same values as Java
 * field defaults.
 */
package com.bytedance.article.common.settings.image;

public class AwebpConfigFactory {

    public AwebpConfig create() {
        AwebpConfig config = new AwebpConfig();
        config.enableAwebp = false;
        config.awebpNativeConvertSizeLimit = 0L;
        return config;
    }
}
