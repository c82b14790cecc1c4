package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    @Test
    public void folderListsUploadsAndDeletes() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CommunityFolderActivity.class);
        intent.putExtra("community_id", "1").putExtra("captain_id", "1001").putExtra("parent_id", "0").putExtra("title", "文件");
        final CommunityFolderActivity folder = TestApp.launch(intent);
        TestApp.waitFor(() -> folder.folders.size() == 1 && "课件".equals(folder.folders.get(0).getName()));

        File file = new File(app.getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "会议纪要".getBytes("UTF-8"));
        folder.onActivityResult(1, -1, new Intent().setData(Uri.fromFile(file)));
        Intent upload = shadowOf(app).getNextStartedService();
        while (!upload.getComponent().getClassName().endsWith("UploadFileService")) {
            upload = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(UploadFileService.class, upload).create().startCommand(0, 1);
        TestApp.waitFor(() -> backend.rows("community_files").size() == 3);
        TestApp.waitFor(() -> folder.folders.size() == 2);
        JsonObject added = backend.rows("community_files").get(2).getAsJsonObject();
        assertEquals("1001", added.get("userId").getAsString());

        folder.deleteServerFile(added.get("id").getAsString());
        TestApp.waitFor(() -> backend.rows("community_files").size() == 2 && folder.folders.size() == 1);
    }
}
