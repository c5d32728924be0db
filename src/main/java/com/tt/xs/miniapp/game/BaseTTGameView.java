/*
 * Abstract FrameLayout base that ties a game view to a MiniAppContext and runs its launch.
 * setMiniAppContext must come first: it starts the context, installs a LoadHelper, prepares the
 * launch schema and then calls initLaunch. The LoadHelper handles a load failure either by opening
 * the app's fallback schema through the host or by showing a confirm dialog that exits the mini
 * app. initLaunch sets the launch type on the app info, writes the info back to the context and
 * the debug manager, notifies lifecycle listeners, reports the launch and calls the host's launch
 * listener. getActivity, getAppConfig and getProgressService read the stored context, so they need
 * setMiniAppContext to have run.
 */
package com.tt.xs.miniapp.game;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.tt.xs.listener.LaunchListener;
import com.tt.xs.miniapp.AppConfig;
import com.tt.xs.miniapp.MiniAppContext;
import com.tt.xs.miniapp.R;
import com.tt.xs.miniapp.debug.DebugManager;
import com.tt.xs.miniapp.errorcode.ErrorCode;
import com.tt.xs.miniapp.errorcode.Flow;
import com.tt.xs.miniapp.event.LaunchEventHelper;
import com.tt.xs.miniapp.manager.LaunchSchemaManager;
import com.tt.xs.miniapp.progress.LaunchProgressService;
import com.tt.xs.miniapp.progress.LoadHelper;
import com.tt.xs.miniapp.progress.TMALaunchProgress;
import com.tt.xs.miniapp.util.AppExitUtil;
import com.tt.xs.miniapp.util.MpTimeLineReporter;
import com.tt.xs.miniapp.util.NetUtil;
import com.tt.xs.miniapp.view.exit.ExitRecord;
import com.tt.xs.miniapphost.HostCallbacks;
import com.tt.xs.miniapphost.MiniAppManager;
import com.tt.xs.miniapphost.entity.AppInfoEntity;
import com.tt.xs.miniapphost.host.HostDependManager;
import com.tt.xs.miniapphost.util.DebugUtil;
import com.tt.xs.miniapphost.util.UIUtils;

public abstract class BaseTTGameView extends FrameLayout {
    protected MiniAppContext miniAppContext;
    protected AppInfoEntity appInfo;
    /**
     * When true, applyLaunchType forces launchType to "resume". Nothing in this class sets it, and
     * initLaunch runs inside setMiniAppContext, so a subclass must set it before that call.
     */
    protected boolean resumeLaunch;
    /**
     * Read from the context in setMiniAppContext, passed to LaunchSchemaManager.prepare, then
     * written back to the context in initLaunch.
     */
    protected String schema;

    public void setMiniAppContext(MiniAppContext miniAppContext) {
        this.miniAppContext = miniAppContext;
        // The context is started before the load helper is installed and before the schema is read
        // or prepared.
        miniAppContext.onCreate();
        miniAppContext.setLoadHelper(new LoadHelper(miniAppContext) {
            @Override
            public boolean interceptFailure(String errMsg) {
                AppInfoEntity appInfoEntity = appContext.getAppInfo();
                Activity activity = appContext.getCurrentActivity();
                if (null != activity && !TextUtils.isEmpty(appInfoEntity.schema) && HostDependManager.getInst().openSchema((Context)activity, appInfoEntity.schema)) {
                    activity.finish();
                    return true;
                }
                return false;
            }

            @Override
            public void onLoadFailed(final String code, final String msg, boolean finish) {
                // Goes through the outer view's getActivity, which reads the same context's
                // current activity. With no activity the failure is dropped without any message.
                final Activity activity = BaseTTGameView.this.getActivity();
                if (activity == null) {
                    return;
                }

                AppInfoEntity appInfoEntity = appContext.getAppInfo();
                // If the host can open the fallback schema, no dialog is shown. The app exits with
                // reason 3 when the code starts with the Meta flow's code and with reason 4
                // otherwise.
                if (null != appInfoEntity && !TextUtils.isEmpty(appInfoEntity.schema) && HostDependManager.getInst().openSchema((Context)activity, appInfoEntity.schema)) {
                    if(!TextUtils.isEmpty(code) && code.startsWith(Flow.Meta.getCode())){
                        AppExitUtil.exitApp(appContext, activity, 3);

                    }else {
                        AppExitUtil.exitApp(appContext, activity, 4);
                    }
                } else if (finish) {
                    // Only when finish is true is a message built; otherwise, with no schema to
                    // open, nothing happens.
                    StringBuilder alertMsg = new StringBuilder();
                    String gameString = UIUtils.getString(R.string.xs_microapp_m_microgame);
                    // The message is chosen in priority order: no network, then permission denied,
                    // then preview expired, then the generic game-load-failed text when msg is
                    // empty, else msg itself. For example, an offline device with code
                    // PERMISSION_DENY still gets the network message.
                    if (!NetUtil.isNetworkAvailable(activity)) {
                        alertMsg.append(UIUtils.getString(R.string.xs_microapp_m_network_bad_check));
                    } else if (TextUtils.equals(code, ErrorCode.META.PERMISSION_DENY.getCode())) {
                        alertMsg.append(UIUtils.getString(R.string.xs_microapp_m_load_failed_no_permission));
                    } else if (TextUtils.equals(code, ErrorCode.META.EXPIRED.getCode())) {
                        alertMsg.append(UIUtils.getString(R.string.xs_microapp_m_load_failed_preview_expired));
                    } else if (TextUtils.isEmpty(msg)) {
                        alertMsg.append(gameString).append(UIUtils.getString(R.string.xs_microapp_m_load_failed));
                    } else {
                        alertMsg.append(msg);
                    }

                    if (DebugUtil.isDebug()) {
                        // showDialog appends the code again after a colon, so a debug message
                        // reads like "text(code):code".
                        alertMsg.append("(").append(code).append(")");
                    }

                    // Posted to the main handler, so the dialog is shown after onLoadFailed has
                    // returned.
                    MiniAppManager.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showDialog(activity, alertMsg.toString(), code, miniAppContext);
                        }
                    });
                }
            }

            // A result of 1 records a confirmed close of type "others" in ExitRecord and then
            // exits with reason 1. Any other result does nothing.
            private void showDialog(final Activity activity, String msg, final String code, final MiniAppContext miniAppContext) {
                StringBuilder result = new StringBuilder(msg);
                if (DebugUtil.isDebug()) {
                    result.append(":").append(code);
                }
                HostDependManager.getInst().showModal(activity, null, null, result.toString(), false, null, null, activity.getString(R.string.xs_microapp_m_confirm), null, new HostCallbacks.ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer i) {
                        if (i == 1) {
                            ExitRecord.closeType = "others";
                            ExitRecord.closeConfirmed = true;
                            AppExitUtil.exitApp(miniAppContext, activity, 1);
                        }
                    }
                });
            }
        });

        schema = this.miniAppContext.getSchema();
        LaunchSchemaManager.prepare(MiniAppManager.getInst().getApplicationContext(), this.miniAppContext, schema);
        initLaunch();
    }

    protected Activity getActivity() {
        return miniAppContext.getCurrentActivity();
    }

    /**
     * The parse_schema time points bracket only the launch type step. The lifecycle notification
     * and the launch report run after that step, so both see the final launchType.
     */
    protected final void initLaunch() {
        MpTimeLineReporter timeLine = miniAppContext.getService(MpTimeLineReporter.class);
        timeLine.addPoint("parse_schema_begin");
        appInfo = miniAppContext.getAppInfo();
        applyLaunchType(appInfo);
        timeLine.addPoint("parse_schema_end");
        miniAppContext.setAppInfo(appInfo);

        DebugManager.getInst().setAppInfo(appInfo);

        // 查询小程序信息成功
        miniAppContext.getLifeCycleManager().notifyAppInfoInited(appInfo);

        miniAppContext.setSchema(schema);
        LaunchEventHelper.reportLaunch(appInfo, schema);

        LaunchListener launchListener = HostDependManager.getInst().getLaunchListener();
        if (launchListener != null) {
            launchListener.onLaunch();
        }
    }

    /**
     * resumeLaunch always wins. Otherwise an existing launchType is kept, and a null or empty one
     * becomes "normal"; for example, resumeLaunch false with launchType "" gives "normal".
     */
    private void applyLaunchType(AppInfoEntity appInfo) {
        if (resumeLaunch) {
            appInfo.launchType = "resume";
        } else {
            if (TextUtils.isEmpty(appInfo.launchType)) {
                appInfo.launchType = "normal";
            }
        }
    }

    public String getCurrentPage() {
        return null;
    }

    protected AppConfig getAppConfig() {
        return miniAppContext.getAppConfig();
    }

    /**
     * Looks up the TMALaunchProgress service on the context and hands it out as a
     * LaunchProgressService.
     */
    protected LaunchProgressService getProgressService() {
        return miniAppContext.getService(TMALaunchProgress.class);
    }

    protected BaseTTGameView() {
        super(null);
    }
}
