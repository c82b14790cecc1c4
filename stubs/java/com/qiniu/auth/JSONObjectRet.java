// Stand-in for the Qiniu upload SDK (not served): the callback of an upload.
package com.qiniu.auth;

import org.json.JSONObject;

public abstract class JSONObjectRet {
    public abstract void onSuccess(JSONObject resp);

    public abstract void onFailure(Exception ex);

    public void onProcess(long current, long total) {
    }
}
