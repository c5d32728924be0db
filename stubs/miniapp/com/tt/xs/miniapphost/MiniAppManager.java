// Stand-in for the mini-app host SDK (not served): start of the mini-app host and the contexts of the games it runs (id, name and version from games/<id>/app.json when the package has one).
package com.tt.xs.miniapphost;

import android.app.Application;
import android.content.Context;

import com.tt.xs.miniapp.MiniAppContext;
import com.tt.xs.miniapphost.entity.AppInfoEntity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public final class MiniAppManager {
    private static final MiniAppManager INSTANCE = new MiniAppManager();
    private Application application;
    private IAppbrandInitializer initializer;
    private final Map<String, MiniAppContext> contexts = new HashMap<>();

    public static MiniAppManager getInst() {
        return INSTANCE;
    }

    public static void init(Application application, IAppbrandInitializer initializer) {
        INSTANCE.application = application;
        INSTANCE.initializer = initializer;
        if (initializer != null) {
            initializer.init(application, application.getPackageName(), initializer.isDebug());
        }
    }

    public Context getApplicationContext() {
        return application;
    }

    public synchronized MiniAppContext getMiniAppContext(String appId) {
        MiniAppContext context = contexts.get(appId);
        if (context == null) {
            String name = appId;
            String version = "";
            if (application != null && appId != null) {
                File info = new File(new File(new File(application.getFilesDir(), "games"), appId), "app.json");
                if (info.isFile()) {
                    try (FileInputStream in = new FileInputStream(info)) {
                        byte[] bytes = new byte[(int) info.length()];
                        int n = in.read(bytes);
                        JSONObject json = new JSONObject(new String(bytes, 0, Math.max(n, 0), "UTF-8"));
                        name = json.optString("name", name);
                        version = json.optString("version", version);
                    } catch (Exception ignore) {
                    }
                }
            }
            context = new MiniAppContext(new AppInfoEntity(appId, name, version));
            contexts.put(appId, context);
        }
        return context;
    }
}
