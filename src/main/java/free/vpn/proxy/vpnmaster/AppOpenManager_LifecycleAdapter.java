package free.vpn.proxy.vpnmaster;

import e.q.d_2;
import e.q.e_2;
import e.q.i_2;
import e.q.m_2;

public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager appOpenManager;

    @Override
    public void a(i_2 owner, e_2.a event, boolean onAny, m_2 logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored. Only ON_START reaches AppOpenManager.
        if (!onAny) {
            if (event == e_2.a.ON_START) {
                if (hasLogger) {
                    // the logger records dispatched calls so onStart runs only once per event
                    Integer calls = logger.a.get("onStart");
                    int mask = calls != null ? calls : 0;
                    boolean alreadyCalled = (mask & 1) != 0;
                    // The OR sets bit 1 and keeps any other bits already recorded under "onStart".
                    logger.a.put("onStart", mask | 1);
                    if (alreadyCalled) {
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
