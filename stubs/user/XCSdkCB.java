// Stand-in for the native device SDK: the callbacks it makes into the app.
package user;

public interface XCSdkCB {
    void storageFormatRateCB(String did, int channel, int rate);

    void firewareRateCB(String did, int channel, int rate);

    void customerCB(String did, byte[] body);

    String customerCmdCB(String did, String reqCmd);

    void fileRecvRateCB(String did, long received, long total);

    void fileCB(String did, CallFilePacket cp);

    void ppiotCmdCB(String cmd);

    void audioVideoCB(String did, CallAVPacket packet);

    String connPpiotCmdCB(String did, String reqJson);
}
