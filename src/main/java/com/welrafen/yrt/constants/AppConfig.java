package com.welrafen.yrt.constants;

import android.os.Environment;

import java.io.File;

/**
 * app配置信息
 */
public class AppConfig {
    /**
     * sdcard 目录
     */
    public static final String SDCARD_PATH = Environment
            .getExternalStorageDirectory() + File.separator;

    /**
     * 缓存目录名
     */
    public static final String CACHE_DIR_NAME = "cache";

    /**
     * 缓存目录
     */
    public static final String CACHE_PATH = SDCARD_PATH.concat(CACHE_DIR_NAME) + File.separator;
    /**
     * 缓存文件
     */
    public static final String CACHE_FILE_PATH = CACHE_PATH.concat("file");

    /**
     * 缓存图片目录
     */
    public static final String CACHE_IMAGE_PATH = CACHE_PATH.concat("image");

    /**
     * 缓存大小  100 MB
     */
    public static final int CACHE_SIZE = 1024 * 1024 * 100;

    /**
     * 缓存过期时间  一天
     */
    public static final int CACHE_DATE = 60 * 60 * 24;

}
