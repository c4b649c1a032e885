/*
 * Copies the source's spec list into a new list on each call, so a load works on a fixed set even
 * if specs are added while it runs.
 */
package app.sdk;

import com.anchorfree.toolkit.clz.ClassSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The validator specs of a source, as they are when a load starts.
 */
public class ValidatorSpecLoader implements Callable<List<ClassSpec>> {
    public final ValidatorSpecSource source;

    public ValidatorSpecLoader(ValidatorSpecSource source) {
        this.source = source;
    }

    @Override
    public List<ClassSpec> call() {
        return new ArrayList<>(source.specs);
    }
}
