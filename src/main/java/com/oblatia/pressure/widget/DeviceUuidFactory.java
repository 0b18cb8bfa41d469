/*
 * Derives a device UUID once and keeps it in preferences, so every later construction reads the
 * same value back.
 */
package com.oblatia.pressure.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A device id that stays the same across launches: made once from ANDROID_ID (or at random when
 * there is none) and kept in preferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";

    private final UUID uuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        // A stored id wins over ANDROID_ID, so the UUID stays the same even if ANDROID_ID changes;
        // the stored text must parse as a UUID or fromString throws.
        if (id != null) {
            uuid = UUID.fromString(id);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID yields the same UUID
            // again if the stored copy is lost; only the random branch gives a new id.
            uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID() : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
        }
    }

    /**
     * Each call builds a new instance and rereads preferences.
     */
    public static DeviceUuidFactory getInstance(Context context) {
        return new DeviceUuidFactory(context);
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
