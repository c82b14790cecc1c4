// Stand-in for Tencent IM SDK v2 (not served): connection state of the message service.
package com.tencent;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);
}
