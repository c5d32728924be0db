package com.bytedance.minddance.android.game.view.gamelist;

import com.airbnb.epoxy.OnModelClickListener;
import com.bytedance.er.logic.proto.Pb_Service;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Chained setters for GameListSmallItemViewModel, each returning the builder. Every attribute
 * accepts null. Name, description and subtitle take CharSequence text, and the click listener
 * receives the small item model and view.
 */
public interface GameListSmallItemViewBuilder {

   GameListSmallItemViewBuilder setClickListener(@Nullable OnModelClickListener<GameListSmallItemViewModel, GameListSmallItemView> p0);

   GameListSmallItemViewBuilder setGameData(@Nullable Pb_Service.GameV2 p0);

   GameListSmallItemViewBuilder setDifficulty(@Nullable Integer p0);

   GameListSmallItemViewBuilder setIcon(@Nullable String p0);

   GameListSmallItemViewBuilder setLevels(@Nullable List<Integer> p0);

   GameListSmallItemViewBuilder setName(@androidx.annotation.Nullable CharSequence p0);

   GameListSmallItemViewBuilder setDesp(@androidx.annotation.Nullable CharSequence p0);

   GameListSmallItemViewBuilder setSubtitle(@androidx.annotation.Nullable CharSequence p0);
}
