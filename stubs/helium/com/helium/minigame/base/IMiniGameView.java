// Stand-in for the Helium mini-game engine (not served): where a game is drawn.
package com.helium.minigame.base;

public interface IMiniGameView {
    void onShow();

    void onHide();
}
