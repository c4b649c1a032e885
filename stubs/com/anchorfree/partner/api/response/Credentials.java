// Stand-in for the VPN SDK's connection credentials (the servers of a session).
package com.anchorfree.partner.api.response;

import java.util.List;

public class Credentials {
    private final List<CredentialsServer> servers;

    public Credentials(List<CredentialsServer> servers) {
        this.servers = servers;
    }

    public List<CredentialsServer> getServers() {
        return servers;
    }
}
