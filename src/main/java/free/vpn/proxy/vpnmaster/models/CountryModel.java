/*
 * A mutable row whose country stays null until setCountry, so an ad row can exist without one.
 */
package free.vpn.proxy.vpnmaster.models;

import com.anchorfree.partner.api.data.Country;


/**
 * One row of the country list: a country, or an ad slot.
 */
public class CountryModel {
    public Country country;
    public boolean ad;

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
