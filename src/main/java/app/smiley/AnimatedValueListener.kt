/*
 * Pushes each animation frame's integer value into the animator's default eye Y, then calls
 * onUpdate.
 */
package app.smiley

import android.animation.ValueAnimator

class AnimatedValueListener(val smileyAnimator: SmileyAnimator, val onUpdate: () -> Unit) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast needs an int-valued animator; any other value type throws ClassCastException.
        smileyAnimator.config.defaultEyesY = animator.animatedValue as Int
        onUpdate()
    }
}
