/*
 * Starts a single sign-on flow through the LarkSsoManager singleton. launchSso first installs an
 * HTTP callback and a result listener on the manager. In the main process it then reports init as
 * finished straight to the caller. Otherwise it asks MainProcessService to initialise SSO and,
 * once that reports success, starts SSO on the main thread with the caller's activity. A
 * successful sign-on stores its timestamp, and a failure is forwarded to the caller's listener.
 */
package com.bytedance.feedbackerlib.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.bytedance.feedbackerlib.service.MainProcessService;
import com.dallaren.android.system.ProcessUtils2;
import com.bytedance.sso.lark.LarkSsoCallback;
import com.bytedance.sso.lark.LarkSsoListener;
import com.bytedance.sso.lark.LarkSsoManager;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LarkSsoHelper {

  public static void launchSso(@NonNull Context context, @NonNull final OnLarkSSOInitFinishedListener listener) {

    // Registered before either branch so the manager's HTTP callback and result listener are in
    // place before SSO can start.
    registerCallbacks(context, listener);
    // In the main process nothing is started here. Only the caller's listener is told that init
    // finished, and anything it throws is swallowed.
    if (ProcessUtils2.isMainProcess(context)) {
      try {
        listener.onInitFinished();
      } catch (Throwable ignore) {
      }
    }  else {
      // Outside the main process the context must be an Activity, because it is cast here and
      // later passed to startSso.
      launchInMainProcess((Activity) context, listener);
    }
  }

  private static void launchInMainProcess(@NonNull final Activity activity, @NonNull final OnLarkSSOInitFinishedListener listener) {


    // Wraps the caller's listener: success starts SSO instead of notifying the caller, and failure
    // reaches the caller on the main thread.
    OnLarkSSOInitFinishedListener internalListener =
      new OnLarkSSOInitFinishedListener() {
        @Override
        public void onInitFinished() throws RemoteException {
          ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
              LarkSsoManager.getInstance().startSso(activity);
            }
          });
        }

        @Override
        public void onInitFailed(final String msg) throws RemoteException {
          ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
              try {
                listener.onInitFailed(msg);
              } catch (Throwable ignore) {
              }
            }
          });
        }

        // This is a plain in-process object, not a Binder, so asking for its binder throws.
        @Override
        public IBinder asBinder() {
          throw new UnsupportedOperationException("needn't implementation");
        }
      };
    MainProcessService.initLarkSso(activity, internalListener);
  }

  private static void registerCallbacks(@NonNull final Context context, @NonNull final OnLarkSSOInitFinishedListener listener) {
    LarkSsoManager larkSsoManager = LarkSsoManager.getInstance();
    larkSsoManager.setCallback(new LarkSsoCallback() {
      @Override
      public void requestGet(@NonNull final String url, @NonNull final LarkSsoCallback.ResponseCallback callback) {
        // execute() below blocks until the response arrives, so the request runs through the
        // worker-thread helper; Android rejects network calls on the main thread.
        ThreadUtils2.runOnWorkerThread(new Runnable() {
          @Override
          public void run() {
            OkHttpClient httpClient = HttpClientProvider.getClient();
            Request.Builder builder = new Request.Builder().
              url(url).get();
            Response response;
            try {
              response = httpClient.newCall(builder.build()).execute();
            } catch (IOException e) {
              e.printStackTrace();
              ThreadUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                  callback.onResponse(null);
                }
              });
              return;
            } catch (Throwable e) {
              // report the failure before rethrowing unchecked errors
              ThreadUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                  callback.onResponse(null);
                }
              });
              throw e;
            }
            // A body that cannot be read is delivered as null, the same as a failed request; the
            // response is closed either way.
            String body = null;
            if (response != null && response.body() != null) {
              try {
                body = response.body().string();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
            if (response != null) {
              response.close();
            }
            final String result = body;
            ThreadUtils2.runOnMainThread(new Runnable() {
              @Override
              public void run() {
                callback.onResponse(result);
              }
            });
          }
        });
      }

      // These are fixed answers: login is never reported valid, it is always reported as needed,
      // debug is off and the last login time is 0.
      @Override
      public boolean isLoginValid(@NonNull Context context) {
        return false;
      }

      @Override
      public boolean needLogin(@NonNull Context context) {
        return true;
      }

      @Override
      public boolean isDebug() {
        return false;
      }

      @Override
      public long getLastLoginTime() {
        return 0;
      }
    });
    larkSsoManager.setListener(new LarkSsoListener() {

      // The success timestamp goes into the shared-preferences long cache; the caller's listener
      // is not called here.
      @Override
      public void onSsoSuccess(long timestamp) {
        SharedPreferencesUtils.LONG_CACHE.LAST_SSO_TIMESTAMP.put(timestamp);
      }

      @Override
      public void onSsoFailed(@NonNull String errMsg) {
        super.onSsoFailed(errMsg);
        try {
          listener.onInitFailed(errMsg);
        } catch (Throwable ignore) {
        }
      }

      @Override
      public void onSsoFinished() {
        super.onSsoFinished();
      }
    });

  }

}
