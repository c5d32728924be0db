// Stand-in for the Helium mini-game engine (not served): messages between the app and the running game, by event id, each answered through its callback.
package com.helium.game;

import org.json.JSONObject;

public interface IGameMessageChannel {
    interface IGameMessageCallback {
        void onSuccess(int eventId, JSONObject result);

        void onError(int eventId, JSONObject result, Throwable error);
    }

    interface IGameMessageHandler {
        void onGameMessage(int eventId, JSONObject params, IGameMessageCallback callback);

        void onGameSetMessageHandler(boolean hasHandler);
    }

    /** a message from the app to the game */
    void postMessage(int eventId, JSONObject message, IGameMessageCallback callback);

    void addGameMessageHandler(IGameMessageHandler handler);

    void removeGameMessageHandler(IGameMessageHandler handler);
}
