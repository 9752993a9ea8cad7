// Stand-in for the native device SDK: the cache that keeps device connections warm.
package user;

public class ConnCache {
    private final Config config;
    private volatile boolean started;

    ConnCache(Config config) {
        this.config = config;
    }

    public void start() { started = true; }

    public void stop() { started = false; }
}
