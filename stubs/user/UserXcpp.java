// Stand-in for the native device SDK's message framing: messages travel as the UTF-8 bytes of their JSON.
package user;

import java.nio.charset.StandardCharsets;

public class UserXcpp {
    public UserXcpp() {}

    public byte[] encode(String json) { return json.getBytes(StandardCharsets.UTF_8); }

    public String decode(byte[] data) { return new String(data, StandardCharsets.UTF_8); }
}
