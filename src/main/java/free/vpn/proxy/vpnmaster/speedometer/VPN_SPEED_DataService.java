package free.vpn.proxy.vpnmaster.speedometer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The speed meter service: started and bound by the screens while notifications are enabled.
 */
public class VPN_SPEED_DataService extends Service {
    public final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public VPN_SPEED_DataService getService() {
            return VPN_SPEED_DataService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
