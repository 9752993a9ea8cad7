// Stand-in for the native device SDK's cloud-storage player: it sends no frames (a play call answers
// with the stream format); no cloud storage is reached, so an alert's pictures are the files it
// names (its pstr) that are on this machine.
package user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CloudsOss {
    private final String cacheDir;
    private final Map<String, String> ossConfigs = new ConcurrentHashMap<>();
    private final Map<String, String> keys = new ConcurrentHashMap<>();
    private volatile boolean playing;
    private volatile int speed = 1;
    private volatile int sync;

    CloudsOss(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void ossConfig(String did, String json) { ossConfigs.put(did, json); }

    public void setDidAndKey(String did, String key) { keys.put(did, key); }

    // audio codes: rate 1 is 8000 Hz, bit 2 is 16 bit
    private String play() {
        playing = true;
        return "{\"audioFormat\":1,\"rate\":1,\"bit\":2,\"track\":1,\"fps\":15}";
    }

    public String cloudsPlay(String alert, long playTimeMs) { return play(); }

    public String cloudsPlayChannel(String alert, long playTimeMs, long channel) { return play(); }

    public void cloudsPlayNext(String alert) {}

    public void cloudsPlayChannelNext(String alert, long channel) {}

    public void cloudsPause() { playing = false; }

    public void cloudsContinue() { playing = true; }

    public void cloudsStop() { playing = false; }

    public void setPlaySpeed(int speed) { this.speed = speed; }

    public void setPlaySync(int type) { sync = type; }

    public String getAllAVPacket(String alert) { return play(); }

    public String filePlay(byte[] fileInfo, long startMs, long endMs) { return play(); }

    public String filePlayChannel(byte[] fileInfo, long startMs, long endMs, long channel) { return play(); }

    public String filePlayNext(byte[] fileInfo) { return play(); }

    public String filePlayChannelNext(byte[] fileInfo, long channel) { return play(); }

    public String getAllAVPacketByResp(byte[] resp, long startMs, long endMs) { return play(); }

    public String getAllAVPacketByFile(byte[] fileInfo, long startMs, long endMs) { return play(); }

    public String alertFileGet(String alert) { return ""; }

    public String alertFileGetImage(String alert) {
        JsonArray files = alertImages(alert);
        return files.size() == 0 ? "" : files.get(0).getAsString();
    }

    public String alertFileGetImages(String alert) { return alertImages(alert).toString(); }

    /** The picture files the alert names (its pstr) that are here: file paths or file: URLs; cloud storage is not reached. */
    private JsonArray alertImages(String alert) {
        JsonArray files = new JsonArray();
        JsonObject info = JsonParser.parseString(alert).getAsJsonObject();
        if (!info.has("pstr")) return files;
        for (JsonElement named : info.getAsJsonArray("pstr")) {
            String name = named.getAsString();
            File file = name.startsWith("file:") ? new File(URI.create(name)) : new File(name);
            if (!name.isEmpty() && file.isFile()) files.add(file.getPath());
        }
        return files;
    }

    public String fileGetImages(byte[] fileInfo) { return "[]"; }

    public String getImages(String url, long ms, long size) { return ""; }
}
