/*
 * Lists downloaded files read through PolyvDBservice in a ListView, which shows emptyView whenever
 * the adapter has no items. initViews looks up the views, then initData creates the service and an
 * adapter over infos. Tapping the empty view re-reads the files and hands the new list to the
 * adapter. notifyDownList removes one entry by position.
 */
package com.tellelor.omq.mvp.view.activity.home.course.download;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.tellelor.omq.R;
import com.tellelor.omq.baoli.PolyvDBservice;
import com.tellelor.omq.baoli.PolyvDownloadInfo;
import com.tellelor.omq.mvp.view.adapter.PolyvDownloadListAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.utils.ToastUtils;

import java.util.LinkedList;

public class PolyvDownloadListActivity extends BaseActivity {
    private ListView list;
    private TextView emptyView;
    private LinkedList<PolyvDownloadInfo> infos;
    private LinearLayout back;
    private  PolyvDownloadListAdapter adapter;
    private boolean isStop = false;
    private PolyvDBservice service;
    private TextView title;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_downloadlist;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        list=(ListView)findViewById(R.id.list);
        emptyView=(TextView)findViewById(R.id.emptyView);
        setToolbarAndTitle("离线下载");
        // emptyView has two roles: it replaces the list when there are no items, and it works as a
        // refresh button through onClick.
        list.setEmptyView(emptyView);
        // This must run after the ListView lookup, because the adapter is built with the list.
        initData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initData()
    {
        service=new PolyvDBservice(this);
        infos=service.getDownloadFiles();
        adapter=new PolyvDownloadListAdapter(this,infos,list);
        list.setAdapter(adapter);
    }

    /**
     * LinkedList.remove(int) throws IndexOutOfBoundsException if position is not a valid index
     * into the list getDownloadFiles returns.
     */
    public void notifyDownList(int position)
    {
        service.getDownloadFiles().remove(position);
        adapter=new PolyvDownloadListAdapter(this, infos, list);
    }

    @OnClick({R.id.emptyView})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.emptyView:
                ToastUtils.showToast("刷新中");
                // Re-reading from the service replaces infos, so later calls to notifyDownList
                // build their adapter over the refreshed list.
                infos = service.getDownloadFiles();
                adapter.setNewData(infos);
                break;
        }
    }
}
