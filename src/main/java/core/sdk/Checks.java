/*
 * Both methods throw NullPointerException on null and otherwise return the value, so a check can
 * wrap an argument inline.
 */
package core.sdk;

import java.util.Objects;

/**
 * Null checks of the SDK's internal code.
 */
public final class Checks {
    public static <T> T checkNonNull(T value) {
        return Objects.requireNonNull(value);
    }

    public static <T> T requireNonNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }
}
