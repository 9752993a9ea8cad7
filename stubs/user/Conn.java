// Stand-in for the native device SDK: one open connection to a device (here the in-process stand-in device).
package user;

public class Conn {
    /** Called once when the connection closes. */
    public interface CloseCB {
        void closed(String uid, String did);
    }

    private final Config config;
    private final String did;
    private volatile boolean open = true;
    private CloseCB closeCB;

    Conn(Config config, String did) {
        this.config = config;
        this.did = did;
    }

    public String getDid() { return did; }

    /** How the connection was made: "local" through the device's own access point, else "p2p". */
    public String getCType() { return "p2p"; }

    public void setCloseCB(CloseCB cb) { closeCB = cb; }

    private StandInDevice device() throws Exception {
        if (!open) throw new go.Universe.proxyerror("conn is nil");
        return StandInDevice.of(did);
    }

    /** Sends one command (JSON body) and returns the device's JSON answer. */
    public String cmd(String name, String request) throws Exception {
        return device().handle(name, request, config.callbacks);
    }

    public long rtt() throws Exception {
        device();
        return 0;
    }

    /** Bytes per second received from the device: it sends no media. */
    public long downSpeed() throws Exception {
        device();
        return 0;
    }

    /** Talkback audio or video for the device; the stand-in device drops it. */
    public void writeAVData(long channel, byte[] data, long type) throws Exception {
        device();
    }

    public void writeFileData(long fileId, long offset, long flag, byte[] data) throws Exception {
        device();
    }

    boolean isOpen() { return open; }

    void close() {
        if (!open) return;
        open = false;
        if (closeCB != null) closeCB.closed(config.uid, did);
    }
}
