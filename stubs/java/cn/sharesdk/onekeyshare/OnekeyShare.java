// Stand-in for ShareSDK's OnekeyShare (not served): keeps what is to be shared; show() shares nothing,
// as WeChat, the only platform the app names, is not here.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    private String platform;
    private boolean disableSSO;
    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
    }
}
