// Stand-in for the native device SDK's Bluetooth data channel: a message travels as the UTF-8 bytes of
// its JSON in packets of at most 20 bytes (what BleHelper writes at a time), each a 3-byte header (the
// packet's index, the packet count, its data's length) and the data; decoding joins them again and
// fails until every packet of the message is there.
package user;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LocalConnData {
    private static final int PACKET = 20;
    private static final int HEADER = 3;
    private String did = "";
    private final List<byte[]> parts = new ArrayList<>();

    public LocalConnData() {}

    public void setDevice(String did, String salt, String sCode) { this.did = did; }

    public void setDeviceFromString(String config) {}

    public byte[] encodeFromJSON(String json) {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        int size = PACKET - HEADER;
        int count = Math.max(1, (data.length + size - 1) / size);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            int length = Math.min(size, data.length - i * size);
            out.write(i);
            out.write(count);
            out.write(length);
            out.write(data, i * size, length);
        }
        return out.toByteArray();
    }

    /** The message of whole packets; throws while some packet of it is missing. */
    public String decodeToJSON(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count = -1;
        int next = 0;
        for (int at = 0; at + HEADER <= data.length; ) {
            int index = data[at] & 0xff;
            int length = data[at + 2] & 0xff;
            if (index != next || at + HEADER + length > data.length) break;
            count = data[at + 1] & 0xff;
            out.write(data, at + HEADER, length);
            next++;
            at += HEADER + length;
        }
        if (next == 0 || next != count) throw new go.Universe.proxyerror("packet " + next + " of " + count + " missing");
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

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
