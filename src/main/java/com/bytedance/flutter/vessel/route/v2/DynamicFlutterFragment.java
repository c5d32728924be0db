/*
 * Hosts one Flutter route in a Fragment through a DynamicFlutterView. Arguments come from
 * applyArguments, and onCreate obtains the engine, shared through FlutterEngineManager when a view
 * token is given or a dedicated one otherwise, then registers the route callback. The subclass
 * decides visibility through isShowing: onResume calls onShow while showing, which attaches the
 * view and pushes and shows the route once the channel is ready, and onPause calls onHide. A
 * successful push marks the route pushed and removes the cover. onDestroy pops the route and
 * either destroys the dedicated engine or reports the page to the manager.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.monitor.VesselMonitor;
import com.bytedance.flutter.vessel.route.AppLifecycleManager;
import com.bytedance.flutter.vessel.route.PageLifecycleManager;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback;
import com.bytedance.flutter.vessel.utils.RouteUtils;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeImpl;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.Serializable;
import java.util.Map;

public abstract class DynamicFlutterFragment extends Fragment implements RouteAppPlugin.IRouteCallback {

    protected PluginRegistry mPluginRegistry;
    protected FlutterEngine mFlutterEngine;
    /**
     * Kept across onDestroyView, so onCreateView can hand back the same view when the fragment's
     * view is recreated.
     */
    protected DynamicFlutterView mDynamicFlutterView;

    protected String mRoute;
    protected String mUniqueRouteName;
    protected String mViewToken;
    protected Object mParams;
    protected String mDynamicDillPath;
    /**
     * Set only in RouteResultCallback.success and cleared by popCurrentRoute.
     */
    protected boolean mIsRoutePushed = false;
    protected PageLifecycleManager mPageLifecycleManager;

    /**
     * Its keys match those read in onCreate; setArguments must be called before the fragment is
     * added.
     */
    public static void applyArguments(DynamicFlutterFragment dynamicFlutterFragment, String route, Serializable params, String dynamicDillPath, String viewToken) {
        Bundle bundle = new Bundle();
        bundle.putString("route", route);
        bundle.putSerializable("params", params);
        bundle.putString("package_dill_path", dynamicDillPath);
        bundle.putString("viewToken", viewToken);
        dynamicFlutterFragment.setArguments(bundle);
    }

    /**
     * Removes itself after the first frame, so the first-paint event for mUniqueRouteName is sent
     * once per registration.
     */
    protected FlutterUiDisplayListener mFirstFrameListener = new FlutterUiDisplayListener() {
        @Override
        public void onFlutterUiDisplayed() {
            if (mDynamicFlutterView != null) {
                mDynamicFlutterView.removeOnFirstFrameRenderedListener(mFirstFrameListener);
            }
            VesselMonitor.getInstance().sendPageFpEvent(mUniqueRouteName);
        }

        @Override
        public void onFlutterUiNoLongerDisplayed() {
        }
    };

    public String getUniquePageName(){
        return mUniqueRouteName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the route, token and unique name stay null, so an empty token makes
        // createFlutterEngine build a dedicated engine.
        if (getArguments() != null) {
            mRoute = getArguments().getString("route");
           mParams = getArguments().getSerializable("params");
            mDynamicDillPath = getArguments().getString("package_dill_path");
            mViewToken = getArguments().getString("viewToken");

           mUniqueRouteName = RouteUtils.getUniqueRouteName(mRoute, this);
            VesselMonitor.getInstance().notifyOnPageCreated(mUniqueRouteName);
        }

        // The engine is created here, before any view exists, so later steps can attach the view
        // to it.
        mFlutterEngine = createFlutterEngine();
        mPluginRegistry = FlutterEngineManager.getInstance().getPluginRegistryOfEngine(mFlutterEngine);
        if (mPluginRegistry != null) {
            RouteAppPlugin routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
            if (routeAppPlugin != null) {
                // No push here; it waits for onShow, or for onRouteChannelReady while the fragment
                // is showing.
                routeAppPlugin.registerRouteCallback(mUniqueRouteName, this);
            }
        }

        // Runs while the fragment is attached, so getActivity is not null here.
        attachActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLifecycleManager.addAppLifecycleListener(getActivity(), mPluginRegistry);
        // Built in onActivityCreated with the unique name and registry set in onCreate.
        mPageLifecycleManager = new PageLifecycleManager(mUniqueRouteName, mPluginRegistry);
    }

    protected abstract void onRegisterPlugins(PluginRegistry registry);

    /**
     * Called from onResume and by the subclass. It attaches the view and binds the bridge to the
     * host activity, then pushes the route the first time and asks Dart to show it.
     */
    protected final void onShow() {
        if (mDynamicFlutterView != null) {
            mDynamicFlutterView.attachToFlutterEngine(mFlutterEngine);
            if (mPluginRegistry != null && getActivity() != null && mDynamicFlutterView != null) {
                FlutterBridgeImpl flutterBridge = VesselBridgeManager.getVesselPluginHolder(mPluginRegistry).getFlutterBridge();
                if (flutterBridge != null) {
                    flutterBridge.delegate(getActivity(), mDynamicFlutterView);
                }
            }
        }
        tryNavigateToRoute();
        showPage();
    }

    /**
     * Subclass hook; when true, onHide covers the view with a screenshot and onCreateView makes
     * its background transparent.
     */
    protected boolean showScreenShotWhenHide() {
        return false;
    }

    protected final void onHide() {
        if (mDynamicFlutterView != null) {
            if (showScreenShotWhenHide()) {
                // Shown before detachFromFlutterEngine, so it is taken while the view is still
                // attached.
                mDynamicFlutterView.showScreenShotCover();
            }
            mDynamicFlutterView.detachFromFlutterEngine();
        }
    }

    private void attachActivity() {
        // Uses the host activity's lifecycle, not the fragment's own.
        TrickLifecyclePlugin.tryAttachActivity(mFlutterEngine.getActivityControlSurface(), getActivity(), getActivity().getLifecycle());
    }

    @Override
    public void onResume() {

        super.onResume();
        attachActivity();
        // 已被展示，则显示
        if (isShowing()) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onHide();
        /*
          Activity 结束时将 Engine 与 Activity 解绑
         */
        if (getActivity().isFinishing()) {
            mFlutterEngine.getActivityControlSurface().detachFromActivity();
        }

    }

    /**
     * Subclass decides whether the page is visible; this gates onResume and onRouteChannelReady.
     */
    protected abstract boolean isShowing();

    @Override
    public void onDestroy() {
        super.onDestroy();
        popCurrentRoute();
        // An empty token means createFlutterEngine built a dedicated engine, so it is destroyed
        // here; otherwise the shared engine stays and the manager is told the page is gone.
        if (TextUtils.isEmpty(mViewToken)) {
            FlutterEngineManager.getInstance().destroyEngine(mFlutterEngine);
        } else {
            FlutterEngineManager.getInstance().onPageDestroyed(mViewToken, mUniqueRouteName);
        }
    }

    /**
     * 尝试跳转到指定页面
     */
    private void tryNavigateToRoute() {
        // Skipped after a successful push; the flag is set in the success callback, not when the
        // call is sent.
        if (mIsRoutePushed) {
            return;
        }
        if(TextUtils.isEmpty(mRoute)){
            return;
        }
        if(mPluginRegistry !=null) {
            RouteAppPlugin routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
            if (routeAppPlugin != null && routeAppPlugin.isRouteChannelReady()) {
                routeAppPlugin.navigateTo(mRoute, mUniqueRouteName, mParams, new RouteResultCallback());
            }
        }
    }

    /**
     * Unlike the push, this does not check the route and runs on every onShow once the channel is
     * ready.
     */
    private void showPage(){
        if(mPluginRegistry ==null){
            return;
        }
        RouteAppPlugin routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
        if (routeAppPlugin != null && routeAppPlugin.isRouteChannelReady()) {
            routeAppPlugin.showPage(mUniqueRouteName, new RouteResultCallback());
        }
    }

    private void popCurrentRoute() {
        if (TextUtils.isEmpty(mRoute)) {
            return;
        }

        if (TextUtils.isEmpty(mUniqueRouteName)) {
            return;
        }
        if(mPluginRegistry != null) {
            RouteAppPlugin routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
            if (routeAppPlugin != null) {
                routeAppPlugin.popFlutter(mUniqueRouteName);
            }
            // Clearing the flag lets a later onShow push the route again.
            mIsRoutePushed = false;
        }

    }

    @Override
    public void finishPage(Map<String, Object> result) {

    }

    @Override
    public void onRouteChannelReady() {
        // When the fragment is not showing, the push waits for the next onShow.
        if (isShowing()) {
            tryNavigateToRoute();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view has the listener removed before it is added again, so it is registered
        // only once.
        if (mDynamicFlutterView != null) {
            mDynamicFlutterView.removeOnFirstFrameRenderedListener(mFirstFrameListener);
            mDynamicFlutterView.addOnFirstFrameRenderedListener(mFirstFrameListener);
            return mDynamicFlutterView;
        }
        mDynamicFlutterView = createFlutterViewBuilder().build();
        // A new view starts with its cover shown, and a successful push removes it.
        mDynamicFlutterView.showOriginalCover();
        if (showScreenShotWhenHide()) {
            mDynamicFlutterView.setTransparentBackground();
        }
        mDynamicFlutterView.addOnFirstFrameRenderedListener(mFirstFrameListener);
        return mDynamicFlutterView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDynamicFlutterView != null) {
            // Only the listener is removed; the view stays in the field for reuse.
            mDynamicFlutterView.removeOnFirstFrameRenderedListener(mFirstFrameListener);
        }
    }

    /**
     * Override point for building the view differently.
     */
    protected DynamicFlutterViewBuilder createFlutterViewBuilder() {
        return new DynamicFlutterViewBuilder(getContext());
    }


    private FlutterEngine createFlutterEngine() {
        PluginRegisterCallback pluginRegisterCallback = new PluginRegisterCallback() {
            @Override
            public void onPluginRegister(PluginRegistry registry) {
                onRegisterPlugins(registry);
            }
        };
        FlutterEngine engine;
        // A non-empty token shares an engine through obtainFlutterEngine; without one, a new
        // engine is created with no token.
        if (!TextUtils.isEmpty(mViewToken)) {
            engine = FlutterEngineManager.getInstance().obtainFlutterEngine(getContext(), mViewToken, mUniqueRouteName, mDynamicDillPath, pluginRegisterCallback);
        } else {
            engine = FlutterEngineManager.getInstance().createFlutterEngine(getContext(), null, mDynamicDillPath, pluginRegisterCallback);
        }
        return engine;
    }

    /**
     * Any reply value counts as success: it marks the route pushed and hides the cover. error and
     * notImplemented change nothing.
     */
    class RouteResultCallback implements MethodChannel.Result {
        @Override
        public void success(@Nullable Object result) {
            // 成功打开后，将标志位置为已 Push 状态
            mIsRoutePushed = true;
            // 去掉原生占位背景，显示真实的 Flutter UI
            mDynamicFlutterView.hideCover();
        }

        @Override
        public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

        }

        @Override
        public void notImplemented() {

        }
    }
}
