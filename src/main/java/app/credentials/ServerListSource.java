/*
 * Defines how the servers in a credentials response are ordered into a list.
 */
package app.credentials;

import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.partner.api.response.CredentialsServer;

import java.util.List;

public interface ServerListSource {
	List<CredentialsServer> sortServers(Credentials cred);
}
