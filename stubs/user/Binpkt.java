// Stand-in for the native device SDK's binary packet reader: packets carry the UTF-8 bytes of a
// JSON text; parseBitByIdx gives the bytes of field idx of the last packet read.
package user;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

public class Binpkt {
    private String rules = "";
    private JsonArray fields = new JsonArray();

    Binpkt() {}

    public void setRules(String rules) { this.rules = rules; }

    public String unpack(byte[] data) {
        String json = new String(data, StandardCharsets.UTF_8);
        fields = json.trim().startsWith("[") ? JsonParser.parseString(json).getAsJsonArray() : new JsonArray();
        return json;
    }

    public byte[] parseBitByIdx(long idx) {
        if (idx < 0 || idx >= fields.size()) return new byte[0];
        return fields.get((int) idx).toString().getBytes(StandardCharsets.UTF_8);
    }
}
