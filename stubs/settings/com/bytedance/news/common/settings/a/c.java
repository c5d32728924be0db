// Stand-in for the settings SDK (not served): makes the classes a generated settings implementation names (InstanceCreator).
package com.bytedance.news.common.settings.a;

public interface c {
    <T> T a(Class<T> type);
}
