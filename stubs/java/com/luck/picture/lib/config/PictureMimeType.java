// Stand-in for PictureSelector 2.x (LuckSiege, com.luck.picture.lib), which Maven Central does not serve
// with support-library types. Only the members this app calls are provided; the gallery, cropping and
// compressing are not rebuilt: the platform picker (ACTION_GET_CONTENT, image/*) chooses the image.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;

    /** Choose images only. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }

    private PictureMimeType() {
    }
}
