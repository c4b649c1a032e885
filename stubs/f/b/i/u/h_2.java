// Stand-in for the VPN SDK's transport error; b is its code (181 connection lost, 191 traffic exceeded).
package f.b.i.u;

import f.b.i.o.n;

public class h_2 extends n {
    public final int b;

    public h_2(int code, String message) {
        super(message);
        this.b = code;
    }
}
