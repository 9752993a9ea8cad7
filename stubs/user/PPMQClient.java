// Stand-in for the native device SDK: the client of the push message gateway (no gateway is reached here).
package user;

public class PPMQClient {
    /** Called when the gateway drops the client. */
    public interface StopCB {
        void stopped(String uid, String reason);
    }

    private final Config config;
    private StopCB stopCB;
    private volatile boolean running;

    PPMQClient(Config config) {
        this.config = config;
    }

    public void setStopCB(StopCB cb) { stopCB = cb; }

    public void start() { running = true; }

    public void stop() { running = false; }

    public boolean isRunning() { return running; }
}
