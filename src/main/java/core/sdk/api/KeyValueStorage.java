/*
 * Reads strings with a fallback default, and writes them through an Editor whose changes take
 * effect on apply.
 */
package core.sdk.api;

/**
 * The SDK's key-value storage.
 */
public interface KeyValueStorage {
    String getString(String key, String defaultValue);

    Editor edit();

    /** Changes to the storage, written by apply(). */
    interface Editor {
        Editor putString(String key, String value);

        void apply();
    }
}
