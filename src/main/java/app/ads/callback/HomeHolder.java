package app.ads.callback;

/**
 * The running home screen, as kept in HomeActivity.sharedCallbackA.
 */
public interface HomeHolder {
}
