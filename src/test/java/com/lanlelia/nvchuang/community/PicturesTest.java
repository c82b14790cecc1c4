/*
 * Exercises picking, viewing and saving pictures. A fake media content provider feeds the picker,
 * and the picked paths come back in its result intent. The post test uploads a generated 40x30 PNG
 * through the Qiniu client and publishes a topic pointing at the returned address. The chat test
 * hands the same PNG to the TIM manager as an incoming message. shows() recognises the PNG by its
 * 40-pixel width and saved() reads the last file sent to the media scanner, so each save is
 * checked by folder and byte length against the original.
 */
package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;
import android.view.ViewGroup;

import com.example.newmic.PicfilterActivity;
import com.example.newmic.util.SelectImageInfo;
import com.google.gson.JsonObject;
import com.lanlelia.nvchuang.chat.ChatNewActivity;
import com.lanlelia.nvchuang.chat.DisplayOrgPicActivity;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.dynamic.NewDynamicDetailsActivity;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.nvchuang.utils.ImagePagerActivity;
import com.lanlelia.nvchuang.utils.OriginalImageActivity;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import backend.Actions;

/**
 * The LayoutTabHost shadow makes getTabHost() return the layout's tabhost for any TabActivity
 * these tests start.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = LayoutTabHost.class)
public class PicturesTest {

    /** The device's picture store: three pictures in two folders, newest first, and one video. */
    public static class Pictures extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores selection and order and returns the same four rows, filling only the first
         * requested column with a path and leaving the rest null. The picker must turn these into
         * two folders, DCIM/Camera and Pictures/wx, and leave out the .mp4.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            // The first test expects two pictures in the Camera folder's grid, so a.PNG must count
            // as a picture despite its upper-case extension.
            String[][] rows = {{"/sdcard/DCIM/Camera/b.jpg"}, {"/sdcard/DCIM/Camera/a.PNG"}, {"/sdcard/Pictures/wx/c.jpg"}, {"/sdcard/Movies/v.mp4"}};
            for (String[] r : rows) {
                Object[] row = new Object[columns.length];
                row[0] = r[0];
                c.addRow(row);
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The picker as the topic publisher opens it, with the pictures already chosen; on the first folder's grid. */
    static PicfilterActivity open(ArrayList<String> chosen) throws Exception {
        // Registers the fake store under the MediaStore authority, so the picker's media queries
        // reach Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicfilterActivity.class);
        intent.putStringArrayListExtra("dataList", chosen);
        SelectImageInfo info = new SelectImageInfo();
        // A limit of 9 pictures, which aTenthPictureIsRefused runs into.
        info.setMaxCount(9);
        info.setTitle("选择照片");
        intent.putExtra("select_image_info", info);
        final PicfilterActivity picker = TestApp.launch(intent);
        final ListView folders = (ListView) picker.findViewById(R.id.pic_filter_listView);
        // Waits for the two folders, then opens the first by position; the grid count of 2
        // asserted in the first test shows it is the Camera folder.
        TestApp.waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 2);
        folders.performItemClick(null, 0, 0);
        return picker;
    }

    /**
     * Builds the grid cell at position from the adapter and checks its toggle, the cell's second
     * child, which is how a picture gets chosen.
     */
    static void check(PicfilterActivity picker, int position) {
        GridView grid = (GridView) picker.findViewById(R.id.gridView);
        ((ToggleButton) ((ViewGroup) grid.getAdapter().getView(position, null, grid)).getChildAt(1)).setChecked(true);
    }

    @Test
    public void picksPicturesFromAFolderAndHandsThemBack() throws Exception {
        PicfilterActivity picker = open(new ArrayList<String>());
        assertEquals(2, ((GridView) picker.findViewById(R.id.gridView)).getAdapter().getCount());
        check(picker, 0);
        picker.findViewById(R.id.send_button).performClick();
        // The picker finishes with result code 111 and returns the chosen paths under the same
        // dataList key they went in by.
        assertEquals(111, shadowOf(picker).getResultCode());
        // Position 0 of the Camera folder is b.jpg, the first row the store returns.
        assertEquals("[/sdcard/DCIM/Camera/b.jpg]", shadowOf(picker).getResultIntent().getStringArrayListExtra("dataList").toString());
    }

    @Test
    public void aTenthPictureIsRefused() throws Exception {
        // Nine chosen pictures already fill the limit of 9 set in open.
        ArrayList<String> nine = new ArrayList<String>();
        for (int i = 0; i < 9; i++) {
            nine.add("/sdcard/Pictures/wx/" + i + ".jpg");
        }
        PicfilterActivity picker = open(nine);
        check(picker, 1);
        // The tenth tick is refused with this toast, and the result below still holds nine paths.
        assertEquals("最多可选9张图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.send_button).performClick();
        assertEquals(9, shadowOf(picker).getResultIntent().getStringArrayListExtra("dataList").size());
    }

    static File png() throws Exception {
        // Writes a 40x30 PNG into the cache directory, then reports external storage as mounted
        // before the viewers save.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "party.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return pic;
    }

    /** The picture's address on the picture host, as an earlier upload through Qiniu left it. */
    static String hosted(File pic) throws Exception {
        // The upload callback runs later, so the address is held in an AtomicReference and polled
        // until onSuccess sets it to Constants.QINIU_PATH, a slash and the returned key.
        final AtomicReference<String> url = new AtomicReference<String>();
        com.qiniu.io.IO.putFile(com.qiniu.token.Token.create("pictures"), null, pic, null, new com.qiniu.auth.JSONObjectRet() {
            @Override public void onSuccess(org.json.JSONObject r) { url.set(Constants.QINIU_PATH + "/" + r.optString("key")); }
            @Override public void onFailure(Exception e) { }
        });
        TestApp.waitFor(() -> url.get() != null);
        return url.get();
    }

    static boolean shows(ImageView view) {
        // Only the generated PNG is 40 pixels wide, so a 40-wide bitmap means the uploaded picture
        // was decoded into the view.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 40;
    }

    /** The file the last save handed to the media scanner. */
    static File saved() {
        File file = null;
        // Walks every broadcast sent so far and keeps the last media-scanner one, so right after a
        // save it gives that save's file; it gives null if none was sent.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            file = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) ? new File(i.getData().getPath()) : file;
        }
        return file;
    }

    @Test
    public void aPostsPictureAndAnOriginalAreShownAndSaved() throws Exception {
        Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        File pic = png();
        JsonObject post = new JsonObject();
        post.addProperty("current_uid", "1002");
        post.addProperty("content", "合影");
        post.addProperty("img_url", hosted(pic));
        // Publishes the topic directly on the backend as user 1002, with the hosted address as its
        // picture, and takes the topic_id it returns.
        String id = backend.handle("publishDynamic", post).getAsJsonObject("data").get("topic_id").getAsString();
        final NewDynamicDetailsActivity detail = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), NewDynamicDetailsActivity.class).putExtra("id", id));
        // isLoaded is the detail screen's own flag and is waited on before its picture is tapped.
        TestApp.waitFor(() -> detail.isLoaded);
        detail.findViewById(R.id.dynamic_details_picture_imageview).performClick();
        ImagePagerActivity pager = TestApp.next();
        final ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        // One page for the post's single picture, checked once it shows the decoded PNG.
        TestApp.waitFor(() -> pages.getChildCount() == 1 && shows((ImageView) pages.getChildAt(0)));
        pager.findViewById(R.id.save_image_btn).performClick();
        // The saved copy's folder plus a slash must equal SAVE_ORG_IMG_PATH, and equal length
        // shows the whole file was written.
        assertEquals(Constants.SAVE_ORG_IMG_PATH, saved().getParent() + "/");
        assertEquals(pic.length(), saved().length());

        // The original-image viewer is started straight from the same address, not through the
        // pager.
        final OriginalImageActivity original = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), OriginalImageActivity.class).putExtra("image_url", post.get("img_url").getAsString()));
        TestApp.waitFor(() -> original.findViewById(R.id.save_image_btn).isEnabled() && shows((ImageView) original.findViewById(R.id.image)));
        // Keeps the pager's saved file so the next save can be shown to be a new file of the same
        // size.
        File first = saved();
        original.findViewById(R.id.save_image_btn).performClick();
        assertTrue(!saved().equals(first) && saved().length() == pic.length());
    }

    @Test
    public void aChatPicturesOriginalIsShownAndSaved() throws Exception {
        TestApp.backend();
        Nv.login("1001", "张三");
        File pic = png();
        // Creates and starts the chat service before the chat screen opens.
        Robolectric.buildService(CService.class).create().startCommand(0, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatNewActivity.class);
        intent.putExtra("chat_type", ChatNewActivity.TYPE_C2C).putExtra("user_id", "1002").putExtra("user_name", "李四").putExtra("user_icon", "");
        ChatNewActivity chat = TestApp.launch(intent);
        com.tencent.TIMImageElem elem = new com.tencent.TIMImageElem();
        elem.setPath(pic.getPath());
        elem.setLevel(0);
        com.tencent.TIMMessage msg = new com.tencent.TIMMessage();
        msg.addElement(elem);
        // receive is not public, so it is looked up by its (TIMMessage, String, String) signature
        // and invoked on the manager instance, handing over the picture message from 1002.
        java.lang.reflect.Method receive = com.tencent.TIMManager.class.getDeclaredMethod("receive", com.tencent.TIMMessage.class, String.class, String.class);
        receive.setAccessible(true);
        receive.invoke(com.tencent.TIMManager.getInstance(), msg, "1002", null);
        final ListView list = (ListView) chat.findViewById(R.id.lv_msg_items);
        // Counts message rows only, leaving out headers and footers; one row means the picture
        // message arrived.
        TestApp.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        final android.view.View picture = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.iv_chat_item_content);
        // The picture view in the row is waited on until visible before it is clicked.
        TestApp.waitFor(() -> picture.getVisibility() == android.view.View.VISIBLE);
        picture.performClick();
        final DisplayOrgPicActivity viewer = TestApp.next();
        // Passes once the viewer shows the PNG and the file named by its image_path extra has the
        // original's length.
        TestApp.waitFor(() -> shows((ImageView) viewer.findViewById(R.id.iv_org_pic)) && new File(viewer.getIntent().getStringExtra("image_path")).length() == pic.length());
        viewer.findViewById(R.id.save_image_btn).performClick();
        // Chat pictures are saved in an NvChuang folder on external storage, not in
        // SAVE_ORG_IMG_PATH.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "NvChuang"), saved().getParentFile());
        assertEquals(pic.length(), saved().length());
    }
}
