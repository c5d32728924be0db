package com.bytedance.sdk.account.platform.api;

/**
 * Marker type. PlatformRegistry keys implementations by their interface class.
 */
public interface PlatformApi {
    /**
     * It is abstract third party platform API.
     */
}
