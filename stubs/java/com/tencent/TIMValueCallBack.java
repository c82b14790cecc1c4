// Stand-in for Tencent IM SDK v2 (not served): result of an operation with a value.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T data);
}
