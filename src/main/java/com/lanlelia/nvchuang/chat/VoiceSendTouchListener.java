package com.lanlelia.nvchuang.chat;

/** The voice panel's record button works like the hold-to-talk button. */
class VoiceSendTouchListener extends SpeakTouchListener {
    VoiceSendTouchListener(ChatNewActivity activity) {
        super(activity);
    }
}
