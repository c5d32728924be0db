/*
 * Keeps the WebView state of each app process (type, version, native init and provider readiness)
 * in a 4096-byte memory-mapped file that all of the app's processes share, and compares this
 * process with the others recorded there. checkConsistency maps the file on first use and takes an
 * exclusive file lock. It then reads the JSON object keyed by pid, keeps only entries whose pid is
 * still running, rewrites its own entry and returns a packed result code. The setters update
 * fields and post an asynchronous check. startConsistencyCheck schedules repeated checks and
 * reports events, and checkHookHandler can later mark the provider not ready.
 */
package com.bytedance.lynx.webview.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.lynx.webview.util.Logger2;
import com.bytedance.lynx.webview.util.PathUtil;
import com.bytedance.lynx.webview.util.ProcessUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsistencyManager {
  /**
   * Created lazily in getInstance under the class monitor, which initShm also uses.
   */
  private static ConsistencyManager instance;

  /**
   * The low byte of checkConsistency's result holds codeOk, codeError, codeType, codeNative or
   * codeVersion. codeProvider is shifted into the second byte so it can coexist with them.
   */
  private final int codeOk = 0;
  private final int codeError = 0x01;
  private final int codeType = 0x0a;
  private final int codeNative = 0x0b;
  private final int codeVersion = 0x0c;
  private final int codeProvider = 0x0d;

  private MappedByteBuffer shmBuffer;
  private RandomAccessFile shmFile;
  /**
   * Set in initShm. The pid tells this process's own entry apart from the others in the
   * running-process list.
   */
  private AtomicReference<String> processName = new AtomicReference<String>("");
  private AtomicInteger pid = new AtomicInteger(0);
  private AtomicReference<String> webViewType = new AtomicReference<String>("");
  private AtomicReference<String> webViewVersion = new AtomicReference<String>("");
  private AtomicBoolean nativeInit = new AtomicBoolean(false);

  /**
   * JSON array of the entries seen in the last check. Event reports in startConsistencyCheck
   * attach it.
   */
  private String processInfoJson = new String();
  /**
   * Starts true, and only checkHookHandler sets it false. While false, every check flags a
   * provider mismatch.
   */
  private AtomicBoolean providerReady = new AtomicBoolean(true);
  /**
   * Until this is true, native init is treated as true, both in comparisons and in this process's
   * own entry.
   */
  private AtomicBoolean nativeInitSet = new AtomicBoolean(false);

  private ConsistencyManager() {}

  public static ConsistencyManager getInstance() {
    synchronized (ConsistencyManager.class) {
      if (instance == null) {
        instance = new ConsistencyManager();
      }
    }

    return instance;
  }

  /**
   * Opens the shared memory file and maps it into memory.
   *
   * @return init result
   */
  private boolean initShm() {
    // Serializes initialization within this process. The file lock in tryLock coordinates access
    // between processes.
    synchronized (ConsistencyManager.class) {
      Context context = WebViewEnvironment.getInstance().getContext();
      pid.set(android.os.Process.myPid());
      processName.set(ProcessUtil.getCurrentProcessName(context));

      // create container directory
      String path = PathUtil.getShmDirectory();
      File folder = new File(path);
      if (!folder.exists()) {
        folder.mkdirs();
      }

      // create or open shared memory file
      if (shmFile == null) {
        File file = new File(PathUtil.getShmFilePath());
        try {
          shmFile = new RandomAccessFile(file, "rw");
          // Fixes the file at 4096 bytes so the 4096-byte mapping below covers real file content.
          shmFile.setLength(4096);
        } catch (Exception e) {
          e.printStackTrace();
          Logger2.error("TTWebConsistenceManager error: ", e.toString());
          return false;
        }
      }

      // create shared memory block
      if (shmBuffer == null) {
        try {
          FileChannel channel = shmFile.getChannel();
          // A READ_WRITE mapping of a shared file makes writes from one process visible to the
          // others that map it.
          shmBuffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, 4096);
        } catch (IOException e) {
          e.printStackTrace();
          Logger2.error("TTWebConsistenceManager error: ", e.toString());
          return false;
        }
      }

      return true;
    }
  }

  /**
   * Compares this process's WebView state with the other running processes recorded in shared
   * memory. Returns 0 when consistent, 1 on failure, 10 / 11 / 12 for a type / native init /
   * version mismatch; 13 in bits 8-15 marks a provider mismatch.
   */
  public int checkConsistency() {
    // The first call maps the file. Any failure, thrown or returned, gives codeError.
    if (shmBuffer == null) {
      boolean ret = false;
      try {
        ret = initShm();
      } catch (Throwable t) {
        Logger2.error("Init shm failed." + t.toString());
        return codeError;
      }
      if (!ret) {
        return codeError;
      }
    }

    int result = codeOk;
    // record check time
    long stime = System.currentTimeMillis();
    FileLock lock = null;
    try {
      // get process list from am
      List<ActivityManager.RunningAppProcessInfo> list = ProcessUtil.getRunningAppProcesses();

      // The process list is fetched before locking, so the ActivityManager query never holds the
      // file lock.
      lock = tryLock();
      if (lock == null) {
        // try lock failed
        Logger2.error("try lock failed ");
        return codeError;
      }

      // read recorded processes from shared memory
      JSONObject jsonobj = readJson();
      JSONObject newObject = new JSONObject();
      JSONArray jsonArray = new JSONArray();
      // Each running process is matched against the recorded keys by pid string. Running processes
      // with no record contribute nothing. Recorded pids that are no longer running are left out
      // of newObject, so they disappear when it is written.
      for (int i = 0; i < list.size(); i++) {
        if (list.get(i).pid != pid.get()) {
          Iterator<String> keys = jsonobj.keys();
          while (keys.hasNext()) {
            String key = keys.next();
            if (key.equals(list.get(i).pid + "")) {
              // Entries have the shape written by buildSelfInfo. A missing field throws
              // JSONException, which the outer catch turns into codeError.
              JSONObject object = (JSONObject) jsonobj.get(key);
              String type = object.getString("webview_type");
              String version = object.getString("version");
              boolean nativeInit = object.getBoolean("native_init");
              boolean provider = object.getBoolean("provider");

              // Uses the same default as buildSelfInfo, so a process that never set the flag
              // compares as true.
              boolean nativeinit_pre =
                  nativeInitSet.get() ? this.nativeInit.get() : true; // default true

              // diff webview type
              if (!type.equals(webViewType.get())) {
                result = (result & ~0xff) | codeType;
                // diff version
              } else if (!version.equals(webViewVersion.get())) {
                result = (result & ~0xff) | codeVersion;
                // diff native init
              } else if (nativeInit != nativeinit_pre) {
                result = (result & ~0xff) | codeNative;
              }
              // Flags the provider if either the other process or this one is not ready. For
              // example, 0x0c plus a provider flag gives (0x0d << 8) | 0x0c = 0x0d0c.
              if (!provider || !providerReady.get()) {
                result = (codeProvider << 8) | result;
              }
              jsonArray.put(object);
              newObject.put(key, object);
              break;
            }
          }
        } else {
          // it's time to update self info
          JSONObject obj = buildSelfInfo();
          newObject.put("" + pid, obj);
          jsonArray.put(obj);
        }
      }
      String processStr = newObject.toString();
      this.processInfoJson = jsonArray.toString(); // for print info
      // Skips the write, and the force to disk, when the serialized content is unchanged.
      if (!processStr.equals(jsonobj.toString())) {
        // update other process json
        writeJson(processStr);
      }
    } catch (Throwable t) {
      t.printStackTrace();
      Logger2.error("Check consistency error:", t.toString());
      return codeError;
    } finally {
      // Releases the lock on every path that acquired it, including the exception return.
      if (lock != null) {
        try {
          lock.release();
        } catch (Throwable t) {
          t.printStackTrace();
        }
      }

      long cost = (System.currentTimeMillis() - stime);
      Logger2.info("TTWebConsistencyManager check time :" + cost);
    }

    return result;
  }

  /**
   * Reads bytes up to the first zero, or all 4096, and decodes them with the default charset. An
   * empty region (first run) or unparsable content yields an empty object, meaning no recorded
   * processes.
   */
  private JSONObject readJson() {
    try {
      byte[] bytes = new byte[4096];
      shmBuffer.load();
      int len = 0;
      byte b;
      for (len = 0; len < bytes.length; len++) {
        b = shmBuffer.get(len);
        if (b == 0) {
          break;
        }
        bytes[len] = b;
      }
      String result = new String(bytes, 0, len);
      if (!TextUtils.isEmpty(result)) {
        Logger2.info("read json string: ", result);
        return new JSONObject(result);
      }
    } catch (Exception e) {
      Logger2.error("json error:" + e.toString());
    }
    Logger2.info("read json string is empty!");
    return new JSONObject();
  }

  /**
   * Writes at most 4096 bytes. A 5000-byte string fills the whole region with no zero terminator,
   * so readJson reads 4096 bytes, fails to parse and returns an empty object.
   */
  private void writeJson(String json) {
    try {
      // keep the file at the mapped size
      shmFile.setLength(4096);
      Logger2.info("write json string: ", json);
      byte[] strByte = json.getBytes(Charset.defaultCharset());
      int len = 0;
      for (len = 0; len < Math.min(strByte.length, 4096); len++) {
        shmBuffer.put(len, strByte[len]);
      }
      // clear tail
      for (int i = len; i < 4096; i++) {
        shmBuffer.put(i, (byte) 0);
      }
      shmBuffer.force();
    } catch (Throwable t) {
      Logger2.error("json write error: ", t.toString());
    }
  }

  private JSONObject buildSelfInfo() throws JSONException {
    JSONObject obj = new JSONObject();
    obj.put("name", processName.get());
    obj.put("webview_type", webViewType.get());
    obj.put("version", webViewVersion.get());
    obj.put("native_init", nativeInitSet.get() ? nativeInit.get() : true);
    obj.put("provider", providerReady.get());
    return obj;
  }

  /**
   * Takes an exclusive lock on the whole file. channel.lock blocks until the lock is granted, and
   * the loop retries only after an exception, for up to 5000 ms, returning null if none succeeds.
   */
  private FileLock tryLock() {
    FileLock lock = null;
    // wait max 5000 ms
    long endTime = System.currentTimeMillis() + 5000;
    long curTime = System.currentTimeMillis();
    do {
      try {
        FileChannel channel = shmFile.getChannel();
        lock = channel.lock(0, Long.MAX_VALUE, false);
      } catch (Exception e) {
        Logger2.error("Lock error: ", e.toString());
      }
      curTime = System.currentTimeMillis();
    } while (lock == null && (curTime < endTime));

    return lock;
  }

  /** Posts a consistency check. */
  public void checkAsync() {
    // Runs checkConsistency on whatever WebViewEnvironment.post dispatches to. The result is
    // discarded; only the shared file and processInfoJson change.
    WebViewEnvironment.post(
        new Runnable() {
          @Override
          public void run() {
            checkConsistency();
          }
        });
  }

  public void setTypeAndVersion(String typeStr, String versionStr) {
    webViewType.set(typeStr);
    webViewVersion.set(versionStr);
    checkAsync();
  }

  public void setNativeInit(boolean check) {
    nativeInit.set(check);
    checkAsync();
  }

  public void setNativeInitSet(boolean set) {
    nativeInitSet.set(set);
    checkAsync();
  }

  /**
   * Does nothing for false. nativeInitSet is left as is, so if it was never set this process still
   * reports native init as true.
   */
  public void switchToSystem(boolean switchFlag) {
    if (switchFlag) {
      webViewType.set("SystemWebView");
      webViewVersion.set("0620010001");
      nativeInit.set(false);
      checkAsync();
    }
  }

  /**
   * notify webview type && version && native init
   *
   * @param eventType event code
   */
  public void onEventType(int eventType) {
    // Maps three event codes to state changes. Each one triggers an asynchronous check through its
    // setter, and other codes are ignored.
    if (eventType == EventType.NATIVE_INIT_EVENT.getEventCode()) {
      setNativeInit(true);
    } else if (eventType == EventType.LOAD_FALLBACK_TO_SYSTEM.getEventCode()) {
      switchToSystem(true);
    } else if (eventType == EventType.LOAD_ENSURE_FACTORYPROVIDER_INVOKE.getEventCode()) {
      setNativeInitSet(true);
    }
  }

  /**
   * first is the initial delay in milliseconds, and a value of 0 or less disables checking. When
   * delay is positive, the same runnable reposts itself, so checks repeat every delay
   * milliseconds.
   */
  public void startConsistencyCheck(final int first, final int delay) {
    if (first <=0) {
      return;
    }
    
    WebViewEnvironment.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            int ret = ConsistencyManager.getInstance().checkConsistency();
            int result = ret & 0xff;
            // low 8 bits: 0 ok, 1 error, 10 type, 11 native init, 12 version
            // high 8 bits: 13 provider error
            int provider = (ret >> 8) & 0xff;
            // A result of exactly zero means no low code and no provider flag. A value such as
            // 0x0d00 reports only the provider event.
            if (ret == 0) {
              EventReporter.onEvent(EventType.LOAD_CONSISTENCY_OK, null);
            } else {
              // ERROR PROVIDER
              if (provider == 0x0d) {
                EventReporter.onEvent(EventType.LOAD_CONSISTENCY_ERROR_PROVIDER, processInfoJson);
              }
              // ERROR TYPE: webview types of the processes differ
              if (result == 0x0a) {
                EventReporter.onEvent(EventType.LOAD_CONSISTENCY_ERROR_TYPE, processInfoJson);
              } else if (result == 0x0c) {
                // ERROR VERSION: webview versions of the processes differ
                EventReporter.onEvent(EventType.LOAD_CONSISTENCY_ERROR_VERSION, processInfoJson);
              } else if (result == 0x0b) {
                // NATIVE ERROR: native init state of the processes differs
                EventReporter.onEvent(EventType.LOAD_CONSISTENCY_ERROR_NATIVE, processInfoJson);
              } else if (result == codeError) {
                EventReporter.onEvent(EventType.LOAD_CONSISTENCY_ERROR, processInfoJson);
              }
            }

            Logger2.info("Check consistency first:" + first + " delay:" + delay);
            if (delay > 0) {
              // check again later
              WebViewEnvironment.postDelayed(this, delay);
            }
          }
        },
        first);
  }

  /**
   * After 10 seconds, compares the provider object obtained by hook with the one obtained by
   * reflection. A mismatch sets providerReady false for good, and the next check reports it. A
   * null hook result or any exception leaves readiness unchanged.
   */
  public void checkHookHandler() {
    WebViewEnvironment.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            try {
              Object hookHandler = WebViewEnvironment.getInstance().getFactoryProviderByHook();
              Object realHandler = WebViewEnvironment.getInstance().getFactoryProviderByReflect();
              Logger2.info(
                  "Hook handler: " + hookHandler + " Real handler: " + realHandler);
              if (hookHandler != null && !hookHandler.equals(realHandler)) {
                // hook failed
                providerReady.set(false);
              }
            } catch (Exception e) {
            }
          }
        },
        10000L);
  }
}
