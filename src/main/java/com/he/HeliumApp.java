/*
 * Runs a native Helium renderer on Android surfaces. run() creates the native instance from the
 * display density and starts a Choreographer frame loop through the inner Delegate. The Delegate
 * also forwards surface lifecycle and touch events to native code. Each registered view or holder
 * becomes a Drawable, and its native pointer routes those callbacks. Touches are packed into a
 * little-endian buffer and posted to the handler of the JS run loop that start() creates. The
 * native handle ptr is zero before run() and after cleanup(); pause, resume and cleanup
 * synchronize on the delegate, and destroy and cleanup end the frame loop through its destroyed
 * flag.
 */
package com.he;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.he.impl.HttpLoader;
import com.he.jsbinding.JsContext;
import com.he.jsbinding.JsScopedContext;
import com.he.loader.Log;
import com.he.loader.TTAppLoader;
import com.he.v8_inspect.Inspect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class HeliumApp {
  public interface CleanUpHook {
    void before();
    void after();
  }
  public interface SetupErrorHandler {
    void onSetupError();
  }
  public final ContextWrapper context;
  public TTAppLoader loader;

  public interface LoadSoCallback {
    void complete(boolean isOffline, String detail);
  }
  public interface LoadSoInHostCallback {
    public void loadSoInHost(String soPath, LoadSoCallback callback);
  }
  /**
   * Static, so the value set through any instance's setter applies to every HeliumApp.
   */
  static LoadSoInHostCallback loadSoInHostCallback;

  public void setLoadSoInHostCallback(LoadSoInHostCallback loadSoCallback) {
    loadSoInHostCallback = loadSoCallback;
  }

  public HeliumApp(ContextWrapper context) {
      this.context = context;
  }
  public HeliumApp(ContextWrapper context, long eglCtxPtr) {
    this.context = context;
    this.eglCtxPtr = eglCtxPtr;
  }

  public interface ScriptErrorHandler {
      public void handle(String message);
  }
  public interface StateCallback {
    public enum CallType {
      SystemCall, JSBridge
    }
    public void pause(CallType callType);
    public void resume(CallType callType);
  }
  /**
   * Both handlers are static and shared by all instances.
   */
  static ScriptErrorHandler fatalErrorHandler, uncaughtExceptionHandler;
  public static void setFatalErrorHandler(ScriptErrorHandler handler) {
    fatalErrorHandler = handler;
  }
  public static void setUncaughtExceptionHandler(ScriptErrorHandler handler) {
    uncaughtExceptionHandler = handler;
  }

  public void setCleanUpHook(CleanUpHook hook) {
    cleanUpHook = hook;
  }

  /**
   * Maps each surface or touch callback back to its Drawable by comparing holder or view identity,
   * then calls into native code with that Drawable's pointer.
   */
  class Delegate implements
      Choreographer.FrameCallback,
      SurfaceHolder.Callback,
      View.OnTouchListener {
    private boolean paused = false;
    private boolean destroyed = false;

    /**
     * At 60 the Choreographer drives frames directly; any other value switches scheduling to the
     * run loop handler.
     */
    private int preferredFPS = 60; // frames per seconds

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
      // findSurface returns 0 for holders that are not registered, so their events are ignored.
      long findHeliumDrawablePtr = findSurface(holder);
      if (findHeliumDrawablePtr != 0) {
        Surface surfaceTemp = holder.getSurface();
        Helium.onSurfaceCreated(ptr, findHeliumDrawablePtr, surfaceTemp);
        drawing = true;
      }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      long findHeliumDrawablePtr = findSurface(holder);
      if (findHeliumDrawablePtr != 0) {
        Helium.onSurfaceChanged(ptr, findHeliumDrawablePtr, width, height);
      }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
      long findHeliumDrawablePtr = findSurface(holder);
      if (findHeliumDrawablePtr != 0) {
        // Cleared before the native teardown so that later frames skip drawing on the dead
        // surface.
        drawing = false;
        Helium.onSurfaceDestroyed(ptr, findHeliumDrawablePtr);
      }
    }

    /**
     * One flag shared by all drawables, so the most recent create or destroy event decides whether
     * frames draw.
     */
    private boolean drawing = true;

    private long findSurface(SurfaceHolder holder) {
      for (int i = 0; i < drawables.size(); ++ i) {
        Drawable helium_drawable = drawables.get(i);
        if (helium_drawable.holder == holder) return helium_drawable.ptr;
      }
      return 0;
    }

    private Runnable frameCallback = null;

    @Override
    public final void doFrame(long frameTimeNanos) {
      // Returning without reposting ends the loop; resume() posts the delegate again. The -1 marks
      // that no frame is in progress.
      if (destroyed || paused) {
        enterFrameTimeMs = -1;
        return;
      }
      enterFrameTimeMs = System.currentTimeMillis();
      // The next frame is scheduled before this one draws, so a slow native frame does not delay
      // its scheduling.
      if (preferredFPS == 60) {
        choreographer.postFrameCallback(this);
      } else {
        // schedule the next frame on the next multiple of the preferred frame interval
        final long fixedFrameTime = 1000 / preferredFPS;
        long now = System.currentTimeMillis();
        // Worked example at 30 FPS: fixedFrameTime = 1000/30 = 33 ms, and with now = 1000, 1000/33
        // = 30, so nextRenderTime = 31*33 = 1023 and the delay is 23 ms. Without a handler no next
        // frame is scheduled.
        final long nextRenderTime = ((long)(now / fixedFrameTime) + 1) * fixedFrameTime;
        if (handler != null) {
          handler.postDelayed(new Runnable() {
            public void run() {
              doFrame(0);
            }
          }, nextRenderTime - now);
        }
      }

      // Drawing requires a live surface and a native instance; ptr stays 0 when setup failed.
      if (drawing && ptr != 0L) {
        Helium.doFrame(ptr);
        if (frameCallback != null)
          frameCallback.run();
      }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      // Every drawable bound to this view gets the event, and the touch is always reported as
      // consumed.
      for (int i = 0; i < drawables.size(); ++ i) {
        Drawable helium_drawable = drawables.get(i);
        if (helium_drawable.view == view) {
          dispatch(helium_drawable, motionEvent);
        }
      }
      return true;
    }
  }
  /**
   * Notified with SystemCall on pause and resume. Copy-on-write iteration lets callbacks add or
   * remove entries during notification.
   */
  public Set<StateCallback> resumables = new CopyOnWriteArraySet<>();

  private JsRunLoop mJsRunLoop;

  private final HeliumApp.Delegate delegate = new HeliumApp.Delegate();

  private Choreographer choreographer = null;

  /**
   * Native instance handle, set by run() and reset to 0 by cleanup().
   */
  public long ptr;

  /**
   * Set by start() from the JS run loop; touch dispatch and deferred monitor calls post here, and
   * destroy() clears it.
   */
  public Handler handler = null;

  private long eglCtxPtr = 0L;
  public String title = "helium";
  public String uuid = "helium";
  public String remote_debug_url = null;
  public boolean enable_inspect;
  public CleanUpHook cleanUpHook = null;

  public final List<Drawable> drawables = new ArrayList<Drawable>(1);

  /**
   * Wall-clock start time of the current frame, or -1 while paused, destroyed or before the first
   * frame. It is volatile because other threads read it.
   */
  public volatile long enterFrameTimeMs = -1;

  /**
   * The default loader grants every media request.
   */
  public MediaLoader mediaLoader = new MediaLoader() {
    @Override
    public void onRequest(boolean isAudio, boolean isReady, FacingMode facingMode, Responder responder) {
      responder.onResponse(true);
    }
  };

  private SetupErrorHandler setupErrorCallback = null;

  public final void setFirstPaintListener(final Runnable listener) {
    // Runs after each drawn frame until the first drawable no longer needs paint, then calls the
    // listener once and removes itself.
    delegate.frameCallback = new Runnable() {
      public void run() {
        if (drawables.size() == 0) return;
        if (Helium.needsPaint(drawables.get(0).ptr))
          return;
        listener.run();
        Log.i("helium", "draw started");
        delegate.frameCallback = null;
      }
    };
  }
  public final Drawable addView(SurfaceView view) {
    return addView(view, view.getHolder());
  }
  public final Drawable addView(TextureView view) {
    // TextureViewHolder adapts the TextureView to the SurfaceHolder interface, so both view kinds
    // share one registration path.
    TextureViewHolder holder = new TextureViewHolder(view);
    Drawable ret = addView(view, holder);
    return ret;
  }
  /**
   * Registers a holder without a view, so no touch listener is set. run() must already have
   * succeeded, and a native failure is reported to Monitor before the exception.
   */
  public final Drawable addFixedSizeHolder(SurfaceHolder holder, int width, int height) {
    if (holder == null) return null;
    Surface surface = getSurface(holder);
    if (ptr == 0) throw new java.lang.RuntimeException("heliumAppPtr is null");
    long drawablePtr = Helium.addFixedSizeView(ptr, surface, width, height);
    if (drawablePtr == 0) {
      Monitor.impl.onHeliumAddViewFail();
      throw new java.lang.RuntimeException("failed to create EGLSurface");
    }
    else {
      return createDrawable(drawablePtr, null, holder);
    }
  }

  // blocks until the holder provides a surface
  private Surface getSurface(SurfaceHolder holder) {
    Surface surface = holder.getSurface();
    // Polls every 17 ms on the calling thread and ignores interrupts, so the call can wait
    // indefinitely.
    while (surface == null) {
      try {
        Thread.sleep(17);
      } catch (InterruptedException ex) {
      }
      surface = holder.getSurface();
    }
    return surface;
  }

  /**
   * Same path as addView but with no view attached, so touches are not routed.
   */
  public final Drawable addSurfaceHolder(SurfaceHolder holder) {
    if (holder == null) return null;
    Surface surface = getSurface(holder);
    if (ptr == 0) throw new java.lang.RuntimeException("heliumAppPtr is null");
    long drawablePtr = Helium.addView(ptr, surface);
    if (drawablePtr == 0) {
      Monitor.impl.onHeliumAddViewFail();
      throw new java.lang.RuntimeException("failed to create EGLSurface");
    }
    else {
      return createDrawable(drawablePtr, null, holder);
    }
  }

  /**
   * Rebinds an existing drawable to a view so touches reach it, keeping its native pointer and
   * holder. A SurfaceView must own the drawable's holder, a TextureView is accepted without that
   * check, and any other view returns the drawable unchanged.
   */
  public final Drawable bindView(View view, Drawable drawable) {
    if (view instanceof SurfaceView || view instanceof TextureView) {
      SurfaceView surfaceView = null;
      if (view instanceof SurfaceView) {
        surfaceView = (SurfaceView)view;
      }
      if (surfaceView != null && surfaceView.getHolder() != drawable.holder) {
        return drawable;
      }
      drawables.remove(drawable);
      view.setOnTouchListener(delegate);
      Drawable ret = new Drawable(drawable.ptr, view, drawable.holder);
      drawables.add(ret);
      return ret;
    } else {
      return drawable;
    }
  }
  
  private Drawable addView(View view, SurfaceHolder holder) {
    Surface surface = getSurface(holder);
    if (ptr == 0) throw new java.lang.RuntimeException("heliumAppPtr is null");
    long drawablePtr = Helium.addView(ptr, surface);
    if (drawablePtr == 0) {
      Monitor.impl.onHeliumAddViewFail();
      throw new java.lang.RuntimeException("failed to create EGLSurface");
    }
    else {
      return createDrawable(drawablePtr, view, holder);
    }
  }

  /**
   * The holder callback lets surface create, change and destroy events reach the delegate for this
   * drawable.
   */
  private Drawable createDrawable(long drawablePtr, View view, SurfaceHolder holder) {
    Drawable ret = new Drawable(drawablePtr, view, holder);
    drawables.add(ret);
    if (view != null) {
      view.setOnTouchListener(delegate);
    }
    holder.addCallback(delegate);
    return ret;
  }
  /**
   * Only unregisters the drawable on the Java side; no native call is made here.
   */
  public final void removeView(Drawable view) {
    drawables.remove(view);
    if (view.holder != null)
      view.holder.removeCallback(delegate);
    if (view.view != null)
      view.view.setOnTouchListener(null);
  }
  public final void setSetupErrorHandler(SetupErrorHandler callback) {
    setupErrorCallback = callback;
  }
  /**
   * Before setup the call is posted to the run loop, and ptr is read when the runnable executes.
   */
  public void openMonitor() {
    if (ptr != 0) Helium.setDebugContextOpenState(ptr, true);
    else if (handler != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          Helium.setDebugContextOpenState(ptr, true);
        }
      });
    }
  }
  public void closeMonitor() {
    if (ptr != 0) Helium.setDebugContextOpenState(ptr, false);
  }
  public String getMonitorData() {
    if (ptr == 0) return null;
    return Helium.getDebugContextProfile(ptr);
  }
  /**
   * The inspector is configured before native setup. On failure, Monitor and the error handler are
   * told; the handler is then cleared, so it fires at most once per run. The frame loop starts
   * even when setup failed, and it skips drawing while ptr is 0. Choreographer.getInstance needs
   * the calling thread to have a Looper.
   */
  public final void run(final JsScopedContext scopedContext) {
    if (enable_inspect) {
      Inspect.setRemoteDebugURL(remote_debug_url);
      Inspect.start();
      Inspect.onNewIsolate(this.title, this.uuid);
      Inspect.setDevToolConnectCallback(new Runnable() {
        @Override
        public void run() {
        }
      });
    }
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    ptr = Helium.setup(metrics.density, this, eglCtxPtr);

    if (ptr == 0) {
      Monitor.impl.onHeliumSetupFail();
      if (setupErrorCallback != null) setupErrorCallback.onSetupError();
    }
    setupErrorCallback = null;
    choreographer = Choreographer.getInstance();
    choreographer.postFrameCallback(delegate);
  }

  /**
   * Stops the frame loop. The run loop is quit only when this app started it and its handler is
   * still the current one.
   */
  public void destroy() {
    delegate.destroyed = true;
    if (handler != null) {
      if (mJsRunLoop != null && mJsRunLoop.getHandler() == handler) {
        JsRunLoop runLoop = mJsRunLoop;
        mJsRunLoop = null;
        runLoop.quit();
        handler = null;
      }
    }
    handler = null;
  }
  /**
   * Unregisters listeners first so that no callbacks arrive during teardown. The hook's before and
   * after calls bracket the native cleanup, and the lock keeps that cleanup from overlapping pause
   * or resume. The hook is cleared so it runs once.
   */
  public final void cleanup() {
    delegate.destroyed = true;
    for (Drawable drawable : drawables) {
      if (drawable.view != null)
        drawable.view.setOnTouchListener(null);
      drawable.holder.removeCallback(delegate);
    }
    drawables.clear();
    resumables.clear();

    if (cleanUpHook != null) {
      cleanUpHook.before();
    }

    synchronized(delegate) {
      if (ptr != 0) {
        Helium.cleanup(ptr);
        ptr = 0;
      }
    }

    if (cleanUpHook != null) {
      cleanUpHook.after();
      cleanUpHook = null;
    }

    if (enable_inspect) {
      Inspect.onDispose(this.uuid);
    }
  }

  public void pause() {
    // The quick check skips locking after destroy; the state is checked again under the lock.
    // Pause callbacks run outside the lock.
    if (delegate.destroyed) {
      return;
    }
    synchronized(delegate) {
      if (delegate.destroyed || delegate.paused) return;
      enterFrameTimeMs = -1;
      delegate.paused = true;
      if (choreographer != null) {
        choreographer.removeFrameCallback(delegate);
        Helium.onPause(ptr);
      }
    }
    for (StateCallback callback : resumables) {
      callback.pause(StateCallback.CallType.SystemCall);
    }
  }
  
  public void resume() {
    // Mirrors pause(): frames are reposted and native is resumed before the callbacks are told.
    if (delegate.destroyed) {
      return;
    }
    synchronized(delegate) {
      if (delegate.destroyed || !delegate.paused) return;
      delegate.paused = false;
      if (choreographer != null) {
        choreographer.postFrameCallback(delegate);
        Helium.onResume(ptr);
      }
    }
    for (StateCallback callback : resumables) {
      callback.resume(StateCallback.CallType.SystemCall);
    }
  }

  /**
   * Buffer layout: a 4-byte header (1, action, pointer count, action index), then 12 bytes per
   * pointer (id, x, y), and the drawable pointer at offset 64. For example, two pointers fill
   * bytes 0–27 and the pointer still lands at 64–71. Native parsing happens on the run loop
   * thread.
   */
  public void dispatch(
      final Drawable view, final MotionEvent event) {
    if (handler == null) return;
    final ByteBuffer event_data = ByteBuffer.allocateDirect(72);
    event_data.order(ByteOrder.LITTLE_ENDIAN);

    int pointer_count = event.getPointerCount();
    // Capped at 5 because 4 + 5*12 = 64, so pointer data never reaches the drawable pointer at
    // offset 64.
    if (pointer_count > 5) pointer_count = 5;
    event_data.clear();
    event_data
      .put((byte)1)
      .put((byte)event.getActionMasked())
      .put((byte)pointer_count)
      .put((byte)event.getActionIndex());
    for (int i = 0; i < pointer_count; ++i) {
      event_data
        .putInt(event.getPointerId(i))
        .putFloat(event.getX(i))
        .putFloat(event.getY(i));
    }
    event_data.putLong(64, view.ptr);
    if (handler != null)
      handler.post(new Runnable() {
        public void run() {
          Helium.dispatch(ptr, event_data);
        }
      });
  }

  // returns null if the native capture yields no data
  public final Bitmap screenshot(int orientation) {
    // Uses the first drawable, so at least one must be registered. data[0] is used as both width
    // and height, data[1] as the row stride, and pixels start at index 2.
    int[] data = Helium._screenshot(drawables.get(0).ptr, orientation);
    if (data == null) return null;
    int side = data[0];

    return Bitmap.createBitmap(null, data, 2, data[1], side,
      side, Bitmap.Config.ARGB_8888);
  }

  /**
   * Read when the next frame is scheduled, so the change takes effect from the following frame.
   */
  public void setPreferredFPS(int preferredFPS) {
    delegate.preferredFPS = preferredFPS;
  }

  public static HeliumApp createHTTPApp(ContextWrapper context, String root) {
    HeliumApp app = new HeliumApp(context);
    // Scripts are fetched over HTTP from the given root.
    app.loader = new TTAppLoader(new HttpLoader(root));

    return app;
  }

  /**
   * The handler comes from the new run loop, and touch dispatch depends on it.
   */
  public void start(JsContext jsContext, JsRunLoop.SetupCallback callback) {
    mJsRunLoop = new JsRunLoop(callback, jsContext);
    mJsRunLoop.start();
    handler = mJsRunLoop.getHandler();
  }

  /* settings */

  public enum Settings {
    /**
     * Each constant carries the string key that toString returns to settings providers.
     */
    SMASH_DOWNLOAD_BASE("smash_base"),
    RENDER_ENGINE_2D("render_engine_2d"),
    RTC_ENGINE("rtc_engine");
    private final String name;

    Settings(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  /**
   * The default provider returns the caller's default for every key.
   */
  public SettingsProvider settingsProvider = new SettingsProvider() {
    @Override
    public int getSetting(Context context, Enum<?> key, int defaultValue) {
      return defaultValue;
    }

    @Override
    public boolean getSetting(Context context, Enum<?> key, boolean defaultValue) {
      return defaultValue;
    }

    @Override
    public String getSetting(Context context, Enum<?> key, String defaultValue) {
      return defaultValue;
    }
  };

  public String getSetting(Settings key, String defaultValue) {
    // With no provider this returns null rather than the given default.
    if (settingsProvider == null) return null;
    return settingsProvider.getSetting(context, key, defaultValue);
  }
}
