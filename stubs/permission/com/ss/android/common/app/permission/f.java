// Stand-in for the in-house permission helper SDK: checks permissions and asks the platform for missing ones.
package com.ss.android.common.app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.common.app.permission.callback.AssistV4Fragment;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class f {
    private static final f INSTANCE = new f();
    private static final int REQUEST_CODE = 0x5e;
    private final List<g> waiting = new ArrayList<>();

    public static f a() {
        return INSTANCE;
    }

    /** Whether the permission is granted. */
    public boolean a(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Answers at once when all are granted, else asks the platform and answers with its result. */
    public void a(Activity activity, String[] permissions, g result) {
        for (String permission : permissions) {
            if (!a(activity, permission)) {
                synchronized (waiting) {
                    waiting.add(result);
                }
                if (activity instanceof FragmentActivity) {
                    // A screen's own request: the app's headless AssistV4Fragment asks and hands the answer back here.
                    AssistV4Fragment fragment = new AssistV4Fragment();
                    fragment.setCallBack((code, asked, results) -> {
                        onResult(asked, results);
                        return Unit.INSTANCE;
                    });
                    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                            .add(fragment, "permission").commitNowAllowingStateLoss();
                    fragment.requestPermissions(permissions, REQUEST_CODE);
                } else {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                }
                return;
            }
        }
        result.a();
    }

    void onResult(String[] permissions, int[] grantResults) {
        List<g> answered;
        synchronized (waiting) {
            answered = new ArrayList<>(waiting);
            waiting.clear();
        }
        String denied = null;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                break;
            }
        }
        for (g result : answered) {
            if (denied == null) {
                result.a();
            } else {
                result.a(denied);
            }
        }
    }
}
