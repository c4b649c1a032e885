/*
 * Holds a transport's id, the key that ProtocolProvider.find matches with equals.
 */
package core.sdk.api;

/**
 * The config of a transport's credentials source: the transport's id.
 */
public class SourceConfig {
    private final String id;

    public SourceConfig(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
