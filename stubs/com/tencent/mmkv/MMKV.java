// Replaces com.tencent.mmkv.MMKV (its native library cannot load on the JVM): only the calls the app makes,
// values kept in SharedPreferences (memory-cached, persisted).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static MMKV instance;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) { this.prefs = prefs; }

    public static String initialize(Context context) {
        instance = new MMKV(context.getApplicationContext().getSharedPreferences("mmkv_default", Context.MODE_PRIVATE));
        return context.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (instance == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return instance;
    }

    /**
     * Each write here is a synchronous SharedPreferences commit, whereas MMKV itself writes into a
     * memory-mapped file.
     */
    public boolean encode(String key, int value) { return prefs.edit().putInt(key, value).commit(); }
    public boolean encode(String key, boolean value) { return prefs.edit().putBoolean(key, value).commit(); }
    public boolean encode(String key, String value) { return prefs.edit().putString(key, value).commit(); }

    private <T> T read(String key, Class<T> type, T def) {
        Object v = prefs.getAll().get(key);
        return type.isInstance(v) ? type.cast(v) : def;
    }
    public int decodeInt(String key, int def) { return read(key, Integer.class, def); }
    public boolean decodeBool(String key, boolean def) { return read(key, Boolean.class, def); }
    public String decodeString(String key, String def) { return read(key, String.class, def); }
}
