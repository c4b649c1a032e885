// Stand-in for the VPN SDK's tunnel state.
package com.anchorfree.vpnsdk.vpnservice;

public enum VPNState {
    IDLE,
    CONNECTING_VPN,
    CONNECTED,
    PAUSED,
    DISCONNECTING
}
