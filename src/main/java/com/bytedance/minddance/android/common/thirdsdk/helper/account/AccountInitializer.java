/*
 * Runs the account setup that initialize performs once with a Context. It registers an
 * AccountProvider, passes a fixed host list plus AppUrls.preloadHost to the token classes both
 * directly and through a builder, and adds an interceptor to RetrofitUtils. It then pushes the
 * current login flag from UserInfoDelegate into the account API, and finally builds and submits a
 * BdTuringConfig from app identity, device locale and channel. Exceptions in the polling block are
 * logged and swallowed so the later steps still run.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.account;

import android.content.Context;

import com.bytedance.bdturing.BdTuringConfig;
import com.bytedance.bdturing.a_2;
import com.bytedance.bdturing.c_2;
import com.bytedance.common.utility.h;
import com.bytedance.minddance.android.common.config.AppUrls;
import com.bytedance.minddance.android.common.log.MLogger;
import com.bytedance.minddance.android.user.UserInfoDelegate;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.ss.android.common.applog.AppLog;
import com.ss.android.token.d;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountInitializer {

    public static void initialize(Context application) {
        com.ss.android.account.c.a(new AccountProvider());
        // The same list object feeds both token calls below, so any host added here reaches both
        // of them.
        List<String> hosts = new ArrayList<>();
        hosts.add("api-one.example");
        hosts.add("api-two.example");
        hosts.add("app-host.example");
        hosts.add(AppUrls.preloadHost);
        d.a(hosts);
        d.a(application, new com.ss.android.token.b().a(600000L).a(true).a(hosts));

        RetrofitUtils.addInterceptor(new com.ss.android.account.token.a());

        com.bytedance.sdk.account.api.d ttAccountAPI = com.bytedance.sdk.account.b.d.a(application);
        // Seeds the account API with the login state UserInfoDelegate already holds, before the
        // polling block runs.
        ttAccountAPI.a(UserInfoDelegate.INSTANCE.isLogin());
        try {
            h.b("TTAccountHelper", "old isLogin = " + UserInfoDelegate.INSTANCE.isLogin());
            ttAccountAPI.a("polling");
            com.ss.android.c config = new com.ss.android.c();
            config.a(60 * 1000L);
            com.ss.android.account.c.a(config);

        } catch (Exception e) {
            // Logged only; initialize carries on to the callback and BdTuringConfig steps.
            MLogger.logErrorWithThrowable("TTAccountHelper", "Exception", e);
        }

        com.ss.android.account.c.a(new com.bytedance.sdk.account.utils.b() {
            @Override
            public boolean a() {
                return false;
            }
        });

        // Language comes from the resources' current locale, for example "en", and the event
        // callback ignores every event and its params.
        BdTuringConfig config = new BdTuringConfig.a()
                .a(String.valueOf(2624))
                .b("minddance")
                .c(AppLog.a(application))
                .d(application.getResources().getConfiguration().locale.getLanguage())
                .e(AppConfigDelegate.INSTANCE.getChannel())
                .a(new c_2() {
                    @Override
                    public void a(String event, JSONObject params) {
                    }
                })
                .a(application);

        a_2.a().a(config);
    }
}
