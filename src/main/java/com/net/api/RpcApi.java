package com.net.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.net.api.base.RpcManager;

/**
 * Where the cloud is and who the app is to it. HOST and PORT follow the region's gateway that the app
 * picks (setApiWay/setApiPort) and are kept across starts; the system properties cloud.host and
 * cloud.port, when set, pin them instead (the start class and the tests point them at the stand-in).
 */
public class RpcApi {
    public static String CLIENT_ID = "";
    public static String CLIENT_SECKEY = "";
    public static String HOST = System.getProperty("cloud.host", "localhost");
    public static int PORT = Integer.getInteger("cloud.port", 443);
    public static String h5Host = HOST;

    private static final String PREFS = "rpc_api";

    public static void setClient(String clientId, String clientSecret) {
        CLIENT_ID = clientId;
        CLIENT_SECKEY = clientSecret;
    }

    /** Restores the gateway saved by setApiWay. */
    public static void checkHost(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String host = sp.getString("host", null);
        if (host != null) {
            apply(host, sp.getInt("port", PORT));
        }
    }

    public static void setApiWay(String apigw, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("host", apigw).putInt("port", PORT).apply();
        apply(apigw, PORT);
        RpcManager.getInstance().reset();
    }

    public static void setApiPort(int port) {
        apply(HOST, port);
    }

    private static void apply(String host, int port) {
        h5Host = host;
        HOST = System.getProperty("cloud.host", host);
        PORT = Integer.getInteger("cloud.port", port);
    }

    public enum ACCOUNT_TYPE {
        EMAIL, MOBILE, USER_ID
    }

    public enum VCODE_TYPE {
        REGISTER(1), FIND_PWD(2), CHANGE_PHONE(3), CHANGE_DEV(4), BIND(5), LOGIN(6), CHANGE_NEW_PHONE(7), BIND_LOGIN(8);

        private final int type;

        VCODE_TYPE(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum LOGIN_TYPE {
        APP, PAD
    }

    public enum LOGIN_OS {
        ANDPHONE, ANDPAD, ANDPC
    }

    public enum PWD_ROLE {
        ADMIN(0), ONE(1), HOLD(2), GUEST(3);

        private final int value;

        PWD_ROLE(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
