// Stand-in for the VPN SDK's VPN exception, the failure type of its callbacks.
package f.b.i.o;

public class n extends Exception {
    public n(String message) {
        super(message);
    }

    public n(Throwable cause) {
        super(cause);
    }

    public static n cast(Throwable error) {
        return error instanceof n ? (n) error : new n(error);
    }

    public String getGprReason() {
        return getMessage();
    }
}
