/*
 * On a downloaded voice message, it stores the bytes in the service's pendingBytes and writes them
 * to a file named from the message id. It then saves the chat row through saveTextMessage with the
 * sound type and that file path as content. A download error only clears pendingBytes; no row is
 * saved for that message.
 */
package com.lanlelia.nvchuang.receiver;

import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.model.FriendModel;
import com.lanlelia.nvchuang.model.UserModel;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Keeps a received recording as CHAT_FILE_PATH + msgId + ".amr" and saves its chat row (content = that path). */
class SoundDownloadCallback implements TIMValueCallBack<byte[]> {
    private final CService service;
    private final TIMMessage msg;
    private final UserModel user;

    SoundDownloadCallback(CService service, TIMMessage msg, UserModel user) {
        this.service = service;
        this.msg = msg;
        this.user = user;
    }

    @Override
    public void onError(int code, String desc) {
        service.pendingBytes = null;
    }

    @Override
    public void onSuccess(byte[] data) {
        service.pendingBytes = data;
        try {
            // The message id gives each recording its own name, so downloading the same message
            // again overwrites the same file.
            File file = new File(Constants.CHAT_FILE_PATH + msg.getMsgId() + ".amr");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            // Reached only after the file is written; if writing throws, the row is skipped.
            service.saveTextMessage(msg, user, new FriendModel(), new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA),
                    CService.msgTypeSound, file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
