// Stand-in for the VPN SDK's credentials server (one entry of the backend's servers.json).
package com.anchorfree.partner.api.response;

public class CredentialsServer {
    private String country;
    private String address;

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }
}
