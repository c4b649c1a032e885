// Stand-in for the VPN SDK's result callback.
package f.b.i.m;

import f.b.i.o.n;

public interface a<T> {
    void b(T result);

    void a(n error);
}
