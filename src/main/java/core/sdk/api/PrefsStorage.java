/*
 * Backs KeyValueStorage with SharedPreferences: reads go straight through, and each edit wraps a
 * new SharedPreferences.Editor whose puts take effect only when that editor's apply runs.
 */
package core.sdk.api;

import android.content.SharedPreferences;

/**
 * The SDK's key-value storage on SharedPreferences.
 */
public class PrefsStorage implements KeyValueStorage {
    public final SharedPreferences prefs;

    public PrefsStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public KeyValueStorage.Editor edit() {
        return new PrefsEditor(prefs.edit());
    }

    public static class PrefsEditor implements KeyValueStorage.Editor {
        public final SharedPreferences.Editor editor;

        PrefsEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public PrefsEditor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        @Override
        public void apply() {
            // SharedPreferences.apply updates the in-memory values at once and writes to disk in
            // the background, reporting no failure.
            editor.apply();
        }
    }
}
