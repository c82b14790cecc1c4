package com.lanlelia.nvchuang.chat;

/** OldChatNewActivity2's input: empty shows the voice button, any text the send button (see InputWatcher). */
class InputTextWatcher extends InputWatcher {
    InputTextWatcher(OldChatNewActivity2 activity) {
        super(activity.voiceButton, activity.sendButton);
    }
}
