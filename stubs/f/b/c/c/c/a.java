// Stand-in for the VPN SDK's partner API sign-in method (e.g. "anonymous").
package f.b.c.c.c;

public class a {
    public final String type;

    public a(String type) {
        this.type = type;
    }
}
