/*
 * Fills the map passed to the constructor with OkHttp request bodies for a multipart upload,
 * writing to it in place. Text values become text parts. Each image path is compressed first, and
 * the resulting file is sent as an image part.
 */
package com.welrafen.yrt.utils;

import android.text.TextUtils;

import com.welrafen.yrt.constants.AppConstants;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileMapHelper {
    private Map map;

    public FileMapHelper(Map map) {
        this.map = map;
    }

    public void putText(String k, String v) {
        // Null or empty values add no entry, so any entry already under that key stays as it was.
        if (!TextUtils.isEmpty(v)) {
            RequestBody requestBody = RequestBody.create(MediaType.parse(AppConstants.CONTENT_TYPE_TEXT), v);
            map.put(k, requestBody);
        }
    }

    public void putPics(String k, List<String> paths) {
        if (paths == null) {
            return;
        }
        // The index goes into the key, so two paths give keys starting with k[0] and k[1].
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            // The file that is uploaded, and whose name goes into the key, is the one at the path
            // returned by compression.
            String compressed = ImageUtils.compressImage(path);
            File file = new File(compressed);
            RequestBody requestBody = RequestBody.create(MediaType.parse(AppConstants.CONTENT_TYPE_IMAGE), file);
            // The key carries the filename so the multipart part header includes it
            map.put(k + "[" + i + "]\";filename=\"" + file.getName(), requestBody);
        }
    }

    public void putPic(String k, String path) {
        String compressed = ImageUtils.compressImage(path);
        File file = new File(compressed);
        RequestBody requestBody = RequestBody.create(MediaType.parse(AppConstants.CONTENT_TYPE_IMAGE), file);
        // Same key shape as putPics but with no index, so a later call that builds the same key
        // replaces this entry.
        map.put(k + "\";filename=\"" + file.getName(), requestBody);
    }
}
