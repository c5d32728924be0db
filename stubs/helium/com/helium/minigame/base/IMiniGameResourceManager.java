// Stand-in for the Helium mini-game engine (not served): loads games by id and reports download and load.
package com.helium.minigame.base;

public interface IMiniGameResourceManager {
    interface IGamePreloadTask {
        String getGameId();

        void cancel();
    }

    interface GameLoadCallback {
        void onGameLoadSuccess(String gameId, IMiniGame game);

        void onGameLoadError(String gameId, String message, Throwable error);

        void onDownloadStart(String gameId, IGamePreloadTask task);

        void onDownloadingProgress(String gameId, int progress);

        void onDownloadSuccess(String gameId);

        void onDownloadError(String gameId, String message, Throwable error);

        void onDownloadCancel(String gameId);
    }
}
