package com.bytedance.minddance.flutter;

/**
 * Agent class forwarding the resource ids of com.bytedance.flutter.pack.R.
 */
public final class R {
  public static final class string {
    /**
     * 与 com.bytedance.flutter.pack.R.string 数据保持一致
     */
    public static final int app_name = com.bytedance.flutter.pack.R.string.app_name;

  }

  public static final class layout {
    /**
     * 与 com.bytedance.flutter.pack.R.layout 数据保持一致
     */
    public static final int floating_action_mode = com.bytedance.flutter.pack.R.layout.floating_action_mode;
    public static final int floating_action_mode_item = com.bytedance.flutter.pack.R.layout.floating_action_mode_item;
  }

  public static final class drawable {
    public static final int floating_action_mode_shape = com.bytedance.flutter.pack.R.drawable.floating_action_mode_shape;
  }
}
