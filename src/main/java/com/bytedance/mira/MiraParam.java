/*
 * Holds the plugin framework's configuration: on/off switches, timeouts, a thread count, process
 * names, a class redirect map and activities excluded from resource hooks. Only five of the
 * fifteen fields have getters, while toString prints all fifteen, so the string form is the
 * readable dump of the whole setup. The class declares no setters or constructor, so each field
 * keeps its Java default (false, 0 or null) unless something assigns it.
 */
package com.bytedance.mira;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class MiraParam {

    // 是否开启插件框架
    private boolean enable;
    // 是否输出日志
    private boolean debug;
    // 是否共享宿主资源
    private boolean shareRes;
    // 是否自定义插桩点，默认不开启
    private boolean customHook;
    // 插件可以共享宿主的provider
    private boolean registerProviderInHost;
    // 是否支持不依赖宿主的插件
    private boolean supportStandalonePlugin;
    // 支持的非默认进程的插件进程名
    private List<String> supportPluginProcNames;
    // 加载插件时阻塞时的等待时间
    private long loadPluginWaitTimeout;
    // 是否使用classloader hook方式加载插件
    private boolean classLoaderHook;

    // 是否支持快速安装
    private boolean fastDex2Oat;

    // 重定向宿主class到插件
    private Map<String, String> redirectClassMap;
    // 不启用res hook的activity
    private Set<String> withoutHookActivityRes;
    // 插件并发安装的线程数
    private int installThreads;
    // 是否删除未被声明的插件
    private boolean enableDeleteUndeclaredPlugin;
    // 类加载的超时时间
    private long classLoadTimeout;

    public boolean isShareRes() {
        return shareRes;
    }

    public long getLoadPluginWaitTimeout() {
        return loadPluginWaitTimeout;
    }

    public boolean isFastDex2Oat() {
        return fastDex2Oat;
    }

    /**
     * Callers must handle null, because the field stays null until something assigns a map.
     */
    @Nullable
    public Map<String, String> getRedirectClassMap() {
        return redirectClassMap;
    }

    /**
     * This getter has no annotation, yet the field also starts as null, so callers need the same
     * null check as for the redirect map.
     */
    public Set<String> getWithoutHookActivityRes() {
        return withoutHookActivityRes;
    }

    @Override
    public String toString() {
        // Keys use the m-prefixed labels, not the field names; for example, the wait timeout
        // prints as mLoadPluginWaitTimeOut=0 by default. Null collections print as "null".
        return "MiraParam{"
            + "mEnable=" + enable
            + ", mDebug=" + debug
            + ", mShareRes=" + shareRes
            + ", mCustomHook=" + customHook
            + ", mRegisterProviderInHost=" + registerProviderInHost
            + ", mSupportStandalonePlugin=" + supportStandalonePlugin
            + ", mSupportPluginProcNames=" + supportPluginProcNames
            + ", mLoadPluginWaitTimeOut=" + loadPluginWaitTimeout
            + ", mClassLoaderHook=" + classLoaderHook
            + ", mFastDex2Oat=" + fastDex2Oat
            + ", mRedirectClassMap=" + redirectClassMap
            + ", mWithoutHookActivityRes=" + withoutHookActivityRes
            + ", mInstallThreads=" + installThreads
            + ", mEnableDeleteUndeclaredPlugin=" + enableDeleteUndeclaredPlugin
            + ", mClassLoadTimeout=" + classLoadTimeout
            + '}';
    }
}
