/*
 * Pairs the executor that loads run on with a copy-on-write spec list, so adding a spec while a
 * loader copies the list never disturbs that copy.
 */
package app.sdk;

import com.anchorfree.toolkit.clz.ClassSpec;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * The validators that each credentials load runs (none unless added), loaded on its executor.
 */
public class ValidatorSpecSource {
    public final Executor executor;
    public final List<ClassSpec> specs = new CopyOnWriteArrayList<>();

    public ValidatorSpecSource(Executor executor) {
        this.executor = executor;
    }
}
