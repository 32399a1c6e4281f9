/*
 * Shows saved video downloads in a ListView and keeps each row in step with its Polyv download.
 * setData hooks a progress listener onto every unfinished entry; the listener writes progress into
 * the shared PolyvDownloadInfo object and calls updateRow, which redraws just that row if it is
 * visible. bindRow, followDownload and deleteDownload are static and use no adapter fields.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.tellelor.omq.R;
import com.tellelor.omq.baoli.PolyvDBservice;
import com.tellelor.omq.baoli.PolyvDownloadInfo;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.view.activity.home.course.download.play.DownFullscreenPlayActivity;
import com.tellelor.omq.utils.ToastUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.Locale;

/**
 * The offline downloads in a ListView: cover, title, duration and size, progress. A finished video
 * plays full screen from its file; tapping an unfinished one (re)starts its download, whose
 * progress the row follows. Delete removes the record and the file.
 */
public class PolyvDownloadListAdapter extends BaseAdapter {

    /** Told on the main thread whenever a followed download reports; succeeded once it is on disk. */
    public interface OnDownloadChangeListener {
        /**
         * succeeded is true only after onDownloadSuccess has written the record; progress reports
         * and failures pass false.
         */
        void onDownloadChange(PolyvDownloadInfo info, boolean succeeded);
    }

    private final Context mContext;
    private final ListView mListView;
    private final PolyvDBservice mService;
    /**
     * Never null once setData has run; setNewData swaps in a new list, and updateRow finds entries
     * in it with indexOf.
     */
    private LinkedList<PolyvDownloadInfo> mData;

    public PolyvDownloadListAdapter(Context context, LinkedList<PolyvDownloadInfo> data, ListView listView) {
        mContext = context;
        mListView = listView;
        mService = new PolyvDBservice(context);
        // Comes last because setData attaches listeners that use mContext and mService, and their
        // updates go through mListView.
        setData(data);
    }

    public void setNewData(LinkedList<PolyvDownloadInfo> data) {
        setData(data);
        notifyDataSetChanged();
    }

    private void setData(LinkedList<PolyvDownloadInfo> data) {
        mData = data != null ? data : new LinkedList<>();
        for (PolyvDownloadInfo info : mData) {
            // Only unfinished entries are followed, and nothing is started here.
            if (!info.isFinished()) {
                followDownload(mContext, mService, info, this::updateRow);
            }
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PolyvDownloadInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is: bindRow overwrites every shown value, and both click
        // listeners are set again below, replacing the previous entry's.
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_polyv_download, parent, false);
        final PolyvDownloadInfo info = mData.get(position);
        bindRow(row, info);
        row.setOnClickListener(v -> {
            if (info.isFinished()) {
                DownFullscreenPlayActivity.launch(mContext, info.getCourseId(), info.getBitrate(), info.getTitle(), info.getVid());
            } else {
                // The listener is attached again before start(), so this run reports to updateRow.
                followDownload(mContext, mService, info, this::updateRow).start();
                ToastUtils.showToast(mContext.getString(R.string.download_started));
            }
        });
        row.findViewById(R.id.tv_download_delete).setOnClickListener(v -> new AlertDialog.Builder(mContext)
                .setMessage(R.string.download_delete_confirm)
                .setNegativeButton(R.string.download_cancel, null)
                .setPositiveButton(R.string.download_confirm, (dialog, which) -> {
                    // Record and file go first, then the list entry; if the download still
                    // completes later, onDownloadSuccess finds no record and deletes the file
                    // again.
                    deleteDownload(mService, info);
                    mData.remove(info);
                    notifyDataSetChanged();
                })
                .show());
        return row;
    }

    /** Redraws the row of info if it is on screen. */
    private void updateRow(PolyvDownloadInfo info, boolean succeeded) {
        // indexOf gives -1 for an entry no longer in the list. Otherwise the adapter position
        // minus the first visible one is the child index, e.g. position 7 with 5 first visible is
        // child 2; getChildAt gives null for rows off screen.
        int position = mData.indexOf(info);
        View row = position < 0 ? null : mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        if (row != null) {
            bindRow(row, info);
        }
    }

    /** Shows info in a row of item_polyv_download. */
    public static void bindRow(View row, PolyvDownloadInfo info) {
        Context context = row.getContext();
        // The info line below shows the duration and getFilesize divided by 1024 twice, e.g.
        // 5242880 becomes 5.0M; Locale.US keeps a dot as the decimal separator.
        ImageLoader.loadFitCenter(context, info.getImagePath(), (ImageView) row.findViewById(R.id.iv_download_cover),
                R.drawable.default_image_horizontal);
        ((TextView) row.findViewById(R.id.tv_download_title)).setText(info.getTitle());
        ((TextView) row.findViewById(R.id.tv_download_info)).setText(String.format(Locale.US, "%s  %.1fM",
                info.getDuration(), info.getFilesize() / 1024f / 1024f));
        ProgressBar progress = row.findViewById(R.id.pb_download);
        progress.setProgress(info.isFinished() ? 100 : info.getProgress());
        progress.setVisibility(info.isFinished() ? View.GONE : View.VISIBLE);
        // Finished wins; otherwise any received bytes (getPercent, set from onDownload's current)
        // show the progress text, and zero, as after a failure, shows waiting.
        String status;
        if (info.isFinished()) {
            status = context.getString(R.string.download_finished);
        } else if (info.getPercent() > 0) {
            status = context.getString(R.string.download_progress, info.getProgress());
        } else {
            status = context.getString(R.string.download_waiting);
        }
        ((TextView) row.findViewById(R.id.tv_download_status)).setText(status);
    }

    /**
     * Follows the download of info: its progress goes into info, the finished size into the
     * database; a failure clears the progress and says so. Returns the downloader, for start().
     */
    public static PolyvDownloader followDownload(Context context, PolyvDBservice service, PolyvDownloadInfo info,
                                                 OnDownloadChangeListener listener) {
        // The listener captures info and listener, so every report updates that same object and
        // reaches the given callback.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
        downloader.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {
            @Override
            public void onDownload(long current, long total) {
                // percent holds the byte count received and total the full size; neither is saved
                // to the database here.
                info.setPercent(current);
                info.setTotal(total);
                listener.onDownloadChange(info, false);
            }

            @Override
            public void onDownloadSuccess() {
                if (!service.isAdd(info)) {
                    // deleted while it was downloading: the file goes too
                    deleteDownload(service, info);
                    return;
                }
                // Saves the total as both values, e.g. 5242880 of 5242880, before the listener
                // hears succeeded true.
                service.updatePercent(info, info.getTotal(), info.getTotal());
                listener.onDownloadChange(info, true);
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
                // Only the in-memory count is reset, so the row shows waiting unless the entry
                // counts as finished.
                info.setPercent(0);
                ToastUtils.showToast(context.getString(R.string.download_failed));
                listener.onDownloadChange(info, false);
            }
        });
        return downloader;
    }

    /** Removes the record of info and its file. */
    public static void deleteDownload(PolyvDBservice service, PolyvDownloadInfo info) {
        // The file is looked up before the record goes; a null file skips straight to the record.
        File file = PolyvSDKClient.videoFile(info.getVid(), info.getBitrate());
        if (file != null) {
            file.delete();
        }
        service.deleteDownloadFile(info);
    }
}
