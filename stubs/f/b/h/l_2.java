// Stand-in for the UCR reporting library's result callback: hands a task's result to its listener.
package f.b.h;

import android.os.Bundle;

import app.ucr.ipc.RemoteCallback;

public class l_2 extends RemoteCallback.RemoteCallbackStub {
    public final Listener b;

    public interface Listener {
        void a(Bundle result);
    }

    public l_2(Listener b) {
        this.b = b;
    }

    @Override
    public void onResult(Bundle bundle) {
        b.a(bundle);
    }
}
