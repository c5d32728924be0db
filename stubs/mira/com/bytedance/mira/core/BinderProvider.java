// Stand-in for the mira plugin framework (not served): a content provider that hands out a binder through call().
package com.bytedance.mira.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

public abstract class BinderProvider extends ContentProvider {
    private static final String KEY_BINDER = "binder";

    protected abstract IBinder createBinder();

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putBinder(KEY_BINDER, createBinder());
        return bundle;
    }

    public static IBinder getBinder(Context context, Uri uri) {
        try {
            Bundle bundle = context.getContentResolver().call(uri, "getBinder", null, null);
            return bundle == null ? null : bundle.getBinder(KEY_BINDER);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
