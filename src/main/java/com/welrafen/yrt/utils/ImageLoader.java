/*
 * Loads images from an http(s) url or a file path, shrunk so neither side exceeds 1024 px, into
 * ImageViews through one shared instance. display sets the view's url tag, shows a cached bitmap
 * at once or else a placeholder, and queues fetch on a three-thread pool. The decoded bitmap goes
 * into an LRU cache keyed by url and is posted back to the main thread. There it is shown only if
 * the view's tag still holds the same url, so the tag must be set before any load is queued.
 */
package com.welrafen.yrt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.http.HttpClient;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads an image (http(s) url or local file path) into an ImageView off the main thread. The
 * view shows a placeholder until then, and keeps it when the image cannot be had. A view reused
 * for another url before the load ends is left to the newer load.
 */
public class ImageLoader {

    /**
     * Largest side in pixels a decoded bitmap keeps; sampleSize doubles the sample until both
     * sides fit.
     */
    private static final int MAX_SIZE = 1024;

    /**
     * volatile so that a thread passing the unlocked null check in getIns sees a fully built
     * instance.
     */
    private static volatile ImageLoader ins;

    private final Context context;
    /**
     * Bound to the main looper: pool threads post their results here because views may only be
     * changed on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * At most three fetches run at once; later ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * The budget is 8 * 1024 * 1024 = 8,388,608 bytes, counted by sizeOf rather than by entries; a
     * 1024 x 1024 bitmap at 4 bytes a pixel takes 4 MB, so two of them fill it.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageLoader(Context context) {
        // Holding the application context keeps the long-lived singleton from holding on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first call's context is used; later contexts are ignored, and a null one falls back
     * to UiUtils.getContext().
     */
    public static ImageLoader getIns(Context context) {
        if (ins == null) {
            synchronized (ImageLoader.class) {
                // Checked again under the lock so two threads that both saw null build only one
                // instance.
                if (ins == null)
                    ins = new ImageLoader(context != null ? context : UiUtils.getContext());
            }
        }
        return ins;
    }

    public void load(String url, ImageView view) {
        display(url, view, false);
    }

    /**
     * An avatar: the image cut to a circle.
     */
    public void loadIcon(String url, ImageView view) {
        display(url, view, true);
    }

    private void display(final String url, final ImageView view, final boolean round) {
        if (view == null)
            return;
        // Set before every early return, so an older pending load for this view sees a different
        // url and drops its result, even when the new url is empty.
        view.setTag(R.id.base_image_url, url);
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(placeholder());
            return;
        }
        // A cache hit is shown synchronously, with no placeholder shown first.
        Bitmap cached = cache.get(url);
        if (cached != null) {
            setBitmap(view, cached, round);
            return;
        }
        // Keeps a recycled view from showing its previous image while the new one loads.
        view.setImageDrawable(placeholder());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                // Only successes are cached, so a failed url is fetched again next time; the
                // unrounded bitmap is cached and rounding happens when it is shown.
                if (bitmap != null)
                    cache.put(url, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view was given another url meanwhile; the bitmap stays cached for
                        // whoever asks for it.
                        if (!url.equals(view.getTag(R.id.base_image_url)))
                            return;
                        // A failed fetch leaves the placeholder in place.
                        if (bitmap != null)
                            setBitmap(view, bitmap, round);
                    }
                });
            }
        });
    }

    private void setBitmap(ImageView view, Bitmap bitmap, boolean round) {
        if (round) {
            // The circular drawable wraps the cached bitmap and leaves its pixels unchanged.
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
            drawable.setCircular(true);
            view.setImageDrawable(drawable);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    private ColorDrawable placeholder() {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.base_image_placeholder));
    }

    /**
     * Runs on a pool thread and blocks; any Exception or OutOfMemoryError gives null.
     */
    private Bitmap fetch(String url) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Request request = new Request.Builder().url(url).build();
                // try-with-resources closes the response and its body on every path.
                try (Response response = HttpClient.getOkHttpClient().newCall(request).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null || !isImage(body.contentType()))
                        return null;
                    return decode(body.bytes());
                }
            }
            String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
            File file = new File(path);
            if (!file.isFile())
                return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height, without allocating pixels, so the
            // sample size can be picked before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = sampleSize(options);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * An error page sent with status 200 is not an image.
     */
    private static boolean isImage(MediaType type) {
        return type == null || "image".equalsIgnoreCase(type.type())
                || "application/octet-stream".equalsIgnoreCase(type.type() + "/" + type.subtype());
    }

    /**
     * The same two-pass decode as the file branch, on bytes already read from the response.
     */
    private static Bitmap decode(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * For 3000 x 2000: 3000/1 and 3000/2 are over 1024, 3000/4 = 750 is not, so the sample is 4
     * and the result is about 750 x 500.
     */
    private static int sampleSize(BitmapFactory.Options options) {
        int sample = 1;
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE)
            sample *= 2;
        return sample;
    }
}
