// Stand-in for the VPN SDK's core: its VPN client, the app's VPN state listeners and its logging settings.
package f.b.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import bolts.Task;
import f.b.i.g_2;
import f.b.i.m.h_2;

/**
 * The VPN itself runs in AFVpnService; the client (u3) reaches it over Binder. Everything the app
 * is told is delivered on the main looper.
 */
public class f6 {
    /** Runs its tasks on the main looper; every callback of the SDK is delivered through it. */
    public static final Executor l = task -> new Handler(Looper.getMainLooper()).post(task);

    static f6 core;

    public g_2 a_4 = new g_2();
    final Set<h_2> listeners = new CopyOnWriteArraySet<>();
    final u3 vpn = new u3(this);

    public static f6 c() {
        if (core == null) {
            core = new f6();
        }
        return core;
    }

    /** The session info while connected; a failed task otherwise. */
    public Task<t5> d() {
        return vpn.session();
    }

    /** The application; the SDK is handed no context. */
    static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
