/*
 * Logs through Android's Log under one tag per instance, while verbose output goes through a
 * static sink that every logger shares and that can be replaced at runtime.
 */
package core.sdk.vpn.logging;

import android.util.Log;

/**
 * The log lines of one tag of the SDK.
 */
public class Logger {
    /** Where verbose lines go. */
    public static Sink sink = new Sink();
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object... args) {
        // A literal percent sign in format must be written %%, or String.format throws.
        Log.d(tag, String.format(format, args));
    }

    public void info(Object message) {
        Log.i(tag, String.valueOf(message));
    }

    public void error(Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }

    public static class Sink {
        public void verbose(String tag, String message) {
            Log.v(tag, message);
        }
    }
}
