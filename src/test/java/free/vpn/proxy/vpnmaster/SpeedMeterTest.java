/*
 * Checks the traffic meter in two places. The first is Home's one-second sampler, which turns the
 * change in TrafficStats totals into speed texts and adds it to a per-network total for the day in
 * the todaydata preferences. The second is the VPN_SPEED_DataService notification, which the
 * notification switch starts, binds and stops. tick raises the shadowed byte counters, waits for
 * Home's new worker thread to sample, then runs the main looper so the texts update. The default
 * time zone is moved so that now is local noon and restored after each test, so the day never
 * changes mid-test.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.ads.settings.AdSettings;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;
import free.vpn.proxy.vpnmaster.activity.SettingsActivity;
import free.vpn.proxy.vpnmaster.speedometer.VPN_SPEED_DataService;

/** The speed meter: Home's speed text and day totals each second, and the speed meter service. */
@RunWith(RobolectricTestRunner.class)
public class SpeedMeterTest {
    /**
     * The test application, whose preferences and service records are read throughout.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set at the start of each traffic test; tick and assertSpeed read its thread and texts.
     */
    private HomeActivity home;
    /**
     * Captured when the test object is constructed, before setUp changes the default, so tearDown
     * can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Running totals fed to ShadowTrafficStats; each tick adds to them, so the counters only grow.
     */
    private long received, sent;

    @Before
    public void setUp() {
        Robo.registerServices();
        // Home dates the totals by the wall clock: the test runs at local noon, far from a new day
        TimeZone.setDefault(new SimpleTimeZone((int) (43_200_000 - new Date().getTime() % 86_400_000), "noon"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void eachSecondShowsTheSpeedInItsUnitAndAddsTheBytesToTheTotalOfTheNetwork() throws Exception {
        home = Robo.home();
        SharedPreferences today = app.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
        // A first tick with no traffic gives the sampler its baseline, and the totals it leaves
        // are the starting point for the checks.
        tick(0, 0);
        long mobile = today.getLong("MOBILE_DATA", 0);
        long wifi = today.getLong("WIFI_DATA", 0);

        // Robolectric's active network is mobile data
        tick(500, 100);
        // Download shows received plus sent bytes, 500 + 100 = 600, and upload shows the 100 sent.
        // The whole 600 is added to the mobile total.
        assertSpeed("600 B/s ", "100 B/s ");
        assertEquals(mobile + 600, today.getLong("MOBILE_DATA", 0));
        assertEquals(wifi, today.getLong("WIFI_DATA", 0));

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // With WiFi as the active network, the next seconds' bytes go to WIFI_DATA while
        // MOBILE_DATA stays put.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tick(1536, 512);
        // 1536 + 512 = 2048 bytes reads 2 KB/s. Upload is shown in download's unit, so its 512
        // bytes read 0 KB/s.
        assertSpeed("2 KB/s ", "0 KB/s ");
        assertEquals(mobile + 600, today.getLong("MOBILE_DATA", 0));
        assertEquals(wifi + 2048, today.getLong("WIFI_DATA", 0));

        tick(2 * 1024 * 1024, 512 * 1024);
        // 2 MB + 0.5 MB = 2621440 bytes reads 2.5 MB/s, and the 524288 bytes sent read 0.5 MB/s,
        // both with one decimal.
        assertSpeed("2.5 MB/s ", "0.5 MB/s ");
        assertEquals(wifi + 2048 + 2621440, today.getLong("WIFI_DATA", 0));
    }

    @Test
    public void onANewDayTheOldTotalsAreKeptUnderTheOldDateAndTodayStartsFromNothing() throws Exception {
        home = Robo.home();
        SharedPreferences today = app.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
        // Marks the stored totals as an old day's, so the next tick sees a change of date.
        today.edit().putString("today_date", "Jan 01, 2000").putLong("WIFI_DATA", 10).putLong("MOBILE_DATA", 20).apply();
        tick(100, 100);
        // The old totals move into monthdata as a JSON object keyed by their date.
        JSONObject saved = new JSONObject(app.getSharedPreferences("monthdata", Context.MODE_PRIVATE).getString("Jan 01, 2000", "{}"));
        assertEquals(10, saved.getLong("WIFI_DATA"));
        assertEquals(20, saved.getLong("MOBILE_DATA"));
        // today_date becomes the current date in the same MMM dd, yyyy form.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(Calendar.getInstance().getTime()), today.getString("today_date", null));
        assertFalse(today.contains("WIFI_DATA") || today.contains("MOBILE_DATA"));
    }

    @Test
    public void serviceIsStartedAndBoundWhileNotificationsAreOnAndStoppedByTheSwitch() {
        home = Robo.home();
        // Gives Home time to start and bind the service; each of the two shows up as one record in
        // the queue.
        Robo.idleFor(1500);
        assertEquals(2, speedMeterStartsAndBinds());
        assertTrue(home.serviceBound);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Robo.idleFor(1500);
        // Settings starts and binds it again in the same way.
        assertEquals(2, speedMeterStartsAndBinds());
        assertTrue(settings.serviceBound);

        // Turning the switch off stores the choice and stops the service.
        settings.notificationSwitch.performClick();
        assertFalse(settings.notificationSwitch.isChecked());
        assertFalse(AdSettings.getInstance(app).isNotificationEnabled());
        assertEquals(VPN_SPEED_DataService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // With notifications off, a new Home neither starts nor binds the service.
        HomeActivity quiet = Robo.home();
        Robo.idleFor(1500);
        assertEquals(0, speedMeterStartsAndBinds());
        assertFalse(quiet.serviceBound);

        settings.notificationSwitch.performClick();
        assertTrue(settings.notificationSwitch.isChecked());
        // Turning the switch back on records exactly one more start or bind at once.
        assertEquals(1, speedMeterStartsAndBinds());
    }

    @Test
    public void switchedOnTheServiceNotifiesTheSpeedAndTodaysDataEachSecondAndSwitchedOffTheNotificationGoes() {
        // Set off first, so the click below turns notifications on and starts the service.
        AdSettings.getInstance(app).setNotificationEnabled(false);
        // 1610612736 bytes is 1.5 GB and 524288 bytes is 0.5 MB, the totals the notification text
        // should show.
        app.getSharedPreferences("todaydata", Context.MODE_PRIVATE).edit()
                .putLong("MOBILE_DATA", 1610612736).putLong("WIFI_DATA", 524288).apply();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.notificationSwitch.performClick();
        // Android runs the started service: the one that the screens bind
        Robo.speedMeter.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        // After one second the notification should read the 600 received bytes as 600 B/s and the
        // 3145728 sent bytes as 3 MB/s, each in its own unit.
        ShadowTrafficStats.setTotalRxBytes(600);
        ShadowTrafficStats.setTotalTxBytes(3 * 1024 * 1024);
        Robo.idleFor(1000);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getNotification(VPN_SPEED_DataService.NOTIFICATION_ID);
        assertEquals("free.vpn.proxy.vpnmaster", shown.getChannelId());
        assertEquals("Download 600 B/s  Upload 3 MB/s", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(" Mobile  :  1.5GB   WiFi  :  0.5MB", shown.extras.getString(Notification.EXTRA_TEXT));
        // 2047 more received bytes read 1 KB/s, so the KB figure is cut down to a whole number.
        // The unchanged sent counter reads 0 B/s.
        ShadowTrafficStats.setTotalRxBytes(600 + 2047);
        Robo.idleFor(1000);
        shown = shadowOf(notifications).getNotification(VPN_SPEED_DataService.NOTIFICATION_ID);
        assertEquals("Download 1 KB/s  Upload 0 B/s", shown.extras.getString(Notification.EXTRA_TITLE));

        // Switching off removes the notification within a second.
        settings.notificationSwitch.performClick();
        Robo.idleFor(1000);
        assertNull(shadowOf(notifications).getNotification(VPN_SPEED_DataService.NOTIFICATION_ID));
        // Two more seconds show that the service posts nothing after that.
        Robo.idleFor(2000);
        assertEquals(0, shadowOf(notifications).size());
    }

    /** Adds traffic, then lets Home's next one-second tick run: its worker thread, then its post to the screen. */
    private void tick(long moreReceived, long moreSent) throws InterruptedException {
        received += moreReceived;
        sent += moreSent;
        // The shadow setters take an int, so the totals must stay below Integer.MAX_VALUE; the
        // largest here is a few MB.
        ShadowTrafficStats.setTotalRxBytes((int) received);
        ShadowTrafficStats.setTotalTxBytes((int) sent);
        // Home starts a new worker each second, so a different thread after a second of looper
        // time shows that the tick ran.
        Thread before = home.speedThread;
        Robo.idleFor(1000);
        Thread worker = home.speedThread;
        assertTrue(worker != before);
        // the worker waits a second after its sample
        for (int i = 0; i < 2500 && worker.getState() != Thread.State.TIMED_WAITING && worker.isAlive(); i++) {
            Thread.sleep(2);
        }
        // Runs what the worker posted to the main looper, which is the screen update.
        Robo.idle();
    }

    private void assertSpeed(String download, String upload) {
        assertEquals(download, home.downloadSpeedText.getText().toString());
        assertEquals(upload, home.uploadSpeedText.getText().toString());
    }

    /** Robolectric records startService and bindService alike: the speed meter's since the last call. */
    private int speedMeterStartsAndBinds() {
        int count = 0;
        // Drains the queue of recorded services and checks that each is the speed meter, so the
        // next call counts only newer records.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; count++) {
            assertEquals(VPN_SPEED_DataService.class.getName(), started.getComponent().getClassName());
        }
        return count;
    }
}
