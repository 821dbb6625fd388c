/*
 * Shrinks an image file by power-of-two sampling to at most 1280 px a side, then re-encodes it as
 * JPEG at falling quality until it fits the byte limit. The result is written into a "compress"
 * folder of the cache directory. On any failure the caller gets the input path back.
 */
package com.welrafen.yrt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private static final int MAX_SIZE = 1280;
    private static final int MAX_BYTES = 300 * 1024;

    /**
     * A JPEG copy of the image, at most 1280 px a side and about 300 KB, in the app's cache; the
     * original path when the image cannot be read or written.
     */
    public static String compressImage(String path) {
        if (path == null)
            return null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // A file that cannot be read as an image gives no bounds, and the original path is
            // returned.
            if (options.outWidth <= 0 || options.outHeight <= 0)
                return path;
            int sample = 1;
            while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE)
                sample *= 2;
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null)
                return path;

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Quality steps 90, 75, 60, 45, 30 and stops at 30 even if the output is still over
            // 300 KB.
            while (out.size() > MAX_BYTES && quality > 30) {
                quality -= 15;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            // The encoded bytes are already in out, so the bitmap's memory can be freed before
            // writing.
            bitmap.recycle();

            File dir = new File(UiUtils.getContext().getCacheDir(), "compress");
            if (!dir.exists() && !dir.mkdirs())
                return path;
            String name = new File(path).getName();
            int dot = name.lastIndexOf('.');
            // "photo.png" becomes "photo.jpg"; ".nomedia" has its dot at 0 and keeps its whole
            // name. Two inputs with the same base name write to the same file.
            File file = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                out.writeTo(fos);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            return path;
        }
    }
}
