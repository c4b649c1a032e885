/*
 * attemptStarted records the reason and a task for the starting status. startEnded builds the
 * chain that reports the start and stores it in connection, and connectionEnded chains the end
 * reports after that. Every chain is appended to reported, so reports run one after another even
 * when an earlier one fails. The Pair that the start report gives holds the tracked connection,
 * which the end reports take from the connection task.
 */
package app.tracking;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;
import com.anchorfree.vpnsdk.vpnservice.TrafficStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import bolts.Task;
import bolts.TaskCompletionSource;
import core.sdk.vpn.logging.Logger;
import core.sdk.vpn.reporting.TransportInfo;
import core.sdk.vpn.reporting.details.ConnectionDetail;
import f.b.h.UCRClient;
import vpn.control.VpnStateMachine;

/**
 * Reports the VPN service's connections through the UCR service: when a start attempt ends,
 * connected or failed, its start details; when a connection ends, the end event and then the end
 * details. The VPN service makes it and its state machine tells it, on the main thread; the events
 * are built and sent on the tracker's executor, each after the ones before.
 */
public class ConnectionServiceTracker {
	public final Logger logger = new Logger("ConnectionServiceTracker");
	/**
	 * A single thread, so events are built and sent one at a time, in the order their work was
	 * queued.
	 */
	public final Executor executor = Executors.newSingleThreadExecutor();
	/** The VPN service. */
	public final Context service;
	public final NetworkSource networkSource;
	public final EventReporter eventReporter;
	public final DetailsProvider detailsProvider = new DetailsProvider();
	/**
	 * The device's API level as text, so level 30 gives "30".
	 */
	public final String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
	public final String appVersion;
	/** The attempt under way: its reason and the connection status it started from. */
	public String reason;
	/**
	 * Read with getResult without waiting, so attemptStarted must run before startEnded or
	 * connectionEnded.
	 */
	public Task startStatus;
	/** The last attempt's task of its tracked connection and end status; the last reports' task. */
	private Task connection;
	/**
	 * Starts out completed, so the first chain appended to it goes ahead at once.
	 */
	private Task reported = Task.forResult(null);

	public ConnectionServiceTracker(AFVpnService service) {
		this.service = service;
		this.networkSource = new NetworkSource(service);
		this.eventReporter = new EventReporter(service);
		try {
			this.appVersion = service.getPackageManager().getPackageInfo(service.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// the service's own package is installed
			throw new IllegalStateException(e);
		}
	}

	/** A start attempt begins: the connection status now. */
	public void attemptStarted(String reason) {
		this.reason = reason;
		startStatus = Task.forResult(null).continueWith(new LoadServiceFunction(this));
	}

	/** The start attempt ended, connected when error is null; reports its start details. */
	public void startEnded(Exception error) {
		VpnStateMachine machine = ((AFVpnService) service).stateMachine;
		// A copy, so adding session_id and country leaves the state machine's own params
		// unchanged.
		Bundle extras = new Bundle(machine.params);
		extras.putString("session_id", machine.session.getConfig().getSessionId());
		if (machine.credentials != null) {
			// the server's country, also when the optimal server was asked for
			extras.putString("country", machine.credentials.country);
		}
		// Captured now because the tasks below run later, when the machine may hold another
		// attempt.
		ConnectionAttemptId attemptId = machine.attemptId;
		ConnectionStatus startStatus = (ConnectionStatus) this.startStatus.getResult();
		// Started outside the report chain, so it is not held back behind earlier reports.
		Task endStatus = Task.forResult(null).continueWith(new LoadServiceStatsFunction(this));
		// a failed attempt's servers, read before a new attempt can change them
		Task details = error == null ? null : detailsProvider.loadDetails(startStatus);
		// continueWithTask ignores how the earlier reports ended, so a failed one does not stop
		// this report; the result is a Pair whose first element is the tracked connection.
		Task connection = reported.continueWithTask(task -> endStatus)
				.continueWithTask(new ReportConnectionStartFunction(this, reason, attemptId, extras, error), executor);
		this.connection = connection;
		// onSuccessTask skips both follow-ups when the start report failed, and reported then
		// carries that failure.
		reported = connection.onSuccessTask(task -> {
			TrackedConnection tracked = (TrackedConnection) ((Pair) task.getResult()).first;
			if (error == null) {
				return endStatus.continueWithTask(new ConnectionStartStatusFunction(this, tracked, attemptId, startStatus, extras), executor);
			}
			// details was loaded above whenever error is set, so it is not null here.
			return details.continueWithTask(new ConnectionStopFunction(this, tracked, attemptId, startStatus, extras, endStatus, error), executor);
		}, executor);
	}

	/** The connection ended, stopped when error is null; reports the end event, then the end details. */
	public void connectionEnded(String reason, Exception error) {
		// Read now, when the connection ends, rather than when the queued work reaches this point.
		TrafficStats stats = ((AFVpnService) service).getTrafficStats();
		// Captured so that a later start replacing the field cannot change which connection this
		// ends; startEnded must have run for this connection first.
		Task connection = this.connection;
		// the connection's servers since its own attempt's start, read before a new attempt can change them
		Task details = detailsProvider.loadDetails((ConnectionStatus) this.startStatus.getResult());
		// The end event comes first, then ConnectionEndTaskFunction with the loaded details; a
		// failed start report or end event skips what follows.
		reported = reported.continueWithTask(task -> connection)
				.onSuccessTask(task -> Task.call(new TrackConnectionEndCallable(this,
						(TrackedConnection) ((Pair) task.getResult()).first, stats, error, reason), executor), executor)
				.onSuccessTask(new ConnectionEndTaskFunction(this, error, details), executor);
	}

	/** The details a task loaded; none when it failed or gave none. */
	public List<ConnectionDetail> extractDetails(Task task) {
		// A cancelled task also has a null result, so it gives an empty list too.
		if (task.isFaulted() || task.getResult() == null) {
			return Collections.emptyList();
		}
		return (List<ConnectionDetail>) task.getResult();
	}

	/** Reports an attempt's start details on the executor; the task gives the event. */
	public Task reportStartDetails(TrackedConnection connection, List<ConnectionDetail> details, ConnectionAttemptId attemptId,
								   ConnectionStatus startStatus, Bundle extras, ConnectionStatus endStatus, Exception error) {
		// Returns at once; the event is built only after all work queued on the executor before
		// it.
		return Task.call(new TrackConnectionStartCallable(this, error, details, startStatus, endStatus, connection, attemptId, extras), executor);
	}

	/** The network the device is on, read when an event is built. */
	public static class NetworkSource {
		public final ConnectivityManager connectivity;

		NetworkSource(Context context) {
			connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}

		/** The active network's type, e.g. "WIFI" or "MOBILE"; null when offline. */
		public String getNetworkInfo() {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			return info == null ? null : info.getTypeName();
		}

		public TransportInfo getTransportInfo() {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// The subtype name, such as "LTE", or null when offline, together with whether the
			// active network is metered.
			return new TransportInfo(info == null ? null : info.getSubtypeName(), connectivity.isActiveNetworkMetered());
		}
	}

	/** Sends each event through the UCR service, which it binds at the first event. */
	public static class EventReporter {
		public final Context context;
		public UCRClient client;

		EventReporter(Context context) {
			this.context = context;
		}

		/**
		 * Synchronized so the client is created only once, even when events come from more than
		 * one thread.
		 */
		public synchronized void report(TrackingEvent event) {
			if (client == null) {
				client = new UCRClient(context);
			}
			// one UCR task an event: its name and attempt id tag it
			client.report(event.name + " " + event.caid, event.toBundle(), null);
		}
	}

	/**
	 * The servers connected to since an attempt's start status, the last with the tunnel's transport
	 * code, as they are when the attempt or connection ends.
	 */
	public class DetailsProvider {
		public Task loadDetails(ConnectionStatus startStatus) {
			// read on the main thread, where the service keeps its state
			TaskCompletionSource onMain = new TaskCompletionSource();
			Task.UI_THREAD_EXECUTOR.execute(new ReleaseRunnable(onMain));
			// The list is built only after onMain succeeds; a failed or cancelled onMain makes the
			// returned task fail or be cancelled in the same way.
			return onMain.getTask().onSuccess(task -> {
				AFVpnService vpn = (AFVpnService) service;
				List<String> servers = startStatus.compare(vpn.getConnectionStatus()).servers;
				List<ConnectionDetail> details = new ArrayList<>();
				for (int i = 0; i < servers.size(); i++) {
					// Every server gets code 0 except the last, which gets the service's code:
					// servers [a, b, c] give (a, 0), (b, 0) and (c, code), and no servers give an
					// empty list.
					details.add(new ConnectionDetail(servers.get(i), i == servers.size() - 1 ? vpn.code : 0));
				}
				return details;
			});
		}
	}
}
