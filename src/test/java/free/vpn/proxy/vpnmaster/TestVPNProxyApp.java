/*
 * Test application that drops the AdSettings singleton, then runs the real VPNProxyApp start.
 */
package free.vpn.proxy.vpnmaster;

import app.ads.settings.AdSettings;

/**
 * Robolectric starts a "Test"-named subclass of the manifest's application where one exists, before
 * any @Before: each test's new application gets settings over its own preferences, then the real
 * VPNProxyApp starts.
 */
public class TestVPNProxyApp extends VPNProxyApp {

    @Override
    public void onCreate() {
        // Cleared before super.onCreate so that the settings are built anew for this application.
        AdSettings.instance = null;
        super.onCreate();
    }
}
