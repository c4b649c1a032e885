// Stand-in for the VPN SDK's start arguments: a start's reason, attempt id, app policy and
// parameters.
package com.anchorfree.vpnsdk.reconnect;

import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.credentials.AppPolicy;

public class VpnStartArguments {
    public final String reason;
    public final String caid;
    public final AppPolicy appPolicy;
    public final Bundle extras;

    VpnStartArguments(Builder builder) {
        this.reason = builder.reason;
        this.caid = builder.caid;
        this.appPolicy = builder.appPolicy;
        this.extras = builder.extras;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String reason;
        public String caid;
        public AppPolicy appPolicy;
        public Bundle extras;

        public VpnStartArguments build() {
            return new VpnStartArguments(this);
        }
    }
}
