/*
 * Returns the client it holds, so a task run with it has that client as its result for
 * continuations such as SourceLoadStep.
 */
package core.sdk.api;

import java.util.concurrent.Callable;

/**
 * Hands the API client on from its own executor, where the loader's work with it starts.
 */
public class ApiClientCallable implements Callable<ApiClient> {
    public final ApiClient client;

    public ApiClientCallable(ApiClient client) {
        this.client = client;
    }

    @Override
    public ApiClient call() {
        return client;
    }
}
