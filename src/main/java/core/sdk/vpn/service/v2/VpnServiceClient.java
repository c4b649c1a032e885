/*
 * Implementations answer a country's credentials through load's callback or directly through get,
 * and may prepare a later load with preloadCredentials.
 */
package core.sdk.vpn.service.v2;

import android.os.Bundle;

import com.anchorfree.vpnsdk.reconnect.VpnStartArguments;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;

import core.sdk.vpn.callback.CredentialsListener;

import java.io.IOException;

import org.json.JSONException;

/**
 * A source of the VPN service's credentials: loads them for a country and connection
 * attempt, and keeps the arguments of the last start.
 */
public interface VpnServiceClient {
    /**
     * Answers through the callback, so callers must not rely on whether it arrives before load
     * returns.
     */
    void load(String country, ConnectionAttemptId caid, Bundle options, CredentialsListener<CredentialsResponse> cb);

    /** Readies the source for a later load. */
    void preloadCredentials(String country, Bundle options);

    /**
     * May return null when the source keeps no start arguments.
     */
    VpnStartArguments loadStartParams();

    void storeStartParams(VpnStartArguments params);

    /** The credentials, answered synchronously. */
    CredentialsResponse get(String country, ConnectionAttemptId caid, Bundle options) throws IOException, JSONException;
}
