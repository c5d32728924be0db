// Stand-in for the account/passport SDK (not served): hands out the online API.
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.AccountApi;

public final class AccountApiProvider {
    private static AccountApi instance;

    private AccountApiProvider() {
    }

    public static synchronized AccountApi getInstance(Context context) {
        if (instance == null) {
            instance = new AccountApi(context);
        }
        return instance;
    }
}
