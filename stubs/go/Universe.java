// Stand-in for the Go mobile runtime class that carries errors of the native device SDK into Java.
package go;

public abstract class Universe {
    private Universe() {}

    /** An error returned by the native SDK; its message is the Go error text. */
    public static final class proxyerror extends Exception {
        public proxyerror(String message) {
            super(message);
        }
    }
}
