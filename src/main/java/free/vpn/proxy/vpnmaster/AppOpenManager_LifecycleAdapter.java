/*
 * Routes process lifecycle events to AppOpenManager and forwards only ON_START, to its onStart
 * method. Every other event, and every call flagged onAny, is ignored.
 */
package free.vpn.proxy.vpnmaster;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager appOpenManager;

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are skipped because the manager declares no any-event handler.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (hasLogger) {
                    // the logger records dispatched calls so onStart runs only once per event
                    if (!logger.approveCall("onStart", 1)) {
                        return;
                    }
                }
                this.appOpenManager.onStart();
            }
        }
    }

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
}
