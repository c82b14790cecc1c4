// Stand-in for the Aliyun VOD player SDK (not served): a VOD id with its STS credentials, as the
// player SDK's VidSts under the VOD SDK's setter names.
package com.aliyun.vodplayer.media;

import com.aliyun.player.source.VidSts;

public class AliyunVidSts extends VidSts {

    public void setAcId(String acId) {
        setAccessKeyId(acId);
    }

    public void setAkSceret(String akSceret) {
        setAccessKeySecret(akSceret);
    }
}
