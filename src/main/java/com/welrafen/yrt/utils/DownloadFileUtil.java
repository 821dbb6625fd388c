/*
 * Streams a url's body to a file through the shared OkHttp client, on OkHttp's callback thread.
 * Every outcome is posted to the main thread through one Handler: progress in whole percent, then
 * the saved path, or a failure. Each listener call checks for a null listener, so the listener is
 * optional.
 */
package com.welrafen.yrt.utils;

import android.os.Handler;
import android.os.Looper;

import com.welrafen.yrt.http.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into a folder; the listener hears on the main thread.
 */
public class DownloadFileUtil {

    private static final DownloadFileUtil INSTANCE = new DownloadFileUtil();

    /**
     * Bound to the main looper, so listener methods run on the UI thread whichever thread OkHttp
     * calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    private DownloadFileUtil() {
    }

    public static DownloadFileUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The file is named after the url's last path segment, with ".pdf" added when it has no
     * extension and the reply (or the name) says PDF.
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        // An unparseable url or a null folder fails at once, but the failure is still delivered
        // later through the handler, like every other outcome.
        final HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null || saveDir == null) {
            failed(listener);
            return;
        }
        Request request = new Request.Builder().url(httpUrl).build();
        HttpClient.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and its body with it, on every path,
                // including the early returns.
                try (Response reply = response) {
                    ResponseBody body = reply.body();
                    // a JSON reply is the server refusing (status, msg), not the file
                    MediaType type = body == null ? null : body.contentType();
                    // A non-2xx status, a missing body or a body whose subtype is json all count
                    // as failure.
                    if (!reply.isSuccessful() || body == null || (type != null && "json".equalsIgnoreCase(type.subtype()))) {
                        failed(listener);
                        return;
                    }
                    File dir = new File(saveDir);
                    // Creation fails only if the folder is not already a directory and mkdirs
                    // cannot make it.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        failed(listener);
                        return;
                    }
                    File file = new File(dir, fileName(httpUrl, body.contentType()));
                    // contentLength is -1 when the length is unknown; then no progress is posted,
                    // only the final result.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // Multiplying before dividing keeps whole percents: 4096 of 10000
                                // bytes gives 40. Long arithmetic keeps done * 100 from
                                // overflowing on large files.
                                int progress = (int) (done * 100 / total);
                                // Only changed percents are posted: about one message per percent
                                // rather than one per 8 KB buffer.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    progress(listener, progress);
                                }
                            }
                        }
                        out.flush();
                    }
                    final String path = file.getAbsolutePath();
                    handler.post(() -> {
                        if (listener != null)
                            listener.onDownloadSuccess(path);
                    });
                } catch (IOException | RuntimeException e) {
                    // An IOException or runtime error while reading, writing or naming the file
                    // ends in the failure callback.
                    failed(listener);
                }
            }
        });
    }

    private static String fileName(HttpUrl url, MediaType type) {
        String name = "download";
        // Walks the path segments from the end and takes the last non-empty one, so
        // ".../docs/report/" gives "report". A url with no non-empty segment keeps "download".
        for (int i = url.pathSize() - 1; i >= 0; i--) {
            String segment = url.pathSegments().get(i);
            if (!segment.isEmpty()) {
                name = segment;
                break;
            }
        }
        // A dotless name gets ".pdf" if the type or the name says pdf: "report" with
        // application/pdf becomes "report.pdf". A name with a dot, such as "a.doc", stays as it
        // is.
        boolean pdf = (type != null && "pdf".equalsIgnoreCase(type.subtype())) || name.toLowerCase().contains("pdf");
        if (!name.contains(".") && pdf)
            name = name + ".pdf";
        return name;
    }

    private void progress(final OnDownloadListener listener, final int progress) {
        handler.post(() -> {
            if (listener != null)
                listener.onDownloading(progress);
        });
    }

    private void failed(final OnDownloadListener listener) {
        handler.post(() -> {
            if (listener != null)
                listener.onDownloadFailed();
        });
    }
}
