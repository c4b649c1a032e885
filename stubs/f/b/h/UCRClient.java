// Stand-in for the UCR reporting library's client: binds the UCR service and hands it events to send.
package f.b.h;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import app.ucr.ipc.UCRService;

/** Each report is started and run on the UCR service; reports made before it is bound wait for it. */
public class UCRClient implements ServiceConnection {
    /** Where the events are sent. */
    public static String reportUrl = "https://ucr.vpn.invalid/report";

    private final List<Runnable> waiting = new ArrayList<>();
    private UCRService service;

    public UCRClient(Context context) {
        context.bindService(new Intent(context, g_2.Host.class), this, Context.BIND_AUTO_CREATE);
    }

    /** Sends the event as a POST to {@link #reportUrl}; the callback (may be null) gets the result. */
    public synchronized void report(String tag, Bundle event, l_2.Listener callback) {
        Runnable send = () -> {
            service.startTask(tag, event, null, "POST", 0, callback == null ? null : new l_2(callback));
            service.runTask(tag, reportUrl);
        };
        if (service != null) {
            send.run();
        } else {
            waiting.add(send);
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = new UCRService.UCRServiceStub.UCRServiceProxy(binder);
        for (Runnable send : waiting) {
            send.run();
        }
        waiting.clear();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
