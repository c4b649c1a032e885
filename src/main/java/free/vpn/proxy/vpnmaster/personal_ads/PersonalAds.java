/*
 * A mutable holder of a promoted app's icon, name and store address, filled through the setters.
 */
package free.vpn.proxy.vpnmaster.personal_ads;

/**
 * A promoted app shown in the home drawer: its icon, name and store address.
 */
public class PersonalAds {
    /**
     * Boxed, so it stays null until setAds_icon, and unboxing getAds_icon before then throws
     * NullPointerException.
     */
    public Integer ads_icon;
    public String ads_name;
    public String ads_url;

    public Integer getAds_icon() {
        return ads_icon;
    }

    public void setAds_icon(int ads_icon) {
        this.ads_icon = ads_icon;
    }

    public String getAds_name() {
        return ads_name;
    }

    public void setAds_name(String ads_name) {
        this.ads_name = ads_name;
    }

    public String getAds_url() {
        return ads_url;
    }

    public void setAds_url(String ads_url) {
        this.ads_url = ads_url;
    }
}
