// Stand-in for the Hpplay Lelink cast SDK (not served): answers to extra info sent to a receiver.
package com.hpplay.sdk.source.api;

public interface IRelevantInfoListener {
    void onSendRelevantInfoResult(int what, String info);
}
