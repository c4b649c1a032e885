// Stand-in for the VPN SDK's task that sets the logging level.
package com.anchorfree.vpnsdk;

import java.util.concurrent.Callable;

public class SetLoggingLevelTask implements Callable<Void> {
    private final LoggingSettings config;
    private final int level;

    public SetLoggingLevelTask(LoggingSettings config, int level) {
        this.config = config;
        this.level = level;
    }

    @Override
    public Void call() {
        config.c = level;
        return null;
    }
}
