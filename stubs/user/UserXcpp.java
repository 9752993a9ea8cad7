// Stand-in for the native device SDK's message framing (UXCPP): a frame is a 3-byte header ('X', 'C',
// the payload's length, 0 when it is longer than a byte holds) and a payload, the UTF-8 bytes of a
// one-element JSON array holding the message; decode gives the payload's text, "null" for no frame.
package user;

import java.nio.charset.StandardCharsets;

public class UserXcpp {
    public UserXcpp() {}

    public byte[] encode(String json) {
        byte[] payload = ("[" + json + "]").getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[payload.length + 3];
        frame[0] = 'X';
        frame[1] = 'C';
        frame[2] = (byte) (payload.length <= 0xff ? payload.length : 0);
        System.arraycopy(payload, 0, frame, 3, payload.length);
        return frame;
    }

    public String decode(byte[] data) {
        if (data == null || data.length < 3 || data[0] != 'X' || data[1] != 'C') return "null";
        return new String(data, 3, data.length - 3, StandardCharsets.UTF_8);
    }
}
