// Stand-in for the common.utility SDK: a picture file decoded at no more than the given size (sampled down by powers of two).
package com.bytedance.common.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtils {
    public static Bitmap decodeBitmap(File file, int maxWidth, int maxHeight, BitmapFactory.Options options) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options decode = options != null ? options : new BitmapFactory.Options();
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0 && (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        decode.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), decode);
    }
}
