/*
 * Orders CredentialsServer objects by the value TimedServerSelector keeps per address in
 * lastUsedTimes. The smallest value sorts first in an ascending sort.
 */
package app.credentials;

import com.anchorfree.partner.api.response.CredentialsServer;

import java.util.Comparator;

public final class ServerLatencyComparator implements Comparator {
    public final TimedServerSelector latencies;

    public ServerLatencyComparator(TimedServerSelector latencies2) {
        this.latencies = latencies2;
    }

    @Override
    public final int compare(Object cs1, Object cs2) {
        // Servers without a recorded value count as 0
        Long time1 = this.latencies.lastUsedTimes.get(((CredentialsServer) cs1).getAddress());
        long value1 = time1 == null ? 0L : time1.longValue();
        Long time2 = this.latencies.lastUsedTimes.get(((CredentialsServer) cs2).getAddress());
        long value2 = time2 != null ? time2.longValue() : 0L;
        // Comparing instead of subtracting avoids long overflow. For example, values 5 and 9 give
        // -1, so the server with 5 sorts first.
        return value1 < value2 ? -1 : value1 == value2 ? 0 : 1;
    }
}
