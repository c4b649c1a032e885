/*
 * Implements the control binder by forwarding. Listener and callback registrations go to the state
 * machine's lists, start and stop go to its start and stop, and socket protection, connection
 * status and notifications go to the service. State, credentials and start time are read straight
 * from the machine's fields, and option values and the last code from the service's, so each call
 * reflects their values at that moment.
 */
package vpn.control;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.anchorfree.vpnsdk.reconnect.NotificationData;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;
import com.anchorfree.vpnsdk.vpnservice.TrafficStats;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.vpnservice.credentials.AppPolicy;
import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;

/**
 * The VPN service's control binder: every call of IVpnControlService, carried out on the service's
 * state machine and tunnel.
 */
public class VpnControlServiceImpl extends IVpnControlService.VpnControlStub {
    public final AFVpnService service;
    /** The tunnel, which takes the commands and options of codes 25 to 27. */
    public final AFVpnService delegate;
    public final VpnStateMachine machine;

    public VpnControlServiceImpl(AFVpnService service) {
        this.service = service;
        // The same object as service, kept under a second name.
        this.delegate = service;
        // Read once here, so this binder keeps using this machine even if the service's field
        // later changes.
        this.machine = service.stateMachine;
    }

    @Override
    public void registerStatusListener(StatusListener statusListener) {
        machine.statusListeners.register(statusListener);
    }

    @Override
    public void unregisterStatusListener(StatusListener statusListener) {
        machine.statusListeners.unregister(statusListener);
    }

    @Override
    public void addConnectionListener(ConnectionListener connectionListener) {
        machine.connectionListeners.register(connectionListener);
    }

    @Override
    public void removeConnectionListener(ConnectionListener connectionListener) {
        machine.connectionListeners.unregister(connectionListener);
    }

    @Override
    public void registerStateListener(StateListener stateListener) {
        machine.stateListeners.register(stateListener);
    }

    @Override
    public void unregisterStateListener(StateListener stateListener) {
        machine.stateListeners.unregister(stateListener);
    }

    @Override
    public void registerTrafficListener(TrafficListener trafficListener) {
        machine.trafficListeners.register(trafficListener);
    }

    @Override
    public void unregisterTrafficListener(TrafficListener trafficListener) {
        machine.trafficListeners.unregister(trafficListener);
    }

    @Override
    public void bindAppCallback(String caller, AppCallback appCallback) {
        // The caller name is registered alongside the callback.
        machine.appCallbacks.register(appCallback, caller);
    }

    public void registerAppCallback(AppCallback appCallback) {
        bindAppCallback("", appCallback);
    }

    @Override
    public boolean protectSocket(ParcelFileDescriptor parcelFileDescriptor) {
        // A null descriptor returns false without calling protect.
        return parcelFileDescriptor != null && service.protect(parcelFileDescriptor.getFd());
    }

    @Override
    public void startVpn(String startContext, String reason, Bundle parameters, AppCallback appCallback) {
        // The start context is only logged; the machine receives the reason, parameters and
        // callback.
        machine.logger.debug("Start vpn for %s, reason %s", startContext, reason);
        machine.start(reason, parameters, appCallback);
    }

    /** A start whose app policy goes with its parameters. */
    @Override
    public void startVpnWithPolicy(String startContext, String reason, AppPolicy appPolicy, Bundle parameters, AppCallback appCallback) {
        // When parameters are given, that Bundle itself gains the app_policy entry; a null one is
        // replaced by a new Bundle so the policy still travels with the start.
        Bundle withPolicy = parameters != null ? parameters : new Bundle();
        withPolicy.putParcelable("app_policy", appPolicy);
        startVpn(startContext, reason, withPolicy, appCallback);
    }

    @Override
    public void stopVpn() {
        machine.stop();
    }

    @Override
    public Credentials getCredentials() {
        return machine.credentials;
    }

    @Override
    public VPNState getState() {
        return machine.state;
    }

    @Override
    public ConnectionStatus getConnectionStatus() {
        // Asked of the service, unlike getState, which reads the machine's field.
        return service.getConnectionStatus();
    }

    public void updateNotification(NotificationData notificationData) {
        service.showNotification(notificationData);
    }

    /** Tells every listener the current state again. */
    public void refresh() {
        machine.changeState(machine.state, false);
    }

    public long getStartTime() {
        return machine.startTime;
    }

    /**
     * Builds new zero counters on every call, whatever the machine's state.
     */
    public TrafficStats getTrafficStats() {
        // the stand-in tunnel moves no packets
        return new TrafficStats(0, 0);
    }

    /** A tunnel option as a number; 0 when not set. */
    public int queryValue(String key) {
        // A missing key yields "0" and so 0, while a stored non-numeric value makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(service.options.getString(key, "0"));
    }

    /** The tunnel's last transport code; 0 when none. */
    public int getStatusCode() {
        return service.code;
    }

    /** Forgets the tunnel's last transport code. */
    public void reset() {
        // After this, getStatusCode reports 0 until the tunnel records another code.
        service.code = 0;
    }

    /** The state, and the country and server while connected. */
    public String getInfo() {
        Credentials connected = machine.credentials;
        // The credentials are read once into a local, so the null check and the fields use the
        // same object; with none, only the state's text is returned, and otherwise the state,
        // country and server are joined by single spaces.
        return machine.state + (connected != null ? " " + connected.country + " " + connected.server : "");
    }
}
