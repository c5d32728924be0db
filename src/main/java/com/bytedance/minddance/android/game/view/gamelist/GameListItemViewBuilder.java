/*
 * Declares the chained setters of the game list item model; each returns the builder so calls can
 * be strung together. GameListItemViewModel implements it and forwards each setter to an assign
 * method. Status is @NotNull and must be set before the model is added to a controller. The other
 * values accept null, and setModelKey sets the model id from text.
 */
package com.bytedance.minddance.android.game.view.gamelist;

import com.airbnb.epoxy.OnModelClickListener;
import com.bytedance.er.logic.proto.Pb_Service;
import com.bytedance.minddance.android.game.view.gamelist.common.AidsStatus;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GameListItemViewBuilder {

   GameListItemViewBuilder setWeekLabelVisible(int weekLabelVisible);

   GameListItemViewBuilder setClickListener(@Nullable OnModelClickListener<GameListItemViewModel, GameListItemView> clickListener);

   GameListItemViewBuilder setGameData(@Nullable Pb_Service.GameV2 gameData);

   GameListItemViewBuilder setConfig(@Nullable GameItemConfig config);

   GameListItemViewBuilder setStatus(@NotNull AidsStatus status);

   GameListItemViewBuilder setDifficulty(@Nullable Integer difficulty);

   GameListItemViewBuilder setIcon(@Nullable String icon);

   GameListItemViewBuilder setLevels(@Nullable List<Integer> levels);

   GameListItemViewBuilder setName(@androidx.annotation.Nullable CharSequence name);

   GameListItemViewBuilder setDesp(@androidx.annotation.Nullable CharSequence desp);

   GameListItemViewBuilder setModelKey(@androidx.annotation.Nullable CharSequence modelKey);
}
