// Stand-in for PictureSelector 2.x (LuckSiege, com.luck.picture.lib), which Maven Central does not serve
// with support-library types. Only the members this app calls are provided; the gallery, cropping and
// compressing are not rebuilt: the platform picker (ACTION_GET_CONTENT, image/*) chooses the image.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Entry point: PictureSelector.create(activity or fragment).openGallery(...)...forResult(code). */
public final class PictureSelector {

    /** Where content:// picks are copied to, under the cache dir. */
    private static final String COPY_DIR = "picture_selector";

    /** For copying picked content in obtainMultipleResult, which gets no Context. */
    private static Context sAppContext;

    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        if (activity != null) {
            sAppContext = activity.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Starts the settings of a pick of the given type (PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    @Nullable
    Activity getActivity() {
        Fragment fragment = mFragment.get();
        if (fragment != null && fragment.getActivity() != null) {
            return fragment.getActivity();
        }
        return mActivity.get();
    }

    @Nullable
    Fragment getFragment() {
        return mFragment.get();
    }

    /**
     * The chosen files from the result intent: the LocalMedia list under
     * PictureConfig.EXTRA_RESULT_SELECTION when present, else one LocalMedia per picked Uri (the
     * intent's data, or its ClipData for several). A file:// Uri gives its path; content:// is
     * copied to a file in the cache dir, whose path is given. Never null.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<LocalMedia> selection = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (selection != null) {
            return selection;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = appContext();
        for (Uri uri : uris) {
            String type = null;
            String path;
            String scheme = uri.getScheme();
            if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = scheme == null ? uri.toString() : uri.getPath();
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                if (!TextUtils.isEmpty(extension)) {
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                }
            } else {
                if (context == null) {
                    continue;
                }
                type = context.getContentResolver().getType(uri);
                path = copyToCache(context, uri, type, result.size());
            }
            if (path != null) {
                result.add(new LocalMedia(path, 0L, PictureMimeType.ofImage(), type == null ? "image/jpeg" : type));
            }
        }
        return result;
    }

    @Nullable
    private static String copyToCache(Context context, Uri uri, String type, int index) {
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (TextUtils.isEmpty(extension)) {
            extension = "jpg";
        }
        File dir = new File(context.getCacheDir(), COPY_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + extension);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    private static Context appContext() {
        if (sAppContext != null) {
            return sAppContext;
        }
        try {
            // after a process restart no selector was created in this process
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
