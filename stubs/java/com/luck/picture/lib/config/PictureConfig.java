// Stand-in for PictureSelector 2.x (LuckSiege, com.luck.picture.lib), which Maven Central does not serve
// with support-library types. Only the members this app calls are provided; the gallery, cropping and
// compressing are not rebuilt: the platform picker (ACTION_GET_CONTENT, image/*) chooses the image.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** selectionMode: one image. */
    public static final int SINGLE = 1;
    /** selectionMode: several images. */
    public static final int MULTIPLE = 2;

    /** The default request code of forResult. */
    public static final int CHOOSE_REQUEST = 188;

    /** Result-intent extra: ArrayList of LocalMedia (read first by obtainMultipleResult). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
