/*
 * Back on the settings screen just finishes the activity, with nothing saved or confirmed first.
 */
package free.vpn.proxy.vpnmaster.activity;

import android.app.Activity;

/**
 * Back handling of the settings screen: it closes the screen.
 */
public class BackPressHandler {

    public static void handle(Activity activity) {
        activity.finish();
    }
}
