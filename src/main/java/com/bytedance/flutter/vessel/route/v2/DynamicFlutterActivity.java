/*
 * Hosts one Flutter route in a FlutterActivity whose engine comes from FlutterEngineManager, keyed
 * by view token and unique route name, and outlives the activity. onCreate reads the intent, lets
 * super.onCreate obtain the engine through provideFlutterEngine, and registers this activity as
 * the route callback. The route is pushed once the route channel is ready, either at once or later
 * through onRouteChannelReady. Each onResume re-attaches the view and activity to the engine and
 * asks Dart to show the page. Each onPause detaches them, can cover the page with a screenshot,
 * and pops the route when finishing; Dart replies either clear the cover or finish the activity.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.SuperMethodUtil;
import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.monitor.VesselMonitor;
import com.bytedance.flutter.vessel.route.AppLifecycleManager;
import com.bytedance.flutter.vessel.route.CoverCacheManager;
import com.bytedance.flutter.vessel.route.PageLifecycleManager;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback;
import com.bytedance.flutter.vessel.utils.RouteUtils;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeImpl;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public abstract class DynamicFlutterActivity extends FlutterActivity implements RouteAppPlugin.IRouteCallback {

    /**
     * Removes itself after the first rendered frame, so the first-paint event for mUniqueRouteName
     * is sent once per registration.
     */
    protected FlutterUiDisplayListener mFirstFrameListener = new FlutterUiDisplayListener() {
        @Override
        public void onFlutterUiDisplayed() {
            if (mFlutterView != null) {
                mFlutterView.removeOnFirstFrameRenderedListener(mFirstFrameListener);
            }
            VesselMonitor.getInstance().sendPageFpEvent(mUniqueRouteName);
        }

        @Override
        public void onFlutterUiNoLongerDisplayed() {
        }
    };

    /**
     * Taken from the "viewToken" extra, or "defaultV2Activity" when that is missing or empty;
     * together with mUniqueRouteName it keys the engine and the cover cache.
     */
    protected String mViewToken;
    protected String mRoute;
    protected Object mParams;
    protected String mUniqueRouteName;
    /**
     * Not assigned in this class; it is passed to the engine manager, so a subclass must set it
     * before super.onCreate runs for it to take effect.
     */
    protected String mDynamicDillPath;
    /**
     * Sits above the Flutter content and stays GONE until a screenshot is shown.
     */
    private ImageView mCoverView;

    private PageLifecycleManager mPageLifecycleManager;

    private FrameLayout mRootView;

    /**
     * Guards navigateTo so the route is pushed at most once per activity.
     */
    private boolean mIsRoutePushed = false;
    /**
     * Keeps popFlutter to one call, because tryPopFlutterRoute runs from both onPause and
     * onDestroy.
     */
    private boolean mIsRoutePopped = false;
    protected PluginRegistry mPluginRegistry;
    private FlutterEngine mFlutterEngine;
    private FlutterView mFlutterView;
    public String getUniquePageName(){
        return mUniqueRouteName;
    }

    @Nullable
    @Override
    public SplashScreen provideSplashScreen() {
        // A plain white drawable, scaled with FIT_XY and a crossfade of zero length.
        return new DrawableSplashScreen(new ColorDrawable(Color.WHITE), ImageView.ScaleType.FIT_XY, 0);
    }

    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // FlutterActivity calls this inside super.onCreate, after extractParamsFromIntent, so the
        // token and route name are already set. The engine is kept in a field because later steps
        // use it directly, and the callback lets the subclass register plugins when the manager
        // asks.
        mFlutterEngine = FlutterEngineManager.getInstance().obtainFlutterEngine(context, mViewToken, mUniqueRouteName, mDynamicDillPath, new PluginRegisterCallback() {
            @Override
            public void onPluginRegister(PluginRegistry registry) {
                onRegisterPlugins(registry);
            }
        });
        return mFlutterEngine;
    }

    protected final FrameLayout getRootView() {
        return mRootView;
    }

    protected final ImageView getCoverView() {
        return mCoverView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate, which calls provideFlutterEngine and needs the token
        // and route name.
        extractParamsFromIntent();
        VesselMonitor.getInstance().notifyOnPageCreated(mUniqueRouteName);
        super.onCreate(savedInstanceState);
        mPluginRegistry = FlutterEngineManager.getInstance().getPluginRegistryOfEngine(getFlutterEngine());
        if (mPluginRegistry != null) {
            RouteAppPlugin routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
            if (routeAppPlugin != null) {
                // The callback is keyed by route name. If the channel is already ready the route
                // is pushed now; otherwise onRouteChannelReady pushes it later.
                routeAppPlugin.registerRouteCallback(mUniqueRouteName, this);
                if (routeAppPlugin.isRouteChannelReady()) {
                    tryNavigateToRoute();
                }
            }
        }
        // shouldAttachEngineToActivity returns false, so the base class does not attach the
        // engine; that is done here, and saved state is then handed to the engine's control
        // surface.
        attachActivity();
        mFlutterEngine.getActivityControlSurface().onRestoreInstanceState(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only exists from API 21.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mPageLifecycleManager = new PageLifecycleManager(mUniqueRouteName, mPluginRegistry);
        AppLifecycleManager.addAppLifecycleListener(this, mPluginRegistry);
        // mFlutterView was found by setContentView during super.onCreate.
        if (mFlutterView != null) {
            mFlutterView.addOnFirstFrameRenderedListener(mFirstFrameListener);
        }
    }

    @Override
    public void setContentView(View view) {
        // The cover is added after the content, so it draws on top of it.
        mCoverView = new ImageView(this);
        mRootView = new FrameLayout(this);
        mRootView.addView(view);
        mRootView.addView(mCoverView);
        mCoverView.setVisibility(View.GONE);
        super.setContentView(mRootView);
        // Later lifecycle methods use mFlutterView, so the activity finishes when no FlutterView
        // is found.
        mFlutterView = findFlutterView(view);
        if (mFlutterView == null) {
            finish();
        }
    }

    private void attachActivity() {
        // Runs in onCreate and again on every onResume, with this activity and its lifecycle.
        TrickLifecyclePlugin.tryAttachActivity(mFlutterEngine.getActivityControlSurface(), this, getLifecycle());
    }

    /**
     * 用当前渲染内容的截图覆盖页面，并缓存该截图
     */
    private void showScreenShot() {

        // Skipped while finishing. The bitmap comes from the engine currently attached to the
        // view, so this must run before detachFromFlutterEngine; with no attached engine nothing
        // is shown.
        if (isFinishing()) {
            return;

        }

        FlutterEngine flutterEngine = mFlutterView.getAttachedFlutterEngine();
        if (flutterEngine != null) {
            Bitmap bitmap = flutterEngine.getRenderer().getBitmap();
            mCoverView.setImageBitmap(bitmap);
            mCoverView.setVisibility(View.VISIBLE);
            CoverCacheManager.instance(this).saveToCache(getCacheToken(), mCoverView, bitmap);
        }

    }

    /**
     * Every "/" becomes "_"; for example the token "defaultV2Activity" and the route name
     * "/detail/1" give "defaultV2Activity_detail_1".
     */
    private String getCacheToken() {
        String raw = mViewToken + mUniqueRouteName;
        return raw.replaceAll("/", "_");
    }

    /**
     * Called when Dart reports a successful show, which drops the cover, its bitmap and the cached
     * copy.
     */
    private void hideScreenShot() {
        mCoverView.setVisibility(View.GONE);
        mCoverView.setImageBitmap(null);
        CoverCacheManager.instance(this).removeCache(getCacheToken());
    }

    /**
     * Depth-first search in child order that returns the first FlutterView found, or null when the
     * tree has none.
     */
    private FlutterView findFlutterView(View rootView) {

        if (rootView instanceof FlutterView) {
            return (FlutterView) rootView;
        }

        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                FlutterView result = findFlutterView(viewGroup.getChildAt(i));
                if (result != null) {
                    return result;
                }
            }
        }

        return null;

    }

    private void extractParamsFromIntent() {
        mViewToken = getIntent().getStringExtra("viewToken");
        if (TextUtils.isEmpty(mViewToken)) {
            mViewToken = "defaultV2Activity";
        }
        mRoute = getIntent().getStringExtra("route");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Read with extras.get, so params may be of any type the intent carries, or null.
            mParams = extras.get("params");
        }
        mUniqueRouteName = RouteUtils.getUniqueRouteName(mRoute, this);
    }

    /**
     * 尝试跳转到指定页面
     */
    private void tryNavigateToRoute() {
        // Does nothing for an empty route or once the route is pushed. The flag is set as soon as
        // the call is sent, not when Dart replies.
        if (TextUtils.isEmpty(mRoute)) {
            return;
        }
        if (mIsRoutePushed) {
            return;
        }
        RouteAppPlugin routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
        if (routeAppPlugin != null && routeAppPlugin.isRouteChannelReady()) {
            routeAppPlugin.navigateTo(mRoute, mUniqueRouteName, mParams, new RouterResult());
            mIsRoutePushed = true;
        }
    }

    private void showPage() {
        // Runs on every resume, once a route and a unique name exist and the channel is ready.
        if (TextUtils.isEmpty(mRoute)) {
            return;
        }
        if (TextUtils.isEmpty(mUniqueRouteName)) {
            return;
        }
        RouteAppPlugin routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
        if (routeAppPlugin != null && routeAppPlugin.isRouteChannelReady()) {
            routeAppPlugin.showPage(mUniqueRouteName, new RouterResult());
        }
    }

    /*
        页面结束时尝试弹出当前 Flutter 页面
     */
    private void tryPopFlutterRoute() {
        if (TextUtils.isEmpty(mRoute)) {
            return;
        }
        boolean destroyed = false;
        // isDestroyed only exists from API 17, so on older versions only isFinishing counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            destroyed = isDestroyed();
        }
        // Pops only while the activity is finishing or destroyed. For example, an onPause during
        // finish pops, and the following onDestroy stops here on the flag.
        if (mIsRoutePopped || !(isFinishing() || destroyed)) {
            return;
        }
        if (TextUtils.isEmpty(mUniqueRouteName)) {
            return;
        }
        RouteAppPlugin routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
        if (routeAppPlugin != null) {
            routeAppPlugin.popFlutter(mUniqueRouteName);
        }
        // Set even when no plugin was found, so no later call tries again.
        mIsRoutePopped = true;
    }


    @Override
    public boolean shouldAttachEngineToActivity() {
        // The activity is attached by attachActivity instead of by the base class.
        return false;
    }

    @Override
    public boolean shouldDestroyEngineWithHost() {
        // The engine belongs to FlutterEngineManager; onDestroy reports the page through
        // onPageDestroyed instead.
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needed because the base class did not attach the engine, so it would not forward saved
        // state itself.
        mFlutterEngine.getActivityControlSurface().onSaveInstanceState(outState);
    }

    /**
     * Subclass hook; when true, onPause leaves a screenshot cover over the page.
     */
    protected boolean showScreenShotWhenPaused() {
        return false;
    }


    /**
     * Reached through the PluginRegisterCallback handed to the engine manager.
     */
    protected abstract void onRegisterPlugins(PluginRegistry registry);

    @Override
    protected void onResume() {
        super.onResume();

        showPage();
        mPageLifecycleManager.onAppear();

        attachActivity();

        // onPause always detaches the view, so it is attached again on each resume.
        mFlutterView.attachToFlutterEngine(mFlutterEngine);

        if (mPluginRegistry != null) {
            FlutterBridgeImpl flutterBridge = VesselBridgeManager.getVesselPluginHolder(mPluginRegistry).getFlutterBridge();
            if (flutterBridge != null) {
                // Binds the bridge to this activity and view on every resume.
                flutterBridge.delegate(this, mFlutterView);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mPageLifecycleManager.onDisappear();

        if (showScreenShotWhenPaused()) {
            // Must come before detachFromFlutterEngine, since showScreenShot reads the view's
            // attached engine.
            showScreenShot();
        }

        tryPopFlutterRoute();
        /*
          页面结束时通知页面销毁，并将 Engine 与 Activity 解绑
         */
        if (isFinishing()) {
            // Only when finishing is the page destroyed and the engine detached from the activity;
            // a plain pause keeps the attachment.
            mPageLifecycleManager.onDestroy();
            mFlutterEngine.getActivityControlSurface().detachFromActivity();
        }
        mFlutterView.detachFromFlutterEngine();

        // When the view's first child is a FlutterSurfaceView, its alpha is set back to 1.
        View feView = mFlutterView.getChildAt(0);
        if (feView instanceof FlutterSurfaceView) {
            feView.setAlpha(1);
        }

        // Tells Dart the app is paused, after the view has been detached.
        mFlutterEngine.getLifecycleChannel().appIsPaused();
    }


    @Override
    protected void onStart() {
        try {
            // Passes the Method object for Activity.onStart and this activity to
            // SuperMethodUtil.a; lookup and invocation failures are only printed.
            SuperMethodUtil.a(Activity.class.getDeclaredMethod("onStart"), this);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // ON_START is then sent straight to the LifecycleRegistry when the lifecycle is one.
        if (getLifecycle() instanceof LifecycleRegistry) {
            ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    protected void onStop() {
        try {
            // Same pattern as onStart, for Activity.onStop and ON_STOP.
            SuperMethodUtil.a(Activity.class.getDeclaredMethod("onStop"), this);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (getLifecycle() instanceof LifecycleRegistry) {
            ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Same pattern as onStart, for Activity.onDestroy, followed by ON_DESTROY.
            SuperMethodUtil.a(Activity.class.getDeclaredMethod("onDestroy"), this);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        Lifecycle lifecycle = getLifecycle();
        if (lifecycle instanceof LifecycleRegistry) {
            ((LifecycleRegistry) lifecycle).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        // Drops any cached cover and pops the route if onPause did not already do so.
        CoverCacheManager.instance(this).removeCache(getCacheToken());
        tryPopFlutterRoute();

        // Reports the page to the manager instead of destroying the shared engine.
        FlutterEngineManager.getInstance().onPageDestroyed(mViewToken, mUniqueRouteName);

        if (mFlutterView != null) {
            mFlutterView.removeOnFirstFrameRenderedListener(mFirstFrameListener);
        }
    }

    @Override
    public void onRouteChannelReady() {
        // Called by RouteAppPlugin once the route channel is ready; it pushes the route if that
        // has not happened yet.
        tryNavigateToRoute();
    }

    @Override
    public void finishPage(Map<String, Object> result) {
        // A close request from Dart; the result map is ignored.
        finish();
    }


    /**
     * Shared by navigateTo and showPage: true removes the cover, while false, an error or
     * notImplemented finishes the activity.
     */
    class RouterResult implements MethodChannel.Result {
        @Override
        public void success(@Nullable Object result) {
            if ((Boolean) result) {
                hideScreenShot();
            } else {
                finish();
            }
        }

        @Override
        public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
            finish();
        }

        @Override
        public void notImplemented() {
            finish();
        }
    }
}
