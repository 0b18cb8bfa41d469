// Stand-in for the TopOn ad SDK's AdError (not served): why no ad was loaded.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /** The answer of every load: this stand-in has no ad to give. */
    public static AdError noFill() {
        return new AdError("4001", "No fill, no ad network in this build");
    }
}
