/*
 * Keeps an in-memory list of download records on top of MicDownloadManager2. restoreMediaInfo
 * rebuilds the list from the database, and the add, check and delete calls then work against it.
 * The list stays null until restoreMediaInfo or getAllDownloadMediaInfo creates it, and until then
 * adding and deleting are silently skipped. Deletion asks the manager to delete the file first and
 * then drops the entry.
 */
package com.lanlelia.yingchuang.download;

import android.content.Context;

import com.aliyun.player.alivcplayerexpand.view.download.DownloadDataProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MicDownloadDataProvider {

    private static volatile MicDownloadDataProvider instance;
    private MicDownloadManager2 downloadManager;
    private List<DownloadMediaInfo> aliyunDownloadMediaInfos;
    private WeakReference<Context> contextWeakReference;

    /************************以下是公开方法*************************/
    public MicDownloadDataProvider(Context context) {
        // Only a weak reference is kept, but the manager is fetched right away with the live
        // context.
        contextWeakReference = new WeakReference<>(context);
        downloadManager = MicDownloadManager2.getInstance(contextWeakReference.get());
    }

    /**
     * The constructor is also public, so this shared instance is not the only one that can exist.
     */
    public static MicDownloadDataProvider getSingleton(Context context) {
        if (instance == null) {
            synchronized (DownloadDataProvider.class) {
                if (instance == null) {
                    instance = new MicDownloadDataProvider(context);
                }
            }
        }
        return instance;
    }


    /**
     * 从数据库中恢复数据
     *
     */
    public void restoreMediaInfo(final LoadDbDatasListener loadDbDatasListener) {
        // Replaces any earlier list; it is filled only when the manager reports its lists.
        aliyunDownloadMediaInfos = new ArrayList<>();
        //加载数据库
        downloadManager.findDatasByDb(new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(List<DownloadMediaInfo> prepareList, List<DownloadMediaInfo> doingList, List<DownloadMediaInfo> completeList) {
                // Only prepared and completed records enter the list; the in-progress list is
                // passed to the caller but not kept.
                aliyunDownloadMediaInfos.addAll(prepareList);//准备的数据
                aliyunDownloadMediaInfos.addAll(completeList);//完成的数据
                deleteDumpData();
                loadDbDatasListener.onLoadSuccess(prepareList, doingList, completeList);
            }
        });
    }



    /**
     * 获取存在的的下载的视频
     *
     * @return
     */
    public List<DownloadMediaInfo> getAllDownloadMediaInfo() {
        if (aliyunDownloadMediaInfos == null) {
            aliyunDownloadMediaInfos = new ArrayList<>();
        }
        return aliyunDownloadMediaInfos;
    }

    /**
     * 删除重复的下载数据
     */
    public void deleteDumpData() {
        // HashSet equality on DownloadMediaInfo decides what counts as a duplicate, and the first
        // occurrence of each keeps its position.
        Set<DownloadMediaInfo> set = new HashSet();
        List<DownloadMediaInfo> newList = new ArrayList();
        for (Iterator iter = aliyunDownloadMediaInfos.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            // Set中已有的element添加失败，不会重复加入
            if (set.add((DownloadMediaInfo) element))
                newList.add((DownloadMediaInfo) element);
        }
        aliyunDownloadMediaInfos.clear();
        aliyunDownloadMediaInfos.addAll(newList);
    }


    /**
     * 未重复时添加数据
     *
     * @param alivcDownloadMediaInfo
     */
    public void addDownloadMediaInfo(DownloadMediaInfo alivcDownloadMediaInfo) {
        if (hasAdded(alivcDownloadMediaInfo)) return;

        if (aliyunDownloadMediaInfos != null) {
            aliyunDownloadMediaInfos.add(alivcDownloadMediaInfo);
        }
    }

    /**
     * 判断是否已经添加
     *
     * @param alivcDownloadMediaInfo
     * @return
     */
    public boolean hasAdded(DownloadMediaInfo alivcDownloadMediaInfo) {
        if (aliyunDownloadMediaInfos == null) return false;
        for (DownloadMediaInfo info : aliyunDownloadMediaInfos) {
            // A null argument never matches, so it is reported as not added; otherwise matching is
            // by Vid only.
            if (alivcDownloadMediaInfo != null) {
                if (alivcDownloadMediaInfo.getVid().equals(info.getVid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 删除视频
     *
     * @param info
     */
    public void deleteDownloadMediaInfo(DownloadMediaInfo info) {
        if (aliyunDownloadMediaInfos != null) {

            downloadManager.deleteFile(info);

            // Removal from the list uses object equality, unlike hasAdded, which compares Vid.
            aliyunDownloadMediaInfos.remove(info);

        }

    }

    /**
     * 批量删除视频
     *
     * @param mediaInfoList
     */
    public void deleteAllDownloadInfo(ArrayList<MicDownloadMediaInfo> mediaInfoList) {
        // The list is cleared before the loop, so the per-item remove finds nothing. The file
        // deletion still runs for each item as long as the list exists.
        if (aliyunDownloadMediaInfos != null) aliyunDownloadMediaInfos.clear();
        for (MicDownloadMediaInfo alivcInfo : mediaInfoList) {
            deleteDownloadMediaInfo(alivcInfo.getDownloadMediaInfo());
        }
    }




}
