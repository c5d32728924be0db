/*
 * Builds one ad card as an Epoxy model whose view is created in code rather than inflated.
 * buildView and createView make an AdCardItemView as wide as its parent, and bind passes it an
 * image URL and a click listener. The builder-interface setters forward to imgUrl and
 * onClickListener, which mark a bit, call onMutation and store the value. Nearly every method
 * first offers its arguments to Robust's PatchProxy and returns the proxy's result when it reports
 * the call supported. addTo records the state that the pre-bind and post-bind hooks check, so the
 * URL and listener must be set before the model is added.
 */
package com.bytedance.minddance.android.home.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Implements the builder interface through covariant return types, so each setter called through
 * AdCardItemViewModelBuilder still returns this class.
 */
public class AdCardItemViewModel
        extends EpoxyModel<AdCardItemView>
        implements GeneratedModel<AdCardItemView>, AdCardItemViewModelBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private OnModelBoundListener<AdCardItemViewModel, AdCardItemView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AdCardItemViewModel, AdCardItemView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AdCardItemViewModel, AdCardItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<AdCardItemViewModel, AdCardItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 marks the image URL as set and bit 1 the click listener.
     */
    private final BitSet assignedAttributes = new BitSet(2);
    /**
     * Null until imgUrl is called, and passed to the view as is, null included, on a full bind.
     */
    @Nullable private String imgUrl_String = null;
    /**
     * Compared only by whether it is null, in equals, hashCode and the diffing bind.
     */
    @Nullable private View.OnClickListener onClickListener_OnClickListener = null;

    @Override
    public int getViewType() {
        // A constant view type keeps the type lookup away from getDefaultLayout, which throws for
        // this model.
        return 0;
    }

    @Override
    public View buildView(ViewGroup parent) {
        // Delegates to createView, so both entry points produce the same view with the same layout
        // params.
        return createView(parent);
    }

    @Override
    public AdCardItemViewModel setClickListener(@Nullable View.OnClickListener clickListener) {
        // setClickListener and setImgUrl are aliases: they reach the same bits and fields as
        // onClickListener and imgUrl.
        return onClickListener(clickListener);
    }

    @Override
    public AdCardItemViewModel setImgUrl(@Nullable String imgUrl) {
        return imgUrl(imgUrl);
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 6129).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public AdCardItemView createView(ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 6130);
        if (proxyResult.isSupported) {
            return (AdCardItemView) proxyResult.result;
        }
        AdCardItemView adCardItemView = new AdCardItemView(parent.getContext());
        // The card fills the parent's width (MATCH_PARENT) and is as tall as its content
        // (WRAP_CONTENT). Setting the params here means the view has them before it is attached.
        adCardItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return adCardItemView;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, AdCardItemView view, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, view, new Integer(position)}, this, changeQuickRedirect, false, 6131).isSupported) {
            return;
        }
        // If a setter ran between addTo and this bind, the state recorded in addTo no longer
        // matches, and the check reports this message with the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(AdCardItemView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6132).isSupported) {
            return;
        }
        // After super.bind, both attributes are written unconditionally, null values included.
        super.bind(view);
        view.setImgUrl(imgUrl_String);
        view.setClickListener(onClickListener_OnClickListener);
    }

    @Override
    public void bind(AdCardItemView view, EpoxyModel<?> previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{view, previouslyBoundModel}, this, changeQuickRedirect, false, 6133).isSupported) {
            return;
        }
        // With no previous model of this class to diff against, the full bind writes everything.
        if (!(previouslyBoundModel instanceof AdCardItemViewModel)) {
            bind(view);
            return;
        }
        AdCardItemViewModel that = (AdCardItemViewModel) previouslyBoundModel;
        super.bind(view);
        // The URL is compared with String.equals. For example, "a" after "a" skips setImgUrl,
        // while null after "a", or "b" after "a", sets it again.
        if (imgUrl_String != null ? !imgUrl_String.equals(that.imgUrl_String) : that.imgUrl_String != null) {
            view.setImgUrl(imgUrl_String);
        }
        // The listener is re-set only when one of the two models has one and the other does not,
        // matching equals and hashCode.
        if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
            view.setClickListener(onClickListener_OnClickListener);
        }
    }

    @Override
    public void handlePostBind(AdCardItemView view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 6134).isSupported) {
            return;
        }
        // The bound listener runs before the second check, so a change it makes to the model
        // during the callback is reported too.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(AdCardItemView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6136).isSupported) {
            return;
        }
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        // Clearing the view's listener after the unbound callback stops a recycled card from
        // calling this model's listener.
        view.setClickListener((View.OnClickListener) null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AdCardItemView view) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), view}, this, changeQuickRedirect, false, 6138).isSupported) {
            return;
        }
        // The listener is notified before the base class handles the change. onVisibilityChanged
        // below uses the same order.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AdCardItemView view) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), view}, this, changeQuickRedirect, false, 6140).isSupported) {
            return;
        }
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    public AdCardItemViewModel imgUrl(@Nullable String imgUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imgUrl}, this, changeQuickRedirect, false, 6142);
        if (proxyResult.isSupported) {
            return (AdCardItemViewModel) proxyResult.result;
        }
        // Marks bit 0 and calls onMutation before storing, so Epoxy's debug validation can catch a
        // URL changed after the model was added to a controller.
        assignedAttributes.set(0);
        onMutation();
        this.imgUrl_String = imgUrl;
        return this;
    }

    public AdCardItemViewModel onClickListener(@Nullable View.OnClickListener clickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 6144);
        if (proxyResult.isSupported) {
            return (AdCardItemViewModel) proxyResult.result;
        }
        assignedAttributes.set(1);
        onMutation();
        // The listener is stored unchanged; only whether it is null affects equality, hashing and
        // diffing.
        this.onClickListener_OnClickListener = clickListener;
        return this;
    }

    @Override
    public AdCardItemViewModel id(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 6145);
        if (proxyResult.isSupported) {
            return (AdCardItemViewModel) proxyResult.result;
        }
        // The id overloads return this typed as AdCardItemViewModel. id(Number...) also satisfies
        // the builder interface.
        super.id(id);
        return this;
    }

    @Override
    public AdCardItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 6146);
        if (proxyResult.isSupported) {
            return (AdCardItemViewModel) proxyResult.result;
        }
        super.id(ids);
        return this;
    }

    @Override
    public AdCardItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 6148);
        if (proxyResult.isSupported) {
            return (AdCardItemViewModel) proxyResult.result;
        }
        super.id(key);
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6156);
        // Unlike the other methods, this one throws unless the proxy handles the call, because the
        // view has no layout resource. Only a redirect can supply a layout id here.
        if (!proxyResult.isSupported) {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        }
        return (Integer) proxyResult.result;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span makes the card fill a grid row: with 2 columns it returns 2.
        return totalSpanCount;
    }

    /**
     * Two cards count as equal when the base fields and the URL match and both have, or both lack,
     * each listener. Which listener they hold is never compared.
     */
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 6158);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (this == o) return true;
        if (!(o instanceof AdCardItemViewModel)) return false;
        if (!super.equals(o)) return false;

        AdCardItemViewModel that = (AdCardItemViewModel) o;

        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (imgUrl_String != null ? !imgUrl_String.equals(that.imgUrl_String) : that.imgUrl_String != null)
            return false;
        return (onClickListener_OnClickListener == null) == (that.onClickListener_OnClickListener == null);
    }

    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6159);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Folds each part in as 31 * result + part. With base hash h, no listeners and a null URL,
        // every step adds 0, so the result is 31^6 * h, wrapping on overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (imgUrl_String != null ? imgUrl_String.hashCode() : 0);
        result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6160);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Prints both attributes, then appends EpoxyModel's own toString.
        return "AdCardItemViewModel_{" +
                "imgUrl_String=" + imgUrl_String +
                ", onClickListener_OnClickListener=" + onClickListener_OnClickListener +
                "}" + super.toString();
    }
}
