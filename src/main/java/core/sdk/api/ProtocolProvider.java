/*
 * Holds transport configs in the order given and finds one by id, with the first standing in when
 * no id is named.
 */
package core.sdk.api;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The transports the VPN service connects with; the first is the default.
 */
public class ProtocolProvider {
    public final List<SourceConfig> transports;

    public ProtocolProvider(SourceConfig... transports) {
        this.transports = Arrays.asList(transports);
    }

    /** The transport of that id, the default one when none is named; null for an unknown id. */
    public SourceConfig find(String id) {
        if (TextUtils.isEmpty(id)) {
            // With no transports given, this throws IndexOutOfBoundsException.
            return transports.get(0);
        }
        for (SourceConfig transport : transports) {
            // For duplicate ids the first match wins; a transport with a null id throws
            // NullPointerException here.
            if (transport.getId().equals(id)) {
                return transport;
            }
        }
        return null;
    }
}
