package app.credentials;

import f.b.b.h_2;
import f.b.b.j_2;
import f.b.b.l_2;

/**
 * Loads credentials through the context's service client and returns the l_2 completion that the
 * callback fills.
 */
public final class CredentialsLoadStep implements h_2 {
    public final ConnectionContext context;
    public final CredentialsSourceImpl repository;

    public CredentialsLoadStep(CredentialsSourceImpl repository2, ConnectionContext context2) {
        this.repository = repository2;
        this.context = context2;
    }

    @Override
    public final Object a(j_2 as) {
        j_2 result;
        // If as.q() is true, the load is skipped and as.m() is forwarded through j_2.k.
        if (as.q()) {
            result = j_2.k(as.m());
        } else {
            l_2 completion = new l_2<>();
            this.context.service.load(this.context.serverId, this.context.attemptId, this.context.extras, new LoadCredentialsCallback(this.repository, this.context, completion));
            result = completion.a;
        }
        return result;
    }
}
