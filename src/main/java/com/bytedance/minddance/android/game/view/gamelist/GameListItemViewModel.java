/*
 * An Epoxy model for one full-width game list row, bound to a GameListItemView. Callers set values
 * through the builder setters, which forward to assign methods. Each of the ten value assign
 * methods marks a bit in assignedFlags and calls onMutation before storing its value. addTo
 * requires a status. Epoxy's bind hooks then push values to the view: all of them on a first bind,
 * or only those that differ from the previous model. equals and hashCode compare the values
 * themselves, but for callbacks and the click listener only whether each is set.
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
import com.bytedance.minddance.android.game.view.gamelist.common.AidsStatus;
import com.selrirex.android.er.game.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * GeneratedModel is what lets Epoxy call handlePreBind and handlePostBind around each bind.
 */
public class GameListItemViewModel
extends EpoxyModel<GameListItemView>
implements GeneratedModel<GameListItemView>,GameListItemViewBuilder{

    /**
     * Passed to every PatchProxy.proxy call in this class. When the returned result has
     * isSupported set, the method uses that result or returns early, skipping its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional listeners run from handlePostBind, unbind and the two visibility methods. equals
     * and hashCode see only whether each is set, not which listener it is.
     */
    private OnModelBoundListener<GameListItemViewModel,GameListItemView> bindCallback;
    private OnModelUnboundListener<GameListItemViewModel,GameListItemView> unbindCallback;
    private OnModelVisibilityStateChangedListener<GameListItemViewModel,GameListItemView> visibilityStateCallback;
    private OnModelVisibilityChangedListener<GameListItemViewModel,GameListItemView> visibilityCallback;
    /**
     * One bit per value attribute, set by its assign method: 0 gameData, 1 icon, 2 difficulty, 3
     * status, 4 levels, 5 weekLabelVisible, 6 config, 7 name, 8 desp, 9 clickListener. Only bit 3
     * is read, by addTo.
     */
    private final BitSet assignedFlags = new BitSet(10);
    @Nullable
    private Pb_Service.GameV2 gameData = null;
    @Nullable
    private String icon = null;
    @Nullable
    private Integer difficulty = null;
    /**
     * Starts null. assignStatus rejects null, so once bit 3 is set this field holds a real value.
     */
    @NotNull
    private AidsStatus status;
    @Nullable
    private List<Integer> levels = null;
    /**
     * Starts at 0 and goes to the view as given. As an int it is compared with != in bind and
     * equals, and added directly into hashCode.
     */
    private int weekLabelVisible = 0;
    @Nullable
    private GameItemConfig config = null;
    /**
     * Name and description text live in these holders and are turned into strings with the view's
     * context at bind time. assignName and assignDesp change their value in place.
     */
    private StringAttributeData nameData;
    private StringAttributeData descData;
    /**
     * Holds the Epoxy click listener wrapped as a plain View.OnClickListener, or null.
     */
    @Nullable
    private View.OnClickListener clickListener;

    /**
     * The typed null local picks the CharSequence constructor, so both text holders start with no
     * text.
     */
    public GameListItemViewModel() {
        CharSequence charSequence = null;
        this.nameData = new StringAttributeData(charSequence);
        this.descData = new StringAttributeData(charSequence);
        this.clickListener = null;
    }

    /**
     * The id overloads and setModelKey only set the Epoxy id and touch no bit in assignedFlags.
     * id(CharSequence) and setModelKey share assignModelKey.
     */
    @Override
    public GameListItemViewModel id(long id) {
        return this.assignModelId(id);
    }

    @Override
    public GameListItemViewModel id(@androidx.annotation.Nullable CharSequence charSequence) {
        return this.assignModelKey(charSequence);
    }

    @Override
    public GameListItemViewModel id(@androidx.annotation.Nullable Number[] numbers) {
        return this.assignModelIds(numbers);
    }

    /**
     * The builder setters below only forward to the matching assign method, narrowing the return
     * type to this model for chaining.
     */
    @Override
    public GameListItemViewModel setWeekLabelVisible(int n) {
        return this.assignWeekLabelVisible(n);
    }

    @Override
    public GameListItemViewModel setClickListener(@Nullable OnModelClickListener listener) {
        return this.assignClickListener(listener);
    }

    @Override
    public GameListItemViewModel setGameData(@Nullable Pb_Service.GameV2 game) {
        return this.assignGameData(game);
    }

    @Override
    public GameListItemViewModel setConfig(@Nullable GameItemConfig gameItemConfig) {
        return this.assignConfig(gameItemConfig);
    }

    @Override
    public GameListItemViewModel setStatus(@NotNull AidsStatus aidsStatus) {
        return this.assignStatus(aidsStatus);
    }

    @Override
    public GameListItemViewModel setDifficulty(@Nullable Integer n) {
        return this.assignDifficulty(n);
    }

    @Override
    public GameListItemViewModel setIcon(@Nullable String string) {
        return this.assignIcon(string);
    }

    @Override
    public GameListItemViewModel setLevels(@Nullable List list) {
        return this.assignLevels((List<Integer>)list);
    }

    @Override
    public GameListItemViewModel setName(@androidx.annotation.Nullable CharSequence charSequence) {
        return this.assignName(charSequence);
    }

    @Override
    public GameListItemViewModel setDesp(@androidx.annotation.Nullable CharSequence charSequence) {
        return this.assignDesp(charSequence);
    }

    @Override
    public GameListItemViewModel setModelKey(@androidx.annotation.Nullable CharSequence charSequence) {
        return this.assignModelKey(charSequence);
    }

    /**
     * Adds the model to the controller, then requires a status. If neither setStatus nor
     * assignStatus was called, bit 3 is clear and an IllegalStateException is thrown. Other
     * attributes may stay unset and keep their field defaults.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 5746).isSupported) {
            return;
        }
        super.addTo(controller);
        // addWithDebugValidation records the model's state at this point for the later checks in
        // handlePreBind and handlePostBind.
        this.addWithDebugValidation(controller);
        if (!this.assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setStatus");
        }
    }

    /**
     * Runs before bind. Epoxy compares the model with its state recorded at addTo and reports this
     * message if an assign call changed it in between.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, GameListItemView gameListItemView, int position) {
        if (PatchProxy.proxy(new Object[]{epoxyViewHolder, gameListItemView, new Integer(position)}, this, changeQuickRedirect, false, 5747).isSupported) return;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind, used when there is no previous model to compare with. All ten values go to the
     * view, with name and description resolved to strings through the view's context.
     */
    @Override
    public void bind(GameListItemView gameListItemView) {
        if (PatchProxy.proxy(new Object[]{gameListItemView}, this, changeQuickRedirect, false, 5748).isSupported) return;
        super.bind(gameListItemView);
        gameListItemView.setIcon(this.icon);
        gameListItemView.setName(this.nameData.toString(gameListItemView.getContext()));
        gameListItemView.setGameData(this.gameData);
        gameListItemView.setWeekLabelVisible(this.weekLabelVisible);
        gameListItemView.setClick(this.clickListener);
        gameListItemView.setDesp(this.descData.toString(gameListItemView.getContext()));
        gameListItemView.setDifficulty(this.difficulty);
        gameListItemView.setConfig(this.config);
        gameListItemView.setStatus(this.status);
        gameListItemView.setLevel(this.levels);
    }

    /**
     * Partial bind against the model previously bound to this view. A previous model of another
     * type falls back to the full bind. Otherwise each value is compared null-safely and only
     * changed ones are pushed: with icon "a" before and "a" now, setIcon is skipped; with "a"
     * before and null now, setIcon(null) is called. The click listener is compared only by whether
     * it is set, matching equals.
     */
    @Override
    public void bind(GameListItemView gameListItemView, EpoxyModel o) {
        if (PatchProxy.proxy(new Object[]{gameListItemView, o}, this, changeQuickRedirect, false, 5749).isSupported) return;
        if (!(o instanceof GameListItemViewModel)) {
            this.bind(gameListItemView);
            return;
        }
        GameListItemViewModel gameListItemViewModel = (GameListItemViewModel)o;
        super.bind(gameListItemView);
        String string = this.icon;
        if (string != null ? !string.equals(gameListItemViewModel.icon) : gameListItemViewModel.icon != null) {
            gameListItemView.setIcon(this.icon);
        }
        StringAttributeData name = this.nameData;
        if (name != null ? !((Object)name).equals(gameListItemViewModel.nameData) : gameListItemViewModel.nameData != null) {
            gameListItemView.setName(this.nameData.toString(gameListItemView.getContext()));
        }
        Pb_Service.GameV2 gameV2 = this.gameData;
        if (gameV2 != null ? !gameV2.equals(gameListItemViewModel.gameData) : gameListItemViewModel.gameData != null) {
            gameListItemView.setGameData(this.gameData);
        }
        if (this.weekLabelVisible != gameListItemViewModel.weekLabelVisible) {
            gameListItemView.setWeekLabelVisible(this.weekLabelVisible);
        }
        if ((this.clickListener == null) != (gameListItemViewModel.clickListener == null)) {
            gameListItemView.setClick(this.clickListener);
        }
        StringAttributeData desp = this.descData;
        if (desp != null ? !((Object)desp).equals(gameListItemViewModel.descData) : gameListItemViewModel.descData != null) {
            gameListItemView.setDesp(this.descData.toString(gameListItemView.getContext()));
        }
        Integer n = this.difficulty;
        if (n != null ? !n.equals((Object)gameListItemViewModel.difficulty) : gameListItemViewModel.difficulty != null) {
            gameListItemView.setDifficulty(this.difficulty);
        }
        GameItemConfig gameItemConfig = this.config;
        if (gameItemConfig != null ? !gameItemConfig.equals(gameListItemViewModel.config) : gameListItemViewModel.config != null) {
            gameListItemView.setConfig(this.config);
        }
        AidsStatus aidsStatus = this.status;
        if (aidsStatus != null ? !aidsStatus.equals((Object)gameListItemViewModel.status) : gameListItemViewModel.status != null) {
            gameListItemView.setStatus(this.status);
        }
        List<Integer> list = this.levels;
        if (list != null ? !list.equals(gameListItemViewModel.levels) : gameListItemViewModel.levels != null) {
            gameListItemView.setLevel(this.levels);
        }
    }

    /**
     * Runs after bind. The bound listener fires first, so the check that follows also catches
     * changes that listener makes to the model during binding.
     */
    @Override
    public void handlePostBind(GameListItemView gameListItemView, int position) {
        if (PatchProxy.proxy(new Object[]{gameListItemView, new Integer(position)}, this, changeQuickRedirect, false, 5750).isSupported) return;
        OnModelBoundListener<GameListItemViewModel,GameListItemView> boundListener = this.bindCallback;
        if (boundListener != null) {
            boundListener.onModelBound(this, gameListItemView, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Clears the view's click listener after notifying unbindCallback, so a recycled view keeps no
     * listener from this model.
     */
    @Override
    public void unbind(GameListItemView gameListItemView) {
        if (PatchProxy.proxy(new Object[]{gameListItemView}, this, changeQuickRedirect, false, 5752).isSupported) return;
        super.unbind(gameListItemView);
        OnModelUnboundListener<GameListItemViewModel,GameListItemView> unboundListener = this.unbindCallback;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, gameListItemView);
        }
        gameListItemView.setClick((View.OnClickListener)null);
    }

    /**
     * Notifies the state listener before passing the change on to EpoxyModel.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, GameListItemView gameListItemView) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), gameListItemView}, this, changeQuickRedirect, false, 5754).isSupported) return;
        OnModelVisibilityStateChangedListener<GameListItemViewModel,GameListItemView> stateListener = this.visibilityStateCallback;
        if (stateListener != null) {
            stateListener.onVisibilityStateChanged(this, gameListItemView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, gameListItemView);
    }

    /**
     * Same order as above: the model's visibility listener first, then the base class, with the
     * four measurements passed through unchanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GameListItemView gameListItemView) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), gameListItemView}, this, changeQuickRedirect, false, 5756).isSupported) return;
        OnModelVisibilityChangedListener<GameListItemViewModel,GameListItemView> visibilityListener = this.visibilityCallback;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, gameListItemView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, gameListItemView);
    }

    /**
     * Spans every column: in a grid of 3 spans this returns 3, so the row fills the full width
     * regardless of position or item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Assign methods share this shape. Each sets the attribute's bit and calls onMutation before
     * writing, so Epoxy can detect a change to a model already added. It then stores the value and
     * returns this.
     */
    public GameListItemViewModel assignGameData(@Nullable Pb_Service.GameV2 game) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 5758);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        this.assignedFlags.set(0);
        this.onMutation();
        this.gameData = game;
        return this;
    }

    @Nullable
    public Pb_Service.GameV2 getGameData() {
        return this.gameData;
    }

    /**
     * Bit 1. Null is accepted and reaches the view as setIcon(null).
     */
    public GameListItemViewModel assignIcon(@Nullable String string) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 5759);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        this.assignedFlags.set(1);
        this.onMutation();
        this.icon = string;
        return this;
    }

    public GameListItemViewModel assignDifficulty(@Nullable Integer n) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{n}, this, changeQuickRedirect, false, 5760);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        this.assignedFlags.set(2);
        this.onMutation();
        this.difficulty = n;
        return this;
    }

    /**
     * Null is rejected with IllegalArgumentException before bit 3 or the field changes, so a
     * failed call leaves the model as it was.
     */
    public GameListItemViewModel assignStatus(@NotNull AidsStatus aidsStatus) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aidsStatus}, this, changeQuickRedirect, false, 5761);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        if (aidsStatus != null) {
            this.assignedFlags.set(3);
            this.onMutation();
            this.status = aidsStatus;
            return this;
        } else {
            throw new IllegalArgumentException("status cannot be null");
        }
    }

    @NotNull
    public AidsStatus getStatus() {
        return this.status;
    }

    /**
     * Bit 4. The list reference is stored as given, so equals and hashCode compare the list's
     * current contents whenever they run.
     */
    public GameListItemViewModel assignLevels(@Nullable List<Integer> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5762);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        this.assignedFlags.set(4);
        this.onMutation();
        this.levels = list;
        return this;
    }

    public GameListItemViewModel assignWeekLabelVisible(int n) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(n)}, this, changeQuickRedirect, false, 5763);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        this.assignedFlags.set(5);
        this.onMutation();
        this.weekLabelVisible = n;
        return this;
    }

    /**
     * Bit 6. GameItemConfig's own equals decides whether the partial bind calls setConfig and
     * whether two models count as equal.
     */
    public GameListItemViewModel assignConfig(@Nullable GameItemConfig gameItemConfig) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameItemConfig}, this, changeQuickRedirect, false, 5764);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        this.assignedFlags.set(6);
        this.onMutation();
        this.config = gameItemConfig;
        return this;
    }

    /**
     * Unlike the other assign methods, onMutation runs here before the bit is set. The text goes
     * into the existing nameData holder via setValue rather than into a new object.
     */
    public GameListItemViewModel assignName(@androidx.annotation.Nullable CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 5766);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        this.onMutation();
        this.assignedFlags.set(7);
        this.nameData.setValue(charSequence);
        return this;
    }

    /**
     * Same as assignName, for descData and bit 8.
     */
    public GameListItemViewModel assignDesp(@androidx.annotation.Nullable CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 5771);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        this.onMutation();
        this.assignedFlags.set(8);
        this.descData.setValue(charSequence);
        return this;
    }

    /**
     * Marks bit 9 even for null. A non-null listener is wrapped in WrappedEpoxyModelClickListener
     * so the view receives a View.OnClickListener; null clears the stored listener.
     */
    public GameListItemViewModel assignClickListener(@Nullable OnModelClickListener<GameListItemViewModel, GameListItemView> listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 5775);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        this.assignedFlags.set(9);
        this.onMutation();
        if (listener == null) {
            this.clickListener = null;
            return this;
        }
        this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    /**
     * Passes the id to EpoxyModel.id without setting a flag bit. assignModelIds and assignModelKey
     * below do the same for number arrays and text keys.
     */
    public GameListItemViewModel assignModelId(long l) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(l)}, this, changeQuickRedirect, false, 5777);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        super.id(l);
        return this;
    }

    public GameListItemViewModel assignModelIds(@androidx.annotation.Nullable Number ... numbers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{numbers}, this, changeQuickRedirect, false, 5778);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        super.id(numbers);
        return this;
    }

    public GameListItemViewModel assignModelKey(@androidx.annotation.Nullable CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 5780);
        if (proxy.isSupported) return (GameListItemViewModel) proxy.result;
        super.id(charSequence);
        return this;
    }

    /**
     * Layout resource Epoxy uses to create this model's view when no other layout is set.
     */
    @LayoutRes
    @Override
    public int getDefaultLayout() {
        return R.layout.er_game_game_list_item_view;
    }

    /**
     * First checks identity, type and super.equals. Then it compares the four callbacks and the
     * click listener only by whether each is set, and every value field with null-safe equals. Two
     * models with the same values but different non-null click listeners are therefore equal.
     */
    @Override
    public boolean equals(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 5789);
        if (proxy.isSupported) return (Boolean) proxy.result;
        if (object == this) {
            return true;
        }
        if (!(object instanceof GameListItemViewModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        GameListItemViewModel gameListItemViewModel = (GameListItemViewModel)object;
        if ((this.bindCallback == null) != (gameListItemViewModel.bindCallback == null)) {
            return false;
        }
        if ((this.unbindCallback == null) != (gameListItemViewModel.unbindCallback == null)) {
            return false;
        }
        if ((this.visibilityStateCallback == null) != (gameListItemViewModel.visibilityStateCallback == null)) {
            return false;
        }
        if ((this.visibilityCallback == null) != (gameListItemViewModel.visibilityCallback == null)) {
            return false;
        }
        Pb_Service.GameV2 gameV2 = this.gameData;
        if (gameV2 != null ? !gameV2.equals(gameListItemViewModel.gameData) : gameListItemViewModel.gameData != null) {
            return false;
        }
        String string = this.icon;
        if (string != null ? !string.equals(gameListItemViewModel.icon) : gameListItemViewModel.icon != null) {
            return false;
        }
        Integer n = this.difficulty;
        if (n != null ? !n.equals(gameListItemViewModel.difficulty) : gameListItemViewModel.difficulty != null) {
            return false;
        }
        AidsStatus aidsStatus = this.status;
        if (aidsStatus != null ? !aidsStatus.equals(gameListItemViewModel.status) : gameListItemViewModel.status != null) {
            return false;
        }
        List<Integer> list = this.levels;
        if (list != null ? !list.equals(gameListItemViewModel.levels) : gameListItemViewModel.levels != null) {
            return false;
        }
        if (this.weekLabelVisible != gameListItemViewModel.weekLabelVisible) {
            return false;
        }
        GameItemConfig gameItemConfig = this.config;
        if (gameItemConfig != null ? !gameItemConfig.equals(gameListItemViewModel.config) : gameListItemViewModel.config != null) {
            return false;
        }
        StringAttributeData name = this.nameData;
        if (name != null ? !name.equals(gameListItemViewModel.nameData) : gameListItemViewModel.nameData != null) {
            return false;
        }
        StringAttributeData desp = this.descData;
        if (desp != null ? !desp.equals(gameListItemViewModel.descData) : gameListItemViewModel.descData != null) {
            return false;
        }
        if ((this.clickListener == null) != (gameListItemViewModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals field for field, so equal models hash alike and any field added to one must
     * be added to the other. Each step multiplies by 31 and adds the next part: a value's hash, or
     * 1 or 0 for whether a callback or listener is set. With a base hash of 1 and bindCallback
     * set, the first step gives 1*31+1 = 32.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5790);
        if (proxy.isSupported) return (Integer) proxy.result;
        int n2 = super.hashCode();
        n2 = n2 * 31 + (this.bindCallback != null ? 1 : 0);
        n2 = n2 * 31 + (this.unbindCallback != null ? 1 : 0);
        n2 = n2 * 31 + (this.visibilityStateCallback != null ? 1 : 0);
        n2 = n2 * 31 + (this.visibilityCallback != null ? 1 : 0);
        n2 = n2 * 31 + (this.gameData != null ? this.gameData.hashCode() : 0);
        n2 = n2 * 31 + (this.icon != null ? this.icon.hashCode() : 0);
        n2 = n2 * 31 + (this.difficulty != null ? this.difficulty.hashCode() : 0);
        n2 = n2 * 31 + (this.status != null ? this.status.hashCode() : 0);
        n2 = n2 * 31 + (this.levels != null ? this.levels.hashCode() : 0);
        n2 = n2 * 31 + this.weekLabelVisible;
        n2 = n2 * 31 + (this.config != null ? this.config.hashCode() : 0);
        n2 = n2 * 31 + (this.nameData != null ? this.nameData.hashCode() : 0);
        n2 = n2 * 31 + (this.descData != null ? this.descData.hashCode() : 0);
        return n2 * 31 + (this.clickListener != null ? 1 : 0);
    }

    /**
     * Lists each value field, with levels labelled level_List, then appends EpoxyModel's own
     * toString.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5791);
        if (proxy.isSupported) {
            return (String)proxy.result;
        }
        Object object = this.gameData;
        String string = this.icon;
        Integer n = this.difficulty;
        AidsStatus aidsStatus = this.status;
        List<Integer> list = this.levels;
        int n2 = this.weekLabelVisible;
        GameItemConfig gameItemConfig = this.config;
        StringAttributeData name = this.nameData;
        StringAttributeData desp = this.descData;
        View.OnClickListener onClickListener = this.clickListener;
        return "GameListItemViewModel_{gameData_GameV2=" + object + ", icon_String=" + string + ", difficulty_Integer=" + n + ", status_AidsStatus=" + aidsStatus + ", level_List=" + list + ", weekLabelVisible_Int=" + n2 + ", config_GameItemConfig=" + gameItemConfig + ", name_StringAttributeData=" + name + ", desp_StringAttributeData=" + desp + ", click_OnClickListener=" + onClickListener + "}" + super.toString();
    }

}
