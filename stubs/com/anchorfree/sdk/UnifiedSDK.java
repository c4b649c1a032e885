// Stand-in for the VPN SDK's entry point: its static API and its instance (client info, VPN client, partner backend).
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.PartnerBackend;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.reconnect.NotificationData;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

public class UnifiedSDK {
    private static UnifiedSDK instance;

    final ClientInfo clientInfo;
    private final PartnerBackend backend;

    UnifiedSDK(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
        this.backend = new PartnerBackend(clientInfo);
    }

    public VPN getVPN() {
        return SdkCore.getInstance().vpn;
    }

    public PartnerBackend getBackend() {
        return backend;
    }

    /** Starts the SDK for a client: a fresh core (IDLE, no listeners) and a new instance. */
    public static UnifiedSDK getInstance(ClientInfo clientInfo, UnifiedSDKConfig config) {
        SdkCore.core = new SdkCore();
        return getInstance(clientInfo);
    }

    /** A new instance for a client; the core (state, listeners) stays. */
    public static UnifiedSDK getInstance(ClientInfo clientInfo) {
        instance = new UnifiedSDK(clientInfo);
        return instance;
    }

    public static void clearInstances() {
        instance = null;
    }

    public static UnifiedSDK getInstance() {
        return instance;
    }

    /** Adds a VPN state listener. */
    public static void addVpnStateListener(VpnStateListener listener) {
        SdkCore.getInstance().listeners.add(listener);
    }

    /** Removes a VPN state listener. */
    public static void removeVpnStateListener(VpnStateListener listener) {
        SdkCore.getInstance().listeners.remove(listener);
    }

    /** Answers the current VPN state. */
    public static void getVpnState(Callback<VPNState> callback) {
        SdkCore.getInstance().vpn.state(callback);
    }

    /** Sets the VPN notification: the VPN client hands it to the VPN service. */
    public static void update(NotificationConfig config) {
        SdkCore.getInstance().vpn.notification(new NotificationData(config));
    }
}
