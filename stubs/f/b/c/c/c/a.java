// Stand-in for the VPN SDK's partner API sign-in method (e.g. "anonymous"); the stand-in backend
// signs in with any method.
package f.b.c.c.c;

public class a {
    public a(String type) {
    }
}
