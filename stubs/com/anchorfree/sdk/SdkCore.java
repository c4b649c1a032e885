// Stand-in for the VPN SDK's core: its VPN client, the app's VPN state listeners and its logging settings.
package com.anchorfree.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.vpnsdk.LoggingSettings;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import bolts.Task;

/**
 * The VPN itself runs in AFVpnService; the client (VpnClient) reaches it over Binder. Everything the app
 * is told is delivered on the main looper.
 */
public class SdkCore {
    /** Runs its tasks on the main looper; every callback of the SDK is delivered through it. */
    public static final Executor UI_EXECUTOR = task -> new Handler(Looper.getMainLooper()).post(task);

    static SdkCore core;

    public LoggingSettings loggingSettings = new LoggingSettings();
    final Set<VpnStateListener> listeners = new CopyOnWriteArraySet<>();
    final VpnClient vpn = new VpnClient(this);

    public static SdkCore getInstance() {
        if (core == null) {
            core = new SdkCore();
        }
        return core;
    }

    /** The session info while connected; a failed task otherwise. */
    public Task<SessionInfo> getSessionInfo() {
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
