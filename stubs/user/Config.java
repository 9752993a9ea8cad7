// Stand-in for the native device SDK: the account and connection settings, and the open connections.
package user;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Config {
    final XCSdkCB callbacks;
    String uid = "";
    private String pass = "";
    private String clientId = "";
    private String iotgw = "";
    private final List<String> glbsAddr = new ArrayList<>();
    private final Map<String, String> salts = new ConcurrentHashMap<>();
    private final Map<String, Conn> conns = new ConcurrentHashMap<>();

    Config(XCSdkCB callbacks) {
        this.callbacks = callbacks;
    }

    public void setUpnp(boolean upnp) {}

    public void setClientID(String cid, String cidkey) { clientId = cid; }

    public void setUserPass(String uid, String pass) {
        this.uid = uid;
        this.pass = pass;
    }

    public void setAVQueue(boolean queue) {}

    public void timeSet(boolean dst, String zone, int offsetMinutes) {}

    public void setFmtAvseq(boolean fmt) {}

    public void addGlbsAddr(String addr) { glbsAddr.add(addr); }

    public void clearGlbsAddr() { glbsAddr.clear(); }

    public void setIotgwAddr(String addr) { iotgw = addr; }

    public void addDidSlat(String did, String salt) { salts.put(did, salt); }

    public void clearAllSlat() { salts.clear(); }

    public void setLogConf(int level, String path) {}

    public String getVer() { return "stand-in"; }

    public boolean checkInternet() { return true; }

    public boolean autoDetectNetwork() { return true; }

    /** Opens (or returns the open) connection to a device. */
    public Conn connect(String did, long spec) throws Exception {
        if (did == null || did.isEmpty()) throw new go.Universe.proxyerror("did is empty");
        Conn conn = conns.get(did);
        if (conn == null || !conn.isOpen()) {
            conn = new Conn(this, did);
            conns.put(did, conn);
        }
        return conn;
    }

    public Conn getConn(String did) throws Exception {
        Conn conn = conns.get(did);
        if (conn == null || !conn.isOpen()) throw new go.Universe.proxyerror("conn is nil");
        return conn;
    }

    public void closeByDid(String did) {
        Conn conn = conns.remove(did);
        if (conn != null) conn.close();
    }

    public void closeAll() {
        for (String did : new ArrayList<>(conns.keySet())) closeByDid(did);
    }

    public void deinit() {
        closeAll();
    }

    public String getModelCode(String did) { return ""; }

    public WifiConf getWifiConf(String did) {
        String[] wifi = StandInDevice.of(did).wifi();
        return new WifiConf(wifi[0], wifi[1]);
    }

    /** A Bluetooth device's name (what the app looks for to give it its Wi-Fi); another device's Wi-Fi. */
    public WifiConf getWifiConfV2(String did) {
        StandInBleCamera camera = StandInBleCamera.of(did);
        return camera != null ? new WifiConf(camera.name, "") : getWifiConf(did);
    }

    public String getWifiPassBySSID(String ssid) {
        for (StandInDevice device : StandInDevice.all()) {
            String[] wifi = device.wifi();
            if (wifi[0].equals(ssid)) return wifi[1];
        }
        return "";
    }
}
