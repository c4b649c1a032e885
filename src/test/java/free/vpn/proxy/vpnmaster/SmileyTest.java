/*
 * Opens the rate-us screen from Home's drawer and, for each star count, checks the face of the
 * SmileyRatingView. The eye positions in its inner widget's animator must equal the ones
 * SmileyConfig gives for the matching state. The widget is read from a private field by
 * reflection. After each rating change the view is drawn onto a bitmap of its own size.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.smiley.SmileyConfig;
import app.smiley.SmileyState;
import app.smiley.SmileyWidget;
import dev.yuganshtyagi.smileyrating.SmileyRatingView;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/** The rating smiley: each star count moves the face's eyes to SmileyConfig's position for its state. */
@RunWith(RobolectricTestRunner.class)
public class SmileyTest {

    @Before
    public void setUp() {
        Robo.registerServices();
    }

    @Test
    public void ratingMovesEyesToTheStatesPosition() {
        HomeActivity home = Robo.home();
        // The rate-us item readies the rating bar and the smiley, and idling lets its posted work
        // run.
        home.findViewById(R.id.nav_rateUs).performClick();
        Robo.idle();
        SmileyRatingView smiley = home.smileyRatingView;
        // The widget sits in a private field, so it is read by reflection.
        SmileyWidget widget = ReflectionHelpers.getField(smiley, "widget");
        Canvas canvas = new Canvas(Bitmap.createBitmap(smiley.getWidth(), smiley.getHeight(), Bitmap.Config.ARGB_8888));
        // stars 1 to 4 are Poor to Excellent, 5 stays Excellent, none is Terrible
        SmileyState[] states = {SmileyState.Terrible.INSTANCE, SmileyState.Poor.INSTANCE, SmileyState.Average.INSTANCE,
                SmileyState.Good.INSTANCE, SmileyState.Excellent.INSTANCE, SmileyState.Excellent.INSTANCE};
        // Each star count indexes the states array directly. Ending on 0 checks that the face goes
        // back from Excellent to Terrible.
        for (int stars : new int[] {1, 2, 3, 4, 5, 0}) {
            home.ratingBar.setRating(stars);
            // Lets 300 ms of main-looper time pass so the eye movement has finished before the
            // positions are read.
            Robo.idleFor(300);
            // The view is drawn before the animator's fields are compared.
            smiley.draw(canvas);
            SmileyConfig.EyePos eyes = widget.config.eyePosFor(states[stars]);
            assertEquals(eyes, new SmileyConfig.EyePos(widget.animator.leftEyeX, widget.animator.rightEyeX, widget.animator.eyesY));
        }
    }
}
