// Stand-in for Tencent IM SDK v2 (not served): result of an operation without a value.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
