package com.net.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Digests the cloud expects: MD5 of passwords and the client's signature of a request. */
public class EncryptUtils {

    /** The client_signkey sent with client_id and req_time (seconds) on calls made before login. */
    public static String getSignkey(long reqTime) {
        return getStringMD5(RpcApi.CLIENT_ID + reqTime + RpcApi.CLIENT_SECKEY);
    }

    /** The same signature over a text; the same text always gives the same key. */
    public static String getSignkey(String text) {
        return getStringMD5(RpcApi.CLIENT_ID + text + RpcApi.CLIENT_SECKEY);
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String getStringMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
