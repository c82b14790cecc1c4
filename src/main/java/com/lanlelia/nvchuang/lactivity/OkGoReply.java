package com.lanlelia.nvchuang.lactivity;

import android.content.Context;
import android.widget.Toast;

import com.lanlelia.yingchuang.utils.AES;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads an OkGo reply of the "para" wire format: the body is decrypted; result "0" goes to
 * onOk, any other result shows its message, no reply shows a network error.
 */
abstract class OkGoReply extends StringCallback {

    final Context context;

    OkGoReply(Context context) {
        this.context = context;
    }

    abstract void onOk(JSONObject reply);

    void onFail() {
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            JSONObject reply = new JSONObject(AES.decrypt(s));
            if ("0".equals(reply.optString("result"))) {
                onOk(reply);
                return;
            }
            Toast.makeText(context, reply.optString("msg", "操作失败"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
        }
        onFail();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        onFail();
    }
}
