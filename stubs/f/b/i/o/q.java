// Stand-in for the VPN SDK's error "VPN permission revoked".
package f.b.i.o;

public class q extends n {
    public q(String message) {
        super(message);
    }
}
