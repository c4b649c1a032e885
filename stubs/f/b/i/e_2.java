// Stand-in for the VPN SDK's task that sets the logging level.
package f.b.i;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Void> {
    private final g_2 config;
    private final int level;

    public e_2(g_2 config, int level) {
        this.config = config;
        this.level = level;
    }

    @Override
    public Void call() {
        config.c = level;
        return null;
    }
}
