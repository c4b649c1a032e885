/*
 * Reads the smiley's colors and initial rating from XML attributes and holds the paint, rectangles
 * and positions used to draw it. The instance block builds a stroked, round-capped, anti-aliased
 * paint and empty rectangles before the constructor body runs. eyePosFor maps each SmileyState
 * singleton to eye coordinates offset from centerX, and SmileyAnimator falls back to the default
 * eye fields when it gets no EyePos.
 */
package app.smiley;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.ads.util.Constants;
import app.resources.ResourceIds;
import free.vpn.proxy.vpnmaster.R;

public final class SmileyConfig {

    /**
     * Face radius, computed once in the constructor as dpToPx(35).
     */
    public final float faceRadius;

    public final Context context;
    public final AttributeSet attributes;

    /**
     * Each rectangle starts as an empty RectF created in the instance block.
     */
    public RectF faceRect;
    public RectF leftEyeRect;
    public RectF rightEyeRect;
    public RectF mouthRect;
    public RectF tongueRect;
    public RectF eyesRect;
    public RectF outlineRect;

    public final Paint paint;

    public int faceColor;
    public int eyesColor;
    public int mouthColor;
    public int tongueColor;

    /**
     * Starting rating: 2 when the XML does not set it, 0 if reading the attributes throws before
     * it is assigned.
     */
    public int initialRating;

    {
        // The instance block runs before the constructor body, so the paint and every rectangle
        // exist before any attribute is read.
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(Constants.dpToPx(30f));

        this.paint = paint;

        this.faceRect = new RectF();
        this.leftEyeRect = new RectF();
        this.rightEyeRect = new RectF();
        this.mouthRect = new RectF();
        this.tongueRect = new RectF();
        this.eyesRect = new RectF();
        this.outlineRect = new RectF();
    }

    /**
     * Eye positions that SmileyAnimator.applyEyePos uses when it receives a null EyePos.
     */
    public int defaultLeftEyeX;
    public int defaultRightEyeX;
    public int defaultEyesY;

    public int eyesWidth;
    /**
     * Horizontal center from which eyePosFor offsets both eyes.
     */
    public int centerX;

    public int mouthY;
    public int tongueY;

    public SmileyConfig(Context context, AttributeSet attributes) {
        this.context = context;
        this.attributes = attributes;

        this.faceRadius = Constants.dpToPx(35f);
        TypedArray typedArray = null;

        // If reading fails, the exception is logged and any field not yet assigned keeps its zero
        // value, so a color can end up as 0, which is fully transparent, and initialRating as 0.
        try {
            typedArray = context.obtainStyledAttributes(attributes, ResourceIds.styleableIds);

            // Styleable indices: 0 rating, 1 eyes, 2 face, 3 mouth, 4 tongue
            this.faceColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.faceColor));
            this.eyesColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.eyesColor));
            this.mouthColor = typedArray.getColor(3, ContextCompat.getColor(context, R.color.mouthColor));
            this.tongueColor = typedArray.getColor(4, ContextCompat.getColor(context, R.color.tongueColor));

            this.initialRating = typedArray.getInteger(0, 2);
        } catch (Exception e) {
            Log.e("Smiley Rating", e.getLocalizedMessage(), e);
        } finally {
            // recycle releases the TypedArray for reuse; it is skipped when obtainStyledAttributes
            // itself threw and left typedArray null.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    /**
     * Builds a new EyePos for state, with the eyes placed symmetrically at centerX minus and plus
     * an offset. For example, Terrible with centerX 500 and dpToPx(82) returning 164 puts the eyes
     * at x 336 and 664, at height dpToPx(72). States are compared with the inherited equals, so
     * only the INSTANCE objects match; null or any other SmileyState object reaches the exception.
     */
    public final EyePos eyePosFor(SmileyState state) {
        if (SmileyState.Terrible.INSTANCE.equals(state)) {
            return new EyePos(centerX - Constants.dpToPx(82), centerX + Constants.dpToPx(82), Constants.dpToPx(72));
        }
        if (SmileyState.Poor.INSTANCE.equals(state)) {
            return new EyePos(centerX - Constants.dpToPx(75), centerX + Constants.dpToPx(75), Constants.dpToPx(82));
        }
        if (SmileyState.Average.INSTANCE.equals(state)) {
            return new EyePos(centerX - Constants.dpToPx(70), centerX + Constants.dpToPx(70), Constants.dpToPx(90));
        }
        if (SmileyState.Good.INSTANCE.equals(state)) {
            return new EyePos(centerX - Constants.dpToPx(80), centerX + Constants.dpToPx(80), Constants.dpToPx(80));
        }
        if (SmileyState.Excellent.INSTANCE.equals(state)) {
            // Excellent spreads the eyes widest, 90 dp to each side of the center.
            return new EyePos(centerX - Constants.dpToPx(90), centerX + Constants.dpToPx(90), Constants.dpToPx(80));
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * Value holder for one eye layout; two instances are equal when all three coordinates match.
     */
    public static final class EyePos {
        public int leftEyeX;
        public final int rightEyeX;
        public final int eyesY;

        /**
         * The no-argument form gives an all-zero position.
         */
        public EyePos() {
            this(0, 0, 0);
        }

        public EyePos(int leftEyeX, int rightEyeX, int eyesY) {
            this.leftEyeX = leftEyeX;
            this.rightEyeX = rightEyeX;
            this.eyesY = eyesY;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof EyePos) {
                EyePos o = (EyePos) other;
                return leftEyeX == o.leftEyeX && rightEyeX == o.rightEyeX && eyesY == o.eyesY;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Consistent with equals; for example, (1, 2, 3) hashes to (1*31+2)*31+3 = 1026.
            return (leftEyeX * 31 + rightEyeX) * 31 + eyesY;
        }

        @Override
        public String toString() {
            return "EyePos(leftEyeX=" + leftEyeX + ", rightEyeX=" + rightEyeX + ", eyesY=" + eyesY + ")";
        }
    }
}
