// Stand-in for Tencent IM SDK v2 (not served): state of the signed-in user.
package com.tencent;

public interface TIMUserStatusListener {
    void onForceOffline();
}
