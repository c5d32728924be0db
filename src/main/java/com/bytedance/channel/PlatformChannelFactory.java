/*
 * Creates a MethodChannel2 from a channel name and an Android View.
 */
package com.bytedance.channel;

import android.view.View;

/**
 * 创建MethodChannel对象的工厂类
 */
public interface PlatformChannelFactory {

    MethodChannel2 createMethodChannel(String name, View view);
}
