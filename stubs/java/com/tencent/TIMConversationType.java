// Stand-in for Tencent IM SDK v2 (not served): kind of conversation.
package com.tencent;

public enum TIMConversationType {
    C2C, Group
}
