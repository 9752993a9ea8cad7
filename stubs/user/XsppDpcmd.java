// Stand-in for the native device SDK's data-point command codec for Bluetooth devices: commands
// travel as the UTF-8 bytes of their JSON; received pieces are collected until read.
package user;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class XsppDpcmd {
    private String modelCode;
    private String count;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public XsppDpcmd(String modelCode, String count) {
        this.modelCode = modelCode;
        this.count = count;
    }

    public byte[] xsppDPEncode(String json) { return json.getBytes(StandardCharsets.UTF_8); }

    public byte[] xsppDPEncodeBybin(byte[] bin) { return bin.clone(); }

    public void putData(byte[] piece) { data.write(piece, 0, piece.length); }

    public byte[] getDpcmd() { return data.size() == 0 ? null : data.toByteArray(); }

    public void setModelcodeAndCount(String modelCode, String count) {
        this.modelCode = modelCode;
        this.count = count;
    }

    public void clearData() { data.reset(); }

    public String debug() { return "model " + modelCode + " count " + count + " bytes " + data.size(); }
}
