// Stand-in for the VPN SDK's network error ("Check internet connection").
package com.anchorfree.vpnsdk.exceptions;


public class NetworkRelatedException extends VpnException {
    public NetworkRelatedException(String message) {
        super(message);
    }
}
