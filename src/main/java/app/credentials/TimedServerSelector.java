/*
 * Orders credential servers with a ServerLatencyComparator given this selector. The time at which
 * each top-ranked server was picked is stored in lastUsedTimes, keyed by address.
 */
package app.credentials;

import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.partner.api.response.CredentialsServer;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TimedServerSelector implements ServerListSource {
	public final Map<String, Long> lastUsedTimes = new HashMap<>();

	@Override
	public List<CredentialsServer> sortServers(Credentials cred) {
		// Copies into a new list so sorting leaves the response's own server list unchanged.
		List<CredentialsServer> servers = new LinkedList<>(cred.getServers());
		Collections.sort(servers, new ServerLatencyComparator(this));
		// Throws IndexOutOfBoundsException when the response has no servers.
		lastUsedTimes.put(servers.get(0).getAddress(), System.currentTimeMillis());
		return servers;
	}
}
