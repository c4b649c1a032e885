/*
 * Holds the current eye positions of a smiley described by a SmileyConfig, and creates integer
 * animators between two values.
 */
package app.smiley;

import android.animation.ValueAnimator;

public final class SmileyAnimator {

    public final SmileyConfig config;

    /**
     * These coordinates are copied by applyEyePos, either from an EyePos or from the config's
     * defaults.
     */
    public int eyesY;
    public int leftEyeX;
    public int rightEyeX;

    public SmileyAnimator(SmileyConfig config) {
        this.config = config;
    }

    public final void applyEyePos(SmileyConfig.EyePos eyePos) {
        // Without an eye position the configured defaults are used
        if (eyePos == null) {
            this.leftEyeX = config.defaultLeftEyeX;
            this.rightEyeX = config.defaultRightEyeX;
            this.eyesY = config.defaultEyesY;
        } else {
            this.leftEyeX = eyePos.leftEyeX;
            this.rightEyeX = eyePos.rightEyeX;
            this.eyesY = eyePos.eyesY;
        }
    }

    /**
     * The animator is returned unstarted and with no listener or duration set, so the caller must
     * configure it and call start.
     */
    public final ValueAnimator createAnimator(int from, int to) {
        return ValueAnimator.ofInt(from, to);
    }
}
