// Stand-in for Tencent IM SDK v2 (not served): a voice element that carries the recording's bytes.
package com.tencent;

public class TIMSoundElem extends TIMElem {
    private byte[] data;
    private long duration;

    public TIMElemType getType() {
        return TIMElemType.Sound;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** Seconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void getSound(TIMValueCallBack<byte[]> callback) {
        TIMFileElem.deliver(data, callback);
    }

    /** Writes the recording to path on the background thread. */
    public void getSoundToFile(final String path, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        manager.background(new Runnable() {
            public void run() {
                final boolean ok = data != null && TIMFileElem.writeFile(path, data);
                manager.post(new Runnable() {
                    public void run() {
                        if (ok) callback.onSuccess();
                        else callback.onError(6003, "cannot write " + path);
                    }
                });
            }
        });
    }
}
