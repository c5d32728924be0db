/*
 * Feeds content Uris to the TTMediaDataReader interface by index. open(index) opens that Uri
 * through the ContentResolver and records its size, read serves bytes at an absolute offset,
 * getValue(index, 0) reports the size, and close(index) closes the stream. Each index has a
 * StreamState that tracks how far its stream has been consumed; forward seeks skip ahead, while
 * backward seeks close and reopen the stream. open must succeed for an index before the other
 * calls use it.
 */
package com.bytedance.feedbackerlib.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;

import com.bytedance.feedbackerlib.util.StreamUtils;
import com.ss.ttuploader.TTMediaDataReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 从Uri中读取数据的读写器
 *
 */
public class UriMediaDataReader implements TTMediaDataReader {

    private final List<Uri> uris;
    /**
     * One slot per Uri at the same index; a slot stays null until open succeeds for it.
     */
    private final StreamState[] streams;
    private final Context context;
    private final ContentResolver contentResolver;

    public UriMediaDataReader(@NonNull List<Uri> uris, @NonNull Context context) {
        this.uris = uris;
        this.context = context;
        this.streams = new StreamState[uris.size()];
        contentResolver = this.context.getContentResolver();
    }

    @Override
    public int open(int index) {
        try {
            Uri uri = uris.get(index);
            InputStream is = contentResolver.openInputStream(uri);
            if (is == null) {
                return 0;
            }
            // querySize may give -1, in which case StreamState falls back to available().
            StreamState s = new StreamState(is, querySize(uri));
            streams[index] = s;
            return 1;
        } catch (Throwable th) {
            // do nothing
        }
        return 0;
    }

    @Override
    public int read(int index, long seek, byte[] buffer, int size) {
        if (index < 0 || index >= streams.length) {
            return -1;
        }

        StreamState stream = streams[index];
        // A seek at or past size reports 0 bytes as end of data.
        if (seek >= stream.size) {
            return 0;
        }
        // Example: with position 100, a seek to 4096 skips 3996 bytes and then reads, while a seek
        // to 50 gives -50, so the stream is reopened at position 0 and the retry skips 50.
        long toSkip = seek - stream.position;
        if (toSkip < 0) {
            // 往回滑动，只能重启
            close(index);
            if (open(index) == 0) {
                return -1;
            }
            // The reopened StreamState starts at position 0, so the retry always takes the
            // forward-skip path.
            return read(index, seek, buffer, size);
        }
        InputStream is = stream.stream;
        while (toSkip > 0) {
            try {
                long skipped = is.skip(toSkip);
                stream.position += skipped;
                // Skipping can reach the known size before any read happens, which is reported as
                // end of data.
                if (stream.position >= stream.size) {
                    return 0;
                }
                toSkip-=skipped;
            } catch (IOException th) {
                return -1;
            }
        }
        try {
            // Up to size bytes are read, possibly fewer, and the caller gets the actual count.
            int read = is.read(buffer, 0, size);
            // A stream read of 0 or -1 is reported as -1, unlike the 0 returned for a seek at or
            // past size.
            if (read <= 0) {
                return -1;
            }
            stream.position += read;
            return read;
        } catch (IOException th) {
            // DO nothing
        }
        return -1;
    }

    @Override
    public int close(int index) {
        // Only the stream is closed; its StreamState stays in the slot until a following open
        // replaces it.
        InputStream is = streams[index].stream;
        StreamUtils.closeQuietly(is);
        return 0;
    }

    @Override
    public long getValue(int index, int key) {
        try {
            switch (key) {
                case 0:
                    return streams[index].size;
                default:
                    return 0;
            }
        } catch (Throwable e) {
            // Do nothing
        }
        return 0;
    }

    /**
     * The size the provider gives for the Uri, or -1 when it gives none.
     */
    private long querySize(Uri uri) {
        // A null cursor, an empty result or a NULL size column all lead to -1, and the cursor is
        // closed by try-with-resources.
        try (Cursor cursor = contentResolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Throwable th) {
            // do nothing
        }
        return -1;
    }

    /**
     * position counts the bytes consumed from the stream, by skipping or reading, and is compared
     * against the absolute seek offsets passed to read.
     */
    private static class StreamState {
        public final InputStream stream;
        public int position = 0;
        public final long size;
        public StreamState(@NonNull InputStream stream, long knownSize) {
            this.stream = stream;
            long s = knownSize;
            // Without a size from the provider, available() stands in: it only estimates the
            // readable bytes, and -1 marks that it failed.
            if (s < 0) {
                try {
                    s = stream.available();
                } catch (IOException th) {
                    s = -1;
                }
            }
            size = s;
        }
    }
}
