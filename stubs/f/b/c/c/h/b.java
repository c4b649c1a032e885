// Stand-in for the VPN SDK's partner API user (the answer of a login).
package f.b.c.c.h;

public class b {
}
