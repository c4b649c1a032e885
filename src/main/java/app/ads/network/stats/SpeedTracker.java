/*
 * Holds the running flag and the two sample lists as static state, so every caller shares the same
 * minute of history; start only raises the flag.
 */
package app.ads.network.stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The last minute of speed samples (bytes per second, one a second), oldest first. The lists are
 * pre-filled with zeros, so a new sample replaces the oldest one.
 */
public class SpeedTracker {
    public static boolean running;
    public static List<Long> downloadSamples = new ArrayList<>(Collections.nCopies(60, 0L));
    public static List<Long> uploadSamples = new ArrayList<>(Collections.nCopies(60, 0L));

    public static void start() {
        running = true;
    }
}
