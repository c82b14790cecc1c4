// Stand-in for Tencent IM SDK v2 (not served): receives the new messages of every conversation.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
