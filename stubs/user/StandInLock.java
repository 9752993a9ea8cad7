// Stand-in for a Bluetooth door lock, speaking as the native device SDK frames messages (UserXcpp):
// it joins the packets written to it into a request, answers each command of it with the values it
// holds for that command (the last ones it was sent), and frames its reply the same way.
package user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class StandInLock {
    private final UserXcpp codec = new UserXcpp();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final Map<Integer, JsonArray> held = new HashMap<>();

    /** Takes one packet written to the lock; gives the reply frame once a whole request has come, else null. */
    public synchronized byte[] write(byte[] packet) {
        received.write(packet, 0, packet.length);
        JsonObject request;
        try {
            request = JsonParser.parseString(codec.decode(received.toByteArray())).getAsJsonArray().get(0).getAsJsonObject();
        } catch (RuntimeException notYetWhole) {
            return null;
        }
        received.reset();
        JsonObject ppiot = request.getAsJsonObject("ppiotcmd");
        for (JsonElement element : ppiot.getAsJsonArray("cmds")) {
            JsonObject cmd = element.getAsJsonObject();
            int cid = cmd.get("cid").getAsInt();
            JsonArray sent = cmd.has("pint") ? cmd.getAsJsonArray("pint") : new JsonArray();
            if (sent.size() > 0) held.put(cid, sent.deepCopy());
            cmd.add("pint", held.getOrDefault(cid, new JsonArray()).deepCopy());
        }
        ppiot.addProperty("ans", true);
        return codec.encode(request.toString());
    }
}
