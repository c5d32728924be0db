/*
 * Builds and drives the Android view layer around a running game. It adds a full-screen
 * KeyboardLayout to the activity's content view and sets it as the game context's root view, then
 * adds a debug-only start button, an optional debug console button and performance text view, and
 * a text input bar that follows the soft keyboard. Calls must come in order: initRootView creates
 * the layout that the other init methods need, and createMonitor must run before initDebugConsole
 * for the monitor view to be shown. Typed text reaches the game's JS core as onKeyboardInput and
 * onKeyboardComplete messages. destroy detaches the layout and nulls the view fields, so later
 * calls fall through their null checks.
 */
package com.tt.xs.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tt.xs.miniapp.MiniAppContext;
import com.tt.xs.miniapp.R;
import com.tt.xs.miniapp.monitor.DebugMonitorTextView;
import com.tt.xs.miniapp.monitor.PerformanceMonitor;
import com.tt.xs.miniapp.util.DebugUtil;
import com.tt.xs.miniapp.util.FullScreenUtil;
import com.tt.xs.miniapp.util.KeyboardUtil;
import com.tt.xs.miniapp.util.ThreadUtil;
import com.tt.xs.miniapp.view.SizeDetectFrameLayout;
import com.tt.xs.miniapp.view.keyboard.KeyboardInputView;
import com.tt.xs.miniapp.view.keyboard.KeyboardLayout;
import com.tt.xs.miniapphost.AppBrandLogger;
import com.tt.xs.miniapphost.MiniAppManager;
import com.tt.xs.miniapphost.util.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameViewController implements SizeDetectFrameLayout.WindowSizeListener {

    /**
     * Supplies what the controller does not own: the game context it reads the activity, debug web
     * view and JS bridge from, whether the debug console is shown, and the action run when the
     * start button is clicked.
     */
    public interface GameViewHost {
        MiniAppContext getGameContext();
        boolean isDebugConsoleEnabled();
        void onStartGame();
    }

    private final GameViewHost host;
    /**
     * Captured once at construction from DebugUtil.isDebug(); it decides whether initStartGameView
     * creates the start button at all.
     */
    private final boolean debugEnabled;

    /**
     * These view fields stay null until their init method runs with a live activity, and destroy
     * sets them back to null, so most uses check for null first.
     */
    private ImageView consoleButton;
    private Button startButton;
    private DebugMonitorTextView monitorView;
    private KeyboardLayout keyboardLayout;
    private KeyboardInputView keyboardInputView;

    public GameViewController(@NonNull GameViewHost host) {
        this.host = host;
        this.debugEnabled = DebugUtil.isDebug();
    }

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    private MiniAppContext getGameContext() {
        return this.host.getGameContext();
    }

    /**
     * The activity comes from the game context and can be null, in which case each init method
     * returns without building anything.
     */
    private Activity getActivity() {
        return getGameContext().getCurrentActivity();
    }

    private Context getAppContext() {
        return MiniAppManager.getInst().getApplicationContext();
    }

    /**
     * Used only to decide whether hiding the keyboard should put the activity back into full
     * screen.
     */
    private boolean isMicroGame() { return getGameContext().getAppInfo().isMicroGame(); }


    public void initRootView() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The layout is created first because initStartGameView and initKeyboardInputView both
        // return early while keyboardLayout is null.
        this.keyboardLayout = new KeyboardLayout(activity);
        getGameContext().setRootView(keyboardLayout);

        // The layout is attached with MATCH_PARENT in both directions so it covers the content
        // area; if the content view is not a ViewGroup, the layout is still the root view but is
        // never attached.
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).addView(this.keyboardLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Registers this controller for window size changes, which onWindowSizeChanged leaves
        // unhandled.
        this.keyboardLayout.setWindowSizeListener(this);

        // start game button
        initStartGameView();
        initKeyboardInputView();
   }

    private void initStartGameView() {
        AppBrandLogger.d("tma_XSGameView" , "initStartGameView ");
        Activity activity = getActivity();
        if (activity == null || this.keyboardLayout == null) {
            return;
        }

        // Only debug builds get a start button. It starts hidden and is revealed by
        // showStartButton, and clicking it calls host.onStartGame and hides it again.
        if (this.debugEnabled) {
            this.startButton = new Button(activity);
            this.startButton.setText(activity.getResources().getString(R.string.xs_microapp_m_startgame));
            this.startButton.setBackgroundResource(R.drawable.xs_microapp_m_start_game_bg);
            this.startButton.setTextColor(Color.parseColor("#FFFFFF"));
            this.startButton.setVisibility(View.GONE);

            this.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    host.onStartGame();
                    startButton.setVisibility(View.GONE);
                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            this.keyboardLayout.addView(this.startButton, layoutParams);
        }
    }

    /**
     * Must run after initRootView, since the console attaches to keyboardLayout; it does nothing
     * unless the host enables the debug console.
     */
    public void initDebugConsole() {
        // used console
        Activity activity = getActivity();
        if (activity == null || this.keyboardLayout == null) {
            return;
        }

        if(isDebugConsoleEnabled()) {
            getGameContext().getDebugWebViewControl().attach(activity, keyboardLayout);
            initDebugViews();
        }
    }

    private void initDebugViews(){
        Activity activity = getActivity();
        if (activity == null || this.keyboardLayout == null) {
           return;
        }

        consoleButton = new ImageView(activity);
        consoleButton.setImageResource(R.drawable.xs_microapp_m_vconsole);
        consoleButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        consoleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGameContext().getDebugWebViewControl().toggle();
            }
        });
        // The console button is 102 dp wide and pinned to the bottom-end corner, 10 dp from the
        // side and 15 dp from the bottom; dip2Px turns these values into pixels for the current
        // display density.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) UIUtils.dip2Px(getAppContext(), 102), FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.rightMargin = (int) UIUtils.dip2Px(getAppContext(), 10);
        layoutParams.bottomMargin = (int) UIUtils.dip2Px(getAppContext(), 15);
        this.keyboardLayout.addView(consoleButton, layoutParams);

        // monitorView exists only if createMonitor ran earlier with an activity, so calling
        // createMonitor after initDebugConsole leaves the monitor text unattached. The monitor
        // view mirrors the console button at the bottom-start corner.
        if (this.monitorView != null) {
            this.monitorView.setTextColor(Color.BLACK);
            this.monitorView.setBackgroundColor(0x2fffffff);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.START | Gravity.BOTTOM;
            layoutParams2.leftMargin = (int) UIUtils.dip2Px(getAppContext(), 10);
            layoutParams2.bottomMargin = (int) UIUtils.dip2Px(getAppContext(), 15);
            this.keyboardLayout.addView(this.monitorView, layoutParams2);
        }
    }

    private boolean isDebugConsoleEnabled(){
        return this.host.isDebugConsoleEnabled();
    }

    /**
     * The monitor is always returned, but it gets a text view to write into only when an activity
     * is available; initDebugViews lays out that view later.
     */
    public PerformanceMonitor createMonitor() {
        PerformanceMonitor monitor = new PerformanceMonitor(this.getGameContext(), Choreographer.getInstance(), 1000);
        Activity activity = getActivity();
        if (activity == null) {
            return monitor;
        } else {
            this.monitorView = new DebugMonitorTextView(activity);
            monitor.bindTextView(this.monitorView);

            return monitor;
        }
    }

    /**
     * The input bar spans the full screen width and sits at the bottom of the layout, hidden until
     * the keyboard listener reports that the soft keyboard is shown.
     */
    public void initKeyboardInputView() {

        AppBrandLogger.d("tma_XSGameView" , "initKeyBoardInputView ");
        Activity activity = getActivity();
        if (activity == null || this.keyboardLayout == null) {
            return;
        }

        keyboardInputView = new KeyboardInputView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UIUtils.getScreenWidth(this.getAppContext()), FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;

        keyboardInputView.setVisibility(View.GONE);
        keyboardLayout.addView(keyboardInputView, params);

        keyboardLayout.setKeyboardLayoutListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isShow, int keyboardHeight) {
                AppBrandLogger.i("tma_XSGameView" , "onKeyboardStateChanged , " ,  isShow , "," , keyboardHeight);
                // While the debug web view is being debugged the keyboard serves it, so only the
                // console button is hidden during typing and the game's input bar is left alone.
                if (getGameContext().getDebugWebViewControl().isDebugging()) { // 处于webview调试模式
                    consoleButton.setVisibility(isShow ? View.GONE : View.VISIBLE);
                } else {
                    // The reported keyboard height becomes the bar's bottom margin. On hide, the
                    // bar fades out, the soft keyboard is closed for its edit text, and micro
                    // games return to full screen.
                    if(isShow){
                        showKeyboardInputView(keyboardHeight);
                    } else {
                        hideKeyboardInputViewAnimated();
                        KeyboardUtil.hideSoftKeyboard(keyboardInputView.editText, getAppContext());
                        Activity activity = getActivity();
                        if(activity != null && isMicroGame()){
                            FullScreenUtil.enterFullScreen(activity);
                        }
                    }
                }
            }
        });

        keyboardInputView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes made while the keyboard is hidden are not forwarded; each accepted
                // change sends the whole current text as value in an onKeyboardInput message.
                if(!keyboardLayout.isKeyboardShowing()){
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("value", keyboardInputView.editText.getText());
                } catch (JSONException e) {
                    AppBrandLogger.e("tma_XSGameView", e);
                }
                getGameContext().getJsBridge().sendMsgToJsCore("onKeyboardInput", jsonObject.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * bottomMargin is the keyboard height reported by KeyboardLayout; for a 700 px keyboard, the
     * bar's bottom edge sits 700 px above the layout bottom. The width is reset to the screen
     * width each time the bar is shown.
     */
    private void showKeyboardInputView(int bottomMargin){
        AppBrandLogger.d("tma_XSGameView" , "showKeyboardInputView ",bottomMargin);
        if (this.keyboardInputView == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) keyboardInputView.getLayoutParams();
        if(params != null ){
            params.width = UIUtils.getScreenWidth(this.getAppContext());
            params.bottomMargin = bottomMargin;
            keyboardInputView.setLayoutParams(params);
        }
        // Clearing the flag before clearAnimation makes a fade-out still in flight end without
        // calling completeKeyboardInput, so reopening the keyboard mid-fade keeps the bar and
        // sends no onKeyboardComplete.
        keyboardAnimating = false;
        keyboardInputView.clearAnimation();
        keyboardInputView.requestInputFocus();
        keyboardInputView.setVisibility(View.VISIBLE);
    }

    /**
     * True only while the 200 ms fade-out started by hideKeyboardInputViewAnimated is running; it
     * blocks a second fade and tells onAnimationEnd whether the fade was cancelled.
     */
    private boolean keyboardAnimating = false;

    /**
     * A repeated hide during a fade is ignored, and a bar that is already GONE gets no fade.
     */
    private void hideKeyboardInputViewAnimated(){
        if(keyboardAnimating){
            return;
        }

        if(keyboardInputView != null && keyboardInputView.getVisibility() != View.GONE){
            keyboardAnimating = true;

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setFillBefore(true);
            alphaAnimation.setDuration(200L);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!keyboardAnimating) {
                        return;
                    }
                    keyboardAnimating = false;
                    // The bar is set GONE only here, after the fade has finished, and the game
                    // then receives the final text.
                    completeKeyboardInput();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            keyboardInputView.startAnimation(alphaAnimation);
        }
    }

    /**
     * Acts only while the bar is visible, so the fade-out path, restoreViews and
     * dismissKeyboardInput can all call it, and the game still gets one onKeyboardComplete per
     * visible bar, with the final text as a string.
     */
    private void completeKeyboardInput(){
        if(keyboardInputView != null && keyboardInputView.getVisibility() != View.GONE ){
            KeyboardUtil.hideSoftKeyboard(keyboardInputView.editText, getAppContext());
            keyboardInputView.setVisibility(View.GONE);
            AppBrandLogger.i("tma_XSGameView","keyboardInputView不为空");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("value", keyboardInputView.editText.getText().toString());
            } catch (JSONException e) {
                AppBrandLogger.e("tma_XSGameView", e);
            }
            getGameContext().getJsBridge().sendMsgToJsCore("onKeyboardComplete", jsonObject.toString());
        }
    }

    /**
     * Posted to the UI thread because it touches views; it closes any open input bar and, when the
     * debug console is enabled, shows the console button and monitor again.
     */
    public void restoreViews() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                completeKeyboardInput();
                if(isDebugConsoleEnabled()){
                    if (consoleButton != null) {
                        consoleButton.setVisibility(View.VISIBLE);
                    }
                    if (monitorView != null) {
                        monitorView.setVisibility(View.VISIBLE);
                    }
                }

            }
        };

        ThreadUtil.runOnUiThread(runnable);
    }

    /**
     * Lets callers on any thread finish the current input, posted to the UI thread like
     * restoreViews.
     */
    public void dismissKeyboardInput() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                completeKeyboardInput();
            }
        };
        ThreadUtil.runOnUiThread(runnable);
    }

    /**
     * On the UI thread, releases the debug web view, removes keyboardLayout from its parent,
     * clears the game context's root view and drops every view reference; afterwards,
     * showStartButton and completeKeyboardInput find nulls and do nothing.
     */
    public void destroy() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                getGameContext().getDebugWebViewControl().release();
                if (keyboardLayout != null) {
                    ViewParent parent = keyboardLayout.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(keyboardLayout);
                    }
                }
                getGameContext().setRootView(null);
                keyboardLayout = null;
                keyboardInputView = null;
                startButton = null;
                consoleButton = null;
                monitorView = null;
            }
        };
        ThreadUtil.runOnUiThread(runnable);
    }

    /**
     * Has an effect only in debug builds, where initStartGameView created the button, and only
     * before destroy.
     */
    public void showStartButton(){
        if(startButton != null){
            startButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by WindowSizeListener; size changes reported by keyboardLayout are not acted on
     * here.
     */
    @Override
    public void onWindowSizeChanged(int width, int height) {

    }

}
