// Stand-in for the native device SDK: one audio or video packet handed to the app.
package user;

public class CallAVPacket {
    private String did = "";
    private byte[] payload;
    private int aviFrame;
    private int avFormat;
    private int avChannel;
    private int avSeq;
    private long timestamp;
    private int source;
    private long fileID;
    private byte[] extData;
    private String extJSON;

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public byte[] getPayload() { return payload; }
    public void setPayload(byte[] payload) { this.payload = payload; }
    public int getAVIFrame() { return aviFrame; }
    public void setAVIFrame(int aviFrame) { this.aviFrame = aviFrame; }
    public int getAVFormat() { return avFormat; }
    public void setAVFormat(int avFormat) { this.avFormat = avFormat; }
    public int getAVChannel() { return avChannel; }
    public void setAVChannel(int avChannel) { this.avChannel = avChannel; }
    public int getAVSeq() { return avSeq; }
    public void setAVSeq(int avSeq) { this.avSeq = avSeq; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public int getSource() { return source; }
    public void setSource(int source) { this.source = source; }
    public long getFileID() { return fileID; }
    public void setFileID(long fileID) { this.fileID = fileID; }
    public byte[] getExtData() { return extData; }
    public void setExtData(byte[] extData) { this.extData = extData; }
    public String getExtJSON() { return extJSON; }
    public void setExtJSON(String extJSON) { this.extJSON = extJSON; }
}
