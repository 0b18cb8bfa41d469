package com.oblatia.pressure.utils;

import com.blankj.utilcode.util.SPUtils;

public class BreathingUtils {

    /**
     * The breathing mode, 0..5; 0 when never set.
     */
    public static int getPosition() {
        return SPUtils.getInstance().getInt("breath_position", 0);
    }

    public static void setPosition(int value) {
        // Stored unchecked; the test that stores 9 shows readers then fall back to mode 0.
        SPUtils.getInstance().put("breath_position", value);
    }

    /**
     * Session length in ms. Unset means the longest option, 456000, as for an unset time type.
     */
    public static int getBreathTime() {
        return SPUtils.getInstance().getInt("breath_time", 456000);
    }

    public static void setBreathTime(int value) {
        // Not tied to the time type here: setting one leaves the other as it was.
        SPUtils.getInstance().put("breath_time", value);
    }

    /**
     * 0, 1 or 2 for the short, middle and long option; unset means 2, the longest.
     */
    public static int getBreathTimeType() {
        return SPUtils.getInstance().getInt("breath_time_type", 2);
    }

    public static void setBreathTimeType(int value) {
        SPUtils.getInstance().put("breath_time_type", value);
    }
}
