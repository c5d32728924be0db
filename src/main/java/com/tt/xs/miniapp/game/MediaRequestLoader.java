/*
 * Answers the Helium MediaLoader request hook by asking for microphone or camera access in two
 * stages. First comes the mini app's own brand permission, then the Android runtime permission,
 * and the Responder gets true only when both are granted. A settings lookup on a long-IO thread
 * chooses between the newer multi-permission dialog and the legacy single-permission one, and the
 * chosen flow continues on the UI thread. Each outcome is reported as an mp_auth_alert_result
 * event tagged "new" or "old", unless the brand permission was already granted when the request
 * began.
 */
package com.tt.xs.miniapp.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.helium.MediaLoader;
import com.tt.xs.miniapp.MiniAppContext;
import com.tt.xs.miniapp.event.EventBuilder;
import com.tt.xs.miniapp.msg.AuthSettings;
import com.tt.xs.miniapp.permission.BrandPermissionUtils;
import com.tt.xs.miniapp.permission.BrandPermissionUtils.BrandPermission;
import com.tt.xs.miniapp.permission.SystemPermissionCallback;
import com.tt.xs.miniapp.permission.SystemPermissionRequester;
import com.tt.xs.miniapphost.AppBrandLogger;
import com.tt.xs.miniapphost.auth.AuthCallback;
import com.tt.xs.miniapphost.auth.MultiAuthCallback;
import com.tt.xs.miniapphost.thread.ThreadPools;
import com.tt.xs.miniapphost.thread.sync.Function;
import com.tt.xs.miniapphost.thread.sync.Observable;
import com.tt.xs.miniapphost.thread.sync.Subscriber;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public class MediaRequestLoader implements MediaLoader {
    private final MiniAppContext miniAppContext;

    public MediaRequestLoader(MiniAppContext miniAppContext) {
        this.miniAppContext = miniAppContext;
    }

    private void requestWithCheck(final BrandPermission permission, final String androidPermission, @NonNull final Responder responder) {
        // Captured before the asynchronous switch, so it reflects the grant state at request time.
        // An already authorized permission still runs the flow to settle the system permission,
        // but it reports no event.
        final boolean skipReport = miniAppContext.getBrandPermissionUtils().isPermissionGranted(permission.getPermissionId());
        // The settings read runs on the long-IO pool and the result is delivered on the UI pool,
        // because the permission dialogs that follow need the UI thread.
        Observable.create(new Function<Boolean>() {
            @Override
            public Boolean fun() {
                return AuthSettings.useNewAuthDialog();
            }
        })
                .schudleOn(ThreadPools.longIO())
                .observeOn(ThreadPools.ui())
                .subscribe(new Subscriber.ResultableSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean result) {
                        if (result) {
                            requestViaPermissionUtils(permission, androidPermission, responder, skipReport);
                        } else {
                            requestLegacy(permission, androidPermission, responder, skipReport);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // If the settings lookup fails, the legacy flow still runs, so the
                        // responder is answered either way.
                        requestLegacy(permission, androidPermission, responder, skipReport);
                        AppBrandLogger.e("tma_MediaLoaderImpl", throwable);
                    }
                });
    }

    private void requestViaPermissionUtils(final BrandPermission permission, final String androidPermission, final Responder responder, final boolean skipReport) {
        // The single requested permission goes in as the only legal entry, with an empty illegal
        // map, so the multi-permission dialog covers just this one permission.
        Set<BrandPermission> legalPermissions = new HashSet<BrandPermission>();
        legalPermissions.add(permission);
        LinkedHashMap<Integer, String> illegalPermissions = new LinkedHashMap<Integer, String>();
        miniAppContext.getBrandPermissionUtils().requestPermissions(miniAppContext.getCurrentActivity(), null, legalPermissions,
                illegalPermissions, new MultiAuthCallback() {
                    @Override
                    public void onGranted(LinkedHashMap<Integer, String> grantedPermissions) {
                        Set<String> permissions = new HashSet<String>();
                        permissions.add(androidPermission);
                        // The Android runtime permission is requested only after the mini app
                        // grant, so a brand-level denial never shows the system prompt.
                        SystemPermissionRequester.getInst().request(miniAppContext.getCurrentActivity(), permissions, new SystemPermissionCallback() {
                            @Override
                            public void onGranted() {
                                if (!skipReport) {
                                    EventBuilder.create("mp_auth_alert_result", miniAppContext.getAppInfo()).put("alert_type", "new").put("auth_type", BrandPermissionUtils.getAuthTypeName(permission.getPermissionId())).put("result", "success").flush();
                                }
                                // On success, an exception thrown by the responder is logged
                                // rather than propagated to the permission requester.
                                try {
                                    responder.onResponse(true);
                                } catch (Exception e) {
                                    AppBrandLogger.e("tma_MediaLoaderImpl", "initMediaRequestCallback(" + permission.getName() + "):" + e);
                                }
                            }

                            @Override
                            public void onDenied(String message) {
                                if (!skipReport) {
                                    // fail_type tells the two stages apart: system_reject means
                                    // the Android permission was denied after the mini app had
                                    // granted it.
                                    EventBuilder.create("mp_auth_alert_result", miniAppContext.getAppInfo()).put("alert_type", "new").put("auth_type", BrandPermissionUtils.getAuthTypeName(permission.getPermissionId())).put("result", "fail").put("fail_type", "system_reject").flush();
                                }
                                responder.onResponse(false);
                            }
                        });
                    }

                    @Override
                    public void onDenied(LinkedHashMap<Integer, String> deniedPermissions) {
                        if (!skipReport) {
                            // mp_reject means the denial came at the mini app's own authorization
                            // stage, before any system prompt.
                            EventBuilder.create("mp_auth_alert_result", miniAppContext.getAppInfo()).put("alert_type", "new").put("auth_type", BrandPermissionUtils.getAuthTypeName(permission.getPermissionId())).put("result", "fail").put("fail_type", "mp_reject").flush();
                        }
                        responder.onResponse(false);
                    }
                }, null);
    }

    /**
     * Same two stages as requestViaPermissionUtils, but through the single-permission
     * AuthCallback, with events tagged alert_type "old".
     */
    private void requestLegacy(final BrandPermission permission, final String androidPermission, @NonNull final Responder responder, final boolean skipReport) {
        miniAppContext.getBrandPermissionUtils().requestPermission(miniAppContext.getCurrentActivity(), null, permission,
                new AuthCallback() {
                    @Override
                    public void onGranted() {
                        Set<String> permissions = new HashSet<String>();
                        permissions.add(androidPermission);
                        SystemPermissionRequester.getInst().request(miniAppContext.getCurrentActivity(), permissions, new SystemPermissionCallback() {
                            @Override
                            public void onGranted() {
                                if (!skipReport) {
                                    EventBuilder.create("mp_auth_alert_result", miniAppContext.getAppInfo()).put("alert_type", "old").put("auth_type", BrandPermissionUtils.getAuthTypeName(permission.getPermissionId())).put("result", "success").flush();
                                }
                                try {
                                    responder.onResponse(true);
                                } catch (Exception e) {
                                    AppBrandLogger.e("tma_MediaLoaderImpl", "initMediaRequestCallback(" + permission.getName() + "):" + e);
                                }
                            }

                            @Override
                            public void onDenied(String message) {
                                if (!skipReport) {
                                    EventBuilder.create("mp_auth_alert_result", miniAppContext.getAppInfo()).put("alert_type", "old").put("auth_type", BrandPermissionUtils.getAuthTypeName(permission.getPermissionId())).put("result", "fail").put("fail_type", "system_reject").flush();
                                }
                                responder.onResponse(false);
                            }
                        });
                    }

                    @Override
                    public void onDenied(String reason) {
                        if (!skipReport) {
                            EventBuilder.create("mp_auth_alert_result", miniAppContext.getAppInfo()).put("alert_type", "old").put("auth_type", BrandPermissionUtils.getAuthTypeName(permission.getPermissionId())).put("result", "fail").put("fail_type", "mp_reject").flush();
                        }
                        responder.onResponse(false);
                    }
                });
    }

    @Override
    public void onRequest(boolean audio, boolean video, FacingMode mode, Responder responder) {
        if (audio) {
            requestWithCheck(BrandPermission.RECORD_AUDIO, android.Manifest.permission.RECORD_AUDIO, responder);
        } else if (video) {
            requestWithCheck(BrandPermission.CAMERA, android.Manifest.permission.CAMERA, responder);
        }
    }
}
