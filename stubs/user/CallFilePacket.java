// Stand-in for the native device SDK: one piece of a file sent by a device.
package user;

public class CallFilePacket {
    private final long fileID;
    private final long offset;
    private final byte[] payload;

    public CallFilePacket(long fileID, long offset, byte[] payload) {
        this.fileID = fileID;
        this.offset = offset;
        this.payload = payload;
    }

    public long getFileID() { return fileID; }
    public long getOffset() { return offset; }
    public byte[] getPayload() { return payload; }
}
