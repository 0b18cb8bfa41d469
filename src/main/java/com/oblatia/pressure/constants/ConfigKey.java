/*
 * Names the preference and configuration entries shared across the app. The switch keys are the
 * ones InitAdConfig reads, where a stored "0" means on. The url, type, AOID and channel keys name
 * stored values; they are not the values themselves.
 */
package com.oblatia.pressure.constants;

/**
 * 公用配置键
 */
public class ConfigKey {

    public static final String MY_APP_ID = "pressure";
    public static final String INDEX_BANNER = "new_banner";
    public static final String detail_video = "detail_video";
    public static final String index_course = "index_course";
    public static final String index_news = "index_news";

    /**
     * 服务器开关  -1 默认 0:开启 1:关闭
     */
    public static final String APP_AD_SWITCH = "app.ad.switch";

    /**
     * This key and the next three are names under which addresses are stored, so renaming one
     * hides any value already saved under the old name.
     */
    public static final String APP_PROTOCOL_URL = "app.protocol.url";

    public static final String APP_PRIVACY_URL = "app.privacy.url";

    public static final String APP_CONTACT_URL = "app.contact.url";

    public static final String APP_CONTACT_QQ_URL = "app.contact.qq.url";

    /**
     * 支付开关  -1 默认 0:开启 1:关闭
     */
    public static final String APP_PAY_SWITCH = "app.pay.switch";

    /**
     * 游戏开关  -1 默认 0:开启 1:关闭
     */
    public static final String APP_GAME_SWITCH = "app.game.switch";

    /**
     * 推荐页开关  0:开启 1:关闭
     */
    public static final String APP_RECOMMEND_SWITCH = "app.recommend.switch";

    /**
     * 广告类型
     */
    public static final String APP_AD_TYPE = "app.ad.type";

    /**
     * 穿山甲广告
     */
    public static final String AD_CSJ = "csjad";
    /**
     * AOID
     * */
    public static final String APP_AOID = "app_aoid";
    /**
     * 渠道号
     */
    public static final String APP_CHANNEL_NO = "app_channel_no";
}
