/*
 * Runs video downloads through AliMediaDownloader instances and tracks each DownloadMediaInfo by
 * vid across five in-memory queues: prepared, waiting, downloading, stopped and completed. Public
 * calls such as prepareDownload, startDownload, pauseDownload, stopDownload and deleteFile drive
 * the native downloader. Its callbacks and the manager's own steps all report to the private
 * innerDownloadInfoListener, which moves the item between queues, writes MicDatabaseManager rows
 * through ThreadUtils, and forwards the event to the registered outside listener, mostly on the UI
 * thread. downloadInfos maps a vid to its live downloader; a successful prepare fills an entry and
 * releaseJniDownloader empties it. After a completion, stop, pause or delete, autoDownload starts
 * the head of the waiting queue if a slot is free. findDatasByDb rebuilds the stopped and
 * completed queues from the database after a restart.
 */
package com.lanlelia.yingchuang.download;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.lanlelia.yingchuang.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One process-wide instance, built by getInstance; every caller shares its queues, downloader map
 * and listener.
 */
public class MicDownloadManager2 {

    private static final String TAG = "MicDownloadManager";
    /**
     * Context from the first getInstance call; used for downloader creation, storage checks,
     * toasts and string resources.
     */
    private Context context;
    private static volatile MicDownloadManager2 instance;
    /**
     * Key is the vid, value the downloader prepared for it. An entry is put when a prepare reaches
     * a VOD track, and removed by releaseJniDownloader, deleteMediaInfo or deleteAllMediaInfo.
     * pauseDownload leaves the entry in place so a later start can reuse it.
     */
    private ConcurrentHashMap<String, AliMediaDownloader> downloadInfos = new ConcurrentHashMap();
    /**
     * The queues hold items matched by vid only. Each xxxMediaInfo helper adds the item to one
     * queue and removes the vid from a chosen set of the others, so the set of queues an item can
     * leave depends on the helper used.
     */
    private ConcurrentLinkedQueue<DownloadMediaInfo> preparedList = new ConcurrentLinkedQueue<>();
    private ConcurrentLinkedQueue<DownloadMediaInfo> downloadingList = new ConcurrentLinkedQueue<>();
    private ConcurrentLinkedQueue<DownloadMediaInfo> completedList = new ConcurrentLinkedQueue<>();
    private ConcurrentLinkedQueue<DownloadMediaInfo> waitedList = new ConcurrentLinkedQueue<>();
    private ConcurrentLinkedQueue<DownloadMediaInfo> stopedList = new ConcurrentLinkedQueue<>();
    /**
     * Default save directory on external storage. It is read when a downloader is created and
     * again when executeDelete removes files, so both use whatever value it holds at that moment.
     */
    private String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MicvideoDownload";
    private MicDatabaseManager micDatabaseManager;
    /**
     * Holds at most one listener, because setDownloadInfoListener clears the list before adding.
     */
    private List<MicDownloadInfoListener> outListenerList = new ArrayList<>();
    /**
     * Time in ms of the last progress-driven database write and storage check; 0 means none has
     * happened yet. The value is shared by all downloads.
     */
    private long freshStorageSizeTime = 0L;
    //内存不足
    public static final String MEMORY_LESS_MSG = "memory_less";

    //startDownload 指令
    public static final int INTENT_STATE_START = 0;
    //stopDownload 指令
    public static final int INTENT_STATE_STOP = 1;
    //addDataToDownloadingList 指令
    public static final int INTENT_STATE_ADD = 2;

    /**
     * Kept private so getInstance is the only way to build the manager; the database manager is
     * fetched once here.
     */
    private MicDownloadManager2(Context context) {
        this.context = context;
        micDatabaseManager = MicDatabaseManager.getInstance();
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    /**
     * 设置视频下载路径
     * @param downloadDir 下载路径
     */
    public void setDownloadDir(String downloadDir) {
        // Downloaders that already exist keep the directory they were given; only later prepares
        // and deletes see the new value.
        this.downloadDir = downloadDir;
    }

    /**
     * 判断数据是否一致
     * @param newDate downloadingList中的数据
     * @param currentDate 用户要下载的数据
     * @return true：已存在
     *         false：不存在
     */
    public boolean judgeEquals(DownloadMediaInfo newDate,DownloadMediaInfo currentDate){
        // Equality is by vid alone, so two entries of the same video with a different quality or
        // format count as the same item.
        if(newDate.getVid().equals(currentDate.getVid())){
            return true;
        }
        return false;
    }
    /**
     *
     * @param outMediaInfo
     * 准备中的数据
     */
    private void prepareMediaInfo(DownloadMediaInfo outMediaInfo){
        // Adds the item to preparedList unless that vid is already there, then takes the vid out
        // of the downloading and completed queues. The waiting and stopped queues are left as they
        // are.
        if(!isContains(outMediaInfo,preparedList)){
            if(outMediaInfo != null){
                preparedList.add(outMediaInfo);
            }
        }
        // matchRemove works on the other queues only, so the entry just added to preparedList
        // stays.
        matchRemove(outMediaInfo,downloadingList);
        matchRemove(outMediaInfo,completedList);
        outMediaInfo.setStatus(STATUS_PREPARE);
    }

    /**
     *
     * @param errorCode 错误码
     * @param errorMsg  具体错误信息
     */
    private void errorMediaInfo(DownloadMediaInfo outMediaInfo, ErrorCode errorCode, String errorMsg){
        // A null item, as sent by the prepare error path in prepareDownload2, changes no queue;
        // onError still forwards it to the outside listener.
        if(outMediaInfo == null){
            return;
        }
        // Errors share stopedList with stopped items; only the status STATUS_ERROR, with the code
        // and message below, tells them apart.
        if(!isContains(outMediaInfo,stopedList)){
            if(outMediaInfo != null){
                stopedList.add(outMediaInfo);
            }
        }
        matchRemove(outMediaInfo,preparedList);
        matchRemove(outMediaInfo,downloadingList);
        matchRemove(outMediaInfo,completedList);
        matchRemove(outMediaInfo,waitedList);
        outMediaInfo.setStatus(STATUS_ERROR);
        outMediaInfo.setErrorCode(errorCode);
        outMediaInfo.setErrorMsg(errorMsg);
    }

    /**
     *
     * @param outMediaInfo
     * 完成的数据
     */
    private void completedMediaInfo(DownloadMediaInfo outMediaInfo){
        // Adds the vid to completedList once and drops it from downloadingList, which frees a
        // download slot.
        if(!isContains(outMediaInfo,completedList)){
            if(outMediaInfo != null){
                completedList.add(outMediaInfo);
            }
        }
        matchRemove(outMediaInfo,downloadingList);
        outMediaInfo.setStatus(STATUS_COMPLETION);
        // Runs after the slot is freed, so the next waiting item can start within the same
        // completion callback.
        autoDownload();
    }

    /**
     * 清空所有
     */
    private void deleteAllMediaInfo(){
        // Drops every queue entry and every map reference; the downloaders themselves receive no
        // stop or release call here.
        preparedList.clear();
        waitedList.clear();
        downloadingList.clear();
        stopedList.clear();
        completedList.clear();
        downloadInfos.clear();
    }

    /**
     * 根据outDownloadMediaInfo参数删除视频对象
     * @param outDownloadMediaInfo
     */
    public void deleteFile(DownloadMediaInfo outDownloadMediaInfo) {
        // deleteFile is the public entry for removing both the files and the records of one item.
        if (outDownloadMediaInfo == null ) {
            return;
        }

        // Status STATUS_DELETE is set before executeDelete, so a second call with the same object
        // returns here instead of deleting twice.
        if (outDownloadMediaInfo.getStatus() == STATUS_DELETE) {
            return;
        }
        outDownloadMediaInfo.setStatus(STATUS_DELETE);
        executeDelete(outDownloadMediaInfo);

    }

    /**
     *
     * @param outMediaInfo
     * 删除的数据
     */
    private void deleteMediaInfo(DownloadMediaInfo outMediaInfo){
        // Removes every entry with this vid from all five queues and from downloadInfos. It does
        // not release the downloader; executeDelete has already stopped and released it before
        // onDelete calls this.
        Iterator<DownloadMediaInfo> iterator = preparedList.iterator();
        while (iterator.hasNext()){
            DownloadMediaInfo next = iterator.next();
            if(next.getVid().equals(outMediaInfo.getVid())){
                iterator.remove();
            }
        }

        Iterator<DownloadMediaInfo> iterator4 = waitedList.iterator();
        while (iterator4.hasNext()){
            DownloadMediaInfo next = iterator4.next();
            if(next.getVid().equals(outMediaInfo.getVid())){
                iterator4.remove();
            }
        }

        Iterator<DownloadMediaInfo> iterator5 = downloadingList.iterator();
        while (iterator5.hasNext()){
            DownloadMediaInfo next = iterator5.next();
            if(next.getVid().equals(outMediaInfo.getVid())){
                iterator5.remove();
            }
        }

        Iterator<DownloadMediaInfo> iterator1 = stopedList.iterator();
        while (iterator1.hasNext()){
            DownloadMediaInfo next = iterator1.next();
            if(next.getVid().equals(outMediaInfo.getVid())){
                iterator1.remove();
            }
        }

        Iterator<DownloadMediaInfo> iterator2 = completedList.iterator();
        while (iterator2.hasNext()){
            DownloadMediaInfo next = iterator2.next();
            if(next.getVid().equals(outMediaInfo.getVid())){
                iterator2.remove();
            }
        }

       // Removing from a ConcurrentHashMap while iterating its entry set does not throw, because
       // its iterators are weakly consistent.
       for(Map.Entry<String, AliMediaDownloader> entry : downloadInfos.entrySet()) {
            if(entry.getKey().equals(outMediaInfo.getVid())){
                downloadInfos.remove(entry.getKey());
            }
        }

    }

    /**
     *
     * @param outMediaInfo
     * 等待中的数据
     */
    private void waitMediaInfo(DownloadMediaInfo outMediaInfo){
        // When the vid is not waiting yet it is appended to the tail, behind earlier waiting
        // items. When it is already present it is taken out of waitedList instead, yet the status
        // below still becomes STATUS_WAIT.
        if(!isContains(outMediaInfo,waitedList)){
            if(outMediaInfo != null){
                waitedList.add(outMediaInfo);
            }
        }else {
            matchRemove(outMediaInfo,waitedList);
        }
        matchRemove(outMediaInfo,preparedList);
        matchRemove(outMediaInfo,downloadingList);
        outMediaInfo.setStatus(STATUS_WAIT);
    }

    /**
     *
     * @param outMediaInfo
     * 停止下载的数据
     */
    private void stopMediaInfo(DownloadMediaInfo outMediaInfo){
        // Adds the vid to stopedList and drops it from the downloading and prepared queues. A
        // waiting entry for the same vid is left in waitedList.
        if(!isContains(outMediaInfo,stopedList)){
            if(outMediaInfo != null){
                stopedList.add(outMediaInfo);
            }
        }
        matchRemove(outMediaInfo,downloadingList);
        matchRemove(outMediaInfo,preparedList);
        outMediaInfo.setStatus(STATUS_STOP);
    }


    /**
     * 根据用户选择的视频实体对象暂停下载
     * @param outDownloadMediaInfo
     */
    public void pauseDownload(DownloadMediaInfo outDownloadMediaInfo) {
        // Completed, errored and stopped items are ignored. Any other status goes on to stop the
        // downloader.
        if (outDownloadMediaInfo == null
                || downloadInfos == null
                || outDownloadMediaInfo.getStatus() == STATUS_COMPLETION
                || outDownloadMediaInfo.getStatus() == STATUS_ERROR
                || outDownloadMediaInfo.getStatus() == STATUS_STOP) {
            return;
        }
        AliMediaDownloader downloader = getAliMediaDownloader(outDownloadMediaInfo);
        if (downloader == null) { return; }
        // The downloader is stopped but kept in downloadInfos. A later startDownload can find it,
        // select the track again and restart it.
        downloader.stop();
        // 通知回调stop
        MicDownloadInfoListener infoListener = innerDownloadInfoListener;

        if (infoListener != null) {
            // Goes through the inner listener, so the item moves to stopedList and its row is
            // updated, the same as for stopDownload.
            infoListener.onStop(outDownloadMediaInfo);
        }

        // The stopped item's slot is offered to the head of the waiting queue.
        autoDownload();
    }

    /**
     * 根据用户选择的视频实体对象停止下载
     * @param outDownloadMediaInfo
     */
    public void stopDownload(DownloadMediaInfo outDownloadMediaInfo) {
        // Same guard as pauseDownload. The difference is below, where the downloader is released.
        if (outDownloadMediaInfo == null
                || downloadInfos == null
                || outDownloadMediaInfo.getStatus() == STATUS_COMPLETION
                || outDownloadMediaInfo.getStatus() == STATUS_ERROR
                || outDownloadMediaInfo.getStatus() == STATUS_STOP) {
            return;
        }
        AliMediaDownloader downloader = getAliMediaDownloader(outDownloadMediaInfo);
        if (downloader == null) { return; }
        downloader.stop();
        // After this release startDownload finds no downloader for the vid. Trace: stop, then
        // start, with vidSts still set; getAliMediaDownloader returns null and the item is
        // reported with the redownload tip instead of restarting.
        releaseJniDownloader(outDownloadMediaInfo);

        // 通知回调stop
        MicDownloadInfoListener infoListener = innerDownloadInfoListener;

        if (infoListener != null) {
            infoListener.onStop(outDownloadMediaInfo);
        }

        autoDownload();
    }


    /**
     * Linear scan equal to a lookup by vid; returns null when no downloader is registered for it.
     */
    private AliMediaDownloader getAliMediaDownloader(DownloadMediaInfo outDownloadMediaInfo){
        AliMediaDownloader mlMediaDownloaderReturn = null;
        for(Map.Entry<String, AliMediaDownloader> entry : downloadInfos.entrySet()) {
            if(entry.getKey().equals(outDownloadMediaInfo.getVid())){
                mlMediaDownloaderReturn = entry.getValue();
            }
        }
        return mlMediaDownloaderReturn;
    }
    /**
     * 根据vid在downloadInfos的键中查找DownloadMediaInfo对象
     * @param
     * @return
     */
    private DownloadMediaInfo getMediaInfo(DownloadMediaInfo inDownloadMediaInfo){
        for(Map.Entry entry : downloadInfos.entrySet()) {
            if(((DownloadMediaInfo) entry.getKey()).getVid().equals(inDownloadMediaInfo.getVid())){
                return (DownloadMediaInfo) entry.getKey();
            }
        }
        return null;
    }

    /**
     * Removes every entry whose vid matches, not just the first. ConcurrentLinkedQueue's iterator
     * tolerates removal during the walk. outMediaInfo must not be null.
     */
    private void matchRemove(DownloadMediaInfo outMediaInfo, ConcurrentLinkedQueue<DownloadMediaInfo> collection){
        Iterator<DownloadMediaInfo> iterator = collection.iterator();
        while (iterator.hasNext()){
            DownloadMediaInfo next = iterator.next();
            if(next.getVid().equals(outMediaInfo.getVid())){
                collection.remove(next);
            }
        }
    }
    /**
     * Scans the whole queue and returns true if any entry has the same vid. outMediaInfo is
     * dereferenced here, before any null check its callers make.
     */
    private boolean isContains(DownloadMediaInfo outMediaInfo, ConcurrentLinkedQueue<DownloadMediaInfo> collection){
        boolean isContains = false;
        Iterator<DownloadMediaInfo> iterator = collection.iterator();
        while (iterator.hasNext()){
            DownloadMediaInfo next = iterator.next();
            if(outMediaInfo.getVid().equals(next.getVid())){
                isContains = true;
            }
        }
        return isContains;
    }

    /**
     * Reads every list from the database on a worker thread and turns the rows into stopped or
     * completed entries. It fills stopedList and completedList, then hands the result to the
     * callback on the UI thread. The rows are appended without a vid check, so the queues should
     * be empty when this runs.
     */
    public void findDatasByDb(final LoadDbDatasListener callback){
        //子线程读取数据库
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                //全部数据
                final List<DownloadMediaInfo> totalDownloadMediaInfoList = micDatabaseManager.selectAllData();
                //准备完成的数据
                List<DownloadMediaInfo> preparedListData = micDatabaseManager.selectPreparedListData();
                //停止下载的数据
                List<DownloadMediaInfo> stopedListData = micDatabaseManager.selectStopListData();
                //下载完成的数据
                final List<DownloadMediaInfo> completedListData = micDatabaseManager.selectCompletedListData();
                //下载中的数据
                List<DownloadMediaInfo> downloadingListData = micDatabaseManager.selectDownloadingListData();
                //等待下载中的数据
                List<DownloadMediaInfo> waitedListData = micDatabaseManager.selectWaitListData();

                // Collects the unfinished rows for the callback in this order: formerly
                // downloading, then stopped, prepared and waiting rows.
                final List<DownloadMediaInfo> downloadMediaInfoList = new ArrayList<>();

                if(preparedListData != null){
                    for (DownloadMediaInfo downloadMediaInfo : preparedListData){
                        // Prepared rows are marked stopped: they have no live downloader after a
                        // reload, because downloadInfos lives only in memory.
                        downloadMediaInfo.setStatus(STATUS_STOP);
                    }
                }

                if(downloadingListData != null){//正在下载中的数据
                    Iterator<DownloadMediaInfo> iterator6 = downloadingListData.iterator();
                    while (iterator6.hasNext()){
                        DownloadMediaInfo next = iterator6.next();
                        // A row at 100 percent is treated as finished: it gets STATUS_COMPLETION
                        // and moves to the completed data. Anything less is stopped, since
                        // nothing downloads after a reload.
                        if(next.getProgress() == 100){
                            next.setStatus(STATUS_COMPLETION);
                            iterator6.remove();
                            if(completedListData != null)
                                completedListData.add(next);
                        }else {
                            next.setStatus(STATUS_STOP);
                        }
                    }
                    // By this point the loop above has removed the rows at 100 percent, so only
                    // stopped, unfinished rows are added.
                    downloadMediaInfoList.addAll(downloadingListData);
                }
                if(stopedListData != null){
                    downloadMediaInfoList.addAll(stopedListData);
                }
                if(preparedListData != null){
                    downloadMediaInfoList.addAll(preparedListData);
                }
                if(waitedListData != null){
                    downloadMediaInfoList.addAll(waitedListData);
                }

                // Downloading, stopped and prepared rows go into stopedList. Waiting rows reach
                // the callback list but join no queue and keep their stored status.
                if(stopedList != null){
                    if(downloadingListData != null)
                        stopedList.addAll(downloadingListData);
                    if(stopedListData != null)
                        stopedList.addAll(stopedListData);
                    if(preparedListData != null)
                        stopedList.addAll(preparedListData);
                }

                if(completedList != null){
                    if(completedListData != null){
                        completedList.addAll(completedListData);
                    }
                }

                // Drops completed rows whose file is gone: a row with status STATUS_COMPLETION and
                // a non-empty savePath that no longer exists is deleted from the database, from
                // completedList and from completedListData. Rows with an empty savePath are never
                // checked.
                Iterator<DownloadMediaInfo> iterator = totalDownloadMediaInfoList.iterator();
                while (iterator.hasNext()){
                    DownloadMediaInfo next = iterator.next();
                    String savePath = next.getSavePath();
                    if(!TextUtils.isEmpty(savePath)){
                        File file = new File(savePath);
                        if(!file.exists()){
                            if(next.getStatus() == STATUS_COMPLETION){
                                iterator.remove();
                                micDatabaseManager.delete(next);
                                matchRemove(next, completedList);
                                if(completedListData != null){
                                    Iterator<DownloadMediaInfo> iterator7 = completedListData.iterator();
                                    while (iterator7.hasNext()){
                                        if(next.getVid().equals(iterator7.next().getVid())){
                                            iterator7.remove();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Fetched separately from the database and passed to the callback unchanged.
                final List<DownloadMediaInfo> downloadedList = micDatabaseManager.getDownloadedCourseData();


                //回调到主线程
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread with three lists: unfinished items, the
                        // downloaded-course data and the completed items remaining after the
                        // missing-file check.
                        if(callback != null){
                            callback.onLoadSuccess(downloadMediaInfoList,downloadedList,completedListData);
                        }

                    }
                });
            }
        });
    }
    /**
     * The download cap. autoDownload compares with <, but startDownload and prepareDownload2
     * compare with <=. Example: with 2 items downloading, autoDownload starts nothing, while a
     * direct startDownload still starts a third item.
     */
    private int mMaxNum = 2;
    private static final int MAX_NUM = 5;
    private static final int MIN_NUM = 1;
    //自动从等待队列中开始下载数据

    private void autoDownload(){
        // Looks only at the head of waitedList and starts at most one item per call. If the head's
        // status is not STATUS_WAIT, nothing starts, even when later items are waiting.
        if(downloadingList.size() < mMaxNum && waitedList.size() > 0){
            DownloadMediaInfo downloadMediaInfo = waitedList.peek();
            if(downloadMediaInfo.getStatus() == STATUS_WAIT){
                // startDownload's onStart moves the item from waitedList to downloadingList, so
                // the next call sees the next head.
                startDownload(downloadMediaInfo);
            }
        }
    }

    /**
     * Only items with STATUS_START are stopped and released. Waiting items pass the first status
     * check but meet no action, because the inner check requires STATUS_START.
     */
    public void stopDownloads(ConcurrentLinkedQueue<DownloadMediaInfo> list){
        if(list == null || list.size() == 0 || downloadInfos == null){
            return;
        }
        Iterator<DownloadMediaInfo> iterator = list.iterator();
        while (iterator.hasNext()){
            DownloadMediaInfo next = iterator.next();
            if(next.getStatus() == STATUS_START || next.getStatus() == STATUS_WAIT){
                AliMediaDownloader downloader = getAliMediaDownloader(next);

                if(downloader != null &&  next.getStatus() == STATUS_START){
                    downloader.stop();
                    releaseJniDownloader(next);
                    MicDownloadInfoListener infoListener = innerDownloadInfoListener;
                    if (infoListener != null) {
                        // onStop moves the item into stopedList while this loop is still walking
                        // the list. The weakly consistent iterator allows that.
                        infoListener.onStop(next);
                    }
                }
            }
        }
    }

    /**
     * True only when nothing is prepared, waiting, downloading or stopped; completed items do not
     * count.
     */
    public boolean progressRestart(){
        if(downloadingList.isEmpty() &&
                waitedList.isEmpty() &&
                stopedList.isEmpty() &&
                preparedList.isEmpty()){
            return true;
        }else {
            return false;
        }
    }
    /**
     * 根据用户要下载的视频的实体对象,开始下载
     * @param outMediaInfo
     */
    public void startDownload(DownloadMediaInfo outMediaInfo) {
        // Starts or restarts one item. Along the way it can show a toast, fetch credentials and
        // prepare, put the item in the waiting queue, or report an error.
        if (outMediaInfo == null) { return; }
        int status = outMediaInfo.getStatus();
        if (status == STATUS_START) { return; }
        // An entry already in downloadingList but not started is removed first, so onStart below
        // can add it back fresh.
        if (isContains(outMediaInfo,downloadingList)) {
            if(status != STATUS_START){
                isContains(outMediaInfo,downloadingList);
                matchRemove(outMediaInfo, downloadingList);
            }
        }

        // A completed item whose file still exists only shows a toast. If the file is missing, the
        // code falls through and the item downloads again.
        if(outMediaInfo.getStatus() == STATUS_COMPLETION){
            String savePath = outMediaInfo.getSavePath();
            File file = new File(savePath);
            if(file.exists()){
                Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.alivc_video_download_finish_tips), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        //回调好开始下载信息
        MicDownloadInfoListener infoListener = innerDownloadInfoListener;

        // onStart runs before any check below, so the item is already in downloadingList and saved
        // as started. A later onWait or onError moves it on from there.
        if (infoListener != null) {
            infoListener.onStart(outMediaInfo);
        }
        VidSts vidSts = outMediaInfo.getVidsts();
        // Without credentials, getVidSts attaches a VidSts and prepares a new downloader with
        // INTENT_STATE_START. The download then begins in that prepare's onPrepared callback, not
        // here.
        if(vidSts == null){
            //重新刷sts
            getVidSts(outMediaInfo,0);
            return;
        }

        // A true result from this overload lets the download go ahead. False is reported as
        // MEMORY_LESS_MSG through onError.
        if(DownloadUtils.isStorageAlarm(context,outMediaInfo)){
            // The count already includes this item, because onStart added it. With mMaxNum 2: one
            // other item downloading makes the size 2, which passes; two others make it 3, and the
            // item waits instead.
            if(downloadingList.size() <= mMaxNum){
                TrackInfo info = outMediaInfo.getTrackInfo();
                AliMediaDownloader downloader = getAliMediaDownloader(outMediaInfo);
                // A missing downloader, for example one released by stopDownload or after
                // completion, or missing track info, cannot be resumed. The item is reported as an
                // error with the redownload tip.
                if (downloader == null || info == null) {
                    MicDownloadInfoListener minfoListener = innerDownloadInfoListener;

                    if (minfoListener != null) {
                        Resources resources = context.getResources();
                        String tips = resources.getString(R.string.alivc_player_redownload);
                        minfoListener.onError(outMediaInfo,
                                ErrorCode.ERROR_UNKNOWN_ERROR,tips,null);
                    }
                    return;
                }

                if (downloader == null) { return; }

                // The track is selected and the listeners reattached before the source is
                // refreshed and start is called. setListener replaces the listeners set on this
                // downloader by any earlier call.
                downloader.selectItem(info.getIndex());
                setListener(outMediaInfo,downloader);
                downloader.updateSource(outMediaInfo.getVidsts());
                downloader.start();
            }else {
                // onWait moves the item from downloadingList to waitedList with STATUS_WAIT, so
                // autoDownload can pick it up later.
                if(!isContains(outMediaInfo,waitedList)){
                    MicDownloadInfoListener minfoListener = innerDownloadInfoListener;
                    if (minfoListener != null) {
                        minfoListener.onWait(outMediaInfo);
                    }
                }
            }
        }else {
            // Not enough storage: onError moves the item to stopedList with STATUS_ERROR and
            // MEMORY_LESS_MSG.
            MicDownloadInfoListener minfoListener = innerDownloadInfoListener;
            if (minfoListener != null) {
               minfoListener.onError(outMediaInfo,
                        ErrorCode.ERROR_UNKNOWN_ERROR,MEMORY_LESS_MSG,null);
            }
        }
    }

    /*
     * 设置下载器相关监听
     * @param jniDownloader
     */
    private void setListener(final DownloadMediaInfo downloadMediaInfo, final AliMediaDownloader jniDownloader){

        //显示下载进度
        jniDownloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            // The save path is refreshed on every progress tick; an empty path from the downloader
            // is stored as an empty string, not null.
            @Override
            public void onDownloadingProgress(int i) {
                String filePath = jniDownloader.getFilePath();
                if(!TextUtils.isEmpty(filePath)){
                    downloadMediaInfo.setSavePath(filePath);
                }else {
                    downloadMediaInfo.setSavePath("");
                }
                MicDownloadInfoListener moutDownloaderListener = innerDownloadInfoListener;
                if (moutDownloaderListener != null) {
                    // The progress is stored on the item before the inner listener saves it to the
                    // database, so the saved row carries the new percentage.
                    downloadMediaInfo.setProgress(i);
                    moutDownloaderListener.onProgress(downloadMediaInfo,i);
                }
            }

            @Override
            public void onProcessingProgress(int progress) {
                MicDownloadInfoListener moutDownloaderListener = innerDownloadInfoListener;
                if (moutDownloaderListener != null) {
                    downloadMediaInfo.setmFileHandleProgress(progress);
                    moutDownloaderListener.onFileProgress(downloadMediaInfo);
                }
            }
        });

        //下载完成时
        jniDownloader.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The inner onCompletion reads the file path from the registered downloader. The
                // release therefore has to come after it; releasing first would make onCompletion
                // find no downloader and return without saving.
                MicDownloadInfoListener moutDownloaderListener = innerDownloadInfoListener;
                if (moutDownloaderListener != null) {
                    moutDownloaderListener.onCompletion(downloadMediaInfo);
                }
                releaseJniDownloader(downloadMediaInfo);
            }
        });

        //显示错误信息
        jniDownloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Download errors are forwarded with an empty string as the last argument.
                MicDownloadInfoListener moutDownloaderListener = innerDownloadInfoListener;
                if (moutDownloaderListener != null) {
                    moutDownloaderListener.onError(downloadMediaInfo,errorInfo.getCode(),errorInfo.getMsg(),"");
                }
            }
        });
    }


    /**
     * 获取sts
     * @param intentState
     */
    private void getVidSts(DownloadMediaInfo dataInfo, int intentState){
        // Builds credentials from the item's vid with a fixed region and fixed key strings,
        // attaches them to the item, then prepares it with the given intent.
        VidSts vidSts = new VidSts();
        vidSts.setVid(dataInfo.getVid());
        vidSts.setRegion("cn-shanghai");
        vidSts.setAccessKeyId("YOUR_ACCESS_KEY_ID");
        vidSts.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");
        vidSts.setSecurityToken("YOUR_SECURITY_TOKEN");
        dataInfo.setVidsts(vidSts);
        prepareDownload2(dataInfo,intentState);
    }

    /**
     * Creates a new downloader, prepares it with the item's VidSts and, once a VOD track is known,
     * registers it under the vid. What happens next depends on intentState: start, delete, or add.
     */
    private void prepareDownload2(final DownloadMediaInfo dataInfo, final int intentState){
        if(dataInfo == null || dataInfo.getVidsts() == null){
            return;
        }
        final AliMediaDownloader jniDownloader = AliDownloaderFactory.create(context);
        jniDownloader.setSaveDir(downloadDir);
        jniDownloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();
                //下载视频
                TrackInfo.Type type = TrackInfo.Type.TYPE_VOD;
                TrackInfo vodTrackInfo = null;
                // With exactly two tracks the second one is used; otherwise the first. If the
                // chosen track is not VOD, onPrepared does nothing further.
                if (trackInfos.size() == 2) {
                    TrackInfo trackInfo = trackInfos.get(1);
                    type = trackInfo.getType();
                    vodTrackInfo = trackInfo;
                } else {
                    TrackInfo trackInfo = trackInfos.get(0);
                    type = trackInfo.getType();
                    vodTrackInfo = trackInfo;
                }

                if (type == TrackInfo.Type.TYPE_VOD) {
                    //设置清晰度
                    dataInfo.setQuality(vodTrackInfo.getVodDefinition());
                    //设置总时长
                    dataInfo.setDuration(mediaInfo.getDuration());
                    //设置TrackInfo
                    dataInfo.setTrackInfo(vodTrackInfo);
                    //设置清晰度Index
                    dataInfo.setQualityIndex(vodTrackInfo.getIndex());
                    //设置是视频格式
                    dataInfo.setFormat(vodTrackInfo.getVodFormat());
                    //设置视频大小
                    dataInfo.setSize(vodTrackInfo.getVodFileSize());
                    //设置状态
                    dataInfo.setStatus(STATUS_PREPARE);
                    //临时保存视频列表对象
                    downloadInfos.put(dataInfo.getVid(), jniDownloader);
                    //选择清晰度
                    jniDownloader.selectItem(vodTrackInfo.getIndex());
                    // INTENT_STATE_START: starts right away, or puts the item in the waiting queue
                    // if too many are downloading.
                    if(intentState == INTENT_STATE_START){
                        // startDownload has already put this item in downloadingList, so the count
                        // includes it, as in the worked example in startDownload.
                        if(downloadingList.size() <= mMaxNum){
                            //设置内部监听后开始下载
                            setListener(dataInfo, jniDownloader);
                            jniDownloader.start();
                            MicDownloadInfoListener moutDownloaderListener = innerDownloadInfoListener;
                            if (moutDownloaderListener != null) {
                                // A second onStart for the same vid finds it already in
                                // downloadingList and only updates its database row.
                                moutDownloaderListener.onStart(dataInfo);
                            }
                        }else {
                            MicDownloadInfoListener moutDownloaderListener = innerDownloadInfoListener;
                            if (moutDownloaderListener != null) {
                                moutDownloaderListener.onWait(dataInfo);
                            }
                        }
                    }else if(intentState == INTENT_STATE_STOP){
                        //删除
                        executeDelete(dataInfo);
                    }else {
                        // Any other intent, such as INTENT_STATE_ADD, keeps the prepared
                        // downloader without starting it. onAdd records the item in preparedList
                        // and in the database.
                        jniDownloader.setSaveDir(downloadDir);
                        jniDownloader.selectItem(dataInfo.getTrackInfo().getIndex());
                        MicDownloadInfoListener moutDownloaderListener = innerDownloadInfoListener;
                        if (moutDownloaderListener != null) {
                            moutDownloaderListener.onAdd(dataInfo);
                        }
                        //显示错误信息
                        jniDownloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                MicDownloadInfoListener moutDownloaderListener = innerDownloadInfoListener;
                                if (moutDownloaderListener != null) {
                                    moutDownloaderListener.onError(dataInfo,errorInfo.getCode(),errorInfo.getMsg(),errorInfo.getExtra());
                                }
                            }
                        });
                    }
                }
            }
        });

        // Installed before prepare. It reports a null item, so errorMediaInfo changes no queue and
        // the error only reaches the outside listener.
        jniDownloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                MicDownloadInfoListener moutDownloaderListener = innerDownloadInfoListener;
                if (moutDownloaderListener != null) {
                    moutDownloaderListener.onError(null,errorInfo.getCode(),errorInfo.getMsg(),null);
                }
            }
        });
        // prepare runs asynchronously; every further step happens in the listeners set above.
        jniDownloader.prepare(dataInfo.getVidsts());
    }
    /*
     * 删除下载
     */
    private void executeDelete(DownloadMediaInfo outDownloadMediaInfo) {
        // Stops and releases the live downloader, deletes the files with AliDownloaderFactory,
        // then reports onDelete and offers the freed slot to waiting items.
        AliMediaDownloader downLoadInfo = getAliMediaDownloader(outDownloadMediaInfo);
        if (outDownloadMediaInfo == null) {
            MicDownloadInfoListener infolistener = innerDownloadInfoListener;
            if (infolistener != null) {
                infolistener.onError(outDownloadMediaInfo,
                        ErrorCode.ERROR_UNKNOWN_ERROR,
                        context.getResources().getString(R.string.alivc_player_delete_failed),null);
            }
            return;
        }
        // The files to remove are identified by directory, vid, format and quality index; the
        // directory is the current downloadDir.
        String dir = downloadDir;
        String vid = outDownloadMediaInfo.getVid();
        String format = outDownloadMediaInfo.getFormat();
        int index = outDownloadMediaInfo.getQualityIndex();

        // The live downloader is stopped and released before its files are deleted.
        if (downLoadInfo != null) {
            // 停止正在下载的项目.
            downLoadInfo.stop();
            // 释放.
            releaseJniDownloader(outDownloadMediaInfo);
        }

        int ret = AliDownloaderFactory.deleteFile(dir, vid, format, index);

        // Return codes 12 and 11 are logged and reported as a delete failure. onDelete still
        // follows, so the item leaves the queues and the database either way.
        if (ret == 12 || ret == 11) {
            Log.w("MicDownloadManager", "deleteFile warning  ret = " + ret);
            MicDownloadInfoListener infolistener = innerDownloadInfoListener;
            if (infolistener != null) {
                infolistener.onError(outDownloadMediaInfo,
                        ErrorCode.ERROR_UNKNOWN_ERROR,
                        context.getResources().getString(R.string.alivc_player_delete_failed), null);
            }
        }
        MicDownloadInfoListener infolistener = innerDownloadInfoListener;
        if(infolistener != null)
            infolistener.onDelete(outDownloadMediaInfo);
        autoDownload();
    }

    /**
     * 释放下载器
     */
    private void releaseJniDownloader(DownloadMediaInfo dataInfo) {
        // Acts only when the vid has a downloader. Release comes before removal from the map, and
        // a second call for the same vid does nothing.
        if (downloadInfos != null && downloadInfos.containsKey(dataInfo.getVid())) {
            AliMediaDownloader mlMediaDownloaderReturn = getAliMediaDownloader(dataInfo);
            if (mlMediaDownloaderReturn != null) {          //判断在downloadInfos中获取到的MediaDownloader是否为null
                mlMediaDownloaderReturn.release();          //MediaDownloader不为null就释放
            }
            downloadInfos.remove(dataInfo.getVid());     //从downloadInfos中删除数据
        }
    }

    /**

     * @param outMediaInfo
     */
    private void startMediaInfo(DownloadMediaInfo outMediaInfo){
        //在开始数据中不包含此数据
        if(!isContains(outMediaInfo,downloadingList)){
            // Adds the vid to downloadingList once and removes it from the prepared, stopped,
            // completed and waiting queues. Only downloadingList keeps the item.
            if(outMediaInfo != null){
                downloadingList.add(outMediaInfo);
            }
        }
        matchRemove(outMediaInfo,preparedList);
        matchRemove(outMediaInfo,stopedList);
        matchRemove(outMediaInfo,completedList);
        matchRemove(outMediaInfo,waitedList);
        outMediaInfo.setStatus(STATUS_START);
    }

    /**
     * Clears downloadingList only. The downloaders in downloadInfos keep running and item statuses
     * are unchanged.
     */
    public void deleteDownloadingInfo(){
        downloadingList.clear();
    }

    /**
     * Double-checked locking on a volatile field, so only one instance is built. The context
     * passed on later calls is ignored.
     */
    public static MicDownloadManager2 getInstance(Context context){
        if(instance == null){
            synchronized (MicDownloadManager2.class){
                if(instance == null)
                    instance = new MicDownloadManager2(context);
            }
        }
        return instance;
    }

    /**
     * Replaces any registered listener; passing null leaves none registered.
     */
    public void setDownloadInfoListener(MicDownloadInfoListener micDownloadInfoListener){
        outListenerList.clear();
        if(micDownloadInfoListener != null){
            outListenerList.add(micDownloadInfoListener);
        }
    }

    /**
     * Central handler for every event. Each handler updates the queues and the database, then
     * forwards the event to outListenerList. Most forwarding is posted to the UI thread;
     * onCompletion forwards on the calling thread.
     */
    private MicDownloadInfoListener innerDownloadInfoListener = new MicDownloadInfoListener() {
        @Override
        public void onPrepared(final DownloadMediaInfo downloadMediaInfo) {
            // Changes no queue or row. The item can be null when the prepared track was not VOD.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MicDownloadInfoListener listener : outListenerList){
                        listener.onPrepared(downloadMediaInfo);//item
                    }
                }
            });
        }

        @Override
        public void onAdd(final DownloadMediaInfo downloadMediaInfo) {
            //将数据添加到数据库
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    prepareMediaInfo(downloadMediaInfo);
                    List<DownloadMediaInfo> downloadMediaInfoList = micDatabaseManager.selectAllData();
                    boolean judgmentExistence = false;
                    for (DownloadMediaInfo newDate : downloadMediaInfoList){
                        if(downloadMediaInfo.getVid().equals(newDate.getVid())){
                           judgmentExistence = true;
                        }
                    }
                    if(!judgmentExistence){
                        // Inserted only when no stored row has the same vid, so re-adding a known
                        // video does not create a duplicate row.
                        micDatabaseManager.insert(downloadMediaInfo);//准备中
                    }
                }
            });
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MicDownloadInfoListener listener : outListenerList){
                        listener.onAdd(downloadMediaInfo);//item
                    }
                }
            });
        }

        @Override
        public void onStart(final DownloadMediaInfo downloadMediaInfo) {
            //移除其他lis，将数据移动到downloadingList中
            startMediaInfo(downloadMediaInfo);
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    boolean judgmentExistence = false;
                    List<DownloadMediaInfo> infoList = micDatabaseManager.selectAllData();
                    for (DownloadMediaInfo newDate : infoList){
                        // The loop stops at the first row with the same vid. The row is updated if
                        // one matches; otherwise a new row is inserted.
                        judgmentExistence = judgeEquals(newDate,downloadMediaInfo);
                        if(judgmentExistence){
                           break;
                        }
                    }
                    if(judgmentExistence){
                        micDatabaseManager.update(downloadMediaInfo);//更新
                    }else {
                        micDatabaseManager.insert(downloadMediaInfo);//插入
                    }

                }
            });
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MicDownloadInfoListener listener : outListenerList){
                        listener.onStart(downloadMediaInfo);//item
                    }
                }
            });
        }
        @Override
        public void onProgress(final DownloadMediaInfo downloadMediaInfo, final int percentage) {

            // 更新数据
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    // Database writes and the storage check run at most once per 2000 ms across
                    // all downloads. Example: ticks at 0, 1500 and 2100 ms after a first write at
                    // 0 write only at 0 and 2100; ticks skipped in between are not saved.
                    if(freshStorageSizeTime == 0L || (new Date().getTime() - freshStorageSizeTime) > 2000){
                        micDatabaseManager.update(downloadMediaInfo);// 更新database数据
                        // A true result from this overload stops downloading items and reports
                        // MEMORY_LESS_MSG straight to the outside listeners. errorMediaInfo is not
                        // called, so the queues change only through the onStop calls that
                        // stopDownloads makes.
                        if(DownloadUtils.isStorageAlarm(context)){//无内存
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    stopDownloads(downloadingList);//停止下载 downloadingList中数据
                                    stopDownloads(waitedList);//停止下载 waitedList中数据
                                    //回调错误信息onError
                                    for (MicDownloadInfoListener listener : outListenerList){
                                        listener.onError(downloadMediaInfo, ErrorCode.ERROR_UNKNOWN_ERROR, MEMORY_LESS_MSG,null);
                                    }
                                }
                            });
                        }
                        freshStorageSizeTime = new Date().getTime();
                    }
                }
            });
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MicDownloadInfoListener listener : outListenerList){
                        // Every progress event forces STATUS_START before it is forwarded,
                        // overriding whatever status the item held.
                        downloadMediaInfo.setStatus(STATUS_START);
                        listener.onProgress(downloadMediaInfo,percentage);//item
                    }
                }
            });
        }
        @Override
        public void onStop(final DownloadMediaInfo downloadMediaInfo) {
            // The queue move happens on the caller's thread; the database update runs later on a
            // worker thread.
            stopMediaInfo(downloadMediaInfo);
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    //更新database数据
                    micDatabaseManager.update(downloadMediaInfo);
                }
            });
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MicDownloadInfoListener listener : outListenerList){
                        listener.onStop(downloadMediaInfo);//item
                    }
                }
            });
        }


        @Override
        public void onCompletion(DownloadMediaInfo downloadMediaInfo) {
            // completedMediaInfo runs first and calls autoDownload, so the next waiting item may
            // start before this item's save path is stored.
            completedMediaInfo(downloadMediaInfo);
            AliMediaDownloader aliMediaDownloader = getAliMediaDownloader(downloadMediaInfo);
            if(aliMediaDownloader != null){
                downloadMediaInfo.setSavePath(aliMediaDownloader.getFilePath());
            }else {
                // Without a registered downloader the completed item gets no database update and
                // no listener call.
                return;
            }
            //更新database数据
            micDatabaseManager.update(downloadMediaInfo);

            // Unlike the other events, this is forwarded on the thread that delivered the
            // completion.
            for (MicDownloadInfoListener listener : outListenerList){
                listener.onCompletion(downloadMediaInfo);//item
            }
        }

        @Override
        public void onError(final DownloadMediaInfo downloadMediaInfo, final ErrorCode errorCode, final String errorMsg, final String playerId) {
            // errorMediaInfo returns early for a null item; the event is still forwarded with
            // null.
            errorMediaInfo(downloadMediaInfo,errorCode,errorMsg);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MicDownloadInfoListener listener : outListenerList){
                        listener.onError(downloadMediaInfo,errorCode,errorMsg,playerId);
                    }
                }
            });
        }

        @Override
        public void onWait(final DownloadMediaInfo outDownloadMediaInfo) {
            // waitMediaInfo moves the item into waitedList; when the vid was already there, it
            // takes it out instead.
            waitMediaInfo(outDownloadMediaInfo);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MicDownloadInfoListener listener : outListenerList){
                        listener.onWait(outDownloadMediaInfo);
                    }
                }
            });
        }

        @Override
        public void onDelete(final DownloadMediaInfo downloadMediaInfo) {
            // The queue removal and the database delete run on the caller's thread, not on a
            // worker thread.
            deleteMediaInfo(downloadMediaInfo);
            //数据库删除
            micDatabaseManager.delete(downloadMediaInfo);//database数据
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MicDownloadInfoListener listener : outListenerList){
                        listener.onDelete(downloadMediaInfo);//item
                    }
                }
            });
        }

        @Override
        public void onDeleteAll() {
            // Clears every queue and the downloader map and deletes all database rows before
            // notifying the listeners.
            deleteAllMediaInfo();
            micDatabaseManager.deleteAll();
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MicDownloadInfoListener listener : outListenerList){
                        listener.onDeleteAll();//list
                    }
                }
            });

        }

        @Override
        public void onFileProgress(final DownloadMediaInfo downloadMediaInfo) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MicDownloadInfoListener listener : outListenerList){
                        // The status is set to STATUS_ENCRYPTION on each call, before the outside
                        // listener sees the item.
                        downloadMediaInfo.setStatus(STATUS_ENCRYPTION);
                        listener.onFileProgress(downloadMediaInfo);//item
                    }
                }
            });
        }
    };

    //准备中
    private static final int STATUS_PREPARE = 1;
    //等待中
    private static final int STATUS_WAIT = 2;
    //下载中
    private static final int STATUS_START = 3;
    //已停止
    private static final int STATUS_STOP = 4;
    //已完成
    private static final int STATUS_COMPLETION = 5;
    //错误
    private static final int STATUS_ERROR = 6;
    //删除
    private static final int STATUS_DELETE = 7;
    //加密中
    private static final int STATUS_ENCRYPTION = 8;


    /**
     * 准备阶段完成
     * @param vidSts
     *
     */

    public void prepareDownload(final VidSts vidSts, final String title,final String courseid,final String coursecover,final String teacherinfo, final String courseTitle, final int itemid, final int pagetype, final String time, final String section, final String model) {
        // Prepares one video without downloading it. On a VOD track it builds a new
        // DownloadMediaInfo from the course fields, registers the downloader and reports
        // onPrepared. No queue or database row is touched until a later onAdd or onStart.
        if (vidSts == null || TextUtils.isEmpty(vidSts.getVid())) {
            return;
        }
        final List<DownloadMediaInfo> downloadMediaInfos = new ArrayList<>();
        final AliMediaDownloader downloader = AliDownloaderFactory.create(context);
        downloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();
                TrackInfo.Type type = TrackInfo.Type.TYPE_VOD;
                TrackInfo trackInfo1 = null;
                // Same track choice as prepareDownload2: the second of exactly two tracks,
                // otherwise the first.
                if (trackInfos.size() == 2) {
                    TrackInfo trackInfo = trackInfos.get(1);
                    type = trackInfo.getType();
                    trackInfo1 = trackInfo;
                } else {
                    TrackInfo trackInfo = trackInfos.get(0);
                    type = trackInfo.getType();
                    trackInfo1 = trackInfo;
                }
                // Stays null when the chosen track is not VOD. onPrepared is still called with
                // null below.
                DownloadMediaInfo downloadMediaInfo = null;
                if (type == TrackInfo.Type.TYPE_VOD) {
                    downloadMediaInfo = new DownloadMediaInfo();
                    downloadMediaInfo.setVid(vidSts.getVid());
                    downloadMediaInfo.setQuality(trackInfo1.getVodDefinition());
                    downloadMediaInfo.setTitle(title);
                    downloadMediaInfo.setCoverUrl(coursecover);
                    downloadMediaInfo.setDuration(mediaInfo.getDuration());
                    downloadMediaInfo.setTrackInfo(trackInfo1);
                    downloadMediaInfo.setQualityIndex(trackInfo1.getIndex());
                    downloadMediaInfo.setFormat(trackInfo1.getVodFormat());
                    downloadMediaInfo.setSize(trackInfo1.getVodFileSize());
                    downloadMediaInfo.setStatus(STATUS_PREPARE);
                    downloadMediaInfo.setVidsts(vidSts);
                    downloadMediaInfo.setCourseId(courseid);
                    downloadMediaInfo.setTeacherInfo(teacherinfo);
                    downloadMediaInfo.setCourseTitle(courseTitle);
                    downloadMediaInfo.setItemid(itemid);
                    downloadMediaInfo.setPagetype(pagetype);
                    downloadMediaInfo.setTime(time);
                    downloadMediaInfo.setSection(section);
                    downloadMediaInfo.setModel(model);
                    downloadMediaInfos.add(downloadMediaInfo);

                    AliMediaDownloader aliMediaDownloader = downloader;
                    aliMediaDownloader.setSaveDir(downloadDir);
                    // put replaces any downloader already registered for this vid.
                    downloadInfos.put(downloadMediaInfo.getVid(), aliMediaDownloader);
                }
                if (innerDownloadInfoListener != null) {
                    innerDownloadInfoListener.onPrepared(downloadMediaInfo);
                }
            }
        });
        // An error before preparation completes goes through onError. errorMediaInfo puts this new
        // item in stopedList with STATUS_ERROR.
        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (innerDownloadInfoListener != null) {
                    DownloadMediaInfo downloadMediaInfo = new DownloadMediaInfo();
                    downloadMediaInfo.setVidsts(vidSts);
                    downloadMediaInfo.setVid(vidSts.getVid());
                    // The error item carries only vidSts and its vid.
                    innerDownloadInfoListener.onError(downloadMediaInfo,errorInfo.getCode(),errorInfo.getMsg(),null);
                }
            }
        });
        downloader.prepare(vidSts);
    }


    /**
     * These getters return the live queues themselves, so a caller's changes affect the manager's
     * own state.
     */
    public ConcurrentLinkedQueue<DownloadMediaInfo> getPreparedList() {
        return preparedList;
    }

    public ConcurrentLinkedQueue<DownloadMediaInfo> getCompletedList() {
        return completedList;
    }

    public ConcurrentLinkedQueue<DownloadMediaInfo> getDownloadingList() {
        return downloadingList;
    }

    public ConcurrentLinkedQueue<DownloadMediaInfo> getWaitedList() {
        return waitedList;
    }

    public ConcurrentLinkedQueue<DownloadMediaInfo> getStopedList() {
        return stopedList;
    }
}
