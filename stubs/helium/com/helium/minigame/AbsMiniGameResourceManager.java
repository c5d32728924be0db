// Stand-in for the Helium mini-game engine (not served): finds a game package by id under the app files (games/<id>), reports it as downloaded and loads it.
package com.helium.minigame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.helium.minigame.base.IMiniGame;
import com.helium.minigame.base.IMiniGameResourceManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * startGame posts to the main looper and reports the download as complete at once, for a folder
 * under the app's files. It then builds the game through createGame, keeps it by id and reports
 * success, and any RuntimeException becomes a load error.
 */
public abstract class AbsMiniGameResourceManager<G extends IMiniGame, V> implements IMiniGameResourceManager {
    protected final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, G> games = new HashMap<>();

    protected AbsMiniGameResourceManager(Context context) {
        this.context = context;
    }

    public File getGameDir(String gameId) {
        return new File(new File(context.getFilesDir(), "games"), gameId);
    }

    protected abstract G createGame(String gameId, File gameDir, V view, Map<String, Object> params);

    public void startGame(final String gameId, final V view, final GameLoadCallback callback, final Map<String, Object> params) {
        main.post(new Runnable() {
            @Override
            public void run() {
                IGamePreloadTask task = new IGamePreloadTask() {
                    @Override
                    public String getGameId() {
                        return gameId;
                    }

                    @Override
                    public void cancel() {
                    }
                };
                callback.onDownloadStart(gameId, task);
                File dir = getGameDir(gameId);
                dir.mkdirs();
                callback.onDownloadingProgress(gameId, 100);
                callback.onDownloadSuccess(gameId);
                try {
                    G game = createGame(gameId, dir, view, params);
                    games.put(gameId, game);
                    callback.onGameLoadSuccess(gameId, game);
                    if (game instanceof SimpleMiniGame) {
                        ((SimpleMiniGame) game).announceReady();
                    }
                } catch (RuntimeException e) {
                    callback.onGameLoadError(gameId, e.getMessage(), e);
                }
            }
        });
    }

    public G getGame(String gameId) {
        return games.get(gameId);
    }

    public void clearGameResource(String gameId) {
        G game = games.remove(gameId);
        if (game != null) {
            game.pause();
        }
    }
}
