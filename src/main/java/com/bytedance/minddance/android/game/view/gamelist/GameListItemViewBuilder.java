package com.bytedance.minddance.android.game.view.gamelist;

import com.airbnb.epoxy.OnModelClickListener;
import com.bytedance.er.logic.proto.Pb_Service;
import com.bytedance.minddance.android.game.view.gamelist.common.AidsStatus;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Chained setters implemented by GameListItemViewModel; each returns the builder. setStatus takes
 * a non-null value and must be called before the model is added. setModelKey sets the Epoxy id
 * from text.
 */
public interface GameListItemViewBuilder {

   GameListItemViewBuilder setWeekLabelVisible(int p0);

   GameListItemViewBuilder setClickListener(@Nullable OnModelClickListener<GameListItemViewModel, GameListItemView> p0);

   GameListItemViewBuilder setGameData(@Nullable Pb_Service.GameV2 p0);

   GameListItemViewBuilder setConfig(@Nullable GameItemConfig p0);

   GameListItemViewBuilder setStatus(@NotNull AidsStatus p0);

   GameListItemViewBuilder setDifficulty(@Nullable Integer p0);

   GameListItemViewBuilder setIcon(@Nullable String p0);

   GameListItemViewBuilder setLevels(@Nullable List<Integer> p0);

   GameListItemViewBuilder setName(@androidx.annotation.Nullable CharSequence p0);

   GameListItemViewBuilder setDesp(@androidx.annotation.Nullable CharSequence p0);

   GameListItemViewBuilder setModelKey(@androidx.annotation.Nullable CharSequence p0);
}
