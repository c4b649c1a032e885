// Stand-in for the UCR reporting library's service: keeps each started task until runTask sends it.
package f.b.h;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.ucr.ipc.RemoteCallback;
import app.ucr.ipc.UCRService;

/** The UCR service's binder; {@link Host} is the service that hands it out. */
public class g_2 extends UCRService.UCRServiceStub {
    /** Runs the tasks one after another, off the caller's thread. */
    public final Executor f = Executors.newSingleThreadExecutor();
    /** The started tasks not yet sent, by tag. */
    public final Map<String, Task> l = new HashMap<>();

    /** The event startTask was given for one tag, and its callback. */
    public static class Task {
        public final Bundle event;
        public final RemoteCallback callback;

        Task(Bundle event, RemoteCallback callback) {
            this.event = event;
            this.callback = callback;
        }
    }

    /**
     * Every event goes as a form POST (the app's client sends no body and asks for POST); the
     * network type is not used: the one network here is this machine's.
     */
    @Override
    public void startTask(String tag, Bundle bundle, String cdnBody, String method, int netType, RemoteCallback callback) {
        synchronized (l) {
            l.put(tag, new Task(bundle, callback));
        }
    }

    @Override
    public void runTask(String tag, String url) {
        f.execute(new a(this, url, tag));
    }

    /** The bound service. */
    public static class Host extends android.app.Service {
        final g_2 binder = new g_2();

        @Override
        public IBinder onBind(Intent intent) {
            return binder;
        }
    }
}
