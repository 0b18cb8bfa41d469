package com.oblatia.pressure.utils;

/**
 * EventBus message carrying the breathing mode just chosen.
 */
public class AtlasEvent {
    private final float message;

    /**
     * The int mode is widened to float; getMessage returns that float.
     */
    public AtlasEvent(int message) {
        this.message = message;
    }

    public float getMessage() {
        return message;
    }
}
