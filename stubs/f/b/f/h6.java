// Stand-in for the VPN SDK's VPN interface (callers cast it to u3).
package f.b.f;

public interface h6 {
}
