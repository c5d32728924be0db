/*
 * Declares chained setters for a list row: a number, a plain View.OnClickListener, name and
 * description text, and an id given as text. The name, description and id-text setters take
 * nullable arguments.
 */
package com.bytedance.minddance.android.game.view.gamelist;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Chained setters; each one returns this builder.
 */
public interface GameListSmallItemViewModelBuilder {
  GameListSmallItemViewModelBuilder number(int number);

  GameListSmallItemViewModelBuilder clickListener(@Nullable View.OnClickListener clickListener);

  GameListSmallItemViewModelBuilder name(@androidx.annotation.Nullable CharSequence name);

  GameListSmallItemViewModelBuilder desp(@androidx.annotation.Nullable CharSequence desp);

  GameListSmallItemViewModelBuilder idText(@androidx.annotation.Nullable CharSequence idText);
}
