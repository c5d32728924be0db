package com.bytedance.minddance.android.common.component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings every process of the app reads and writes (the network config keeps its values here).
 * Writes commit at once, so another process reading the file afterwards sees them.
 */
public final class MultiProcessSharedProvider {
  private static final String NAME = "multi_process_config";

  private MultiProcessSharedProvider() {
  }

  public static SharedPreferences getShared(Context context) {
    return context.getSharedPreferences(NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
  }

  public static Editor getEditor(Context context) {
    return new Editor(getShared(context).edit());
  }

  /** Collects values and writes them together on commit. */
  public static final class Editor {
    private final SharedPreferences.Editor editor;

    Editor(SharedPreferences.Editor editor) {
      this.editor = editor;
    }

    public Editor putInt(String key, int value) {
      editor.putInt(key, value);
      return this;
    }

    public Editor putLong(String key, long value) {
      editor.putLong(key, value);
      return this;
    }

    public Editor putFloat(String key, float value) {
      editor.putFloat(key, value);
      return this;
    }

    public Editor putBoolean(String key, boolean value) {
      editor.putBoolean(key, value);
      return this;
    }

    public Editor putString(String key, String value) {
      editor.putString(key, value);
      return this;
    }

    public boolean commit() {
      return editor.commit();
    }
  }
}
