// Stand-in for the VPN SDK's network error ("Check internet connection").
package f.b.i.o;

public class i_2 extends n {
    public i_2(String message) {
        super(message);
    }
}
