/*
 * Collects shared string keys, endpoint addresses built from BASE_URL, and default switch values.
 * A nested helper picks, creates and clears the media and cache folders on external storage.
 */
package com.oblatia.pressure.constants;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 公用常量类
 */
public class Constants {

    /**
     * Prefix joined to the two api paths below, so changing it moves both endpoints at once.
     */
    public static final String BASE_URL = "https://app.backend.example/";

    /**
     * 浏览器标题
     */
    public static final String titleDetail = "titleDetail";
    /**
     * 视频来源链接
     */
    public static final String httpsDetail = "httpsDetail";
    /**
     * 浏览器内容
     */
    public static final String contentDetail = "contentDetail";
    /**
     * 图片长按事件
     */
    public static final String imageDetail = "imageDetail";
    /**
     * 系统相机临时存储分享
     */
    public static final String phtot_images = "phtot_images";
    /**
     * 分类类型
     */
    public static final String sourceId = "sourceId";
    public static final String sourceItemId = "sourceItemId";
    public static final String sourceItemName = "sourceItemName";
    public static final String sourceDuration = "sourceDuration";
    public static final String sourceViews = "sourceViews";
    public static final String sourceUrl = "sourceUrl";
    public static final String sourceTitle = "sourceTitle";
    public static final String sourceKeywords = "sourceKeywords";
    public static final String sourceItemDesc = "sourceDesc";
    /**
     * 分类类型
     */
    public static final String fromType = "fromType";
    public static final String coverImage = "coverImage";
    public static final String ZONE = "ZONE";
    public static final String isBoole = "isBoole";

    public static final String USER_DATA_UPDATE = "user_data_update";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String VALUE_KEY = "index_value";
    public static final String USER_NAME = "user_name";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_TYPE = "user_type";
    public static final String EXPIRES_DATE = "expires_date";
    public static final String appFirstStart = "appFirstStart";
    public static final String DAT_ASSETS_PATH = "book.dat";

    public static final String APP_AOID = "app_coid";

    //淘宝商品
    public static final String taobao_product = BASE_URL + "api/taobao/product";

    //淘宝商品物料
    public static final String taobao_material = BASE_URL + "api/taobao/material";

    /**
     * Uses only static members and keeps no state, so each call works out its path again from the
     * Context it is given.
     */
    public static class SDCardConstants {

        private static final String TAG = "SDCardConstants";
        public static final String TRANSCODE_SUFFIX = ".mp4_transcode";
        public static final String COMPOSE_SUFFIX = "-compose.mp4";
        public static final String CROP_SUFFIX = "-crop.mp4";

        /**
         * 获取媒体目录
         */
        public static String getDir(Context context) {
            // On Android 10 (API 29, Q) and later the folder is "Media" inside the app-specific
            // external files dir. Older versions use the shared DCIM/Camera folder. Either way the
            // path ends with a separator, so callers can append a file name directly.
            String folder = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                folder = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
            } else {
                folder = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
            }
            File file = new File(folder);
            if (!file.exists()) {
                // Also creates any missing parent folders. The path is returned whether or not
                // creation worked.
                file.mkdirs();
            }
            return folder;
        }

        /**
         * 获取缓存目录
         */
        public static String getCacheDir(Context context) {
            // Unlike getDir, this checks again after mkdirs and returns an empty string if the
            // svideo folder still does not exist, so callers must handle "".
            File file = new File(context.getExternalCacheDir(), "svideo");
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.exists()) {
                return file.getPath();
            } else {

                return "";
            }
        }

        public static void clearCacheDir(Context context) {
            // Removes the svideo folder itself, not just its contents. The next getCacheDir call
            // creates it again.
            deleteFile(new File(context.getExternalCacheDir(), "svideo"));
        }

        /**
         * Deletes depth-first, children before the directory, because File.delete fails on a
         * non-empty directory. A null or missing file counts as success. The results of deleting
         * children are ignored, and only the outcome of the final delete is returned.
         */
        private static boolean deleteFile(File file) {
            if (file != null && file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // listFiles returns null on an I/O error. This returns true and leaves the
                    // directory in place.
                    if (files == null) {
                        return true;
                    }
                    for (File f : files) {
                        deleteFile(f);
                    }
                }
                return file.delete();
            }
            return true;
        }
    }

    //广告类型
    public static final String appAdTypeFlag = "csjad";
    //广告开关
    public static final String appAdSwitchFlag = "-1";//-1 默认 0:开启 1:关闭
    //支付类型
    public static final String appPayTypeFlag = "-1";//-1 默认 0:开启 1:关闭
    //推荐页开关
    public static final String APP_RECOMMEND_SWITCH = "app.recommend.switch";
    //协议地址
    public static final String APP_PROTOCOL_URL = "app.protocol.url";
    //隐私地址
    public static final String APP_PRIVACY_URL = "app.privacy.url";


}
