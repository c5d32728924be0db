package com.dallaren.android.ui.floatingview;

/**
 * 滑动监听
 */
public interface FloatingMagnetListener {
  /**
   * 当前滑动的位置回调
   *
   * @param magnetView 当前view
   */
  public void onMagnetMoved(FloatingMagnetView magnetView);

}
