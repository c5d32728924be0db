/*
 * Image view subclass of AppCompatImageView that adds no behaviour of its own.
 */
package com.dallaren.android.ui.widget;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {
  protected CircleImageView() {
    super(null);
  }

}
