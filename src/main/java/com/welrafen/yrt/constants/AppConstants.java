/*
 * Collects the string keys and MIME content types used across the app. The private constructor at
 * the end keeps outside code from making an instance, so it is used only through its static
 * fields.
 */
package com.welrafen.yrt.constants;

public class AppConstants {

    // 自动登录Key
    public static final String KEY_AUTO = "key_auto";
    /**
     * This key and KEY_USER are not final, unlike the others here, so any code can reassign them
     * at run time, and every later reader then sees the new value.
     */
    public static String KEY_PHOTO_PATH = "photo_path";

    // 是否是第一次进入主页
    public static final String KEY_IS_FIRST_LOGIN = "is_first_login";
    // 用户实体类
    public static String KEY_USER = "user";

    public static final String EXTRA_RESULT_VALU = "result_valu";
    public static final String EXTRA_IS_COLLECT = "Is_collect";
    public static final String EXTRA_IMG_URL = "img_url";
    public static final String EXTRA_FID = "fid";
    public static final String EXTRA_SID = "sid";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_DEVICE_NAME = "device_name";
    public static final String EXTRA_AREA_INDEX = "area_index";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_DATA = "data";

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_DATE = "date";

    // 内容类型
    public static final String CONTENT_TYPE_TEXT = "text/plain";
    /**
     * The wildcard subtype matches any image type, such as image/png or image/jpeg.
     */
    public static final String CONTENT_TYPE_IMAGE = "image/*";
    public static final String CONTENT_TYPE_FILE = "multipart/form-data";

    private AppConstants() {
    }
}
