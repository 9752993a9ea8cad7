// Stand-in for a camera that is given its Wi-Fi over Bluetooth (pair code 59 or 60): it advertises as
// "LLM_<model code>_<serial>", joins the packets written to it into the Wi-Fi message (pair code 59: the
// Bluetooth data channel, LocalConnData; 60: UXCPP frames, UserXcpp), answers it with success, its device
// id and its salt, and then joins the Wi-Fi it was given as a stand-in device.
package user;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInBleCamera {
    private static final Map<String, StandInBleCamera> NEARBY = new ConcurrentHashMap<>();
    private static final int PACKET = 20;

    public final String did;
    /** The name it advertises. */
    public final String name;
    private final int pairCode;
    private final String salt = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    private final LocalConnData channel = new LocalConnData();
    private final UserXcpp codec = new UserXcpp();
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

    public StandInBleCamera(String did, String modelCode, String serial, int pairCode) {
        this.did = did;
        this.name = "LLM_" + modelCode + "_" + serial;
        this.pairCode = pairCode;
        NEARBY.put(did, this);
    }

    /** The Bluetooth camera with this device id, or null. */
    static StandInBleCamera of(String did) {
        return NEARBY.get(did);
    }

    /** Takes one packet written to the camera; gives the packets of its answer once the whole message has come, else none. */
    public synchronized List<byte[]> write(byte[] packet) {
        List<byte[]> answer = new ArrayList<>();
        JsonObject message;
        JsonObject ppiot;
        try {
            if (pairCode == 60) {
                frame.write(packet, 0, packet.length);
                message = JsonParser.parseString(codec.decode(frame.toByteArray())).getAsJsonArray().get(0).getAsJsonObject();
                ppiot = message.getAsJsonObject("ppiotcmd");
            } else {
                channel.smallPacketPut(packet);
                message = JsonParser.parseString(channel.decodeToJSON(channel.smallPacketPack())).getAsJsonObject();
                ppiot = message;
            }
        } catch (Exception notYetWhole) {
            return answer;
        }
        frame.reset();
        channel.smallPacketClear();
        JsonObject cmd = ppiot.getAsJsonArray("cmds").get(0).getAsJsonObject();
        JsonArray wifi = cmd.getAsJsonArray("pstr");
        JsonArray ok = new JsonArray();
        ok.add(0);
        JsonArray ids = new JsonArray();
        ids.add(did);
        ids.add(salt);
        cmd.add("pint", ok);
        cmd.add("pstr", ids);
        ppiot.addProperty("did", did);
        ppiot.addProperty("ans", true);
        if (pairCode == 60) {
            answer.add(codec.encode(message.toString()));
        } else {
            byte[] bytes = channel.encodeFromJSON(message.toString());
            for (int i = 0; i < channel.smallPacketGetTotal(bytes, PACKET); i++) answer.add(channel.smallPacketSplitByIdx(bytes, PACKET, i));
        }
        JsonObject join = new JsonObject();
        join.add("ssid", wifi.get(0));
        join.add("pwd", wifi.get(1));
        StandInDevice.of(did).handle("wifiSet", join.toString(), null);
        return answer;
    }
}
