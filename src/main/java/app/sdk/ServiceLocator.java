/*
 * Holds one process-wide registry that maps a type to a function building it from an argument map;
 * callers register a provider first and later ask for the type with their arguments.
 */
package app.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Finds the SDK's parts by their type.
 */
public class ServiceLocator {

    /** The parts registered in this process, each made from named arguments. */
    public static class Registry {
        private static final Registry INSTANCE = new Registry();
        private final Map<Class<?>, Function<Map<String, Object>, ?>> providers = new HashMap<>();

        public static Registry getInstance() {
            return INSTANCE;
        }

        public synchronized <T> void register(Class<T> type, Function<Map<String, Object>, T> provider) {
            // A second registration of the same type replaces the first.
            providers.put(type, provider);
        }

        /** A new part of that type; null when none is registered. */
        public synchronized <T> T provide(Class<T> type, Map<String, Object> args) {
            Function<Map<String, Object>, ?> provider = providers.get(type);
            // type.cast throws ClassCastException when the provider returns an object of another
            // type.
            return provider != null ? type.cast(provider.apply(args)) : null;
        }
    }
}
