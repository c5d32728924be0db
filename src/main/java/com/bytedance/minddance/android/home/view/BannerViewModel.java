/*
 * Describes a full-width banner row for an Epoxy list: the model holds a list of
 * Pb_Service.AppBanner entries plus an optional EpoxyRecyclerView, creates a BannerView in code
 * and copies both values onto it when bound. Values are set through the chainable with/set methods
 * before addTo, which refuses a model whose banner list was never given. handlePreBind and
 * handlePostBind wrap binding with Epoxy's hash checks, which depend on hashCode. Most methods
 * first offer their call to the Robust patch proxy and skip their own body when it reports
 * support.
 */
package com.bytedance.minddance.android.home.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.bytedance.er.logic.proto.Pb_Service;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BannerViewModel extends EpoxyModel<BannerView> implements GeneratedModel<BannerView>, AppBannerListViewBuilder {
    // Robust hot-patch hook; when a patch supports a method, its result replaces the original body.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * One bit per attribute: bit 0 is set by withBannerData and bit 1 by withRecycleViewListener.
     * Only bit 0 is read, in addTo, to require banner data, and no bit is ever cleared.
     */
    private final BitSet attributeFlags;
    /**
     * Optional Epoxy callbacks, each called only when non-null; equals and hashCode consider only
     * whether each one is set, not which object it is.
     */
    private OnModelBoundListener<BannerViewModel, BannerView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<BannerViewModel, BannerView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<BannerViewModel, BannerView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<BannerViewModel, BannerView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Non-null once withBannerData has run, since that method rejects null; until then it holds
     * the field default null, and addTo throws for such a model.
     */
    @NotNull
    private List<Pb_Service.AppBanner> bannerData;
    /**
     * Given to the BannerView on each full bind and replaced with null on unbind; equality and the
     * diffing bind look only at whether it is null.
     */
    @Nullable
    private EpoxyRecyclerView recycleViewListener;

    /**
     * Epoxy builds the item view through this instead of inflating a layout; the work happens in
     * createView.
     */
    @Override
    public View buildView(ViewGroup viewGroup) {
        return createView(viewGroup);
    }

    /**
     * The id overloads forward to setId or setIds, which call EpoxyModel.id and return this model
     * typed as BannerViewModel so further calls chain.
     */
    @Override
    public BannerViewModel id(long id) {
        return setId(id);
    }

    @Override
    public BannerViewModel id(@androidx.annotation.Nullable CharSequence charSequence) {
        return setId(charSequence);
    }

    @Override
    public BannerViewModel id(@androidx.annotation.Nullable Number[] numberArr) {
        return setIds(numberArr);
    }

    /**
     * BitSet sized for the two attributes; the recycler view starts null, and bannerData stays
     * null until withBannerData is called.
     */
    public BannerViewModel() {
        this.attributeFlags = new BitSet(2);
        this.recycleViewListener = (EpoxyRecyclerView) null;
    }

    /**
     * Builder-interface entry point; going through withRecycleViewListener sets bit 1 and runs the
     * mutation check exactly as a direct call would.
     */
    @Override
    public BannerViewModel setRecyclerView(@Nullable EpoxyRecyclerView epoxyRecyclerView) {
        return withRecycleViewListener(epoxyRecyclerView);
    }

    /**
     * Forwards the raw list to withBannerData, so a null list throws IllegalArgumentException here
     * too.
     */
    @Override
    public BannerViewModel setBanners(@NotNull List list) {
        return withBannerData(list);
    }

    public BannerViewModel withIds(@androidx.annotation.Nullable Number[] numberArr) {
        return setIds(numberArr);
    }

    /**
     * Registers the model with the controller, then checks bit 0. Example: a model built only with
     * setRecyclerView(view) and an id passes the two super calls and then throws
     * IllegalStateException, because withBannerData never set bit 0.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (!PatchProxy.proxy(new Object[]{controller}, this, quickRedirect, false, 6168).isSupported) {
            super.addTo(controller);
            addWithDebugValidation(controller);
            if (!this.attributeFlags.get(0)) {
                throw new IllegalStateException("A value is required for setBannerData");
            }
        }
    }

    /**
     * Uses the parent's Context, so the view gets the host's theme and resources; no layout
     * resource is involved.
     */
    public BannerView createView(ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup}, this, quickRedirect, false, 6169);
        if (proxy.isSupported) {
            return (BannerView) proxy.result;
        }
        BannerView bannerView = new BannerView(viewGroup.getContext());
        // The banner fills the parent's width and takes its height from its content.
        bannerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bannerView;
    }

    /**
     * With Epoxy's debug validation on, this compares the current hashCode with the one recorded
     * when the model was added; since hashCode includes bannerData.hashCode(), changing the list's
     * contents in place after addTo is detected here too.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, BannerView bannerView, int position) {
        Object[] objArr = {epoxyViewHolder, bannerView, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6170).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind: pushes both values without comparing, so a freshly created or recycled view gets
     * this model's banner list and recycler view.
     */
    @Override
    public void bind(BannerView bannerView) {
        if (!PatchProxy.proxy(new Object[]{bannerView}, this, quickRedirect, false, 6171).isSupported) {
            super.bind(bannerView);
            bannerView.setBannerData(this.bannerData);
            bannerView.setRecycleViewListener(this.recycleViewListener);
        }
    }

    /**
     * Diffing bind: a previous model of another class falls back to the full bind; otherwise only
     * values that differ from the previous model are pushed to the view.
     */
    @Override
    public void bind(BannerView bannerView, EpoxyModel previousModel) {
        Object[] objArr = {bannerView, previousModel};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6172).isSupported) {
            if (!(previousModel instanceof BannerViewModel)) {
                bind(bannerView);
                return;
            }
            BannerViewModel bannerViewModel = (BannerViewModel) previousModel;
            super.bind(bannerView);
            List<Pb_Service.AppBanner> list = this.bannerData;
            // Lists are compared with equals. Example: a previous list [a, b] and a separately
            // built new list [a, b] are equal, so setBannerData is skipped; [a, b] against [a]
            // triggers it.
            if (list != null ? !list.equals(bannerViewModel.bannerData) : bannerViewModel.bannerData != null) {
                bannerView.setBannerData(this.bannerData);
            }
            // Only nullness is compared: going from null to a recycler view, or back, reapplies
            // it, while swapping one non-null recycler view for another leaves the view's earlier
            // one in place.
            if ((this.recycleViewListener == null) != (bannerViewModel.recycleViewListener == null)) {
                bannerView.setRecycleViewListener(this.recycleViewListener);
            }
        }
    }

    /**
     * The bound listener runs before the second hash check, so a change the listener makes to the
     * model is reported with the "changed during the bind call" message.
     */
    @Override
    public void handlePostBind(BannerView bannerView, int position) {
        Object[] objArr = new Object[]{bannerView, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6173).isSupported) {
            OnModelBoundListener<BannerViewModel, BannerView> boundListener = this.onModelBoundListener_epoxyGeneratedModel;
            if (boundListener != null) {
                boundListener.onModelBound(this, bannerView, position);
            }
            validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    /**
     * Calls the unbound listener, then passes null to setRecycleViewListener; the banner data on
     * the view is not touched.
     */
    @Override
    public void unbind(BannerView bannerView) {
        if (!PatchProxy.proxy(new Object[]{bannerView}, this, quickRedirect, false, 6175).isSupported) {
            super.unbind(bannerView);
            OnModelUnboundListener<BannerViewModel, BannerView> unboundListener = this.onModelUnboundListener_epoxyGeneratedModel;
            if (unboundListener != null) {
                unboundListener.onModelUnbound(this, bannerView);
            }
            bannerView.setRecycleViewListener((EpoxyRecyclerView) null);
        }
    }

    /**
     * Always takes the whole row: with a grid of 4 spans the result is 4, whatever the position or
     * item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * The model's own listener is called first, then EpoxyModel's default handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, BannerView bannerView) {
        Object[] objArr = new Object[]{new Integer(visibilityState), bannerView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6177).isSupported) {
            OnModelVisibilityStateChangedListener<BannerViewModel, BannerView> visibilityStateListener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
            if (visibilityStateListener != null) {
                visibilityStateListener.onVisibilityStateChanged(this, bannerView, visibilityState);
            }
            super.onVisibilityStateChanged(visibilityState, bannerView);
        }
    }

    /**
     * Passes the visible percentages and pixel sizes to the listener in the same order, before the
     * superclass sees them.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BannerView bannerView) {
        Object[] objArr = {new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), bannerView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6179).isSupported) {
            OnModelVisibilityChangedListener<BannerViewModel, BannerView> visibilityListener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(this, bannerView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }
            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bannerView);
        }
    }

    /**
     * Null is rejected before any state changes, so bit 0 stays clear and addTo will still fail.
     * For a non-null list, bit 0 is set and onMutation runs before the field is written, so if
     * Epoxy rejects a change to an already added model the old list stays.
     */
    public BannerViewModel withBannerData(@NotNull List<Pb_Service.AppBanner> list) {
        Object[] objArr = new Object[]{list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6181);
        if (proxy.isSupported) {
            return (BannerViewModel) proxy.result;
        }
        if (list != null) {
            this.attributeFlags.set(0);
            onMutation();
            this.bannerData = list;
            return this;
        }
        throw new IllegalArgumentException("bannerData cannot be null");
    }

    /**
     * Unlike withBannerData this accepts null, and it still sets bit 1 and runs the mutation check
     * in that case.
     */
    public BannerViewModel withRecycleViewListener(@Nullable EpoxyRecyclerView epoxyRecyclerView) {
        Object[] objArr = new Object[]{epoxyRecyclerView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6182);
        if (proxy.isSupported) {
            return (BannerViewModel) proxy.result;
        }
        this.attributeFlags.set(1);
        onMutation();
        this.recycleViewListener = epoxyRecyclerView;
        return this;
    }

    /**
     * No flag bit is set for ids, so addTo does not check for one in this class.
     */
    public BannerViewModel setId(long id) {
        Object[] objArr = new Object[]{new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6183);
        if (proxy.isSupported) {
            return (BannerViewModel) proxy.result;
        }
        super.id(id);
        return this;
    }

    /**
     * Varargs form: withIds, id(Number[]) and direct calls all reach EpoxyModel.id(Number...) with
     * the same array.
     */
    public BannerViewModel setIds(@androidx.annotation.Nullable Number... numberArr) {
        Object[] objArr = new Object[]{numberArr};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6184);
        if (proxy.isSupported) {
            return (BannerViewModel) proxy.result;
        }
        super.id(numberArr);
        return this;
    }

    public BannerViewModel setId(@androidx.annotation.Nullable CharSequence charSequence) {
        Object[] objArr = new Object[]{charSequence};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6186);
        if (proxy.isSupported) {
            return (BannerViewModel) proxy.result;
        }
        super.id(charSequence);
        return this;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * The view comes from createView, so there is no layout resource; unless a patch supplies a
     * value this throws UnsupportedOperationException.
     */
    @Override
    @LayoutRes
    public int getDefaultLayout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6194);
        if (!proxy.isSupported) {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        }
        return (Integer) proxy.result;
    }

    /**
     * Listeners and the recycler view count only by presence, the banner list by content, and
     * EpoxyModel.equals must agree as well. Example: two models with equal banner lists and
     * different non-null recycler views are equal.
     */
    @Override
    public boolean equals(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6196);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BannerViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BannerViewModel bannerViewModel = (BannerViewModel) obj;
        // Each condition is true when exactly one side is null, that is when their nullness
        // differs.
        if (!(this.onModelBoundListener_epoxyGeneratedModel == null) != !(bannerViewModel.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (!(this.onModelUnboundListener_epoxyGeneratedModel == null) != !(bannerViewModel.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (!(this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != !(bannerViewModel.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (!(this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != !(bannerViewModel.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        List<Pb_Service.AppBanner> list = this.bannerData;
        if (list == null ? bannerViewModel.bannerData != null : !list.equals(bannerViewModel.bannerData)) {
            return false;
        }
        return (this.recycleViewListener == null) == (bannerViewModel.recycleViewListener == null);
    }

    /**
     * hashCode tracks the fields equals compares. Example with super hash h, no listeners,
     * banner-list hash b and no recycler view: the first line gives h·31^4, the second (h·31^5 +
     * b)·31 = h·31^6 + 31b, and 0 is added, all in wrapping int arithmetic.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6197);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int i = ((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        i = (((i + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.bannerData != null ? this.bannerData.hashCode() : 0)) * 31;
        return i + (this.recycleViewListener != null ? 1 : 0);
    }

    /**
     * Prints only the two attributes, then EpoxyModel's own string; the Epoxy callbacks are left
     * out.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6198);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "BannerViewModel_{bannerData_List=" + this.bannerData + ", recycleViewListener_EpoxyRecyclerView=" + this.recycleViewListener + "}" + super.toString();
    }
}
