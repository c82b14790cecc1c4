/*
 * One end-to-end Robolectric test of offline video. It starts at the course player, opens the
 * download list, downloads two videos and finds them under the downloaded tab. It then plays one
 * from local storage, deletes both, and checks that the records and files are gone. Download
 * progress is read straight from LitePal's DownloadMediaInfo table, where a status of "5" is the
 * state the test waits for as finished. clickText is a recursive helper that clicks every TextView
 * under a root whose text matches exactly.
 */
package com.lanlelia.yingchuang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.LocalSourcePlayActivity;
import com.lanlelia.yingchuang.activity.MicDownloadManagerActivity;
import com.lanlelia.yingchuang.download.DownloadMediaInfo;
import com.lanlelia.yingchuang.fragment.DownloadedFragment;
import com.lanlelia.yingchuang.fragment.DownloadingFragment;
import com.lanlelia.yingchuang.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.litepal.LitePal;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Test
    public void pickDownloadSeeDownloadedPlayOfflineDelete() throws Exception {
        TestApp.backend();
        // A device with room for downloads: external storage mounted, 1 GB free.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric's StatFs shadow uses 4096-byte blocks, so 262144 blocks come to 1073741824
        // bytes. Total, free and available are all given the same count.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        TestApp.loginAs(ShopJobsTest.account(TestApp.backend(), "13900000201"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliVideoPlayerActivity.class);
        intent.putExtra(Constants.EXTRA_COURSE_ID, "103");
        Activity video = TestApp.launch(intent);
        TestApp.waitFor(() -> true);
        video.findViewById(R.id.nv_download_ll).performClick();
        Activity downloads = TestApp.next();
        TestApp.waitFor(() -> !ShopJobsTest.rows(downloads, R.id.readrecyclerView).isEmpty());
        ShopJobsTest.rows(downloads, R.id.readrecyclerView).get(0).findViewById(R.id.item_bg_ll).performClick();
        // The first tap must leave exactly one finished record before the second row is tapped.
        // The next wait then needs two finished records, each with its file on disk.
        TestApp.waitFor(() -> LitePal.where("status = ?", "5").find(DownloadMediaInfo.class).size() == 1);
        ShopJobsTest.rows(downloads, R.id.readrecyclerView).get(1).findViewById(R.id.item_bg_ll).performClick();
        TestApp.waitFor(() -> {
            List<DownloadMediaInfo> done = LitePal.where("status = ?", "5").find(DownloadMediaInfo.class);
            return done.size() == 2 && new File(done.get(0).getSavePath()).exists() && new File(done.get(1).getSavePath()).exists();
        });
        // text2 switches to the downloaded tab. There the two videos appear as a single row, which
        // opens LocalSourcePlayActivity listing both.
        downloads.findViewById(R.id.text2).performClick();
        TestApp.waitFor(() -> ShopJobsTest.rows(downloads, R.id.complete_rv).size() == 1);
        ShopJobsTest.rows(downloads, R.id.complete_rv).get(0).findViewById(R.id.id_downloaded_item).performClick();
        Activity local = TestApp.next();
        assertTrue(local instanceof LocalSourcePlayActivity);
        TestApp.waitFor(() -> ShopJobsTest.rows(local, R.id.recyclerView).size() == 2);
        // Out of edit mode again, a row plays instead of ticking its hidden box.
        clickText(local.findViewById(R.id.id_basetitle), "编辑");
        // Lays the list out again in edit mode. The returned rows are not used.
        ShopJobsTest.rows(local, R.id.recyclerView);
        clickText(local.findViewById(R.id.id_basetitle), "取消");
        // After cancel, tapping the first row should start playback. The wait then needs the
        // player view to report playing.
        ShopJobsTest.rows(local, R.id.recyclerView).get(0).performClick();
        AliyunVodPlayerView player = (AliyunVodPlayerView) local.findViewById(R.id.video_view);
        TestApp.waitFor(player::isPlaying);
        local.onBackPressed();
        // Both save paths are read before deleting, because the records that hold them are removed
        // along with the files.
        File saved = new File(LitePal.findAll(DownloadMediaInfo.class).get(0).getSavePath());
        File saved2 = new File(LitePal.findAll(DownloadMediaInfo.class).get(1).getSavePath());
        clickText(local.findViewById(R.id.id_basetitle), "编辑");
        // Select-all followed by delete should empty the table, remove both files and leave the
        // list showing its no-videos text.
        local.findViewById(R.id.tv_allcheck).performClick();
        local.findViewById(R.id.tv_delete).performClick();
        TestApp.waitFor(() -> LitePal.findAll(DownloadMediaInfo.class).isEmpty());
        assertTrue(!saved.exists() && !saved2.exists());
        assertTrue(TestApp.texts(local.findViewById(R.id.recyclerView)).contains("没有相关视频"));
        // The download manager opens on the downloading fragment. text2 swaps in the downloaded
        // fragment, whose space label starts with the remaining-free-space text.
        MicDownloadManagerActivity manager = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), MicDownloadManagerActivity.class));
        assertTrue(manager.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DownloadingFragment);
        manager.findViewById(R.id.text2).performClick();
        TestApp.waitFor(() -> manager.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DownloadedFragment);
        assertTrue(((TextView) manager.findViewById(R.id.id_spacesize)).getText().toString().startsWith("可用剩余空间"));
    }

    /**
     * Walks the tree depth first and does not stop at the first match, so every TextView whose
     * text equals text is clicked. Leaves that are neither TextViews nor ViewGroups are ignored.
     */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
