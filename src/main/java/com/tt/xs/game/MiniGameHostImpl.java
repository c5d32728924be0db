/*
 * Implements MiniGameHost on top of the package manager, the preload manager and a GameRegistry of
 * XsGameRuntime instances keyed by game key. loadGame builds or takes a schema, tears down any
 * game already running under the key, registers a fresh MiniAppContext and runtime, and starts
 * loading while adapting the runtime's GameLoadCallback to the caller's listeners. Lifecycle
 * methods look the runtime up by key and do nothing, or return false, when none is registered, so
 * events for unloaded or destroyed games are dropped. Install methods map the package manager's
 * integer status to a boolean.
 */
package com.tt.xs.game;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.helium.Helium;
import com.helium.HeliumApp;
import com.tt.xs.game.util.MapUtils;
import com.tt.xs.miniapp.MiniAppContext;
import com.tt.xs.miniapp.manager.AppInfoParser;
import com.tt.xs.miniapp.manager.GamePackageManager;
import com.tt.xs.miniapp.manager.MiniAppPreloadManager;
import com.tt.xs.miniapphost.AppBrandLogger;
import com.tt.xs.miniapphost.LaunchEventReporter;
import com.tt.xs.miniapphost.MiniAppManager;
import com.tt.xs.miniapphost.appbase.listener.MiniAppPreloadStateListener;
import com.tt.xs.miniapphost.entity.AppInfoEntity;
import com.tt.xs.miniapphost.entity.MicroSchemaEntity;
import com.tt.xs.miniapphost.pkg.InsidePkgManager;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 加载安装小游戏，并运行
 */
public class MiniGameHostImpl implements MiniGameHost {

    /**
     * 查询游戏是否下载
     */
    @Override
    public boolean isGamePackageDownloaded(String gameKey){

        // Delegates to GamePackageManager with the application context, so no activity is needed.
        return GamePackageManager.isPackageDownloaded(MiniAppManager.getInst().getApplicationContext(), gameKey);

    }

    /**
     * 预加载游戏包
     */
    @Override
    public void preloadGamePackage(String gameKey,  DownloadListener2 downloadListener) {
        // Preloads with autoDownload 0 and, through the three-argument overload, priority -1.
        preload(gameKey, 0, downloadListener);
    }

    public void preload(String path, int autoDownload, DownloadListener2 listener) {
            this.preload(path, autoDownload, -1, listener);
        }

        public void preload(String path, int autoDownload, int priority, DownloadListener2 listener) {
            // Adapts MiniAppPreloadStateListener to DownloadListener2. A null listener is allowed,
            // and each callback that forwards checks it; resume and stop events have no
            // counterpart and are dropped.
            MiniAppPreloadManager.preload(path, 5, autoDownload, priority, new MiniAppPreloadStateListener() {
                @Override
                public void onPreloadStart(String path) {
                    if(listener != null){
                        // The control given to the listener never asks to stop, because shouldStop
                        // always returns false.
                        listener.onDownloadStart( path, new DownloadControl() {
                            @Override
                            public boolean shouldStop() {
                                return false;
                            }
                        });
                    }
                }

                @Override
                public void onPreloadResume(String path) {
                }

                @Override
                public void onPreloadStop(String path) {
                }

                @Override
                public void onPreloadCancel(String path) {
                    if(listener!=null){
                        listener.onDownloadCancel(path);
                    }
                }

                @Override
                public void onPreloadProgress(String path, int percent) {
                    if(listener!=null){
                        listener.onDownloadProgress(path, percent);
                    }
                }

                @Override
                public void onPreloadFinish(String path) {
                    if(listener!=null){
                        listener.onDownloadSuccess(path);
                    }
                }

                @Override
                public void onPreloadFail(String path, String message) {
                    if(listener!=null){
                        // Preload failures carry only a message, so a new RuntimeException is
                        // passed in and the listener never receives a null throwable.
                        listener.onDownloadError(path, message, new RuntimeException());
                    }
                }
            });
        }

    @Override
    public boolean installPkgFromAssets(String gameKey, String pkgFile, boolean preserve) {
        // Statuses 0 and 1 are both treated as success and any other value as failure; every
        // install call in this class passes false as the fourth argument.
        int status =  GamePackageManager.installPkgFromAssets(MiniAppManager.getInst().getApplicationContext(), gameKey, pkgFile,  false, preserve);

        if (status == 0 || status == 1) {
            return true;
        } else {
           return false;
        }

    }

    /**
     * 安装或者覆盖小游戏包
     */
    @Override
    public boolean installPkg(String gameKey, File libPkgFile, boolean preserve) {
        int status =  GamePackageManager.installPkgFromFile(MiniAppManager.getInst().getApplicationContext(), gameKey, libPkgFile,  false, preserve);
        if (status == 0 || status == 1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 安装或者覆盖小游戏包
     */
    @Override
    public boolean installPkg(String gameKey, File libPkgFile, File mainPkgFile, boolean preserve) {
        // A null libPkgFile skips the library step. If the library install returns any status
        // other than 0 or 1, the method returns false before the main package is touched.
        if (libPkgFile != null) {
            int libStatus = GamePackageManager.installPkgFromFile(MiniAppManager.getInst().getApplicationContext(), gameKey, libPkgFile, false, preserve);
            if (libStatus != 0 && libStatus != 1) {
                return false;
            }
        }
        int status =  GamePackageManager.installPkgFromFile(MiniAppManager.getInst().getApplicationContext(), gameKey, mainPkgFile,  false, preserve);
        if (status == 0 || status == 1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 小游戏启动
     * init and startGame
     */
    @Override
    public void onGameStart(String gameKey, HashMap<String,Object> params) {
        // The size from the "width" and "height" entries of params is set before startGame so the
        // runtime starts at the host's dimensions, and onViewShow follows so a started game is
        // also shown.
        XsGameRuntime game =  GameRegistry.getInstance().get(gameKey);
        if(game != null){
            game.setDisplaySize(
                    MapUtils.getInt(params,"width"),
                    MapUtils.getInt(params,"height")
            );
            game.startGame();
            game.onViewShow();
        }
    }

    /**
     * 小游戏暂停
     */
    @Override
    public void onGamePaused(String gameKey) {
        XsGameRuntime game =  GameRegistry.getInstance().get(gameKey);
        if(game != null){
            game.onPause();
        }
    }

    /**
     * 小游戏恢复
     */
    @Override
    public void onGameResume(String gameKey) {
        XsGameRuntime game =  GameRegistry.getInstance().get(gameKey);
        if(game != null){
            game.onResume();
        }
    }

    /**
     * 小游戏展示
     */
    @Override
    public void onGameViewShow(String gameKey) {
        XsGameRuntime game =  GameRegistry.getInstance().get(gameKey);
        if(game != null){
            game.onViewShow();
        }
    }

    /**
     * 小游戏隐藏
     */
    @Override
    public void onGameViewHide(String gameKey) {
        XsGameRuntime game =  GameRegistry.getInstance().get(gameKey);
        if(game != null){
            game.onViewHide();
        }
    }


    /**
     * 退出销毁小游戏
     */
    @Override
    public void onGameDestroy(String gameKey) {
        // The runtime is hidden, destroyed and removed from the registry first, then the
        // MiniAppContext is destroyed and unregistered. The two halves are checked separately, so
        // a context left without a runtime is still cleaned up.
        XsGameRuntime xsGameRuntime = GameRegistry.getInstance().get(gameKey);
        if (xsGameRuntime != null) {
            xsGameRuntime.onViewHide();
            xsGameRuntime.destroy();
            GameRegistry.getInstance().unregister(gameKey);
        }
        MiniAppContext gameContext = MiniAppManager.getInst().getMiniAppContext(gameKey);
        if (gameContext != null) {
            gameContext.onDestroy();
            MiniAppManager.getInst().unregisterMiniAppContext(gameKey);
        }
    }

    /**
     * 小游戏尺寸变化
     */
    @Override
    public void onGameDisplaySizeChanged(String gameKey, int width, int height) {
        XsGameRuntime game =  GameRegistry.getInstance().get(gameKey);
        if(game != null){
            game.setDisplaySize(width,height);
        }
    }


    @Override
    public boolean onBackPressed(String gameKey) {
        // When no runtime is registered, false tells the caller that the back press was not
        // handled.
        XsGameRuntime game =  GameRegistry.getInstance().get(gameKey);
        if(game != null){
           return game.onBackPressed();
        }
        return false;
    }

    @Override
    public boolean onActivityResult(String gameKey, int requestCode, int resultCode, final Intent data) {
        XsGameRuntime game =  GameRegistry.getInstance().get(gameKey);
        if(game != null){
            return game.onActivityResult(requestCode,resultCode,data);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(String gameKey, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        XsGameRuntime game =  GameRegistry.getInstance().get(gameKey);
        if(game != null){
            game.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    /**
     * 内存告急，释放内存
     */
    @Override
    public void onMemoryWarning(String gameKey, int level) {
        XsGameRuntime game =  GameRegistry.getInstance().get(gameKey);
        if(game != null){
            game.onMemoryWarning(level);
        }
    }

    /**
     * 加载小游戏
     */
    @Override
    public void loadGame(Activity activity, String gameKey, HeliumApp app, MiniGameHost.LoadGameListener loadGameListener, MiniGameHost.DownloadListener2 downloadListener, HashMap<String, Object> params) {

        // A null params is replaced with an empty map because params.get("gameType") below
        // dereferences it.
        if (null == params) {
            params = new HashMap<>();
        }

        String gameSchema;
        boolean useInsidePkg;
        boolean isLoadedFromSchema;

        // A non-empty "schema" entry overrides gameKey with the schema's app id and disables the
        // inside package; otherwise a schema is built from gameKey in the else branch.
        gameSchema = MapUtils.getString(params, "schema");
        if (!TextUtils.isEmpty(gameSchema)) {
            gameKey = MicroSchemaEntity.parseFromSchema(gameSchema).getAppId();
            useInsidePkg = false;
            isLoadedFromSchema = true;
        } else {

            // isTest selects the LATEST version instead of CURRENT and also turns off the inside
            // package; for example, params {isTest: true} gives versionType LATEST and
            // useInsidePkg false even when InsidePkgManager holds a package for the key.
            boolean isTest = MapUtils.getBoolean(params, "isTest");
            MicroSchemaEntity.VersionType versionType = isTest ? MicroSchemaEntity.VersionType.LATEST : MicroSchemaEntity.VersionType.CURRENT;

            HashMap<String, Object> customFields = new HashMap<>();
            // launchOption, when present as a JSON object, travels in the built schema as the
            // "extra" custom field.
            JSONObject extraJson = MapUtils.getJSONObject(params, "launchOption");
            if (extraJson != null ) {
                customFields.put("extra", extraJson );
            }
            gameSchema = new MicroSchemaEntity.Builder()
                    .protocol("sslocal")
                    .host(MicroSchemaEntity.Host.MICROGAME)
                    .appId(gameKey)
                    .versionType(versionType)
                    .customFields(customFields)
                    .build().toSchema();

            useInsidePkg = !isTest ? InsidePkgManager.getInstance().hasInsidePkg(gameKey) : false;
            isLoadedFromSchema = false;
        }
        // Any game already running under the same key is destroyed first; failures there are
        // logged and swallowed so they cannot stop the new load.
        try {
            // 关闭已打开的同一小游戏
            this.onGameDestroy(gameKey);
        } catch (Throwable throwable) {
            AppBrandLogger.e("XSGameRuntime", throwable);
        }
        // The new context is registered under the final key, which may have come from the schema,
        // so later lookups by that key in MiniAppManager and onGameDestroy find it.
        MiniAppContext miniAppContext = new MiniAppContext();

        MiniAppManager.getInst().registerMiniAppContext(gameKey, miniAppContext);
        miniAppContext.setUseInsidePkg(useInsidePkg);
        miniAppContext.setLoadFromSchema(isLoadedFromSchema);

        // App info is parsed from the final schema string, whichever branch produced it, and its
        // type is set to 5 before it is attached to the context.
        AppInfoEntity appInfoEntity = AppInfoParser.parseFromSchema(gameSchema);
        appInfoEntity.type = 5;
        miniAppContext.setSchema(gameSchema);
        miniAppContext.setAppInfo(appInfoEntity);
        miniAppContext.setCurrentActivity(activity);

        try {

            // The runtime is registered before initHelium and loadGame, so lifecycle calls for
            // this key that arrive during loading reach it.
            XsGameRuntime game = new XsGameRuntime();
            GameRegistry.getInstance().register(gameKey,game);

            Helium.AudioInterfaceType audioInterfaceType;
            // Only a gameType equal to the string "live" selects the LiveStream audio interface; a
            // missing or different value gets Default.
            if ("live".equals(params.get("gameType"))) {
                audioInterfaceType = Helium.AudioInterfaceType.LiveStream;
            } else {
                audioInterfaceType = Helium.AudioInterfaceType.Default;
            }
            game.initHelium(app, audioInterfaceType);
            game.setMiniAppContext(miniAppContext);

            // Bridges runtime callbacks to the caller's two listeners, each of which may be null.
            // Null throwables are replaced with a RuntimeException, and onDownloadStart passes on
            // a control whose shouldStop always returns false instead of the runtime's own
            // control.
            game.setGameLoadCallback(new GameLoadCallback(){

                @Override
                public void onDownloadStart(String gameKey, DownloadControl downloadControl) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadStart(gameKey, new DownloadControl() {
                            @Override
                            public boolean shouldStop() {
                                return false;
                            }
                        });
                    }
                }

                @Override
                public void onDownloadError(String gameKey, String message, Throwable throwable) {
                    if (downloadListener != null) {
                        Throwable _throwable = throwable;
                        if (null == _throwable){
                            _throwable = new RuntimeException();
                        }
                        downloadListener.onDownloadError(gameKey, message, _throwable);
                    }
                }

                @Override
                public void onDownloadCancel(String gameKey) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadCancel(gameKey);
                    }
                }

                @Override
                public void onDownloadProgress(String gameKey, int pct) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadProgress(gameKey, pct);
                    }
                }

                @Override
                public void onDownloadSuccess(String gameKey) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadSuccess(gameKey);
                    }
                }

                @Override
                public void onLoadGameReady(String gameKey, HashMap<String,Object> params) {
                    if (loadGameListener != null) {
                        loadGameListener.onLoadGameReady(gameKey, params);
                    }
                }

                @Override
                public void onLoadGameError(String gameKey, String message, Throwable throwable) {
                    if (loadGameListener != null) {
                        Throwable _throwable = throwable;
                        if (null == _throwable){
                            _throwable = new RuntimeException();
                        }
                        loadGameListener.onLoadGameError(gameKey, message, _throwable);
                    }
                }
            });
            game.loadGame(params);
        } catch (Throwable throwable) {
            // Any failure from runtime creation through loadGame is logged, reported as a "fail"
            // launch result with its stack trace, and rethrown. The context and runtime registered
            // above stay in place until a later onGameDestroy or loadGame for the key removes
            // them.
            AppBrandLogger.e("XSGameRuntime", throwable);

            LaunchEventReporter.reportLoadResult(appInfoEntity, 0L, "fail", Log.getStackTraceString(throwable));
            throw throwable;
        }

    }
}
