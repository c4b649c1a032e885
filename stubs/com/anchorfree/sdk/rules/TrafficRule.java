// Stand-in for the VPN SDK's traffic rule (which traffic bypasses the tunnel).
package com.anchorfree.sdk.rules;

import java.util.List;

public class TrafficRule {

    /** Builder: a() is the bypass builder, field a its action. */
    public static class b {
        public String a;

        public static b a() {
            b builder = new b();
            builder.a = "bypass";
            return builder;
        }
    }

    public static class DomainsRule extends TrafficRule {
        public final String type;
        public final String action;
        public final List<String> domains;

        public DomainsRule(String type, String action, List<String> domains) {
            this.type = type;
            this.action = action;
            this.domains = domains;
        }
    }
}
