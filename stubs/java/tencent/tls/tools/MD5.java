// Stand-in for the MD5 helper of Tencent's TLS sign-in library (not served): hex MD5 of a string's UTF-8 bytes.
package tencent.tls.tools;

import java.security.MessageDigest;

public class MD5 {
    public static String toMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
