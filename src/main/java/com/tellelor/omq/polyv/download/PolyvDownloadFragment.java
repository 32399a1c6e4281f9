/*
 * Lists one kind of Polyv download record from PolyvDBservice, chosen by the downloaded argument.
 * The finished page plays a record full screen when it is tapped. The unfinished page starts a
 * download when a row or "download all" is tapped. updateViews rebuilds mInfos from the database
 * and, on the unfinished page, gives each record to followDownload with onDownloadChange as the
 * callback. That callback redraws a row's state or, on success, drops the row and asks the host
 * activity to reload the finished page. Deleting one row or all rows goes through
 * PolyvDownloadListAdapter.deleteDownload after a confirm dialog.
 */
package com.tellelor.omq.polyv.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellelor.omq.R;
import com.tellelor.omq.baoli.PolyvDBservice;
import com.tellelor.omq.baoli.PolyvDownloadInfo;
import com.tellelor.omq.mvp.view.activity.home.course.download.play.DownFullscreenPlayActivity;
import com.tellelor.omq.mvp.view.adapter.PolyvDownloadListAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of PolyvDownloadActivity: the finished downloads (they play full screen) or the
 * unfinished ones (tap one or "download all" to start them; their progress shows). "Delete all"
 * removes the page's records and files.
 */
public class PolyvDownloadFragment extends BaseFragment<PolyvDownloadActivity> {
    private static final String ARG_DOWNLOADED = "downloaded";

    @BindView(R.id.tv_downloadall)
    TextView tv_downloadall;
    @BindView(R.id.lv_download)
    RecyclerView lv_download;
    @BindView(R.id.rl_bot)
    RelativeLayout rl_bot;
    @BindView(R.id.ll_deleteall)
    LinearLayout ll_deleteall;
    @BindView(R.id.ll_downloadall)
    LinearLayout ll_downloadall;

    /**
     * The rows shown, in database order; the adapter, both delete actions and onDownloadChange all
     * read and change this one list.
     */
    private final List<PolyvDownloadInfo> mInfos = new ArrayList<>();
    private boolean mDownloaded;
    private PolyvDBservice mService;
    private DownloadAdapter mAdapter;
    private TextView mEmptyView;

    /** The page of finished downloads (true) or of unfinished ones (false). */
    public static PolyvDownloadFragment newInstance(boolean downloaded) {
        PolyvDownloadFragment fragment = new PolyvDownloadFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_DOWNLOADED, downloaded);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_polyv_download;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing arguments count as false, which gives the unfinished page.
        mDownloaded = getArguments() != null && getArguments().getBoolean(ARG_DOWNLOADED);
        mService = new PolyvDBservice(mContext);
        mEmptyView = mRootView.findViewById(R.id.tv_download_empty);
        mAdapter = new DownloadAdapter();
        lv_download.setLayoutManager(new LinearLayoutManager(mContext));
        lv_download.setAdapter(mAdapter);
        // Only unfinished records can be started, so the finished page hides "download all".
        ll_downloadall.setVisibility(mDownloaded ? View.GONE : View.VISIBLE);
        ll_downloadall.setOnClickListener(v -> downloadAll());
        ll_deleteall.setOnClickListener(v -> {
            // With nothing listed, the tap does nothing and no dialog opens.
            if (!mInfos.isEmpty()) {
                new AlertDialog.Builder(mContext)
                        .setMessage(R.string.download_delete_all_confirm)
                        .setNegativeButton(R.string.download_cancel, null)
                        .setPositiveButton(R.string.download_confirm, (dialog, which) -> deleteAll())
                        .show();
            }
        });
    }

    /** Reloads the page's downloads from the database. */
    @Override
    protected void updateViews(boolean isRefresh) {
        // The activity can ask for a reload before initView has run; until then there are no
        // views, adapter or service to fill.
        if (mAdapter == null) {
            return;
        }
        mInfos.clear();
        for (PolyvDownloadInfo info : mService.getDownloadFiles()) {
            // A record is listed only when its finished flag matches this page; for example, an
            // unfinished record is skipped on the finished page.
            if (info.isFinished() == mDownloaded) {
                mInfos.add(info);
                if (!mDownloaded) {
                    // Each listed unfinished record is followed, so its progress and its
                    // completion reach onDownloadChange.
                    PolyvDownloadListAdapter.followDownload(mContext, mService, info, this::onDownloadChange);
                }
            }
        }
        showList();
    }

    private void showList() {
        mAdapter.notifyDataSetChanged();
        // On an empty list the bottom bar with the bulk actions hides and the empty message shows
        // instead.
        rl_bot.setVisibility(mInfos.isEmpty() ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(mInfos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onDownloadChange(PolyvDownloadInfo info, boolean succeeded) {
        // indexOf matches through equals; a record already deleted or moved off the list gives -1,
        // and the report is ignored.
        int position = mInfos.indexOf(info);
        if (position < 0 || mAdapter == null) {
            return;
        }
        // On success the row leaves this page and the host reloads its finished page; otherwise
        // only that row is redrawn with its new state.
        if (succeeded) {
            // it moves to the "downloaded" page
            mInfos.remove(position);
            showList();
            if (activity != null) {
                activity.onDownloadFinished();
            }
        } else {
            mAdapter.notifyItemChanged(position);
        }
    }

    private void start(PolyvDownloadInfo info) {
        // followDownload gets the same callback as in updateViews, and start on the returned
        // object begins the transfer.
        PolyvDownloadListAdapter.followDownload(mContext, mService, info, this::onDownloadChange).start();
    }

    private void downloadAll() {
        for (PolyvDownloadInfo info : mInfos) {
            start(info);
        }
        // Shows one toast for the whole batch, after every listed record has been started.
        ToastUtils.showToast(getString(R.string.download_started));
    }

    private void deleteAll() {
        for (PolyvDownloadInfo info : mInfos) {
            PolyvDownloadListAdapter.deleteDownload(mService, info);
        }
        // The records are deleted first and the list is cleared afterwards, so the loop never
        // changes the list it walks.
        mInfos.clear();
        showList();
    }

    private class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_polyv_download, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PolyvDownloadInfo info = mInfos.get(position);
            // bindRow fills the row's views from the record.
            PolyvDownloadListAdapter.bindRow(holder.itemView, info);
            holder.itemView.setOnClickListener(v -> {
                if (mDownloaded) {
                    // Opens the full-screen player with the record's course id, bitrate, title and
                    // vid.
                    DownFullscreenPlayActivity.launch(mContext, info.getCourseId(), info.getBitrate(), info.getTitle(), info.getVid());
                } else {
                    start(info);
                    ToastUtils.showToast(getString(R.string.download_started));
                }
            });
            // Each row's delete button asks first; on confirm, deleteDownload runs and the whole
            // list is redrawn, which also updates the empty message and the bottom bar.
            holder.itemView.findViewById(R.id.tv_download_delete).setOnClickListener(v -> new AlertDialog.Builder(mContext)
                    .setMessage(R.string.download_delete_confirm)
                    .setNegativeButton(R.string.download_cancel, null)
                    .setPositiveButton(R.string.download_confirm, (dialog, which) -> {
                        PolyvDownloadListAdapter.deleteDownload(mService, info);
                        // Removes by object, not by the bound position, so the right row goes even
                        // if the list has shifted since binding.
                        mInfos.remove(info);
                        showList();
                    })
                    .show());
        }

        @Override
        public int getItemCount() {
            return mInfos.size();
        }
    }
}
