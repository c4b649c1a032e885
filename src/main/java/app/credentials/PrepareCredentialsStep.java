package app.credentials;

import core.sdk.Checks;
import app.sdk.ValidatorSpecLoader;
import app.sdk.ValidatorSpecSource;
import core.sdk.api.VpnSession;
import f.b.b.h_2;
import f.b.b.j_2;

/**
 * Loads validator specs, validates them, then loads credentials for the ConnectionContext from the
 * previous step.
 */
public final class PrepareCredentialsStep implements h_2 {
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
    public final Object a(j_2 as) {
        try {
            // Rethrows the earlier failure unchanged instead of continuing.
            if (as.q()) {
                throw as.m();
            }
            ConnectionContext context = (ConnectionContext) as.n();
            // A null context fails here, before any spec loading starts.
            Checks.checkNonNull(context);
            ValidatorSpecSource specSource = this.repository.specSource;
            // Spec loading runs on the spec source's executor and validation runs on
            // CREDENTIALS_EXECUTOR. forceRefresh is passed as the strict flag.
            return j_2.a(new ValidatorSpecLoader(specSource), specSource.executor).g(new SpecValidationStep(this.repository, this.serverId, this.forceRefresh, this.session), CredentialsSourceImpl.CREDENTIALS_EXECUTOR, null)
                    .i(new CredentialsLoadStep(this.repository, context), j_2.i, null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
