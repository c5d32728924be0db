// Stand-in for the Helium mini-game engine (not served): loads SimpleMiniGames onto SurfaceMiniGameViews.
package com.helium.minigame;

import android.content.Context;

import java.io.File;
import java.util.Map;

public class SimpleMiniGameResourceManager extends AbsMiniGameResourceManager<SimpleMiniGame, SurfaceMiniGameView> {
    public SimpleMiniGameResourceManager(Context context) {
        super(context);
    }

    @Override
    protected SimpleMiniGame createGame(String gameId, File gameDir, SurfaceMiniGameView view, Map<String, Object> params) {
        return new SimpleMiniGame(gameId, gameDir.getAbsolutePath(), view);
    }
}
