/*
 * Resolves a service interface to an implementation through one static chain of identity tests on
 * the requested Class, one branch per interface. ServiceManager.getService calls it when its
 * instance cache has nothing and no registered factory gave a result. It caches any non-null
 * result and falls back to a generated proxy when it gets null. Most branches return whatever the
 * implementation's getInst() gives, and the rest build a new object on every call. No state is
 * kept here, so repeated direct calls repeat the work.
 */
package com.bytedance.news.common.service.manager;

import com.bytedance.minddance.android.app.service.ISchemeConfig;
import com.bytedance.minddance.android.cdn.api.IUrlConverter;
import com.bytedance.minddance.android.common.cdn.IErDynamicCdn;
import com.bytedance.minddance.android.common.network.IMonitor;
import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.IDidReadyListenerFactory;
import com.bytedance.minddance.android.common.toast.IToast;
import com.bytedance.minddance.android.er.course.interaction.util.IH5Checker;
import com.bytedance.minddance.android.er.device.check.api.IDeviceCheckService;
import com.bytedance.minddance.android.er.flutter.bridge.api.IFlutterBridgeService;
import com.bytedance.minddance.android.er.game.api.IGameService;
import com.bytedance.minddance.android.er.platform.api.IErAppConfig;
import com.bytedance.minddance.android.er.platform.api.IErAudio;
import com.bytedance.minddance.android.er.platform.api.IErCustomResource;
import com.bytedance.minddance.android.er.platform.api.IErEventReport;
import com.bytedance.minddance.android.er.platform.api.IErLegoResFetcher;
import com.bytedance.minddance.android.er.platform.api.IErNetHelper;
import com.bytedance.minddance.android.er.platform.api.IErRouterHelper;
import com.bytedance.minddance.android.er.platform.api.IErSettings;
import com.bytedance.minddance.android.er.platform.api.IErSettingsControl;
import com.bytedance.minddance.android.er.platform.api.IErUiHelper;
import com.bytedance.minddance.android.er.platform.api.IErUpdate;
import com.bytedance.minddance.android.er.platform.api.IErUriHelper;
import com.bytedance.minddance.android.er.platform.api.IErUserInfo;
import com.bytedance.minddance.android.er.platform.api.IErVideoDataLoader;
import com.bytedance.minddance.android.er.question.api.IQuestionImageLoader;
import com.bytedance.minddance.android.er.question.api.IViewFactory;
import com.bytedance.minddance.android.er.webx.IWebViewConfig;
import com.bytedance.minddance.android.gecko.preload.helper.IWebDataPreloadService;
import com.bytedance.minddance.android.live.api.ILiveApi;
import com.bytedance.minddance.android.login.LoginApi;
import com.bytedance.minddance.android.onekeylogin.setting.IOneKeyLoginConfigFactory;
import com.bytedance.minddance.android.resourcemanager.IResourceConfig;
import com.bytedance.minddance.android.service.browser.bridge.ILiveModule;
import com.bytedance.minddance.android.service.browser.bridge.IMineModule;
import com.bytedance.minddance.android.service.course.IClassService;
import com.bytedance.minddance.android.service.course.ICourseService;
import com.bytedance.minddance.android.smash.ISmash;
import com.bytedance.minddance.android.ui.widget.view.titlebar.IFont;
import com.bytedance.minddance.android.user.IUserInfo;
import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.selrirex.android.network.ICDNConfigProvider;
import com.selrirex.android.network.api.ICDNUrlConvertUtils;
import com.melbelor.android.edu.env.api.IEnvManager;
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi;
import com.dallaren.android.IAppLogUtil;
import com.dallaren.android.ILaunchTrace;
import com.dallaren.android.IThrowableUtil;
import com.dallaren.android.appcontext.IAppConfig;
import com.dallaren.android.cdn.IDynamicCDNApi;
import com.dallaren.android.log.ILog;
import com.dallaren.android.slardar.ISlardarMonitor;
import com.dallaren.android.store.IStoreFactory;
import com.dallaren.android.store.IStoreManager;
import com.dallaren.android.threadpool.IPrekScheduler;
import com.dallaren.android.threadpool.IPrekThreadPool;
import com.service.middleware.applog.ApplogService;
import com.ss.android.ex.event.api.ITrackerConfigFactory;
import com.ss.android.ex.event.api.ITrackerManager;
import com.ss.android.ex.ui.mvrx.interfaces.IMvRxConfig;
import com.ss.android.ex.ui.mvrx.interfaces.IResponseInterceptor;

// Maps a service interface to its implementation; returns null for unknown interfaces
public class ServiceImplLookup {
    /**
     * Branches are tested top to bottom and the first match returns, but each interface appears
     * once, so the order changes only how many comparisons run, not the result. An implementation
     * class is initialized only when its branch is first taken, because a static method call or a
     * constructor call triggers class initialization; asking for one service does not run the
     * static setup of the others. A null argument matches no branch and reaches the final null.
     */
    public static <T> T getImplementation(Class<T> tClass) {
        // The == test is on Class identity: only the exact interface object matches, so a
        // subinterface, an implementing class or the same name loaded by another class loader
        // falls through. The cast to T is unchecked under erasure, so a mismatched mapping would
        // surface as a ClassCastException at the caller's assignment, not here.
        if (tClass == IResourceFacadeApi.class) { return ((T)(com.melbelor.android.edu.resourcemanager.ResourceManagerFacade.getInst())); }
        if (tClass == IClassService.class) { return ((T)(com.bytedance.minddance.android.service.course.ClassService.getInst())); }
        // IPrekThreadPool and IPrekScheduler are separate keys from IExThreadPool and IExScheduler
        // further down; each of the four resolves to its own implementation class, so requesting
        // one never returns another.
        if (tClass == IPrekThreadPool.class) { return ((T)(com.dallaren.android.threadpool.PrekThreadPoolImpl.getInst())); }
        if (tClass == IFont.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErFontImpl.getInst())); }
        // Branches that use new, like this one, return a distinct object per call. Through
        // ServiceManager only the first is kept and shared, because the result is cached; a caller
        // that invokes this method directly gets a fresh, unshared object each time.
        if (tClass == ICDNConfigProvider.class) { return ((T)(new com.bytedance.minddance.android.common.cdn.CDNConfigProviderImpl())); }
        if (tClass == IDidReadyListenerFactory.class) { return ((T)(com.bytedance.minddance.android.app.service.DidReadyListenerFactory.getInst())); }
        if (tClass == IThrowableUtil.class) { return ((T)(new com.dallaren.android.ThrowableUtilImpl())); }
        if (tClass == IResourceConfig.class) { return ((T)(com.bytedance.minddance.android.er.course.detail.ResourceConfigImpl.getInst())); }
        if (tClass == IEnvManager.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErEnvManager.getInst())); }
        if (tClass == IFlutterBridgeService.class) { return ((T)(com.bytedance.minddance.flutter.bridge.FlutterServiceImpl.getInst())); }
        if (tClass == IDynamicCDNApi.class) { return ((T)(new com.dallaren.android.cdn.DynamicCDNImpl())); }
        if (tClass == IErSettings.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErSettingsImpl.getInst())); }
        if (tClass == LoginApi.class) { return ((T)(com.bytedance.minddance.android.LoginApiImpl.getInst())); }
        if (tClass == IErRouterHelper.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErRouterHelperImpl.getInst())); }
        if (tClass == IAppLogUtil.class) { return ((T)(com.dallaren.android.slardar.appLog.AppLogUtilImpl.getInst())); }
        if (tClass == IErUriHelper.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErUrlHelperImpl.getInst())); }
        if (tClass == IErSettingsControl.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErSettingsControllerImpl.getInst())); }
        if (tClass == IWebViewConfig.class) { return ((T)(com.bytedance.minddance.android.er.webx.WebViewConfigImpl.getInst())); }
        if (tClass == ILiveModule.class) { return ((T)(com.bytedance.minddance.android.live.home.browser.livebridge.LiveModuleImpl.getInst())); }
        if (tClass == IErAudio.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErAudioImpl.getInst())); }
        // Constructor branches such as this one compile only while the implementation keeps an
        // accessible no-argument constructor. In the same way, getInst() branches need an
        // accessible static getInst() taking no arguments. Changing either signature breaks this
        // class at compile time, not at lookup.
        if (tClass == IMvRxConfig.class) { return ((T)(new com.bytedance.minddance.android.app.service.MvRxConfigImpl())); }
        if (tClass == IViewFactory.class) { return ((T)(com.bytedance.minddance.android.question.QuestionViewFactoryImpl.getInst())); }
        if (tClass == IH5Checker.class) { return ((T)(com.bytedance.minddance.android.er.course.interaction.util.H5Checker.getInst())); }
        if (tClass == ISlardarMonitor.class) { return ((T)(new com.dallaren.android.slardar.SlardarMonitorImpl())); }
        if (tClass == IMineModule.class) { return ((T)(com.bytedance.minddance.android.mine.bridge.MineModuleImpl.getInst())); }
        if (tClass == IOneKeyLoginConfigFactory.class) { return ((T)(com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginConfigFactory.getInst())); }
        if (tClass == ISmash.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErSmashService.getInst())); }
        if (tClass == SettingsConfigProvider.class) { return ((T)(new com.bytedance.minddance.android.common.settgins.SettingsConfigProviderImpl())); }
        if (tClass == IResponseInterceptor.class) { return ((T)(new com.bytedance.minddance.android.app.service.ExResponseInterceptorImpl())); }
        if (tClass == ILaunchTrace.class) { return ((T)(new com.dallaren.android.LaunchTraceImpl())); }
        if (tClass == IDeviceCheckService.class) { return ((T)(com.bytedance.minddance.android.devicecheck.DeviceCheckServiceImpl.getInst())); }
        // This IAppConfig is the one imported from the appcontext package. The type with the same
        // simple name in the config package cannot also be imported, so its branch below spells
        // out the full name, and the two keys map to different implementations.
        if (tClass == IAppConfig.class) { return ((T)(com.bytedance.minddance.android.app.service.ErActualAppConfigImpl.getInst())); }
        if (tClass == ILiveApi.class) { return ((T)(com.bytedance.minddance.android.live.home.LiveApiImpl.getInst())); }
        if (tClass == IErEventReport.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErEventReportImpl.getInst())); }
        // Each branch costs one reference comparison, so a request for IGameService, the last
        // entry, runs all 65 tests. Callers going through ServiceManager pay this once per
        // interface while the result stays cached.
        if (tClass == IMonitor.class) { return ((T)(com.bytedance.minddance.android.app.service.MonitorImpl.getInst())); }
        // The app's own implementations of the base modules' config, thread and tracker services.
        if (tClass == com.dallaren.android.config.IAppConfig.class) { return ((T)(com.bytedance.minddance.android.app.service.AppConfigImpl.getInst())); }
        if (tClass == com.dallaren.android.threadpool.IExThreadPool.class) { return ((T)(com.dallaren.android.threadpool.ExThreadPoolImpl.getInst())); }
        if (tClass == com.dallaren.android.threadpool.IExScheduler.class) { return ((T)(com.dallaren.android.threadpool.ExSchedulerImpl.getInst())); }
        // ITracker is written out in full, while ITrackerManager and ITrackerConfigFactory are
        // imported. The tracker itself comes from getInst(), whereas the manager and the config
        // factory are built new on each call.
        if (tClass == com.ss.android.ex.event.api.ITracker.class) { return ((T)(com.ss.android.ex.event.TrackerImpl.getInst())); }
        if (tClass == IUrlConverter.class) { return ((T)(com.bytedance.minddance.android.common.network.UrlConverterImpl.getInst())); }
        if (tClass == IErNetHelper.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErNetHelperImpl.getInst())); }
        if (tClass == IQuestionImageLoader.class) { return ((T)(com.bytedance.minddance.android.question.QuestionImageLoaderImpl.getInst())); }
        if (tClass == IErCustomResource.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErCustomResourceManagerImpl.getInst())); }
        if (tClass == ISchemeConfig.class) { return ((T)(com.bytedance.minddance.android.app.service.SchemeConfig.getInst())); }
        if (tClass == IErDynamicCdn.class) { return ((T)(com.bytedance.minddance.android.cdn.ErDynamicCdnImpl.getInst())); }
        if (tClass == IErUiHelper.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErUiHelperImpl.getInst())); }
        if (tClass == ITrackerManager.class) { return ((T)(new com.ss.android.ex.event.impl.TrackerManagerImpl())); }
        if (tClass == IPrekScheduler.class) { return ((T)(com.dallaren.android.threadpool.PrekSchedulerImpl.getInst())); }
        if (tClass == IErUpdate.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErUpdateImpl.getInst())); }
        if (tClass == ITrackerConfigFactory.class) { return ((T)(new com.bytedance.minddance.android.service.TrackerConfigFactoryImpl())); }
        if (tClass == IToast.class) { return ((T)(com.bytedance.minddance.android.common.toast.ToastImpl.getInst())); }
        if (tClass == ICDNUrlConvertUtils.class) { return ((T)(com.selrirex.android.network.CDNUrlConvertUtils.getInst())); }
        if (tClass == IUserInfo.class) { return ((T)(com.bytedance.minddance.android.userinfo.UserInfoImpl.getInst())); }
        if (tClass == IWebDataPreloadService.class) { return ((T)(com.bytedance.minddance.android.gecko.preload.helper.WebDataPreloadImpl.getInst())); }
        if (tClass == ICourseService.class) { return ((T)(com.bytedance.minddance.android.er.course.detail.CourseServiceImpl.getInst())); }
        // A constructor or getInst() that throws an Exception escapes this method. ServiceManager
        // catches it, prints the trace and moves on to the proxy fallback, while an Error such as
        // a failed class load is not caught there and reaches the getService caller.
        if (tClass == ILog.class) { return ((T)(new com.dallaren.android.log.LogImpl())); }
        if (tClass == IErVideoDataLoader.class) { return ((T)(com.bytedance.minddance.android.dataloader.TTVideoDataLoader.getInst())); }
        if (tClass == IStoreManager.class) { return ((T)(com.dallaren.android.store.keva.StoreManagerImpl.getInst())); }
        if (tClass == IErUserInfo.class) { return ((T)(com.bytedance.minddance.android.er.platform.impl.ErUserInfoImpl.getInst())); }
        if (tClass == IStoreFactory.class) { return ((T)(com.dallaren.android.store.keva.StoreFactoryImpl.getInst())); }
        if (tClass == IErAppConfig.class) { return ((T)(com.bytedance.minddance.android.app.service.ErAppConfigImpl.getInst())); }
        if (tClass == ApplogService.class) { return ((T)(new com.ss.android.common.applog.ApplogServiceImpl())); }
        if (tClass == IErLegoResFetcher.class) { return ((T)(com.bytedance.minddance.android.resourcemanager.LegoResourceFetcher.getInst())); }
        if (tClass == IGameService.class) { return ((T)(com.bytedance.minddance.android.game.GameServiceImpl.getInst())); }
        // Reached for any interface not listed, and for null; ServiceManager treats this null as a
        // miss and tries an interface-name-plus-"__ServiceProxy" class next. Mapping another
        // interface here takes one more branch above, with its import, or with a fully qualified
        // name where a simple name clashes.
        return null;

    }
}
