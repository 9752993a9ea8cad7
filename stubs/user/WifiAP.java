// Stand-in for the native device SDK's LAN and access-point side: discovery answers with the
// stand-in devices, and commands go to the stand-in device registered by addUri.
package user;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WifiAP {
    private final Map<String, String> uris = new ConcurrentHashMap<>();

    public WifiAP() {}

    /** The devices answering a broadcast to addr:port, as a JSON array. */
    public String discovery(String addr, int port, int timeoutMs) {
        JsonArray list = new JsonArray();
        for (StandInDevice device : StandInDevice.all()) {
            JsonObject d = new JsonObject();
            d.addProperty("did", device.did);
            d.addProperty("ipaddr", "localhost");
            d.addProperty("netmask", "255.255.255.0");
            d.addProperty("lis_port", port);
            d.addProperty("sdk_ver", "stand-in");
            d.addProperty("mode", 0);
            d.addProperty("iot_device", false);
            d.addProperty("lsign", device.did);
            // the app reads skill as the device's model config, and its command list from skill_cmds
            d.addProperty("skill", device.modelConfig());
            d.add("skill_cmds", device.skillCmds());
            d.addProperty("last_time", System.currentTimeMillis() / 1000);
            list.add(d);
        }
        return list.toString();
    }

    public void addUri(String did, String ip, int port) {
        uris.put(did, ip + ":" + port);
    }

    /** Sends one command to the device did reached through the access point. */
    public String cmd(String did, String name, String request) throws Exception {
        if (did == null || !uris.containsKey(did)) throw new go.Universe.proxyerror("conn is nil");
        return StandInDevice.of(did).handle(name, request, null);
    }

    /** Sends one command to the device at ip:port. */
    public String cmdByAddr(String ip, int port, String name, String request) throws Exception {
        for (Map.Entry<String, String> e : uris.entrySet()) {
            if (e.getValue().equals(ip + ":" + port)) return StandInDevice.of(e.getKey()).handle(name, request, null);
        }
        throw new go.Universe.proxyerror("conn is nil");
    }

    public void close() {
        uris.clear();
    }
}
