package com.lanlelia.nvchuang.chat;

/** Image, voice and file messages report like text ones. */
class MediaSendCallback extends TextSendCallback {
    MediaSendCallback(ChatNewActivity activity) {
        super(activity);
    }
}
