// Stand-in for the VPN SDK's traffic rule (which traffic bypasses the tunnel).
package com.anchorfree.sdk.rules;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TrafficRule {
    /**
     * Gson support of the rules. Gson writes the rules of a session's list by their own kind (e.g.
     * a DomainsRule's domains) already, so this factory adapts no type.
     */
    public static final TypeAdapterFactory SERIALIZER = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return null;
        }
    };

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
