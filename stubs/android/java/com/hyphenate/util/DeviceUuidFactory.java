package com.hyphenate.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK device id helper: makes a random id for this
 * installation once and keeps it in shared preferences ("device_id.xml").
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static UUID uuid;

    public DeviceUuidFactory(Context context) {
        synchronized (DeviceUuidFactory.class) {
            if (uuid == null) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                String id = prefs.getString(PREFS_DEVICE_ID, null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
                }
                uuid = UUID.fromString(id);
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
