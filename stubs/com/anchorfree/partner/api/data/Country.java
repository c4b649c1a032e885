// Stand-in for the VPN SDK's partner API country.
package com.anchorfree.partner.api.data;


public class Country {
    private final String country;

    public Country(String country) {
        this.country = country;
    }

    /** The country code. */
    public String a() {
        return country;
    }
}
