// Stand-in for the Helium mini-game engine (not served): a game view on a SurfaceView (nothing is drawn on it here).
package com.helium.minigame;

import android.view.SurfaceView;
import android.view.View;

import com.helium.minigame.base.IMiniGameView;

public class SurfaceMiniGameView implements IMiniGameView {
    private final SurfaceView surfaceView;
    private boolean shown = true;

    public SurfaceMiniGameView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void onShow() {
        shown = true;
        surfaceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        shown = false;
    }
}
