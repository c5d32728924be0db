/*
 * Puts a BottomView, inflated from the er_biz_ui_bottom_view layout, into an EpoxyController's
 * list as an item that has no attributes of its own and takes the full grid width. Most methods
 * first pass their arguments to PatchProxy with the static patchRedirect. When the result reports
 * isSupported, the method returns at once, with result.result where a value is due, and skips its
 * own body. Otherwise addTo records the model for debug validation, and handlePreBind and
 * handlePostBind check that its hashCode has not changed since then. The four optional listener
 * fields are invoked from handlePostBind, unbind and the two visibility callbacks.
 */
package com.bytedance.minddance.android.ui.modelview;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.selrirex.android.er.biz.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

/**
 * Model for bottom view
 */
public class BottomViewModel extends EpoxyModel<BottomView>
		implements GeneratedModel<BottomView>, BottomViewModelBuilder {

    /**
     * Static, so every instance shares it. Each proxied method hands it to PatchProxy.proxy and
     * runs its own body only when the returned result's isSupported is false.
     */
    public static ChangeQuickRedirect patchRedirect;

	private final BitSet assignedFields = new BitSet(0);
	/**
	 * Each listener field starts null. equals and hashCode look only at whether a listener is set,
	 * never at which object it holds.
	 */
	private OnModelBoundListener<BottomViewModel, BottomView> onModelBoundListener;
	private OnModelUnboundListener<BottomViewModel, BottomView> onModelUnboundListener;
	private OnModelVisibilityStateChangedListener<BottomViewModel, BottomView> onModelVisibilityChangedListener;
	private OnModelVisibilityChangedListener<BottomViewModel, BottomView> onModelVisibilityStateChangedListener;

	/**
	 * This is the builder's entry point for numeric ids; the work is done in id2. All three id
	 * overloads return this model, so chained calls keep returning it.
	 */
	@Override
	public BottomViewModel id(@androidx.annotation.Nullable Number... ids) {
		return id2(ids);
	}

	/**
	 * super.addTo adds the model to the controller, and addWithDebugValidation then keeps the
	 * model's hashCode from that moment. The validateStateHasNotChangedSinceAdded calls in
	 * handlePreBind and handlePostBind compare against that value, so the two calls here must stay
	 * in this order.
	 */
	@Override
	public void addTo(EpoxyController holder) {
		if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 10934)
				.isSupported) {
			return;
		}
		super.addTo(holder);
		addWithDebugValidation(holder);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, BottomView object, int position) {
		if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, patchRedirect, false, 10935)
				.isSupported) {
			return;
		}
		// Before binding, this checks that nothing covered by hashCode has changed since addTo.
		// Here that can only be a listener switching between null and non-null, or a base value
		// such as the id.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void bind(BottomView object) {
		if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 10936)
				.isSupported) {
			return;
		}
		// The model has no attributes of its own, so binding consists only of the base step.
		super.bind(object);
	}

	/**
	 * A previous model of another type gets the full bind(object). With a matching type there
	 * are no attributes to compare, so only the superclass step runs.
	 */
	@Override
	public void bind(BottomView object, EpoxyModel previousModel) {
		if (PatchProxy.proxy(new Object[]{object, previousModel}, this, patchRedirect, false, 10937)
				.isSupported) {
			return;
		}
		if (!(previousModel instanceof BottomViewModel)) {
			bind(object);
			return;
		}
		BottomViewModel that = (BottomViewModel) previousModel;
		super.bind(object);
	}

	/**
	 * The bound listener, if set, fires first with this model, the view and the position; the
	 * validateStateHasNotChangedSinceAdded call comes after it.
	 */
	@Override
	public void handlePostBind(BottomView object, int position) {
		if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, patchRedirect, false, 10938)
				.isSupported) {
			return;
		}
		OnModelBoundListener<BottomViewModel, BottomView> listener = onModelBoundListener;
		if (listener != null) {
			listener.onModelBound(this, object, position);
		}
		// This runs after the bound listener, so any change the listener makes to this model's
		// hashed state is reported with this message.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void unbind(BottomView object) {
		if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 10940)
				.isSupported) {
			return;
		}
		// The base unbind runs first, and the unbound listener, if set, is told afterwards with
		// this model and the view.
		super.unbind(object);
		OnModelUnboundListener<BottomViewModel, BottomView> listener = onModelUnboundListener;
		if (listener != null) {
			listener.onModelUnbound(this, object);
		}
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, BottomView object) {
		if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, patchRedirect, false, 10942)
				.isSupported) {
			return;
		}
		// This callback reads onModelVisibilityChangedListener, whose type is the state-changed
		// listener, and it notifies the listener before the base class handles the new state.
		OnModelVisibilityStateChangedListener<BottomViewModel, BottomView> listener = onModelVisibilityChangedListener;
		if (listener != null) {
			listener.onVisibilityStateChanged(this, object, visibilityState);
		}
		super.onVisibilityStateChanged(visibilityState, object);
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BottomView object) {
		if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, patchRedirect, false, 10944)
				.isSupported) {
			return;
		}
		// This callback reads onModelVisibilityStateChangedListener, whose type is the
		// percentage-and-size listener, and it also runs before the base class.
		OnModelVisibilityChangedListener<BottomViewModel, BottomView> listener = onModelVisibilityStateChangedListener;
		if (listener != null) {
			listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
		}
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	}

	public BottomViewModel id(long id) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 10946);
		if (result.isSupported) {
			return (BottomViewModel) result.result;
		}
		// Each id method passes its value to the base id overload of the same shape and returns
		// this, so a chain of builder calls keeps BottomViewModel as its type.
		super.id(id);
		return this;
	}

	public BottomViewModel id2(@androidx.annotation.Nullable Number... ids) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, patchRedirect, false, 10947);
		if (result.isSupported) {
			return (BottomViewModel) result.result;
		}
		super.id(ids);
		return this;
	}

	public BottomViewModel id(@androidx.annotation.Nullable CharSequence key) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 10949);
		if (result.isSupported) {
			return (BottomViewModel) result.result;
		}
		super.id(key);
		return this;
	}

	@Override
	@LayoutRes
	public int getDefaultLayout() {
		return R.layout.er_biz_ui_bottom_view;
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// The item always fills the whole row: with 3 spans in total this returns 3, whatever the
		// position or item count.
		return totalSpanCount;
	}

	@Override
	public boolean equals(Object o) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 10958);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Identity, type and base equals are checked first. After that the listeners count only by
		// null-ness, so two models with different non-null bound listeners are still equal.
		if (o == this) return true;
		if (!(o instanceof BottomViewModel)) return false;
		if (!super.equals(o)) return false;
		BottomViewModel that = (BottomViewModel) o;
		if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
			return false;
		}
		if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
			return false;
		}
		if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
			return false;
		}
		if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10959);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}
		// This matches equals: each listener adds 1 if set and 0 if not, in steps of 31. With base
		// hash h and only the bound listener set, the result is 923521h + 29791, wrapping on int
		// overflow.
		int result = super.hashCode();
		result = 31 * result + (onModelBoundListener != null ? 1 : 0);
		result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10960);
		if (result.isSupported) {
			return (String) result.result;
		}
		// There are no attributes to list, so the braces stay empty and the base toString follows
		// them.
		return "BottomViewModel_{"
				+ "}"
				+ super.toString();
	}
}
