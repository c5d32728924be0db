/*
 * CardViewImpl for API 21 and above. Radius, max elevation and color live in the host's card
 * background, cast to CardBackground, while elevation uses the view's own elevation. Shadow
 * padding is recomputed from that background's radius and shadow size. Each method first lets
 * PatchProxy supply a patched result or skip the body.
 */
package com.dallaren.android.ui.cardview;

import android.content.res.ColorStateList;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@RequiresApi(21)
public class CardViewApi21Impl implements CardViewImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    CardViewApi21Impl() {
    }

    /**
     * Does nothing, so this class never sets RoundRectDrawableHelper.renderer.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void setRadius(CardViewHost cardView, float radius) {
        if (PatchProxy.proxy(new Object[]{cardView, new Float(radius)}, this, changeQuickRedirect, false, 13843).isSupported) {
            return;
        }
        this.getRoundRectDrawable(cardView).setRadius(radius);
    }

    @Override
    public void setMaxElevation(CardViewHost cardView, float maxElevation) {
        if (PatchProxy.proxy(new Object[]{cardView, new Float(maxElevation)}, this, changeQuickRedirect, false, 13844).isSupported) {
            return;
        }
        // The background is updated first because updatePadding reads the shadow size back from
        // it. The compat-padding and corner-overlap flags go along with the value.
        this.getRoundRectDrawable(cardView).setMaxElevation(maxElevation, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap());
        this.updatePadding(cardView);
    }

    @Override
    public float getRadius(CardViewHost cardView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cardView}, this, changeQuickRedirect, false, 13845);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return this.getRoundRectDrawable(cardView).getRadius();
    }

    @Override
    public float getMinWidth(CardViewHost cardView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cardView}, this, changeQuickRedirect, false, 13846);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Shadow on both sides: a shadow size of 4 gives a minimum of 8. getMinHeight works the
        // same way.
        return this.getShadowSize(cardView) * 2.0F;
    }

    @Override
    public float getMinHeight(CardViewHost cardView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cardView}, this, changeQuickRedirect, false, 13847);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return this.getShadowSize(cardView) * 2.0F;
    }

    @Override
    public float getShadowSize(CardViewHost cardView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cardView}, this, changeQuickRedirect, false, 13848);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return this.getRoundRectDrawable(cardView).getShadowSize();
    }

    @Override
    public void setElevation2(CardViewHost cardView, float elevation) {
        if (PatchProxy.proxy(new Object[]{cardView, new Float(elevation)}, this, changeQuickRedirect, false, 13849).isSupported) {
            return;
        }
        // This is the view's own elevation, separate from the max elevation stored in the
        // background.
        cardView.getCardView().setElevation(elevation);
    }

    @Override
    public float getElevation2(CardViewHost cardView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cardView}, this, changeQuickRedirect, false, 13850);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return cardView.getCardView().getElevation();
    }

    public void updatePadding(CardViewHost cardView) {
        if (PatchProxy.proxy(new Object[]{cardView}, this, changeQuickRedirect, false, 13851).isSupported) {
            return;
        }
        // Without compat padding, any earlier shadow padding is cleared to zero.
        if (!cardView.getUseCompatPadding()) {
            cardView.setShadowPadding(0, 0, 0, 0);
            return;
        }

        float radius = this.getRadius(cardView);
        float shadow = this.getShadowSize(cardView);
        // Rounded up so a fractional shadow is never clipped. For example, a helper result of 6.2
        // becomes 7 on each side.
        int hPadding = (int) Math.ceil(RoundRectDrawableHelper.calculateHorizontalPadding(radius, shadow, cardView.getPreventCornerOverlap()));
        int vPadding = (int) Math.ceil(RoundRectDrawableHelper.calculateVerticalPadding(radius, shadow, cardView.getPreventCornerOverlap()));
        cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public void initStatic(CardViewHost cardView) {
        if (PatchProxy.proxy(new Object[]{cardView}, this, changeQuickRedirect, false, 13852).isSupported) {
            return;
        }
        // The card's current radius is passed as the max elevation value.
        this.setMaxElevation(cardView, this.getRadius(cardView));
    }

    @Override
    public void onCompatPaddingChanged(CardViewHost cardView) {
        if (PatchProxy.proxy(new Object[]{cardView}, this, changeQuickRedirect, false, 13853).isSupported) {
            return;
        }
        // Reapplies the current shadow size, which reruns updatePadding with the new
        // compat-padding flag.
        this.setMaxElevation(cardView, this.getShadowSize(cardView));
    }

    @Override
    public void setBackgroundColor(CardViewHost cardView, @Nullable ColorStateList color) {
        if (PatchProxy.proxy(new Object[]{cardView, color}, this, changeQuickRedirect, false, 13854).isSupported) {
            return;
        }
        this.getRoundRectDrawable(cardView).setColor(color);
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewHost cardView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cardView}, this, changeQuickRedirect, false, 13855);
        if (result.isSupported) {
            return (ColorStateList) result.result;
        }
        return this.getRoundRectDrawable(cardView).getColor();
    }

    private CardBackground getRoundRectDrawable(CardViewHost cardView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cardView}, this, changeQuickRedirect, false, 13856);
        if (result.isSupported) {
            return (CardBackground) result.result;
        }
        // The host's background must be a CardBackground, or this cast throws a
        // ClassCastException. Every accessor here depends on it.
        return (CardBackground) cardView.getCardBackground();
    }
}
