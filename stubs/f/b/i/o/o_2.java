// Stand-in for the VPN SDK's error "VPN permission denied by the user".
package f.b.i.o;

public class o_2 extends n {
    public o_2(String message) {
        super(message);
    }
}
