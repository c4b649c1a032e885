package free.vpn.proxy.vpnmaster.models;

import f.b.c.c.e.d_2;

/**
 * One row of the country list: a country, or an ad slot.
 */
public class CountryModel {
    public d_2 country;
    public boolean ad;

    public d_2 getCountry() {
        return country;
    }

    public void setCountry(d_2 country) {
        this.country = country;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
