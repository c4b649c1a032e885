// Stand-in for the VPN SDK's completion callback.
package f.b.i.m;

import f.b.i.o.n;

public interface b {
    void b();

    void a(n error);
}
