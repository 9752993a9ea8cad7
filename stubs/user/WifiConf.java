// Stand-in for the native device SDK: the Wi-Fi name and password a device was given.
package user;

public class WifiConf {
    private final String ssid;
    private final String pass;

    WifiConf(String ssid, String pass) {
        this.ssid = ssid;
        this.pass = pass;
    }

    public String getSsid() { return ssid; }
    public String getPass() { return pass; }
}
