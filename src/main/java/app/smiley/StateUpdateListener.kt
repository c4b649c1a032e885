/*
 * Writes each animation frame's integer value into one horizontal eye coordinate of a
 * SmileyAnimator's configuration.
 */
package app.smiley

import android.animation.ValueAnimator
import app.smiley.SmileyAnimator

// mode selects which eye coordinate of the target's configuration the animated value drives
class StateUpdateListener(val mode: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            // For modes 0 and 1, the target must be a SmileyAnimator, or the cast throws
            // ClassCastException.
            0 -> {
                (target as SmileyAnimator).config.defaultLeftEyeX = animator.animatedValue as Int
            }
            1 -> {
                (target as SmileyAnimator).config.defaultRightEyeX = animator.animatedValue as Int
            }
            else -> {
                // Any mode other than 0 or 1 throws here on the first frame, not at construction.
                throw NullPointerException()
            }
        }
    }
}
