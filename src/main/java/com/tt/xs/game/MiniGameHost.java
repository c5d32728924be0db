/*
 * Contract between the embedding app and the game runtime, keyed by a game key string throughout.
 * It covers checking, preloading and installing game packages, loading a game into an activity
 * with download and load callbacks, and forwarding lifecycle, size, back-press, activity-result,
 * permission and memory events to that game.
 */
package com.tt.xs.game;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.helium.HeliumApp;

import java.io.File;
import java.util.HashMap;

public interface MiniGameHost {

    /**
     * 游戏加载回调
     */
    interface LoadGameListener {
        void onLoadGameReady(String gameKey, HashMap<String,Object> params);
        void onLoadGameError(String gameKey, String message, Throwable throwable);
    }

    /**
     * 游戏包下载回调
     */
    interface DownloadListener2 {
        void onDownloadStart(String gameKey, DownloadControl downloadControl);
        void onDownloadError(String gameKey, String message, Throwable throwable);
        void onDownloadCancel(String gameKey);
        void onDownloadProgress(String gameKey, int progress);
        void onDownloadSuccess(String gameKey);
    }

    /**
     * 查询游戏是否下载
     */
    boolean isGamePackageDownloaded(String gameKey);

    /**
     * 预加载游戏包
     */
    void preloadGamePackage(String gameKey, DownloadListener2 downloadListener);

    /**
     * Handed to onDownloadStart; the shown implementation always supplies one whose shouldStop
     * returns false.
     */
    interface DownloadControl{
        public boolean shouldStop();
    }

    /**
     * 加载小游戏
     */
    public void loadGame(Activity activity, String gameKey, HeliumApp bundle, LoadGameListener loadGameListener, DownloadListener2 downloadListener, HashMap<String,Object> params);

    /**
     * 从assets安装游戏包
     */
    boolean installPkgFromAssets(String gameKey, String pkgFile, boolean preserve);

    /**
     * 安装游戏包
     */
    boolean installPkg(String gameKey, File pkgFile, boolean preserve);

    /**
     * Two-package install: MiniGameHostImpl installs the optional library package first and the
     * main package only if that succeeds.
     */
    boolean installPkg(String gameKey, File libPkgFile, File mainPkgFile, boolean preserve);



    /**
     * 小游戏启动
     * init and startGame
     */
    void onGameStart(String gameKey, HashMap<String,Object> params);

    /**
     * 小游戏暂停
     */
    void onGamePaused(String gameKey);

    /**
     * 小游戏恢复
     */
    void onGameResume(String gameKey);


    /**
     * 小游戏展示
     */
    void onGameViewShow(String gameKey);


    /**
     * 小游戏隐藏
     */
    void onGameViewHide(String gameKey);

    /**
     * 退出销毁小游戏
     */
    void onGameDestroy(String gameKey);

    /**
     * 小游戏尺寸变化
     */
    void onGameDisplaySizeChanged(String gameKey, int width, int height);


    /**
     * Returns true when the game consumed the back press; MiniGameHostImpl treats s as the game
     * key and returns false when no game is registered under it.
     */
    boolean onBackPressed(String s);

    /**
     * Follows the same false-when-absent rule as onBackPressed for activity results.
     */
    boolean onActivityResult(String gameKey, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(String gameKey, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * 内存告急，释放内存
     */
    void onMemoryWarning(String gameKey, int level);
}
