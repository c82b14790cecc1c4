/*
 * Download callback for a received file element. On success it writes the bytes to a file named
 * after the element, in the chat file folder, and shows the saved path in a toast. Any failure,
 * whether from the download or from the write, ends in the same failure toast.
 */
package com.lanlelia.nvchuang.chat;

import android.content.Context;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.Constants;
import com.tencent.TIMFileElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;

/** Saves a received file under CHAT_FILE_PATH with its own name. */
class FileSaveCallback implements TIMValueCallBack<byte[]> {
    private final Context activity;
    private final TIMFileElem elem;

    FileSaveCallback(Context activity, TIMFileElem elem) {
        this.activity = activity;
        this.elem = elem;
    }

    @Override
    public void onError(int code, String desc) {
        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(byte[] data) {
        // getName() drops any directory part of the sent name, so "a/b.txt" is saved as b.txt
        // directly in the folder.
        File file = new File(Constants.CHAT_FILE_PATH, new File(elem.getFileName()).getName());
        try {
            // Creates the folder on first save; the result is ignored because the folder may
            // already exist.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            Toast.makeText(activity, "文件已保存到 " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write or close falls back to the download-failure toast.
            onError(-1, e.toString());
        }
    }
}
