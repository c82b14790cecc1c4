package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ToggleButton;
import android.view.ViewGroup;

import com.example.newmic.PicfilterActivity;
import com.example.newmic.util.SelectImageInfo;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /** The device's picture store: three pictures in two folders, newest first, and one video. */
    public static class Pictures extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor c = new MatrixCursor(columns);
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
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicfilterActivity.class);
        intent.putStringArrayListExtra("dataList", chosen);
        SelectImageInfo info = new SelectImageInfo();
        info.setMaxCount(9);
        info.setTitle("选择照片");
        intent.putExtra("select_image_info", info);
        final PicfilterActivity picker = TestApp.launch(intent);
        final ListView folders = (ListView) picker.findViewById(R.id.pic_filter_listView);
        TestApp.waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 2);
        folders.performItemClick(null, 0, 0);
        return picker;
    }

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
        assertEquals(111, shadowOf(picker).getResultCode());
        assertEquals("[/sdcard/DCIM/Camera/b.jpg]", shadowOf(picker).getResultIntent().getStringArrayListExtra("dataList").toString());
    }

    @Test
    public void aTenthPictureIsRefused() throws Exception {
        ArrayList<String> nine = new ArrayList<String>();
        for (int i = 0; i < 9; i++) {
            nine.add("/sdcard/Pictures/wx/" + i + ".jpg");
        }
        PicfilterActivity picker = open(nine);
        check(picker, 1);
        assertEquals("最多可选9张图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.send_button).performClick();
        assertEquals(9, shadowOf(picker).getResultIntent().getStringArrayListExtra("dataList").size());
    }
}
