/*
 * Persists DownloadMediaInfo rows through LitePal. A lazily created single instance inserts
 * records, updates progress and state by Vid, deletes rows, and filters rows by the numeric Status
 * code. getDownloadedCourseData runs raw SQL to collapse completed downloads into one summary row
 * per course.
 */
package com.lanlelia.yingchuang.download;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MicDatabaseManager {

    private static MicDatabaseManager mInstance;

    private MicDatabaseManager() {

    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static MicDatabaseManager getInstance() {
        if (mInstance == null) {
            synchronized (MicDatabaseManager.class) {
                if (mInstance == null) {
                    mInstance = new MicDatabaseManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加相关信息
     */
    public void insert(DownloadMediaInfo info) {
        // Copies a chosen subset into a fresh object, so the argument's Progress, TrackInfo,
        // VidSts and error fields are left at their defaults. Each call saves a new row without
        // checking for an existing Vid.
        DownloadMediaInfo downloadMediaInfo = new DownloadMediaInfo();
        downloadMediaInfo.setVid(info.getVid());
        downloadMediaInfo.setQuality(info.getQuality());
        downloadMediaInfo.setTitle(info.getTitle());
        downloadMediaInfo.setCoverUrl(info.getCoverUrl());
        downloadMediaInfo.setDuration(info.getDuration());
        downloadMediaInfo.setQualityIndex(info.getQualityIndex());
        downloadMediaInfo.setFormat(info.getFormat());
        downloadMediaInfo.setSize(info.getSize());
        downloadMediaInfo.setStatus(info.getStatus());
        downloadMediaInfo.setCourseId(info.getCourseId());
        downloadMediaInfo.setSavePath(info.getSavePath());
        downloadMediaInfo.setTeacherInfo(info.getTeacherInfo());
        downloadMediaInfo.setCourseTitle(info.getCourseTitle());
        downloadMediaInfo.setItemid(info.getItemid());
        downloadMediaInfo.setPagetype(info.getPagetype());
        downloadMediaInfo.setTime(info.getTime());
        downloadMediaInfo.setSection(info.getSection());
        downloadMediaInfo.setModel(info.getModel());
        downloadMediaInfo.save();
    }

    public void update(DownloadMediaInfo info) {
        // Only these three columns change, and every row with the same Vid is updated.
        ContentValues values = new ContentValues();
        values.put("Progress", info.getProgress());
        values.put("Status", info.getStatus());
        values.put("savePath", info.getSavePath());

        LitePal.updateAll(DownloadMediaInfo.class, values, "Vid = ?", info.getVid());
    }

    /**
     * 查询所有信息
     *
     * @return
     */
    public List<DownloadMediaInfo> selectAllData() {
        return LitePal.findAll(DownloadMediaInfo.class);
    }

    /**
     * 删除所有信息
     */
    public void deleteAll() {
        LitePal.deleteAll(DownloadMediaInfo.class);
    }

    /**
     * 根据info的vid删除对应的info信息
     */
    public void delete(DownloadMediaInfo info) {
        // Removes every row with this Vid, not only the one the object came from.
        LitePal.deleteAll(DownloadMediaInfo.class, "Vid=?", info.getVid());
    }

    /**
     * 按状态查询的数据操作
     */

    public List<DownloadMediaInfo> selectStopListData() {
        // These queries use the status codes 1 prepared, 2 wait, 3 downloading, 4 stop and 5
        // completed, matched as strings.
        return LitePal.where("Status = ?", "4")
                .find(DownloadMediaInfo.class);
    }

    public List<DownloadMediaInfo> selectPreparedListData() {
        return LitePal.where("Status = ?", "1")
                .find(DownloadMediaInfo.class);
    }

    public List<DownloadMediaInfo> selectDownloadingListData() {
        return LitePal.where("Status = ?", "3")
                .find(DownloadMediaInfo.class);
    }

    public List<DownloadMediaInfo> selectWaitListData() {
        return LitePal.where("Status = ?", "2")
                .find(DownloadMediaInfo.class);
    }

    public List<DownloadMediaInfo> selectCompletedListData() {
        return LitePal.where("Status = ?", "5")
                .find(DownloadMediaInfo.class);
    }

    public List<DownloadMediaInfo> getDownloadedCourseData() {
        // The inner query groups rows by courseid, counts them and takes the smallest id, and
        // keeps the groups that pass the status = 5 filter. It then joins back on that id to fetch
        // the course title, teacher, cover and model. At most 100 courses are returned.
        Cursor cursor = LitePal.findBySQL("select * from (select b.courseid,countNo,c.coursetitle,teacherinfo,coverurl,model from (select a.courseid,count(a.courseid) as countNo,min(id) as id from downloadmediainfo  a  group by courseid having a.status=5) b left join downloadmediainfo  c on b.id=c.id) d  limit 0,100");
        List<DownloadMediaInfo> tmpList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                DownloadMediaInfo info = new DownloadMediaInfo();
                // countNo is selected but never read, so each result object carries only these
                // five fields.
                info.setCourseTitle(cursor.getString(cursor.getColumnIndex("coursetitle")));
                info.setCoverUrl(cursor.getString(cursor.getColumnIndex("coverurl")));
                info.setTeacherInfo(cursor.getString(cursor.getColumnIndex("teacherinfo")));
                info.setCourseId(cursor.getString(cursor.getColumnIndex("courseid")));
                info.setModel(cursor.getString(cursor.getColumnIndex("model")));
                tmpList.add(info);
            }
            cursor.close();
            return tmpList;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // No rows gives null rather than an empty list, so callers must check for null.
            return null;
        }
    }

}
