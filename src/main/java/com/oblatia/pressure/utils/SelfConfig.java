/*
 * Holds app-wide constants: the preference key for the channel name, which DeviceUtils writes, two
 * other string keys, and ad placement identifiers for two ad SDKs.
 */
package com.oblatia.pressure.utils;

public class SelfConfig {

    //渠道包名
    public static final String APP_CHANNEL_NO = "app_channel_no";

    public static final String COURSE_OTHERS = "course_others";

    /**
     * Differs from the literal "pressure" app id that the login and device requests in this
     * package send.
     */
    public static final String MY_APP_ID = "self_tours";

    /*******穿山甲广告ID信息****************/
    public static final String CSJ_BANNER="YOUR_CSJ_BANNER_ID";
    /**
     * The CSJ ids are final, while the ids below are non-final statics that any code can reassign
     * at runtime.
     */
    public static final String CSJ_PLUG_IN_SCREEN="YOUR_CSJ_PLUG_IN_SCREEN_ID";
    public static final String CSJ_PLUG_IN_SCREEN_TWO="YOUR_CSJ_PLUG_IN_SCREEN_TWO_ID";

    /*******广点通广告ID信息****************/
    public static String GDT_APPID="YOUR_GDT_APP_ID";
    /**
     * Used together with GDT_APPID, which identifies the app to the same SDK.
     */
    public static String GDT_SPLASH_POS_ID="YOUR_GDT_SPLASH_POS_ID";
    public static String GDT_JILI_POS_ID="YOUR_GDT_REWARD_POS_ID";

    /*******穿山甲后台设置信息****************/
    //穿山甲激励广告：
    public static String ad_code_shezhi_jili = "YOUR_CSJ_REWARD_CODE_ID";
    /**
     * Paired with csj_appId below, the app identifier for the same SDK.
     */
    public static String ad_code_kaiping = "YOUR_CSJ_SPLASH_CODE_ID";
    public static String csj_appId = "YOUR_CSJ_APP_ID";



}
