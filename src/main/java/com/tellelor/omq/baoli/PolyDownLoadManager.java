/*
 * Queues an offline download of a course video through the Polyv SDK. It loads the video's
 * metadata, picks a bit rate from the names the SDK reports, and records a download entry through
 * the database service made in the constructor. Only when that entry is new does it start the SDK
 * downloader. The listener keeps the last reported total so that, on success, the stored progress
 * can be set to total out of total. A duplicate entry starts nothing and only shows a toast.
 */
package com.tellelor.omq.baoli;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.tellelor.omq.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

public class PolyDownLoadManager {
    private Context mContext;
    private PolyvDBservice service;

    public PolyDownLoadManager(Context context) {
        this.mContext = context;
        service = new PolyvDBservice(context);
    }

    public void down(int courseid, String vid, String imagePath, String title) {

        Video.loadVideo(vid, new Video.OnVideoLoaded() {
            @Override
            public void onloaded(Video video) {
                if (video == null) {
                    ToastUtils.showToast("视频下载出错!");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle("选择下载码率:");
                // The names come from the video's definition count, so they list only the rates
                // this video offers.
                final String[] bitRateArray = BitRateEnum.getBitRateNameArray(video.getDfNum());
                // A null or empty list stops here, before any database entry is written or any
                // downloader is created.
                if (bitRateArray == null || bitRateArray.length == 0) {
                    ToastUtils.showToast("此视频暂无下载链接！");
                    return;
                } else {
                    List<String> list = Arrays.asList(bitRateArray);
                    // Pick the highest available bit rate
                    int bitRate;
                    // Example: names containing 高清 but not 超清 give bitRate 2. That same value
                    // picks the file size below and the downloader instance.
                    if (list.contains("超清")) {
                        bitRate = 3;
                    } else if (list.contains("高清")) {
                        bitRate = 2;
                    } else {
                        bitRate = 1;
                    }
                    PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(courseid, vid, video.getDuration(), video.getFileSizeMatchVideoType(bitRate), bitRate, imagePath);
                    downloadInfo.setTitle(title);
                    Log.i("videoAdapter", downloadInfo.toString());
                    // The isAdd check guards against duplicates: a video already recorded goes to
                    // the else branch and no second downloader is started.
                    if (service != null && !service.isAdd(downloadInfo)) {
                        service.addDownloadFile(downloadInfo);
                        // The downloader is looked up by vid and bitRate, so it must use the same
                        // rate that was stored in the entry.
                        PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitRate);
                        polyvDownloader.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {
                            @Override
                            public void onDownload(long current, long total) {
                                // Keeps the latest total in the listener's own field, because
                                // onDownloadSuccess receives no sizes.
                                this.total = total;
                            }

                            @Override
                            public void onDownloadSuccess() {
                                // Passes total as both current and total, so the stored entry
                                // reads as complete.
                                service.updatePercent(downloadInfo, total, total);
                            }

                            @Override
                            public void onDownloadFail(PolyvDownloaderErrorReason polyvDownloaderErrorReason) {

                            }

                            private long total;
                        });
                        polyvDownloader.start();
                        ToastUtils.showToast("任务已经增加到下载队列");
                    } else {
                        // The no-argument Handler posts to the looper of the thread running this
                        // callback.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("此视频已在下载队列，请勿重复添加");
                            }
                        });
                    }
                }
            }
        });
    }
}
