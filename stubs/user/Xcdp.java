// Stand-in for the native device SDK's data-point decoder: the stand-in device writes its data
// points as the UTF-8 bytes of their JSON, so decoding reads them back.
package user;

import java.nio.charset.StandardCharsets;

public class Xcdp {
    private static String json(byte[] data) { return data == null ? null : new String(data, StandardCharsets.UTF_8); }

    public String decodeDataPointCmd(int cid, byte[] data) { return json(data); }

    public String decodeDPTimetaskCmds(int cid, byte[] data) { return json(data); }

    public byte[] decodeDataPointCmdToByte(int cid, byte[] data) { return data; }

    public byte[] decodeDPTimetaskCmdsToByte(int cid, byte[] data) { return data; }

    public String decodeDPData(long timeMs, byte[] data) { return json(data); }
}
