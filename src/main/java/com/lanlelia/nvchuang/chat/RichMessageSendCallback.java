package com.lanlelia.nvchuang.chat;

/** Image, voice and file messages report like text ones. */
class RichMessageSendCallback extends MessageSendCallback {
    RichMessageSendCallback(OldChatNewActivity2 activity) {
        super(activity);
    }
}
