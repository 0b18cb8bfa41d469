/*
 * Reads feature switches from the app's default shared-preferences store and turns each stored
 * string into a boolean. Most checks treat "0" as on and anything else as off, including the "-1"
 * default used when the key is missing. The agreement check instead wants "1". The recommend check
 * defaults to "0", so it reads as on until a value is saved.
 */
package com.oblatia.pressure.config;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.pressure.constants.ConfigKey;

/**
 * 初始化广告开关
 */
public class InitAdConfig {

    /**
     * Returns the raw stored value so callers can tell "-1" (never written) apart from "1" (off).
     */
    public static String getAppAdSwitch() {
        return SPUtils.getInstance().getString(ConfigKey.APP_AD_SWITCH, "-1");
    }

    public static boolean isOpenFlag() {
        if ("0".equals(SPUtils.getInstance().getString(ConfigKey.APP_AD_SWITCH, "-1"))) {
            return true;
        } else {
            return false;
        }
    }

    public static String getAppPaySwitch() {
        return SPUtils.getInstance().getString(ConfigKey.APP_PAY_SWITCH, "-1");
    }

    public static boolean isOpenPayFlag() {
        if ("0".equals(SPUtils.getInstance().getString(ConfigKey.APP_PAY_SWITCH, "-1"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOpenGameFlag() {
        if ("0".equals(SPUtils.getInstance().getString(ConfigKey.APP_GAME_SWITCH, "-1"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOpendialogSwitch() {
        // Uses a literal key rather than a ConfigKey constant, with the same rule that only "0"
        // means on.
        if ("0".equals(SPUtils.getInstance().getString("app.ad.dialog.switch", "-1"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAgreementSwitch() {
        // Here "1" is the only value that gives true, so the "-1" default and a stored "0" both
        // give false.
        if ("1".equals(SPUtils.getInstance().getString("ysxy", "-1"))) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isOpenRecommendFlag() {
        // Because the default is "0", a fresh install with no saved value returns true.
        if ("0".equals(SPUtils.getInstance().getString(ConfigKey.APP_RECOMMEND_SWITCH, "0"))) {
            return true;
        } else {
            return false;
        }
    }
}
