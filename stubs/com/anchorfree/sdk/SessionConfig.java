// Stand-in for the VPN SDK's session settings (reason, country, transport, traffic rules).
package com.anchorfree.sdk;

import com.anchorfree.sdk.rules.TrafficRule;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionConfig {
    public final String reason;
    /** Country code of the server; empty for the optimal server. */
    public final String virtualLocation;
    public final String transport;
    public final List<TrafficRule> trafficRules;
    public final String sessionId = UUID.randomUUID().toString();

    SessionConfig(b builder) {
        this.reason = builder.d;
        this.virtualLocation = builder.e;
        this.transport = builder.h;
        this.trafficRules = builder.b;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTransport() {
        return transport;
    }

    /** Builder: b = traffic rules, d = reason, e = country, h = transport; a() builds. */
    public static class b {
        public List<TrafficRule> b = new ArrayList<>();
        public String d;
        public String e;
        public String h;

        public SessionConfig a() {
            return new SessionConfig(this);
        }
    }
}
