// Stand-in for the VPN SDK's partner API countries answer.
package f.b.c.c.h;

import java.util.List;

import f.b.c.c.e.d_2;

public class a {
    private final List<d_2> countries;

    public a(List<d_2> countries) {
        this.countries = countries;
    }

    public List<d_2> a() {
        return countries;
    }
}
