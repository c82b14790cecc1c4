// Stand-in for Tencent IM SDK v2 (not served): one part of a message.
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
