/*
 * Builds the about screen, reads its version line and clicks the toolbar's up button through
 * Robo.clickUp, expecting the activity to finish.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import free.vpn.proxy.vpnmaster.activity.AboutUsActivity;

/** About us: the version, the toolbar's back. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsVersionAndBackCloses() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before they are read.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Version 1.0.5", about.versionText.getText().toString());
        Robo.clickUp(about.toolbar);
        assertTrue(about.isFinishing());
    }
}
