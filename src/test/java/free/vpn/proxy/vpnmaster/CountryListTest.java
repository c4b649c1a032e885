/*
 * Robolectric tests of the country list screen: Home opening it, its rows of countries and native
 * ads, a row with no country, listeners dropped on destroy, and the error before login. setUp
 * keeps the service from Robo.registerServices so a test can revoke the VPN.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import app.country.ads.CountryAdapter;
import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;
import free.vpn.proxy.vpnmaster.models.CountryModel;

/** The country list: opened from Home, the backend's countries with ad rows, the toolbar's back. */
@RunWith(RobolectricTestRunner.class)
public class CountryListTest {

    private AFVpnService service;

    @Before
    public void setUp() {
        service = Robo.registerServices();
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row on screen
    public void homeOpensListOfCountriesWithAdRowsAndBackShowsInterstitialFirst() {
        VPNProxyApp app = (VPNProxyApp) RuntimeEnvironment.getApplication();
        HomeActivity home = Robo.home();
        home.powerButton.performClick(); // not connected: the list opens
        assertEquals(CountriesVpnListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The country selector opens the same list; its intent is reused to build the list
        // activity.
        home.selectCountryLayout.performClick();
        Robo.idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CountriesVpnListActivity.class.getName(), open.getComponent().getClassName());

        CountriesVpnListActivity list = Robolectric.buildActivity(CountriesVpnListActivity.class, open).setup().get();
        Robo.idle(); // the countries, then the ad rows' native ads answer
        RecyclerView rows = list.countryList;
        // null marks an ad row: one follows every three countries, so eight countries give ten
        // rows, with ads at positions 3 and 7.
        String[] expected = {"us", "de", "gb", null, "fr", "nl", "ca", null, "jp", "sg"};
        assertEquals(expected.length, list.adapter.getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (expected[i] == null) {
                assertEquals("Test ad", ((TextView) row.findViewById(R.id.ad_headline)).getText().toString());
            } else {
                // A country row's title is the display name of a Locale with that country code,
                // and its flag is the drawable named by the code.
                assertEquals(new Locale("", expected[i]).getDisplayCountry(),
                        ((TextView) row.findViewById(R.id.region_title)).getText().toString());
                int flag = app.getResources().getIdentifier(expected[i], "drawable", app.getPackageName());
                assertEquals(flag, shadowOf(((ImageView) row.findViewById(R.id.region_image)).getDrawable()).getCreatedFromResId());
            }
        }

        // Up shows the loaded interstitial before finishing, after which it no longer reports
        // loaded.
        assertTrue(list.interstitialAd.isLoaded());
        Robo.clickUp(list.toolbar);
        Robo.idleFor(300);
        assertFalse("the interstitial was shown", list.interstitialAd.isLoaded());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aRowWithNoCountryShowsTheUnknownCountry() {
        CountriesVpnListActivity list = Robolectric.buildActivity(CountriesVpnListActivity.class).setup().get();
        // A CountryModel with no fields set is bound through the adapter directly, without a
        // layout pass.
        list.adapter.countryModels = Collections.singletonList(new CountryModel());
        CountryAdapter.CountryViewHolder row = (CountryAdapter.CountryViewHolder) list.adapter.createViewHolder(list.countryList, 0);
        list.adapter.bindViewHolder(row, 0);
        assertEquals("unknown(null)", row.title.getText().toString());
    }

    @Test
    public void aClosedListIsToldNoMoreOfTheVpn() {
        Robo.optimalHome();
        ActivityController<CountriesVpnListActivity> list = Robolectric.buildActivity(CountriesVpnListActivity.class).setup();
        Robo.idle();
        // The list is destroyed before the revoke, so a toast from it would raise the count above
        // Home's one.
        list.pause().stop().destroy();
        ShadowToast.reset();
        service.onRevoke();
        Robo.idle();
        // Home's toast alone
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void listBeforeLoginTellsTheErrorAndCloses() {
        // Opened with no home screen set up first, so before login; its error shows as a toast and
        // the activity finishes.
        CountriesVpnListActivity list = Robolectric.buildActivity(CountriesVpnListActivity.class).setup().get();
        Robo.idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(list.isFinishing());
    }
}
