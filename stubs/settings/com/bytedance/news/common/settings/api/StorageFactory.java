// Stand-in for the settings SDK (not served): opens the storage of one settings key.
package com.bytedance.news.common.settings.api;

public interface StorageFactory {
    i create(String storageKey);
}
