// Stand-in for the native device SDK: the client of the push message gateway (no gateway is reached here).
package user;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PPMQClient {
    private static final Set<PPMQClient> RUNNING = new CopyOnWriteArraySet<>();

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

    public void start() {
        running = true;
        RUNNING.add(this);
    }

    public void stop() {
        running = false;
        RUNNING.remove(this);
    }

    /** The gateway pushes a device's message (JSON) to every running client, as a device's report reaches the app. */
    public static void push(String message) {
        for (PPMQClient client : RUNNING) client.config.callbacks.ppiotCmdCB(message);
    }

    public boolean isRunning() { return running; }
}
