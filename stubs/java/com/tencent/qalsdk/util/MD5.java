// Stand-in for the MD5 helper of Tencent's qalsdk (not served): hex MD5 of a string's UTF-8 bytes.
package com.tencent.qalsdk.util;

public class MD5 {
    public static String toMD5(String text) {
        return tencent.tls.tools.MD5.toMD5(text);
    }
}
