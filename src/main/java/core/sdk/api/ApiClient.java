/*
 * credentials runs on the calling thread, wrapping the backend's server list for the country in
 * Credentials; code that wants it on the executor must submit it there.
 */
package core.sdk.api;

import com.anchorfree.partner.api.PartnerBackend;
import com.anchorfree.partner.api.response.Credentials;

import java.util.concurrent.Executor;

/**
 * The VPN service's client of the partner backend; its calls run on its executor.
 */
public class ApiClient {
    public final Executor executor;

    public ApiClient(Executor executor) {
        this.executor = executor;
    }

    /** The backend's servers of a country (none for a country it does not serve). */
    public Credentials credentials(String country) {
        return new Credentials(PartnerBackend.servers(country));
    }
}
