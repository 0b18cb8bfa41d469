package com.oblatia.pressure.utils;

import com.blankj.utilcode.util.SPUtils;

public class MusicBeanUtils {


    /**
     * Defaults to true when the key has never been set.
     */
    public static boolean getBreathShock() {
        return SPUtils.getInstance().getBoolean("breath_shock", true);
    }

    public static void setBreathShock(boolean value) {
        SPUtils.getInstance().put("breath_shock", value);
    }

    public static void setBgPosition(int value) {
        SPUtils.getInstance().put("bg_position", value);
    }

    public static void setPremiumWooden(boolean value) {
        SPUtils.getInstance().put("premium_wooden", value);
    }
    /**
     * Uses SPUtils' default int when "bg_position" has never been set.
     */
    public static int getBgPosition() {
        return SPUtils.getInstance().getInt("bg_position");
    }
}
