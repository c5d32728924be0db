/*
 * Wraps a FlutterView with an ImageView cover that can hide the rendered Flutter content, showing
 * either a bitmap captured from the attached renderer or the drawable given by the builder. The
 * cover is added after the render surface, so it stacks above it; the show methods make it
 * visible, and hideCover hides it and clears its image.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;

public class DynamicFlutterView extends FlutterView {
    private RenderSurface mFlutterView;
    private Drawable mCoverDrawable;
    private ImageView mCoverView;

    public DynamicFlutterView(@NonNull Context context, DynamicFlutterViewBuilder builder) {
        super(context, builder.mRenderMode, builder.mTransparencyMode);
        // The render surface created by the super constructor is the only child at this point, so
        // it is taken before the cover view is added.
        mFlutterView = (RenderSurface) getChildAt(0);
        mCoverDrawable = builder.mCoverDrawable;
        mCoverView = new ImageView(context);
        addView(mCoverView);
        // 默认不需要展示
        mCoverView.setVisibility(GONE);
    }

    public void setTransparentBackground() {
        if (mFlutterView instanceof SurfaceView) {
            SurfaceView view = (SurfaceView) mFlutterView;
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * If no renderer is attached, the cover keeps whatever image it already holds, which is none
     * after hideCover.
     */
    public void showScreenShotCover() {
        FlutterRenderer flutterRenderer = mFlutterView.getAttachedRenderer();
        if (flutterRenderer != null) {
            mCoverView.setImageBitmap(flutterRenderer.getBitmap());
        }
        mCoverView.setVisibility(VISIBLE);
    }

    public void showOriginalCover() {
        if (mCoverDrawable != null) {
            mCoverView.setImageDrawable(mCoverDrawable);
        }
        mCoverView.setVisibility(VISIBLE);
    }

    public void hideCover() {
        mCoverView.setVisibility(GONE);
        mCoverView.setImageDrawable(null);
    }

    @Override
    public void detachFromFlutterEngine() {
        super.detachFromFlutterEngine();
        // Restores full opacity of a surface-backed render view once the engine is detached.
        if (mFlutterView instanceof SurfaceView) {
            SurfaceView view = (SurfaceView) mFlutterView;
            view.setAlpha(1.0f);
        }
    }

    @Override
    public boolean onHoverEvent(@NonNull MotionEvent event) {
        // Do nothing.
        return false;
    }
}
