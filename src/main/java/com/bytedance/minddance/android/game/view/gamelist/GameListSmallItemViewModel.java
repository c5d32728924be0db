/*
 * Describes one full-width row of the game list for an Epoxy RecyclerView: chained setters store
 * game data, icon, difficulty, level list, name, description and a click listener, and bind pushes
 * them into a GameListSmallItemView. Every method first calls PatchProxy.proxy, and when the
 * returned result reports isSupported it returns that result instead of running its own body. The
 * setters call onMutation, addTo records the model's state, and handlePreBind and handlePostBind
 * check against that record, so all fields must be set before the model is added to a controller.
 * equals and hashCode drive Epoxy's diffing, and the two-argument bind uses the same comparisons
 * to redraw only the fields that changed.
 */
package com.bytedance.minddance.android.game.view.gamelist;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.bytedance.er.logic.proto.Pb_Service;
import com.selrirex.android.er.game.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class GameListSmallItemViewModel extends EpoxyModel<GameListSmallItemView>
        implements GeneratedModel<GameListSmallItemView>, GameListSmallItemViewBuilder {
    /**
     * Handed to every PatchProxy.proxy call along with the method's arguments and this instance;
     * it is static, so it is shared by all instances of the model.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional Epoxy callbacks. When one is non-null it is invoked from handlePostBind, unbind or
     * one of the two visibility methods, and equals and hashCode count only whether each one is
     * set.
     */
    private OnModelBoundListener<GameListSmallItemViewModel, GameListSmallItemView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<GameListSmallItemViewModel, GameListSmallItemView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<GameListSmallItemViewModel, GameListSmallItemView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<GameListSmallItemViewModel, GameListSmallItemView> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Records which setters have run: bit 0 is game data, 1 icon, 2 difficulty, 3 level, 4 name, 5
     * description and 6 the click listener, so the initial size of 7 covers exactly these
     * attributes.
     */
    private final BitSet assignedAttributes = new BitSet(7);
    @Nullable
    private Pb_Service.GameV2 gameData_GameV2 = null;
    @Nullable
    private String icon_String = null;
    @Nullable
    private Integer difficulty_Integer = null;
    @Nullable
    private List<Integer> level_List = null;
    /**
     * Name and description are kept as StringAttributeData and only turned into text with the
     * view's Context at bind time. Both start as non-null holders with a null value, and the
     * setters update the holder in place.
     */
    private StringAttributeData name_StringAttributeData = new StringAttributeData((CharSequence) null);
    private StringAttributeData desp_StringAttributeData = new StringAttributeData((CharSequence) null);
    @Nullable
    private View.OnClickListener click_OnClickListener = null;

    public GameListSmallItemViewModel() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo registers the model with the controller, and addWithDebugValidation then
        // records its current state so that handlePreBind and handlePostBind can detect a later
        // change.
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 5801).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, GameListSmallItemView gameListSmallItemView, int position) {
        if (PatchProxy.proxy(new Object[]{epoxyViewHolder, gameListSmallItemView, new Integer(position)}, this, changeQuickRedirect, false, 5802).isSupported) {
            return;
        }
        // Runs before bind and fails if a setter changed the model after addTo, because the diff
        // already computed for it would no longer match what gets drawn.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(GameListSmallItemView gameListSmallItemView) {
        if (PatchProxy.proxy(new Object[]{gameListSmallItemView}, this, changeQuickRedirect, false, 5803).isSupported) {
            return;
        }
        // Applies all seven attributes unconditionally, so a recycled view never keeps the values
        // of the row it showed before.
        super.bind(gameListSmallItemView);
        gameListSmallItemView.setIcon(this.icon_String);
        gameListSmallItemView.setName(this.name_StringAttributeData.toString(gameListSmallItemView.getContext()));
        gameListSmallItemView.setGameData(this.gameData_GameV2);
        gameListSmallItemView.setClick(this.click_OnClickListener);
        gameListSmallItemView.setDesp(this.desp_StringAttributeData.toString(gameListSmallItemView.getContext()));
        gameListSmallItemView.setDifficulty(this.difficulty_Integer);
        gameListSmallItemView.setLevel(this.level_List);
    }

    @Override
    public void bind(GameListSmallItemView gameListSmallItemView, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{gameListSmallItemView, previousModel}, this, changeQuickRedirect, false, 5804).isSupported) {
            return;
        }
        // A model of another type gives nothing to compare against, so the method falls back to
        // the full bind and returns.
        if (!(previousModel instanceof GameListSmallItemViewModel)) {
            bind(gameListSmallItemView);
            return;
        }
        GameListSmallItemViewModel gameListSmallItemViewModel = (GameListSmallItemViewModel) previousModel;
        super.bind(gameListSmallItemView);
        String str = this.icon_String;
        // Each attribute is re-applied only when it differs from the previous model's value, with
        // nulls compared safely. For example, icon "a" after "a" or null after null skips setIcon,
        // while "a" after null or null after "a" calls it.
        if (str == null ? gameListSmallItemViewModel.icon_String != null : !str.equals(gameListSmallItemViewModel.icon_String)) {
            gameListSmallItemView.setIcon(this.icon_String);
        }
        StringAttributeData nameData = this.name_StringAttributeData;
        if (nameData == null ? gameListSmallItemViewModel.name_StringAttributeData != null : !nameData.equals(gameListSmallItemViewModel.name_StringAttributeData)) {
            gameListSmallItemView.setName(this.name_StringAttributeData.toString(gameListSmallItemView.getContext()));
        }
        Pb_Service.GameV2 gameV2 = this.gameData_GameV2;
        if (gameV2 == null ? gameListSmallItemViewModel.gameData_GameV2 != null : !gameV2.equals(gameListSmallItemViewModel.gameData_GameV2)) {
            gameListSmallItemView.setGameData(this.gameData_GameV2);
        }
        // The click listener is compared only by whether it is null, the same rule equals uses. So
        // replacing one non-null listener with another does not call setClick here.
        if ((this.click_OnClickListener == null) != (gameListSmallItemViewModel.click_OnClickListener == null)) {
            gameListSmallItemView.setClick(this.click_OnClickListener);
        }
        StringAttributeData despData = this.desp_StringAttributeData;
        if (despData == null ? gameListSmallItemViewModel.desp_StringAttributeData != null : !despData.equals(gameListSmallItemViewModel.desp_StringAttributeData)) {
            gameListSmallItemView.setDesp(this.desp_StringAttributeData.toString(gameListSmallItemView.getContext()));
        }
        Integer num = this.difficulty_Integer;
        if (num == null ? gameListSmallItemViewModel.difficulty_Integer != null : !num.equals(gameListSmallItemViewModel.difficulty_Integer)) {
            gameListSmallItemView.setDifficulty(this.difficulty_Integer);
        }
        List<Integer> list = this.level_List;
        if (list == null ? gameListSmallItemViewModel.level_List != null : !list.equals(gameListSmallItemViewModel.level_List)) {
            gameListSmallItemView.setLevel(this.level_List);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GameListSmallItemView gameListSmallItemView) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), gameListSmallItemView}, this, changeQuickRedirect, false, 5809).isSupported) {
            return;
        }
        // The model's own listener, if any, hears the new state before super handles it; with no
        // listener set, only super runs.
        OnModelVisibilityStateChangedListener<GameListSmallItemViewModel, GameListSmallItemView> visibilityStateListener = this.onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, gameListSmallItemView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, gameListSmallItemView);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GameListSmallItemView gameListSmallItemView) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), gameListSmallItemView}, this, changeQuickRedirect,
                false, 5811).isSupported) {
            return;
        }
        // Same pattern as above: the optional listener gets the visible percentages and pixel
        // sizes first, then super.
        OnModelVisibilityChangedListener<GameListSmallItemViewModel, GameListSmallItemView> visibilityListener = this.onVisibilityChangedListener_epoxyGeneratedModel;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, gameListSmallItemView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, gameListSmallItemView);
    }

    @Override
    public void handlePostBind(GameListSmallItemView gameListSmallItemView, int position) {
        if (PatchProxy.proxy(new Object[]{gameListSmallItemView, new Integer(position)}, this, changeQuickRedirect, false, 5805).isSupported) {
            return;
        }
        // The bound listener runs before the validation below, so any change it makes to the model
        // is still caught as a change during bind.
        OnModelBoundListener<GameListSmallItemViewModel, GameListSmallItemView> boundListener = this.onModelBoundListener_epoxyGeneratedModel;
        if (boundListener != null) {
            boundListener.onModelBound(this, gameListSmallItemView, position);
        }
        // Fails if the model's state no longer matches what addTo recorded, for instance because
        // bind or the listener above mutated it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(GameListSmallItemView gameListSmallItemView) {
        if (PatchProxy.proxy(new Object[]{gameListSmallItemView}, this, changeQuickRedirect, false, 5807).isSupported) {
            return;
        }
        // super.unbind runs first, then the optional unbound listener, and only then is the click
        // listener detached.
        super.unbind(gameListSmallItemView);
        OnModelUnboundListener<GameListSmallItemViewModel, GameListSmallItemView> unboundListener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, gameListSmallItemView);
        }
        // Clearing the click listener stops the recycled view from keeping this model's listener
        // while it shows another row.
        gameListSmallItemView.setClick((View.OnClickListener) null);
    }

    public GameListSmallItemViewModel setGameData2(@Nullable Pb_Service.GameV2 gameV2) {
        // Every setter follows this shape. When the proxy result is supported, that result is
        // returned. Otherwise it marks the attribute's bit, calls onMutation so Epoxy can reject
        // edits made after the model was added, stores the value and returns this for chaining.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameV2}, this, changeQuickRedirect, false, 5813);
        if (proxy.isSupported) {
            return (GameListSmallItemViewModel) proxy.result;
        }
        this.assignedAttributes.set(0);
        onMutation();
        this.gameData_GameV2 = gameV2;
        return this;
    }

    /**
     * Plain getter with no proxy call; it may return null when setGameData2 was never called or
     * was called with null.
     */
    @Nullable
    public Pb_Service.GameV2 getGameData() {
        return this.gameData_GameV2;
    }

    public GameListSmallItemViewModel setIcon2(@Nullable String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 5814);
        if (proxy.isSupported) {
            return (GameListSmallItemViewModel) proxy.result;
        }
        this.assignedAttributes.set(1);
        onMutation();
        this.icon_String = str;
        return this;
    }

    public GameListSmallItemViewModel setDifficulty2(@Nullable Integer num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 5815);
        if (proxy.isSupported) {
            return (GameListSmallItemViewModel) proxy.result;
        }
        this.assignedAttributes.set(2);
        onMutation();
        this.difficulty_Integer = num;
        return this;
    }

    public GameListSmallItemViewModel setLevel(@Nullable List<Integer> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5816);
        if (proxy.isSupported) {
            return (GameListSmallItemViewModel) proxy.result;
        }
        this.assignedAttributes.set(3);
        onMutation();
        this.level_List = list;
        return this;
    }

    /**
     * Proxy check, onMutation and bit 4 as in the other setters, but the value is written into the
     * existing StringAttributeData rather than replacing it, so the field never becomes null; a
     * null argument stores a null value.
     */
    public GameListSmallItemViewModel setName2(@androidx.annotation.Nullable CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 5818);
        if (proxy.isSupported) {
            return (GameListSmallItemViewModel) proxy.result;
        }
        onMutation();
        this.assignedAttributes.set(4);
        this.name_StringAttributeData.setValue(charSequence);
        return this;
    }

    /**
     * Description counterpart of setName2, using bit 5 and the desp holder; desp forwards here.
     */
    public GameListSmallItemViewModel setDescription(@androidx.annotation.Nullable CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 5823);
        if (proxy.isSupported) {
            return (GameListSmallItemViewModel) proxy.result;
        }
        onMutation();
        this.assignedAttributes.set(5);
        this.desp_StringAttributeData.setValue(charSequence);
        return this;
    }

    public GameListSmallItemViewModel setClickListener2(@Nullable OnModelClickListener<GameListSmallItemViewModel, GameListSmallItemView> clickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 5827);
        if (proxy.isSupported) {
            return (GameListSmallItemViewModel) proxy.result;
        }
        this.assignedAttributes.set(6);
        onMutation();
        // A null argument clears the stored listener. Otherwise the model-level listener is
        // wrapped into a View.OnClickListener, which bind then hands to the view.
        if (clickListener == null) {
            this.click_OnClickListener = null;
        } else {
            this.click_OnClickListener = new WrappedEpoxyModelClickListener(clickListener);
        }
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Layout inflated for this model when no other layout is chosen.
        return R.layout.er_game_game_list_small_item_view;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so the row always fills the grid's width: with 3 columns
        // it takes all 3, at any position.
        return totalSpanCount;
    }

    public GameListSmallItemViewModel setId(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 5829);
        if (proxy.isSupported) {
            return (GameListSmallItemViewModel) proxy.result;
        }
        // The id is what Epoxy's diff uses to match this model with the one it replaces, so it
        // should stay the same for the same game across rebuilds.
        super.id(id);
        return this;
    }

    public GameListSmallItemViewModel setIds(@androidx.annotation.Nullable Number... numberArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{numberArr}, this, changeQuickRedirect, false, 5830);
        if (proxy.isSupported) {
            return (GameListSmallItemViewModel) proxy.result;
        }
        // Epoxy folds the given numbers into a single long id.
        super.id(numberArr);
        return this;
    }

    public GameListSmallItemViewModel setIdText(@androidx.annotation.Nullable CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 5832);
        if (proxy.isSupported) {
            return (GameListSmallItemViewModel) proxy.result;
        }
        super.id(charSequence);
        return this;
    }

    /**
     * The builder-interface methods below only forward to the matching setters, so both spellings
     * set the same bit and the same field.
     */
    @Override
    public GameListSmallItemViewBuilder clickListener(@Nullable OnModelClickListener clickListener) {
        return setClickListener2(clickListener);
    }

    @Override
    public GameListSmallItemViewBuilder desp(@androidx.annotation.Nullable CharSequence charSequence) {
        return setDescription(charSequence);
    }

    @Override
    public GameListSmallItemViewBuilder difficulty2(@Nullable Integer num) {
        return setDifficulty2(num);
    }

    @Override
    public GameListSmallItemViewBuilder gameData2(@Nullable Pb_Service.GameV2 gameV2) {
        return setGameData2(gameV2);
    }

    @Override
    public GameListSmallItemViewBuilder icon2(@Nullable String str) {
        return setIcon2(str);
    }

    @Override
    public GameListSmallItemViewModel id(long id) {
        return setId(id);
    }

    /**
     * id(CharSequence) and idText both end in setIdText, so they produce the same id.
     */
    @Override
    public GameListSmallItemViewModel id(@androidx.annotation.Nullable CharSequence charSequence) {
        return setIdText(charSequence);
    }

    @Override
    public GameListSmallItemViewBuilder idText(@androidx.annotation.Nullable CharSequence charSequence) {
        return setIdText(charSequence);
    }

    @Override
    public GameListSmallItemViewModel id(@androidx.annotation.Nullable Number[] numberArr) {
        return setIds(numberArr);
    }

    @Override
    public GameListSmallItemViewBuilder level(@Nullable List list) {
        // The raw List is cast unchecked to List<Integer>, so the element types are not checked at
        // this point.
        return setLevel((List<Integer>) list);
    }

    @Override
    public GameListSmallItemViewBuilder name2(@androidx.annotation.Nullable CharSequence charSequence) {
        return setName2(charSequence);
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5841);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Checks in a fixed order: identity, type, the base-class state, whether each listener is
        // present, then each attribute with null-safe equals. The first mismatch returns false.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GameListSmallItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GameListSmallItemViewModel gameListSmallItemViewModel = (GameListSmallItemViewModel) obj;
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (gameListSmallItemViewModel.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (gameListSmallItemViewModel.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (gameListSmallItemViewModel.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (gameListSmallItemViewModel.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        Pb_Service.GameV2 gameV2 = this.gameData_GameV2;
        if (gameV2 == null ? gameListSmallItemViewModel.gameData_GameV2 != null : !gameV2.equals(gameListSmallItemViewModel.gameData_GameV2)) {
            return false;
        }
        String str = this.icon_String;
        if (str == null ? gameListSmallItemViewModel.icon_String != null : !str.equals(gameListSmallItemViewModel.icon_String)) {
            return false;
        }
        Integer num = this.difficulty_Integer;
        if (num == null ? gameListSmallItemViewModel.difficulty_Integer != null : !num.equals(gameListSmallItemViewModel.difficulty_Integer)) {
            return false;
        }
        List<Integer> list = this.level_List;
        if (list == null ? gameListSmallItemViewModel.level_List != null : !list.equals(gameListSmallItemViewModel.level_List)) {
            return false;
        }
        StringAttributeData nameData = this.name_StringAttributeData;
        if (nameData == null ? gameListSmallItemViewModel.name_StringAttributeData != null : !nameData.equals(gameListSmallItemViewModel.name_StringAttributeData)) {
            return false;
        }
        StringAttributeData despData = this.desp_StringAttributeData;
        if (despData == null ? gameListSmallItemViewModel.desp_StringAttributeData != null : !despData.equals(gameListSmallItemViewModel.desp_StringAttributeData)) {
            return false;
        }
        return (this.click_OnClickListener == null) == (gameListSmallItemViewModel.click_OnClickListener == null);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5842);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int i = 0;
        // Folds the same fields as equals using multiplier 31, and each listener contributes only
        // 1 or 0. For example, two models that differ only in which non-null click listener they
        // hold both add 1 at the end and hash equal, which is consistent with equals.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        Pb_Service.GameV2 gameV2 = this.gameData_GameV2;
        int i2 = 0;
        // A null field contributes 0 before the running sum is multiplied by 31 again.
        int hashCode2 = (hashCode + (gameV2 != null ? gameV2.hashCode() : 0)) * 31;
        String str = this.icon_String;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 31;
        Integer num = this.difficulty_Integer;
        int hashCode4 = (hashCode3 + (num != null ? num.hashCode() : 0)) * 31;
        List<Integer> list = this.level_List;
        int hashCode5 = (hashCode4 + (list != null ? list.hashCode() : 0)) * 31;
        StringAttributeData nameData = this.name_StringAttributeData;
        int hashCode6 = (hashCode5 + (nameData != null ? nameData.hashCode() : 0)) * 31;
        StringAttributeData despData = this.desp_StringAttributeData;
        if (despData != null) {
            i2 = despData.hashCode();
        }
        int i3 = (hashCode6 + i2) * 31;
        if (this.click_OnClickListener != null) {
            i = 1;
        }
        return i3 + i;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5843);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Lists the attribute fields but not the listeners, followed by the base class's own
        // description.
        return "GameListSmallItemViewModel_{gameData_GameV2=" + this.gameData_GameV2 + ", icon_String=" + this.icon_String + ", difficulty_Integer=" + this.difficulty_Integer + ", level_List=" + this.level_List + ", name_StringAttributeData=" + this.name_StringAttributeData + ", desp_StringAttributeData=" + this.desp_StringAttributeData + ", click_OnClickListener=" + this.click_OnClickListener + "}" + super.toString();
    }
}
