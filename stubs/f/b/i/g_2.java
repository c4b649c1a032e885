// Stand-in for the VPN SDK's logging settings; c is the logging level.
package f.b.i;

public class g_2 {
    public int c;
}
