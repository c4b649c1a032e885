// Stand-in for the VPN SDK's partner API country.
package f.b.c.c.e;

public class d_2 {
    private final String country;

    public d_2(String country) {
        this.country = country;
    }

    /** The country code. */
    public String a() {
        return country;
    }
}
