/*
 * Runs a single login by access token. authorize reads the token and network type from a Bundle
 * and calls the account API. The result goes to the subclass through onLoginByTicket, or through
 * onAuthorizeError with a filled AuthorizeErrorDetail. A finished flag makes later authorize calls
 * return at once, and it silences handleError. Subclasses supply both callbacks, and getExtraData
 * defaults to null.
 */
package com.bytedance.sdk.account.platform;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.base.BaseApiResponse;
import com.bytedance.sdk.account.api.callback.AccountCallback;
import com.bytedance.sdk.account.api.response.LoginByTicketResponse;
import com.bytedance.sdk.account.impl.AccountApiProvider;
import com.bytedance.sdk.account.platform.base.AuthorizeErrorDetail;
import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse;

import org.json.JSONObject;

public abstract class BaseAuthPlatform implements AuthCallback {
    protected AccountApi accountApi;
    private AccountCallback listener;
    private Context context;
    private String netType;
    private String accessToken;
    private volatile boolean finished;

    public BaseAuthPlatform(Context appContext) {
        this.context = appContext.getApplicationContext();
        accountApi = AccountApiProvider.getInstance(context);
        finished = false;
    }

    @Override
    public final void authorize(Bundle bundle) {
        // The flag is set before the arguments are read and is never cleared. A later call returns
        // without a request, even if the first read threw.
        if (finished) {
            return;
        }
        finished = true;
        readArguments(bundle);
        listener = new AccountCallback() {
            @Override
            public void onResponse(BaseApiResponse baseResponse) {
                // The response is cast without a check, so any other response type throws
                // ClassCastException here.
                LoginByTicketResponse response = (LoginByTicketResponse) baseResponse;
                onSuccess(response);
            }

            public void onSuccess(LoginByTicketResponse response) {
                onLoginByTicket(response);
            }

            @Override
            public void onError(LoginByTicketResponse response, int errorCode) {
                AuthorizeErrorDetail detail = new AuthorizeErrorDetail();
                detail.netType = netType;
                // Every error reported here carries the same fixed platform type, and the numeric
                // response error is stored as text.
                detail.platformType = 4;
                detail.errorCode = String.valueOf(response.error);
                detail.errorMessage = response.errorMsg;
                detail.extraJson = response.result;
                // Only error 1075 copies the expiry, auth code, redirect URL, retry time and
                // payload. For other codes these stay 0 or null.
                if (response.error == 1075) {
                    detail.expireTime = response.expireTime;
                    detail.authCode = response.authCode;
                    detail.redirectUrl = response.redirectUrl;
                    detail.retryTime = response.retryTime;
                    detail.errorPayload = response.errorPayload;
                }
                onAuthorizeError(detail);
            }
        };
        accountApi.loginByAccessToken(accessToken, netType, null, listener);
    }


    @Override
    public final void handleError(AuthorizeErrorResponse response) {
        // Once authorize has run, outside errors are dropped and cannot reach the subclass.
        if (finished) {
            return;
        }
        onAuthorizeError(response);
    }

    private void readArguments(Bundle bundle) {
        // The Bundle must be non-null. Missing keys leave the value null, and it is passed on
        // unchanged.
        accessToken = bundle.getString("access_token");
        netType = bundle.getString("net_type");
    }

    @Override
    public JSONObject getExtraData() {
        return null;
    }
}
