/*
 * Chooses, on each createHttpClient call, between a Cronet-backed client and the shared Ok3
 * client. shouldUseCronet consults an injected CronetSwitchChecker, the dependency's network
 * switch and a process-wide cronetDisabled flag, and records a numeric fallback reason on
 * SsOkHttp3Client when it declines. The Cronet path hands out a singleton wrapper whose newSsCall,
 * on any throwable, sets cronetDisabled and the failure reason, so later createHttpClient calls go
 * straight to Ok3. Cronet can only be chosen after setFallbackChecker has run, because a null
 * checker forces Ok3.
 */
package com.bytedance.ttnet;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.IHttpClient;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.SsCronetHttpClient;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.SsOkHttp3Client;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.retrofit2.client.ClientCall;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.ttnet.tnc.TNCManager;
import com.bytedance.ttnet.utils.ThrowableUtils;

import java.io.IOException;

/**
 * Provides a Cronet or Ok3 http client for ttnet,
 * and sets the Ok3 client fallback reason.
 * */
public class HttpClientProvider {

    final static OkHttpClientFactory okHttpClientFactory = new OkHttpClientFactory();
    final static CronetClientFactory cronetClientFactory = new CronetClientFactory();

    private static volatile CronetSwitchChecker fallbackChecker;
    /**
     * Once true it stays true, because only the wrapper's failure path writes it; shouldUseCronet
     * then returns false with reason 7.
     */
    static volatile boolean cronetDisabled = false;
    /**
     * Holds the stack trace of the throwable that disabled Cronet, and is null until that happens.
     */
    static String cronetFailReason;

    public static void setFallbackChecker(CronetSwitchChecker c) {
        fallbackChecker = c;
    }


    public static String getCronetFailReason() {
        return cronetFailReason;
    }

    /**
     * Return true if the Cronet client can be chosen.
     * Also, set Ok3 client fallbackReason for request.
     * */
    public static boolean shouldUseCronet() {
        // The checks run top to bottom and the first failing one decides which reason, if any, is
        // recorded; a checker that disallows Cronet returns false without setting a reason.
        if (fallbackChecker == null) {
            SsOkHttp3Client.setFallbackReason(0);
            return false;
        }
        if (!fallbackChecker.isCronetAllowed()) {
            return false;
        }
        if (!TTNetInit.getTTNetDepend().isNetworkEnabled()) {
            SsOkHttp3Client.setFallbackReason(6);
            return false;
        }
        if (cronetDisabled) {
            SsOkHttp3Client.setFallbackReason(7);
            return false;
        }

        return true;
    }

    public static IHttpClient createHttpClient(String tag) {
        if (shouldUseCronet()) {
            // Despite its method name, this factory returns the Cronet wrapper, not an Ok3 client.
            return cronetClientFactory.createOkHttpClient();
        }
        return okHttpClientFactory.createOkHttpClient();
    }


    public interface CronetSwitchChecker {
        boolean isCronetAllowed();
    }


    private static class OkHttpClientFactory {
        public IHttpClient createOkHttpClient() {
            Context ctx = TTNetInit.getTTNetDepend()
                    .getContext();
            SsOkHttp3Client ok3Client = SsOkHttp3Client.inst(ctx);
            // Only the main process gets the TNC bridge attached; other processes get the Ok3
            // instance without it.
            if (ProcessUtils.isMainProcess(ctx)) {
                ok3Client.setOk3TncBridge(TNCManager.getInstance());
            }
            return ok3Client;
        }
    }

    private static class CronetClientFactory extends OkHttpClientFactory {
        @Override
        public IHttpClient createOkHttpClient() {
            return CronetHttpClientWrapper.getInstance(SsCronetHttpClient.inst(TTNetInit.getTTNetDepend()
                    .getContext()));
        }
    }

    // Falls back to the Ok3 client and disables Cronet when a Cronet call cannot be created
    private static class CronetHttpClientWrapper implements IHttpClient {
        private SsCronetHttpClient cronetClient;
        private static volatile CronetHttpClientWrapper instance = null;

        /**
         * Double-checked locking on a volatile field: the argument is used only on the first call,
         * and later calls return the existing wrapper unchanged.
         */
        public static CronetHttpClientWrapper getInstance(SsCronetHttpClient ssCronetHttpClient) {
            if (instance == null) {
                synchronized (CronetHttpClientWrapper.class) {
                    if (instance == null) {
                        instance = new CronetHttpClientWrapper(ssCronetHttpClient);
                    }
                }
            }
            return instance;
        }

        private CronetHttpClientWrapper(SsCronetHttpClient ssCronetHttpClient) {
            cronetClient = ssCronetHttpClient;
        }

        @Override
        public ClientCall newSsCall(Request request) throws IOException {
            try {
                return cronetClient.newSsCall(request);
            } catch (Throwable e) {
                cronetDisabled = true;
                cronetFailReason = ThrowableUtils.getStackTrace(e);
                TTNetInit.notifyColdStartFinish();
                // Retries the same request on the Ok3 client, so the caller still gets a call
                // instead of the Cronet error.
                return okHttpClientFactory.createOkHttpClient().newSsCall(request);
            }
        }
    }


}
