/*
 * Each implementation decides from the server key, the strict flag and the session.
 */
package app.sdk;

import core.sdk.api.VpnSession;

/**
 * Checks a start before its credentials are loaded; throwing stops the start.
 */
public interface SpecValidator {
    void validate(String serverKey, boolean strict, VpnSession session);
}
