// Stand-in for the native device SDK's cloud-storage player: no cloud storage is reached, so it
// holds no files or images and sends no frames; a play call answers with the stream format.
package user;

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

    public String alertFileGetImage(String alert) { return ""; }

    public String alertFileGetImages(String alert) { return "[]"; }

    public String fileGetImages(byte[] fileInfo) { return "[]"; }

    public String getImages(String url, long ms, long size) { return ""; }
}
