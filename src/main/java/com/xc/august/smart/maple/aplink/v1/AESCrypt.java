/*
 * Encrypts and decrypts byte arrays with AES in CBC mode under one static 16-character key, and
 * converts between bytes and hex strings. HFEncrypt zero-pads input to a 16-byte multiple before
 * EncryptCBC. HFDecrypt only runs DecryptCBC, so callers strip the zero padding afterwards with
 * unPadding. Failures are printed and become null returns rather than exceptions. setAESKey swaps
 * the shared key for every later call.
 */
package com.xc.august.smart.maple.aplink.v1;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {
    /**
     * Shared by every encrypt and decrypt call; it must be exactly 16 characters or EncryptCBC and
     * DecryptCBC return null.
     */
    private static String aesKey = "AES_KEY_16_BYTES";

    public static byte[] HFEncrypt(byte[] cleartext) {
        if (cleartext == null)
            return null;
        try {

            // The NoPadding cipher below accepts only whole 16-byte blocks, so the input is first
            // zero-filled up to a multiple of 16.
            byte[] changedCleartext = AESCrypt.padding(cleartext, 16);
            return AESCrypt.EncryptCBC(changedCleartext,
                    aesKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Input that is already aligned, including an empty array, is returned as the same array
     * rather than a copy.
     */
    private static byte[] padding(byte[] in, int alignLen) {
        int len = in.length;

        if ((len % alignLen) == 0)
            return in;

        // Next multiple of alignLen above len: 20 bytes at 16 gives (20/16 + 1) * 16 = 32, so 12
        // zero bytes follow the data.
        int newLen = (len / alignLen + 1) * alignLen;

        byte[] out = new byte[newLen];
        Arrays.fill(out, (byte) (0));
        System.arraycopy(in, 0, out, 0, in.length);
        return out;
    }

    public static byte[] HFDecrypt(byte[] encrypted) {
        if (encrypted == null)
            return null;

        try {

            // The result still carries the zero padding added by HFEncrypt; pass it to unPadding
            // to get back the original length.
            return AESCrypt.DecryptCBC(encrypted,
                    aesKey);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }

    /**
     * Drops every trailing 0x00 byte, so zeros that belonged to the data are removed as well: 41
     * 42 00 00 becomes 41 42, and an all-zero array becomes empty.
     */
    public static byte[] unPadding(byte[] in) {
        if (in == null)
            return null;
        int trim_pos = in.length;
        for (int i = in.length - 1; i >= 0; i--) {
            if (in[i] == (byte) (0x00))
                trim_pos = i;
            else
                break;
        }
        byte[] out = new byte[trim_pos];
        System.arraycopy(in, 0, out, 0, trim_pos);
        return out;
    }

    private static byte[] EncryptCBC(byte[] clear, String key) {
        if (key == null) {
            System.out.print("Key cann't be null");
            return null;
        }

        if (key.length() != 16) {
            System.out.print("Key must be 16-byte");
            return null;
        }

        try {
            // The key bytes serve as both IV and key, so DecryptCBC must build them the same way
            // for a round trip to work.
            IvParameterSpec iv = new IvParameterSpec(key.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            return cipher.doFinal(clear);
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
        return null;
    }

    private static byte[] DecryptCBC(byte[] encrypted, String key) {
        if (key == null) {
            System.out.print("Key cann't be null");
            return null;
        }

        if (key.length() != 16) {
            System.out.print("Key must be 16-byte");
            return null;
        }

        // NoPadding decryption needs whole blocks, so other lengths are rejected before the cipher
        // is built.
        if (encrypted.length % 16 != 0) {
            System.out.print("encrypted string should be multiple of 16-byte");
            return null;
        }
        try {

            IvParameterSpec iv = new IvParameterSpec(key.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            try {
                return cipher.doFinal(encrypted);
            } catch (Exception e) {
                System.out.println(e.toString());
            }

        } catch (Exception ex) {
            System.out.println(ex.toString());
        }

        return null;
    }

    /**
     * Writes two uppercase digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF". A null input
     * yields a message string, not null.
     */
    public static String byteToHexString(byte[] bs) {
        String cmd = "";
        if (bs == null)
            return "byteToHexString::input is null";

        for (int i = 0; i < bs.length; i++) {
            cmd += String.format("%02X", bs[i]);
        }

        return cmd;
    }

    /*
     * assume: cmdStr is legal
     */
    public static byte[] hexStringToByte(String cmdStr) {

        byte last = 0;
        byte a = 0;
        int i = 0;

        int len = cmdStr.length();
        int realLen = len / 2;
        // With an odd length the first digit alone forms the first byte with an implied leading 0:
        // "ABC" gives 0x0A, then 0xBC. An empty string throws from charAt.
        if (realLen * 2 != len) {
            realLen++;
            last = _hexToByte((byte) '0', (byte) cmdStr.charAt(i++));
        } else {
            last = _hexToByte((byte) cmdStr.charAt(i++),
                    (byte) cmdStr.charAt(i++));
        }

        // _hexToByte reports a bad digit as -1, which is also the value of a valid "FF" pair, so
        // the source text is checked to tell the two apart.
        if (last == -1 && !cmdStr.substring(0, i).equalsIgnoreCase("FF"))
            return null;

        byte[] midBuffer = new byte[realLen];
        midBuffer[0] = last;

        // i moves two characters per byte while k fills the buffer from index 1, since index 0 was
        // set above.
        for (int k = 1; i < len; k++) {
            a = _hexToByte((byte) cmdStr.charAt(i++), (byte) cmdStr.charAt(i++));
            if (a == -1 && !cmdStr.substring(i - 2, i).equalsIgnoreCase("FF"))
                return null;
            else
                midBuffer[k] = a;
        }

        return midBuffer;
    }

    /**
     * Combines two hex digits, high nibble first: 'F','F' gives 15 * 16 + 15 = 255, which the byte
     * cast turns into -1.
     */
    private static byte _hexToByte(byte ucChar1, byte ucChar2) {
        byte byte1 = _h2b(ucChar1);
        if (byte1 == -1)
            return -1;

        byte byte2 = _h2b(ucChar2);
        if (byte2 == -1)
            return -1;

        return (byte) ((byte1 << 4) + byte2);
    }

    /**
     * Maps one hex character of either case to 0..15, or returns -1 for any other character.
     */
    private static byte _h2b(byte b) {
        byte byteValue = 0;

        if ((b >= '0') && (b <= '9'))
            byteValue = (byte) (b - '0');
        else if ((b >= 'a') && (b <= 'f'))
            byteValue = (byte) (b - 'a' + 10);
        else if ((b >= 'A') && (b <= 'F'))
            byteValue = (byte) (b - 'A' + 10);
        else {
            return -1;
        }

        return byteValue;
    }

    /**
     * Affects all later HFEncrypt and HFDecrypt calls, and data encrypted under the old key will
     * no longer decrypt.
     */
    public static void setAESKey(String key) {
        aesKey = key;
    }
}
