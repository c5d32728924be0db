// Stand-in for the Helium mini-game engine (not served): a loaded game that runs no script (once loaded it says it is ready, as every game does on start): its message channel hands messages of the app to the game side, and messages of the game side to the handlers of the app, on the main looper.
package com.helium.minigame;

import android.os.Handler;
import android.os.Looper;

import com.helium.game.IGameMessageChannel;
import com.helium.minigame.base.IMiniGame;
import com.helium.minigame.base.IMiniGameView;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleMiniGame implements IMiniGame {
    private final String gameId;
    private final String gameDir;
    private final SurfaceMiniGameView view;
    private final Channel channel = new Channel();
    private boolean paused;

    public SimpleMiniGame(String gameId, String gameDir, SurfaceMiniGameView view) {
        this.gameId = gameId;
        this.gameDir = gameDir;
        this.view = view;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameDir() {
        return gameDir;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void destroy() {
        paused = true;
        channel.setGameSide(null);
    }

    /** what a game does once it has started: it tells the app it is ready */
    void announceReady() {
        try {
            channel.sendFromGame(0, new JSONObject().put("eventName", "common.gameReady"), new IGameMessageChannel.IGameMessageCallback() {
                @Override
                public void onSuccess(int eventId, JSONObject result) {
                }

                @Override
                public void onError(int eventId, JSONObject result, Throwable error) {
                }
            });
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public IMiniGameView getMiniGameView() {
        return view;
    }

    @Override
    public Channel getMessageChannel() {
        return channel;
    }

    /** the channel; the game side is what setGameSide gives (none: app messages get an error) */
    public static class Channel implements IGameMessageChannel {
        private final List<IGameMessageHandler> handlers = new CopyOnWriteArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private IGameMessageHandler gameSide;

        public void setGameSide(IGameMessageHandler gameSide) {
            this.gameSide = gameSide;
        }

        @Override
        public void postMessage(final int eventId, final JSONObject message, final IGameMessageCallback callback) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (gameSide != null) {
                        gameSide.onGameMessage(eventId, message, callback);
                    } else if (callback != null) {
                        callback.onError(eventId, message, new IllegalStateException("no game is running"));
                    }
                }
            });
        }

        /** a message from the game side to the app's handlers */
        public void sendFromGame(final int eventId, final JSONObject params, final IGameMessageCallback callback) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (IGameMessageHandler handler : handlers) {
                        handler.onGameMessage(eventId, params, callback);
                    }
                }
            });
        }

        @Override
        public void addGameMessageHandler(IGameMessageHandler handler) {
            if (handler != null) {
                handlers.add(handler);
                handler.onGameSetMessageHandler(true);
            }
        }

        @Override
        public void removeGameMessageHandler(IGameMessageHandler handler) {
            if (handler != null && handlers.remove(handler)) {
                handler.onGameSetMessageHandler(false);
            }
        }
    }
}
