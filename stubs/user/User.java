// Stand-in for the native device SDK's package functions (config, connection cache, push client, codecs).
package user;

import java.nio.charset.StandardCharsets;

import net.jpountz.lz4.LZ4Factory;

public abstract class User {
    private User() {}

    public static Config newConfig(XCSdkCB cb) { return new Config(cb); }

    public static ConnCache newConnCache(Config config) { return new ConnCache(config); }

    public static PPMQClient newMQ(Config config) { return new PPMQClient(config); }

    public static CloudsOss newCloudOss(String cacheDir, long a, long b, long timeoutSec, Config config) {
        return new CloudsOss(cacheDir);
    }

    public static Binpkt newBinpkt() { return new Binpkt(); }

    public static void natDetect(ConnCache cache, Config config, String ssid, String gateway, String mac) {}

    public static void fastNatDetect(ConnCache cache, Config config, String ssid, String gateway, String mac) {}

    public static void setLogConf(int level, String path) {}

    public static void userlogfilePut(String ossConfig, String url, String filePath) {}

    /** Decompresses an LZ4 block whose decompressed size is at most len bytes. */
    public static byte[] lz4Uncompress(byte[] data, long len) {
        return LZ4Factory.fastestInstance().safeDecompressor().decompress(data, (int) len);
    }

    // The work-mode parameters travel as the UTF-8 bytes of their JSON here.
    private static byte[] bytes(String json) { return json.getBytes(StandardCharsets.UTF_8); }

    private static String json(byte[] data) { return new String(data, StandardCharsets.UTF_8); }

    public static String sbmsDecodeToJson(byte[] data) { return json(data); }

    public static byte[] sbmsEncodeProHighParametersToCmdpbs(String json, long compress) { return bytes(json); }

    public static String sbmsDecodeProHighParametersByCmdpbsToJson(byte[] data) { return json(data); }

    public static byte[] sbmsEncodeProLowParametersToCmdpbs(String json, long compress) { return bytes(json); }

    public static String sbmsDecodeProLowParametersByCmdpbsToJson(byte[] data) { return json(data); }

    public static byte[] sbmsEncodeFuncHighParametersByJson(String json) { return bytes(json); }

    public static String sbmsDecodeFuncHighParametersToJson(byte[] data) { return json(data); }

    public static byte[] sbmsEncodeFuncLowParametersByJson(String json) { return bytes(json); }

    public static String sbmsDecodeFuncLowParametersToJson(byte[] data) { return json(data); }

    public static byte[] appConvertDpToDataPointDefine(byte[] data) { return data; }
}
