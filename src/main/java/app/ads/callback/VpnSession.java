package app.ads.callback;

/**
 * The running home screen, as kept in HomeActivity.sharedCallbackB.
 */
public interface VpnSession {
}
