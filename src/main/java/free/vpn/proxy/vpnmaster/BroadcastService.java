/*
 * Broadcasts the time elapsed since the service was created, as a minutes:seconds string, every
 * 500 ms until the service is destroyed. A Handler on the creating thread reposts timerRunnable
 * after each run, and onDestroy removes it to stop the loop.
 */
package free.vpn.proxy.vpnmaster;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class BroadcastService extends Service {
    public Handler handler = new Handler();
    public long startTime = 0;
    public Intent timerIntent = new Intent("free.vpn.proxy.vpnmaster.timer");

    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs as a started service.
        return null;
    }

    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            long millis = System.currentTimeMillis() - startTime;
            // For example, 125400 ms gives 125 s, which is minutes 2 and seconds 5, or "2:05";
            // minutes are not capped, so 3700 s gives "61:40".
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;

            timerIntent.putExtra("timer", String.format("%d:%02d", minutes, seconds));
            sendBroadcast(timerIntent);

            // Reposting every 500 ms keeps the broadcast string within about half a second of the
            // true elapsed time.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("BroadcastService", "Starting timer...");
        startTime = System.currentTimeMillis();
        handler.postDelayed(timerRunnable, 0);
    }

    @Override
    public void onDestroy() {
        Log.i("BroadcastService", "Timer cancelled");
        // Removing the pending runnable ends the self-reposting loop, which would otherwise keep
        // running after the service is gone.
        handler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
