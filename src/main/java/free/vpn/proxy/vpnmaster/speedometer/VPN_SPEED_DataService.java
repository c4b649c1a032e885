/*
 * Runs a one-second loop on the main looper: each tick checks the setting and rebuilds the
 * notification, and building it also advances the stored traffic sample. onStartCommand starts the
 * loop at most once, and stop, which onDestroy also reaches, ends it.
 */
package free.vpn.proxy.vpnmaster.speedometer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.text.DecimalFormat;

import app.ads.settings.AdSettings;
import free.vpn.proxy.vpnmaster.R;

/**
 * The speed meter service: started and bound by the screens while notifications are enabled. Once
 * started it shows an ongoing notification with the current download and upload speed and today's
 * data, refreshed each second from its own sample of the device's traffic totals, until it is
 * stopped or finds the setting off.
 */
public class VPN_SPEED_DataService extends Service {
    /**
     * Shared by startForeground and notify, so each refresh replaces the one notification.
     */
    public static final int NOTIFICATION_ID = 2;
    public final IBinder binder = new LocalBinder();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps a repeated start from resetting the sample or posting a second loop.
     */
    public boolean running = false;
    /**
     * Totals at the last sample; each speed shown is the difference to the next one.
     */
    public long lastRxBytes, lastTxBytes;

    public class LocalBinder extends Binder {
        public VPN_SPEED_DataService getService() {
            return VPN_SPEED_DataService.this;
        }
    }

    public final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Checked every tick, so switching the setting off removes the notification within
            // about a second.
            if (!AdSettings.getInstance(VPN_SPEED_DataService.this).isNotificationEnabled()) {
                stop();
                return;
            }
            getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, buildNotification());
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            running = true;
            // getTotalRxBytes returns -1 when totals are unsupported, and max makes that 0.
            lastRxBytes = Math.max(TrafficStats.getTotalRxBytes(), 0);
            lastTxBytes = Math.max(TrafficStats.getTotalTxBytes(), 0);
            // Building here samples again right after the baseline, so the first notification
            // shows about 0 B/s.
            startForeground(NOTIFICATION_ID, buildNotification());
            handler.postDelayed(refresh, 1000);
        }
        // The intent is never read, so a null one from a sticky restart changes nothing.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    /** Ends the refresh and removes the notification. */
    public void stop() {
        running = false;
        handler.removeCallbacks(refresh);
        stopForeground(true);
        stopSelf();
    }

    /** The speed since the last sample, and today's totals from "todaydata". */
    public Notification buildNotification() {
        long rx = Math.max(TrafficStats.getTotalRxBytes(), 0);
        long tx = Math.max(TrafficStats.getTotalTxBytes(), 0);
        // At the 1000 ms cadence the delta is bytes per second; any extra call shortens the span
        // of the next reading.
        String speed = getString(R.string.download) + " " + formatSpeed(rx - lastRxBytes) + "  "
                + getString(R.string.upload) + " " + formatSpeed(tx - lastTxBytes);
        lastRxBytes = rx;
        lastTxBytes = tx;
        SharedPreferences todayData = getSharedPreferences("todaydata", MODE_PRIVATE);
        String usage = " Mobile  :  " + formatData(todayData.getLong("MOBILE_DATA", 0))
                + "   WiFi  :  " + formatData(todayData.getLong("WIFI_DATA", 0));
        return new NotificationCompat.Builder(this, "free.vpn.proxy.vpnmaster")
                .setSmallIcon(R.drawable.vpn_proxy_noti)
                .setContentTitle(speed)
                .setContentText(usage)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    /** Bytes per second in Home's units: B/s, whole KB/s, or MB/s to two decimals. */
    public static String formatSpeed(long bytes) {
        // Negative deltas also land here and show 0 B/s.
        if (bytes < 1024) {
            return Math.max(bytes, 0) + " B/s";
        } else if (bytes >= 1048576) {
            // E.g. 1572864 bytes shows 1.5 MB/s; #.## drops trailing zeros, so 2097152 shows 2
            // MB/s.
            return new DecimalFormat("#.##").format(bytes / (1024d * 1024d)) + " MB/s";
        }
        // Integer division truncates, so 1536 bytes shows 1 KB/s.
        return bytes / 1024 + " KB/s";
    }

    /** Bytes as MB, or GB from 1024 MB up, as Home formats the day's totals. */
    public static String formatData(long bytes) {
        double megabytes = (double) bytes / (1024 * 1024);
        DecimalFormat decimal = new DecimalFormat("#.##");
        // E.g. 524288 bytes gives 0.5MB, and 1610612736 bytes, which is 1536 MB, gives 1.5GB.
        return megabytes < 1024 ? decimal.format(megabytes) + "MB" : decimal.format(megabytes / 1024) + "GB";
    }
}
