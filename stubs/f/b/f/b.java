// Stand-in for the VPN SDK's adapter that hands a task's session info to a result callback.
package f.b.f;

import bolts.Continuation;
import bolts.Task;

import f.b.i.m.a;
import f.b.i.o.n;

public class b implements Continuation<t5, Void> {
    private final a<t5> callback;

    public b(a<t5> callback) {
        this.callback = callback;
    }

    @Override
    public Void then(Task<t5> task) {
        if (task.isFaulted()) {
            callback.a(n.cast(task.getError()));
        } else {
            callback.b(task.getResult());
        }
        return null;
    }
}
