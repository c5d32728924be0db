package com.bytedance.minddance.android.game.view.gamelist;

import com.airbnb.epoxy.OnModelClickListener;
import com.bytedance.er.logic.proto.Pb_Service;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Chained setters for GameListSmallItemViewModel, each returning the builder. Every attribute
 * accepts null. Name, description and id text take CharSequence text, and the click listener
 * receives the small item model and view.
 */
public interface GameListSmallItemViewBuilder {

   GameListSmallItemViewBuilder clickListener(@Nullable OnModelClickListener<GameListSmallItemViewModel, GameListSmallItemView> clickListener);

   GameListSmallItemViewBuilder gameData2(@Nullable Pb_Service.GameV2 gameData);

   GameListSmallItemViewBuilder difficulty2(@Nullable Integer difficulty);

   GameListSmallItemViewBuilder icon2(@Nullable String icon);

   GameListSmallItemViewBuilder level(@Nullable List<Integer> level);

   GameListSmallItemViewBuilder name2(@androidx.annotation.Nullable CharSequence name);

   GameListSmallItemViewBuilder desp(@androidx.annotation.Nullable CharSequence desp);

   GameListSmallItemViewBuilder idText(@androidx.annotation.Nullable CharSequence idText);
}
