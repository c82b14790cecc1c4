// Stand-in for the Qiniu upload SDK (not served): makes the upload token of a bucket. The token names the
// bucket and an expiry one hour on; IO.putFile accepts it until then.
package com.qiniu.token;

import android.util.Base64;

public class Token {
    public static String create(String bucket) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"" + bucket + "\",\"deadline\":" + deadline + "}";
        return Base64.encodeToString(policy.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
