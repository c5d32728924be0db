package com.bytedance.minddance.android.game.loader;

import android.net.Uri;

import androidx.annotation.Keep;

import com.bytedance.minddance.android.common.app.AppContainer;
import com.bytedance.minddance.android.common.utils.LogUtils;
import com.he.loader.Loader;
import com.he.loader.Resolver;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

@Keep
public class GameLoader implements Loader {
    private final String TAG = "GameLoader";
    /**
     * Every async callback runs on this executor's threads, not on the caller's thread.
     */
    private ExecutorService executorService = AppContainer.backgroundExecutor;
    private GameReader reader = new GameReader();

    public void setGamePath(String path) {
        reader.setRootPath(path);
    }

    @Override
    public byte[] loadSync(String path) {
        LogUtils.log(TAG, "loadSync path:" + path);
        byte[] result = null;
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                result = loadUrlSync(path);
            } else {
                result = reader.readFile(path);
            }
        } catch (IOException e) {
            // Only IOException is caught here; the result stays null and callers treat that as a
            // failure.
            LogUtils.error(TAG, "Exception", e);
        }
        return result;
    }

    @Override
    public void load(final String url, final Resolver resolver) {
        executorService.execute(new Runnable () {
            @Override
            public void run() {
                byte[] result = loadSync(url);
                if (result != null) {
                    // The whole array is handed over, from offset 0 to its full length.
                    resolver.resolve(result, 0, result.length);
                } else {
                    resolver.reject(new IOException("load failed: " + url));
                }
            }
        });
    }

    public void post(final String url, final byte[] body, final String contentType, final Resolver resolver) {
        LogUtils.log(TAG, "post url：" + url + " contentType：" + contentType);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Calls the private three-argument overload, which does the blocking request.
                    byte[] result = post(url, body, contentType);
                    LogUtils.log(TAG, "post url：" + url +
                            " contentType：" + contentType + " response:" + (result == null ? "null" : new String(result)));
                    // An empty response is still resolved, with a single zero byte.
                    if (result == null) {
                        result = new byte[1];
                    }
                    resolver.resolve(result, 0, result.length);
                } catch (Exception e) {
                    LogUtils.error(TAG, "Exception", e);
                    LogUtils.log(TAG, "post url:" + url + " error：" + e.toString());
                    resolver.reject(new IOException("post error:" + url));
                }
            }
        });
    }

    @Override
    public void loadUrl(final String url, final Resolver resolver) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                byte[] result = loadSync(url);
                if (result != null) {
                    resolver.resolve(result, 0, result.length);
                } else {
                    resolver.reject(new IOException("load failed: " + url));
                }
            }
        });
    }

    private byte[] post(String url, byte[] body, String contentType) throws IOException {
        int DEFAULT_NUM_BUFFER_SIZE = 4096;
        // Only the connect timeout is set on this connection, at 120000 ms.
        int DEFAULT_CONNECT_TIMEOUT = 1000 * 120;
        byte[] rtn = null;
        byte[] buf;
        URL culr = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) culr.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
            LogUtils.log(TAG, "post body:" + new String(body));
            conn.setRequestProperty("Content-Length", String.valueOf(body.length));
            conn.setRequestProperty("Content-Type", contentType);
            conn.setDoOutput(true);
            conn.getOutputStream().write(body);

            conn.setInstanceFollowRedirects(true);
            int responseCode = conn.getResponseCode();
            // Any status above 299 counts as a failure, and the thrown IOException becomes a
            // reject in the async post.
            if (responseCode > 299) {
                conn.disconnect();
                throw new IOException(url + ": bad response status: " + responseCode);
            }

            InputStream input = conn.getInputStream();
            int length = conn.getContentLength();
            int total = 0;
            // The buffer is sized to the declared Content-Length, or starts at 4096 bytes when the
            // length is unknown (-1).
            buf = new byte[length == -1 ? DEFAULT_NUM_BUFFER_SIZE : length];
            int n;
            while ((n = input.read(buf, total, buf.length - total)) != -1) {
                total += n;
                // Once exactly the declared length is read, the buffer is returned as is, without
                // a copy.
                if (total == length) {
                    rtn = buf;
                    break;
                }
                // Buffer full: double it and keep reading.
                if (total == buf.length) {
                    byte[] t = new byte[buf.length << 1];
                    System.arraycopy(buf, 0, t, 0, total);
                    buf = t;
                }
            }
            // With an unknown length and a 5000-byte body, the 4096-byte buffer doubles to 8192,
            // and end of stream at 5000 trims it to 5000. If nothing is read, the result is null.
            if (rtn == null && total > 0) {
                rtn = Arrays.copyOf(buf, total);
            }

            return rtn;
        } finally {
            conn.disconnect();
        }
    }

    private byte[] loadUrlSync (String url) throws IOException {
        byte[] rtn;
        byte[] buf;
        int DEFAULT_NUM_BUFFER_SIZE = 1024 * 4;
        int DEFAULT_HTTP_READ_TIMEOUT = 1000 * 120;
        URL culr = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) culr.openConnection();
        try {
            // The connect timeout is 1440 ms and the read timeout is 120000 ms.
            conn.setConnectTimeout(1440);
            conn.setReadTimeout(DEFAULT_HTTP_READ_TIMEOUT);
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.connect();

            conn.setInstanceFollowRedirects(true);
            int responseCode = conn.getResponseCode();
            if (responseCode > 299) {
                conn.disconnect();
                throw new IOException(url + ": bad response status: " + responseCode);
            }
            InputStream input = conn.getInputStream();
            int len = conn.getContentLength();
            int total = 0;
            int n = 0;
            // Sizing and growth follow the same rule as in post: the declared length, or 4096
            // bytes doubled whenever the buffer fills.
            byte[] out = new byte[len == -1 ? DEFAULT_NUM_BUFFER_SIZE : len];
            buf = out;
            while ((n = input.read(buf, total, buf.length - total)) != -1) {
                total += n;
                if (total == len) {
                    rtn = buf;
                    return rtn;
                }
                if (total == buf.length) {
                    int newLen = buf.length << 1;
                    byte[] tbuf = new byte[newLen];
                    System.arraycopy(buf, 0, tbuf, 0, total);
                    buf = tbuf;
                }
            }
            rtn = buf;
            // The copy trims the spare capacity. An empty body with an unknown length gives a
            // zero-length array rather than null, so the load resolves with no data instead of
            // rejecting.
            if (n == -1 && buf.length != total) {
                rtn = Arrays.copyOf(buf, total);
            }
            return rtn;
        } finally {
            conn.disconnect();
        }
    }

    @Override
    public Uri loadMedia(String path) {
        LogUtils.log(TAG, "loadMedia file:" + path);
         // These absolute forms are parsed unchanged, with no check that the target exists.
         if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file://")) {
            return Uri.parse(path);
        } else {
            // Relative paths are resolved against the game directory.
            LogUtils.log(TAG, "loadMedia file:" + reader.getRootPath() + "/" + path);
            return Uri.parse("file://" + reader.getRootPath() +"/" + path);
        }
    }
}
