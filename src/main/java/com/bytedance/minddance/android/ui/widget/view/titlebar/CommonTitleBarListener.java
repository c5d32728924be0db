package com.bytedance.minddance.android.ui.widget.view.titlebar;

/**
 * Receives clicks dispatched by CommonTitleBar.onClick once it is passed to setListener.
 */
public interface CommonTitleBarListener {

  /**
   * The back button is clicked.
   */
  void onBackClick();

  /**
   * The title is clicked.
   */
  void onTitleClick();

  /**
   * The right text is clicked.
   */
  void onRightTextClick();
}
