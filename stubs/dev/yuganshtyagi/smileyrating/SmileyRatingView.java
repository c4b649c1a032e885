// Stand-in for the Smiley-Rating library's view, built on the project's own app.smiley classes.
package dev.yuganshtyagi.smileyrating;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.smiley.AnimatedValueListener;
import app.smiley.SmileyAnimator;
import app.smiley.SmileyConfig;
import app.smiley.SmileyState;
import app.smiley.SmileyWidget;
import app.smiley.StateUpdateListener;
import kotlin.Unit;

/**
 * A face for a rating from 0 (terrible) to 4 (excellent). The eyes move to the config's position
 * for the state; the mouth frowns, lies flat or smiles, and the excellent face shows its tongue.
 */
public class SmileyRatingView extends View {
    private static final SmileyState[] STATES = {SmileyState.Terrible.INSTANCE, SmileyState.Poor.INSTANCE,
            SmileyState.Average.INSTANCE, SmileyState.Good.INSTANCE, SmileyState.Excellent.INSTANCE};

    private final SmileyWidget widget;
    private int rating;
    private AnimatorSet eyesAnimation;

    public SmileyRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        widget = new SmileyWidget(context, attrs);
        rating = Math.max(0, Math.min(4, widget.config.initialRating));
    }

    /** Moves the face to the state for the rating (0 to 4; a fraction is dropped). */
    public void setSmiley(float rating) {
        this.rating = Math.max(0, Math.min(4, (int) rating));
        SmileyConfig config = widget.config;
        SmileyAnimator animator = widget.animator;
        SmileyConfig.EyePos to = config.eyePosFor(STATES[this.rating]);
        if (eyesAnimation != null) {
            eyesAnimation.cancel();
        }
        ValueAnimator leftEye = animator.createAnimator(config.defaultLeftEyeX, to.leftEyeX);
        leftEye.addUpdateListener(new StateUpdateListener(0, animator));
        ValueAnimator rightEye = animator.createAnimator(config.defaultRightEyeX, to.rightEyeX);
        rightEye.addUpdateListener(new StateUpdateListener(1, animator));
        ValueAnimator eyesY = animator.createAnimator(config.defaultEyesY, to.eyesY);
        eyesY.addUpdateListener(new AnimatedValueListener(animator, () -> {
            invalidate();
            return Unit.INSTANCE;
        }));
        eyesAnimation = new AnimatorSet();
        eyesAnimation.playTogether(leftEye, rightEye, eyesY);
        eyesAnimation.setDuration(250);
        eyesAnimation.start();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        SmileyConfig config = widget.config;
        config.centerX = w / 2;
        config.faceRect.set(0, 0, w, h);
        config.mouthY = h * 7 / 10;
        config.tongueY = config.mouthY + h / 10;
        // The eyes stand where the config puts them for the current state.
        SmileyConfig.EyePos eyes = config.eyePosFor(STATES[rating]);
        config.defaultLeftEyeX = eyes.leftEyeX;
        config.defaultRightEyeX = eyes.rightEyeX;
        config.defaultEyesY = eyes.eyesY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        SmileyConfig config = widget.config;
        SmileyAnimator animator = widget.animator;
        Paint paint = config.paint;
        // The animators move the config's eye position; take all three at once.
        animator.applyEyePos(null);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.faceColor);
        canvas.drawRoundRect(config.faceRect, config.faceRadius, config.faceRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(config.eyesColor);
        canvas.drawPoint(animator.leftEyeX, animator.eyesY, paint);
        canvas.drawPoint(animator.rightEyeX, animator.eyesY, paint);

        int halfHeight = getHeight() / 10;
        config.mouthRect.set(animator.leftEyeX, config.mouthY - halfHeight, animator.rightEyeX, config.mouthY + halfHeight);
        paint.setColor(config.mouthColor);
        if (rating < 2) {
            canvas.drawArc(config.mouthRect, 200, 140, false, paint);
        } else if (rating == 2) {
            canvas.drawLine(config.mouthRect.left, config.mouthY, config.mouthRect.right, config.mouthY, paint);
        } else {
            canvas.drawArc(config.mouthRect, 20, 140, false, paint);
        }

        if (rating == 4) {
            int radius = getWidth() / 10;
            config.tongueRect.set(config.centerX - radius, config.tongueY - radius, config.centerX + radius, config.tongueY + radius);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(config.tongueColor);
            canvas.drawArc(config.tongueRect, 0, 180, true, paint);
        }
    }
}
