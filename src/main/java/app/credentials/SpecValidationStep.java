/*
 * Runs every validator spec loaded for a connection. Each ClassSpec in the incoming list is
 * resolved to a SpecValidator, which validates the server key with the strict flag and the
 * session.
 */
package app.credentials;

import com.anchorfree.toolkit.clz.ClassSpec;

import app.sdk.SpecValidator;
import core.sdk.api.VpnSession;
import app.toolkit.classes.spec.SpecResolver;
import bolts.Continuation;
import bolts.Task;

import java.util.List;

public final class SpecValidationStep implements Continuation {
    public final CredentialsSourceImpl repository;
    public final String serverKey;
    public final VpnSession session;
    public final boolean strict;

    public SpecValidationStep(CredentialsSourceImpl repository2, String serverKey2, boolean strict2, VpnSession session2) {
        this.repository = repository2;
        this.serverKey = serverKey2;
        this.strict = strict2;
        this.session = session2;
    }

    @Override
    public final Object then(Task task) {
        // The result is read without a fault check, so a failed spec load arrives as null and the
        // loop is skipped.
        List list = (List) task.getResult();
        if (list != null) {
            for (ClassSpec spec : (List<ClassSpec>) list) {
                ((SpecValidator) SpecResolver.resolve(spec)).validate(this.serverKey, this.strict, this.session);
            }
        }
        // Returns null once every validator passes. An exception from any validator stops the loop
        // and faults this step's task.
        return null;
    }
}
