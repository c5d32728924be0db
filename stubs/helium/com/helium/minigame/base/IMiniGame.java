// Stand-in for the Helium mini-game engine (not served): a loaded game.
package com.helium.minigame.base;

import com.helium.game.IGameMessageChannel;

public interface IMiniGame {
    void resume();

    void pause();

    IMiniGameView getMiniGameView();

    IGameMessageChannel getMessageChannel();

    void destroy();
}
