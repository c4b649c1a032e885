// Stand-in for the VPN SDK's partner client info (the carrier id the backend signs in with).
package com.anchorfree.partner.api;

import java.util.ArrayList;
import java.util.List;

public class ClientInfo {
    private final String carrierId;

    ClientInfo(String carrierId) {
        this.carrierId = carrierId;
    }

    public static b newBuilder() {
        return new b();
    }

    public String getCarrierId() {
        return carrierId;
    }

    /** Builder: a = carrier id, b = backend URLs (the stand-in backend calls no URL). */
    public static class b {
        public String a;
        public List<String> b = new ArrayList<>();

        public b a(String url) {
            this.b.add(url);
            return this;
        }

        public b c(String carrierId) {
            this.a = carrierId;
            return this;
        }

        public ClientInfo b() {
            return new ClientInfo(a);
        }
    }
}
