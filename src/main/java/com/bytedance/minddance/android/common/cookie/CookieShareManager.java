/*
 * Supplies shared cookies to the network layer for requests whose host is in a fixed host list or
 * is a subdomain of one. One instance is built on the first getInstance call and keeps that call's
 * delegate and host list, so delegates passed later are ignored. For a matching URI,
 * getShareCookie reads the "platform.example" cookie from the WebView cookie manager, then from
 * the wrap, then from the delegate, each later step gated by a g.a test on the list gathered so
 * far. Both lookups hold the instance's monitor while they read the host list.
 */
package com.bytedance.minddance.android.common.cookie;

import android.webkit.CookieManager;

import com.bytedance.common.utility.g;
import com.bytedance.common.utility.l;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.baselib.network.http.impl.CookieManagerWrap;
import com.bytedance.minddance.android.common.config.AppUrls;
import com.bytedance.minddance.android.common.log.MLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CookieShareManager implements NetworkParams.CookieShareInterceptor {
    public static ChangeQuickRedirect quickRedirect;
    private static volatile CookieShareManager instance;
    /**
     * Filled in the constructor and not modified by this class afterward; duplicates, such as
     * AppUrls.mainHost repeating a literal, do not change matching.
     */
    private List<String> cookieHosts = new LinkedList<>();
    /**
     * Asked only when this instance has no answer; it may be null, and then its step is skipped.
     */
    private NetworkParams.CookieShareInterceptor delegate;

    private CookieShareManager(NetworkParams.CookieShareInterceptor delegate) {
        super();
        this.delegate = delegate;

        this.cookieHosts.add("platform.example");
        this.cookieHosts.add("www.learning.example");
        this.cookieHosts.add("test.learning.example");
        this.cookieHosts.add(AppUrls.mainHost);
        this.cookieHosts.add(AppUrls.boeHost);
        this.cookieHosts.add(AppUrls.preloadHost);

        this.cookieHosts.add("legacy-test.learning.example");
    }

    public static CookieShareManager getInstance(NetworkParams.CookieShareInterceptor delegate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{delegate}, null, quickRedirect, true, 426);
        if (result.isSupported) {
            return (CookieShareManager) result.result;
        }
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock keeps two racing threads from each
        // building one.
        if (instance == null) {
            synchronized (CookieShareManager.class) {
                if (instance == null) {
                    instance = new CookieShareManager(delegate);
                }
            }
        }
        return instance;
    }

    @Override
    public List<String> getShareCookie(CookieManager cookieManager
            , CookieManagerWrap cookieManagerWrap, URI uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cookieManager, cookieManagerWrap, uri}, this, quickRedirect, false, 427);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns null before taking the lock when there is no URI or neither cookie source is
        // available.
        if (uri == null || (cookieManager == null && cookieManagerWrap == null)) {
            return null;
        }

        //same lock as getShareCookieHostList
        synchronized (this) {
            List<String> hosts = this.cookieHosts;
            String host = null;
            // If reading the host throws, host stays null before the l.a check below.
            try {
                host = uri.getHost();
            } catch (Exception e) {
            }
            if (l.a(host) || !isHostMatch(host, hosts)) {
                return null;
            }

            List<String> cookies = new ArrayList<String>();
            // cookie of the shared domain
            String hostCookie;
            if (cookieManager != null) {
                hostCookie = cookieManager.getCookie("platform.example");
                if (!l.a(hostCookie)) {
                    cookies.add(hostCookie);
                }
            }

            if (g.a(cookies) && cookieManagerWrap != null) {
                try {
                    Map<String, List<String>> cookieMap = cookieManagerWrap.get(URI.create(uri.getScheme() + "://platform.example"), new LinkedHashMap<String, List<String>>());
                    if (cookieMap != null && !cookieMap.isEmpty()) {
                        cookies = cookieMap.get("Cookie");
                    }
                } catch (Throwable t) {
                    // The failure is logged and the list gathered so far is kept, so the delegate
                    // step can still run.
                    MLogger.logErrorWithThrowable("Exception", "Exception", t);
                }
            }

            // delegate result
            if (g.a(cookies) && this.delegate != null) {
                // The delegate's answer replaces the gathered list entirely, and may itself be
                // null.
                cookies = this.delegate.getShareCookie(cookieManager, cookieManagerWrap, uri);
            }
            return cookies;
        }
    }

    @Override
    public List<String> getShareCookieHostList(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, quickRedirect, false, 428);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (l.a(host)) {
            return null;
        }

        //same lock as getShareCookie()
        synchronized (this) {
            List<String> hosts = this.cookieHosts;
            if (isHostMatch(host, hosts)) {
                // This is the internal list object itself, so callers receive the same instance
                // the matching uses.
                return hosts;
            }
        }

        // Reached when the host does not match; the delegate is called after the lock is released.
        if (this.delegate != null) {
            return this.delegate.getShareCookieHostList(host);
        }

        return null;
    }

    // suffix match, so subdomains of a listed host match as well
    private boolean isHostMatch(String host, List<String> hostList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host, hostList}, this, quickRedirect, false, 429);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (l.a(host) || g.a(hostList)) {
            return false;
        }
        for (String s : hostList) {
            if (l.a(s)) {
                continue;
            }
            // The added dot requires a whole label boundary: "a.test.learning.example" matches
            // "test.learning.example", while "xplatform.example" does not match
            // "platform.example".
            if (host.equals(s) || host.endsWith("." + s)) {
                return true;
            }
        }
        return false;
    }
}
