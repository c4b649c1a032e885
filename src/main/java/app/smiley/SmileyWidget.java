/*
 * Builds a SmileyConfig from the XML attributes, then a SmileyAnimator that reads that same
 * config, so the config has to be created first.
 */
package app.smiley;

import android.content.Context;
import android.util.AttributeSet;

public final class SmileyWidget {

    public final SmileyAnimator animator;

    public final SmileyConfig config;

    public SmileyWidget(Context context, AttributeSet attrs) {
        this.config = new SmileyConfig(context, attrs);
        this.animator = new SmileyAnimator(config);
    }
}
