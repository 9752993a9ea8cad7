// Stand-in for the native device SDK's Bluetooth data channel: messages travel as the UTF-8 bytes
// of their JSON, split into numbered packets of at most mtu bytes and joined again.
package user;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LocalConnData {
    private String did = "";
    private final List<byte[]> parts = new ArrayList<>();

    public LocalConnData() {}

    public void setDevice(String did, String salt, String sCode) { this.did = did; }

    public void setDeviceFromString(String config) {}

    public byte[] encodeFromJSON(String json) { return json.getBytes(StandardCharsets.UTF_8); }

    public String decodeToJSON(byte[] data) { return new String(data, StandardCharsets.UTF_8); }

    public long smallPacketGetTotal(byte[] data, long mtu) {
        return (data.length + mtu - 1) / mtu;
    }

    public byte[] smallPacketSplitByIdx(byte[] data, long mtu, long index) {
        int from = (int) (index * mtu);
        int to = (int) Math.min(data.length, from + mtu);
        byte[] part = new byte[Math.max(0, to - from)];
        System.arraycopy(data, from, part, 0, part.length);
        return part;
    }

    public void smallPacketClear() { parts.clear(); }

    public void smallPacketPut(byte[] data) { parts.add(data.clone()); }

    public byte[] smallPacketPack() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
