/*
 * Given a ConnectionContext, loads the validator specs, runs them, and only then starts the
 * credentials load. ValidatorSpecLoader, SpecValidationStep and CredentialsLoadStep are chained so
 * each waits for the one before. The task of that chain is returned.
 */
package app.credentials;

import core.sdk.Checks;
import app.sdk.ValidatorSpecLoader;
import app.sdk.ValidatorSpecSource;
import core.sdk.api.VpnSession;
import bolts.Continuation;
import bolts.Task;

public final class PrepareCredentialsStep implements Continuation {
    public final boolean forceRefresh;
    public final CredentialsSourceImpl repository;
    public final VpnSession session;
    public final String serverId;

    public PrepareCredentialsStep(CredentialsSourceImpl repository2, String ssid, boolean forceRefresh2, VpnSession vs) {
        this.repository = repository2;
        this.serverId = ssid;
        this.forceRefresh = forceRefresh2;
        this.session = vs;
    }

    @Override
    public final Object then(Task task) {
        try {
            // An upstream fault is rethrown as the same Throwable, so its type is not wrapped or
            // changed.
            if (task.isFaulted()) {
                throw task.getError();
            }
            ConnectionContext context = (ConnectionContext) task.getResult();
            // Fails before any spec work if the upstream task succeeded with no context.
            Checks.checkNonNull(context);
            // A spec-loading failure reaches SpecValidationStep as a faulted task with a null
            // result, so validation is skipped and the load still runs. A validator that throws
            // faults that step, and CredentialsLoadStep then forwards the error instead of
            // loading.
            ValidatorSpecSource specSource = this.repository.specSource;
            // Spec loading runs on the spec source's executor and validation runs on
            // CredentialsSourceImpl.executor. forceRefresh is passed as the strict flag.
            return Task.call(new ValidatorSpecLoader(specSource), specSource.executor).continueWith(new SpecValidationStep(this.repository, this.serverId, this.forceRefresh, this.session), CredentialsSourceImpl.executor, null)
                    .continueWithTask(new CredentialsLoadStep(this.repository, context));
        } catch (Throwable e) {
            // The throw keyword only satisfies the compiler, because sneakyThrow throws itself and
            // never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
