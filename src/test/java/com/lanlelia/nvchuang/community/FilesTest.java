/*
 * Robolectric tests for a community's file area, where folder screens list, upload, download, open
 * and delete files and folders against the TestApp backend. Uploads and downloads run in services
 * that Robolectric only records, so started pulls the queued start intent of one service class and
 * run drives that service by hand. upload feeds a picked file into a folder screen's
 * onActivityResult, runs the upload service and waits for one new community_files row. Each test
 * logs in as user 1001, the same id that folder() passes as captain_id.
 */
package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /**
     * Opens the root folder (parent_id "0") of community 1, with the logged-in user 1001 as
     * captain.
     */
    static CommunityFolderActivity folder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityFolderActivity.class);
        intent.putExtra("community_id", "1").putExtra("captain_id", "1001").putExtra("parent_id", "0").putExtra("title", "文件");
        return TestApp.launch(intent);
    }

    /** Runs the service of the given kind the screens started last. */
    static <T extends Service> void run(Class<T> type) {
        // The recorded intent is replayed: the service is built with it, created, and given one
        // onStartCommand with start id 1.
        Robolectric.buildService(type, started(type)).create().startCommand(0, 1);
    }

    static Intent started(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Queued intents for other services are consumed and dropped along the way; if none
        // matches, getNextStartedService returns null and the loop throws NullPointerException.
        while (!intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        return intent;
    }

    static void upload(final Actions backend, CommunityFolderActivity folder, File file) throws Exception {
        // The row count taken before the upload lets the wait below detect exactly one new row.
        final int before = backend.rows("community_files").size();
        // Delivers the file's Uri as if the picker had returned it with RESULT_OK (-1) for request
        // code 1.
        folder.onActivityResult(1, -1, new Intent().setData(Uri.fromFile(file)));
        run(UploadFileService.class);
        TestApp.waitFor(() -> backend.rows("community_files").size() == before + 1);
    }

    @Test
    public void folderListsUploadsDownloadsOpensAndDeletes() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        Application app = RuntimeEnvironment.getApplication();
        final CommunityFolderActivity folder = folder();
        // The root starts with a single listed folder.
        TestApp.waitFor(() -> folder.folders.size() == 1 && "课件".equals(folder.folders.get(0).getName()));

        File doc = new File(app.getCacheDir(), "notes.txt");
        Files.write(doc.toPath(), "会议纪要".getBytes("UTF-8"));
        File pic = new File(app.getCacheDir(), "board.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        upload(backend, folder, doc);
        upload(backend, folder, pic);
        // The two uploads add two entries, so the listing grows from 1 to 3.
        TestApp.waitFor(() -> folder.folders.size() == 3);
        JsonObject added = backend.rows("community_files").get(2).getAsJsonObject();
        // The upload records the logged-in user as userId.
        assertEquals("1001", added.get("userId").getAsString());

        // Listed again, each file's name is its download link; the detail screens fetch the stored upload.
        final CommunityFolderActivity again = folder();
        TestApp.waitFor(() -> again.folders.size() == 3);
        assertEquals("http://api.example/media/notes.txt", again.folders.get(1).getName());
        // Row views are built with a null parent and then clicked; each click starts a detail
        // screen, which TestApp.next() then reads.
        again.adapter.getView(1, null, null).performClick();
        TestApp.waitFor(() -> true);
        DocFileDetailActivity doc1 = TestApp.next();
        doc1.findViewById(R.id.file_detail_download_btn).performClick();
        // The download button queues the download service; after it runs, the saved copy under
        // SAVE_ORG_IMG_PATH must match the upload's length and text.
        run(DownloadFileService.class);
        final File saved = new File(Constants.SAVE_ORG_IMG_PATH, "notes.txt");
        TestApp.waitFor(() -> saved.length() == doc.length());
        assertEquals("会议纪要", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        doc1.findViewById(R.id.file_detail_delete_btn).performClick();
        CommunityTest.tap("取消");
        // Cancelling the delete prompt leaves the dialog closed and the screen open.
        assertEquals(false, doc1.commitDialog.isShowing() || doc1.isFinishing());

        again.adapter.getView(2, null, null).performClick();
        TestApp.waitFor(() -> true);
        final ImageFileDetailActivity image = TestApp.next();
        // The test waits until the download button is enabled before pressing it, and then
        // compares the saved copy with the source PNG byte for byte.
        TestApp.waitFor(() -> image.downloadButton.isEnabled());
        image.downloadButton.performClick();
        assertArrayEquals(Files.readAllBytes(pic.toPath()), Files.readAllBytes(new File(Constants.SAVE_ORG_IMG_PATH, "board.png").toPath()));
        image.findViewById(R.id.file_detail_delete_btn).performClick();
        // Confirming the deletion finishes the image screen.
        CommunityTest.tap("确定");
        TestApp.waitFor(() -> image.isFinishing());
        assertEquals(3, backend.rows("community_files").size()); // the picture is gone, the document the cancel left stays
        assertEquals(added, backend.rows("community_files").get(2));

        // Deleting by the stored id through the root screen removes that upload from both the
        // backend and the listing.
        folder.deleteServerFile(added.get("id").getAsString());
        TestApp.waitFor(() -> backend.rows("community_files").size() == 2 && folder.folders.size() == 2);
    }

    @Test
    public void aFileWithoutAnExtensionIsUploadedAndListed() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        final CommunityFolderActivity folder = folder();
        TestApp.waitFor(() -> folder.folders.size() == 1);
        File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "README");
        Files.write(plain.toPath(), "说明".getBytes("UTF-8"));
        upload(backend, folder, plain);
        JsonObject added = backend.rows("community_files").get(backend.rows("community_files").size() - 1).getAsJsonObject();
        // A name with no extension is still stored as the full media link ending in README.
        assertEquals("http://api.example/media/README", added.get("name").getAsString());
    }

    @Test
    public void twoUploadsUnderWayKeepTheirOwnFolderAndSize() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        File small = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.txt");
        Files.write(small.toPath(), new byte[10]);
        File large = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.txt");
        Files.write(large.toPath(), new byte[5000]);
        // Both uploads are queued before either runs: one from the root and one from the subfolder
        // with parent_id 1.
        final int rows = backend.rows("community_files").size();
        folder().onActivityResult(1, -1, new Intent().setData(Uri.fromFile(small)));
        Intent first = started(UploadFileService.class);
        Intent inCourseware = new Intent(RuntimeEnvironment.getApplication(), CommunityFolderActivity.class);
        inCourseware.putExtra("community_id", "1").putExtra("captain_id", "1001").putExtra("parent_id", "1").putExtra("title", "课件");
        ((CommunityFolderActivity) TestApp.launch(inCourseware)).onActivityResult(1, -1, new Intent().setData(Uri.fromFile(large)));
        Intent second = started(UploadFileService.class);
        // A single service instance handles both intents, with start ids 1 and 2, so the second
        // start arrives while the first is still under way.
        UploadFileService service = Robolectric.buildService(UploadFileService.class, first).create().get();
        service.onStartCommand(first, 0, 1);
        service.onStartCommand(second, 0, 2);
        TestApp.waitFor(() -> backend.rows("community_files").size() == rows + 2);
        // Rows are matched back to their intents by name suffix, and each row must keep its own
        // parent_id and file_size extras.
        for (int i = rows; i < rows + 2; i++) {
            JsonObject added = backend.rows("community_files").get(i).getAsJsonObject();
            Intent start = added.get("name").getAsString().endsWith("small.txt") ? first : second;
            assertEquals(start.getStringExtra("parent_id"), added.get("parentId").getAsString());
            assertEquals(start.getStringExtra("file_size"), added.get("fileSize").getAsString());
        }
    }

    @Test
    public void foldersOpenAndTheCaptainCreatesAndDeletesOne() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        // Storage read permission is granted before the folder screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        final CommunityFolderActivity folder = folder();
        TestApp.waitFor(() -> folder.folders.size() > 0);
        final int listed = folder.folders.size(), rows = backend.rows("community_files").size();
        // Clicking the first entry opens it as a files screen that lists one file.
        folder.adapter.getView(0, null, null).performClick();
        TestApp.waitFor(() -> true);
        final CommunityFilesActivity inside = TestApp.next();
        TestApp.waitFor(() -> inside.folders.size() == 1 && "议程.pdf".equals(inside.folders.get(0).getName()));

        folder.findViewById(R.id.right_btn).performClick();
        // The more dialog's share_wechat_dynamic_button opens a name prompt, whose positive button
        // creates the folder.
        folder.dialog.getWindow().findViewById(R.id.share_wechat_dynamic_button).performClick();
        android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(ask).getView()).setText("纪要");
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> folder.folders.size() == listed + 1);
        // The new folder is listed first with isDir "1" and is stored as the table's last row.
        assertEquals("纪要", folder.folders.get(0).getName());
        assertEquals("1", folder.folders.get(0).getIsDir());
        JsonObject made = backend.rows("community_files").get(backend.rows("community_files").size() - 1).getAsJsonObject();
        assertEquals("纪要", made.get("name").getAsString());

        ((android.view.ViewGroup) folder.adapter.getView(0, null, null)).getChildAt(1).performClick();
        TestApp.waitFor(() -> folder.dialog.isShowing());
        folder.dialog.getWindow().findViewById(R.id.delete_dynamic_button).performClick();
        CommunityTest.tap("确定");
        TestApp.waitFor(() -> folder.folders.size() == listed && backend.rows("community_files").size() == rows);
    }
}
