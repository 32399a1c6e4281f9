/*
 * Builds a vertical list of course rankings in which each row holds its own horizontal
 * RecyclerView of courses. Rows are RankItemEntity objects whose item type picks both the layout
 * and how convert reads the payload: types 0, 1 and 2 carry a list of MWCourse, types 3 and 4
 * carry an MWRank, and types 9, 10 and 11 are label rows that also serve as position markers. The
 * update methods change the base adapter's list from getData in place, first removing the old rows
 * of their type and then inserting new ones at index 0 or relative to a marker row, before
 * redrawing everything. Tapping a course in any nested row opens VideoCourseActivity with that
 * course's id.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWRank;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.adapter.entity.RankItemEntity;
import com.tellelor.omq.mvp.view.wiget.ZCBanner;
import com.zc.common.itemdecoration.grid.GridLayoutSpaceItemDecoration;
import com.zc.common.itemdecoration.linear.LinearLayoutSpaceItemDecoration_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RankDataItemAdapter extends BaseMultiItemQuickAdapter<RankItemEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    private ZCBanner mBanner;

    /**
     * Maps each item type to a layout. The three label types share one layout. The update methods
     * never create them, so the initial list must already contain them for the fresh, hot and menu
     * rows to land next to their labels.
     */
    public RankDataItemAdapter(List<RankItemEntity> list) {
        super(list);
        // 占位类型
        addItemType(9, R.layout.item_home_label); // 新鲜榜的占位类型
        addItemType(10, R.layout.item_home_label);// 人气榜的占位类型
        addItemType(11, R.layout.item_home_label);// 榜单类型的占位类型

        // 精品榜
        addItemType(0, R.layout.item_rank_type_best);// 精品榜
        // 两种 课程样式
        addItemType(1, R.layout.item_home_type2);// 新鲜榜
        addItemType(2, R.layout.item_home_type2);// 人气榜
        addItemType(3, R.layout.item_home_type1);// 榜单类型名称1
        addItemType(4, R.layout.item_home_type1);// 榜单类型名称2

    }

    @Override
    protected void convert(BaseViewHolder helper, RankItemEntity item) {
        // The view type equals the entity's item type, so the cast in each case must match the
        // payload the update methods stored. Types 9, 10 and 11 have no case, so their label rows
        // are left exactly as inflated.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0:
                List<MWCourse> courseList_best = (List<MWCourse>) item.getData();
                helper.setText(R.id.tv_tab_name, "精品榜");
                // 不显示查看全部更多
                RecyclerView mRecyclerView0 = helper.getView(R.id.rv_video);
                // A new nested adapter is built on every bind, including each rebind after
                // notifyDataSetChanged, and initRecyclerViewSpaceH swaps it in for the previous
                // one.
                RankType1Adapter adapter0 = new RankType1Adapter(courseList_best);
                adapter0.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MWCourse mwCourse = (MWCourse) adapter.getItem(position);
                        if (mwCourse != null) {
                            VideoCourseActivity.launch(mContext, mwCourse.getId());
                        }
                    }
                });
                initRecyclerViewSpaceH(mRecyclerView0.getContext(), mRecyclerView0, adapter0, 10);
                break;
            case 1:
                // 新鲜榜
                List<MWCourse> courseList1 = (List<MWCourse>) item.getData();
                helper.setText(R.id.tv_tab_name, "新鲜榜");
                RecyclerView mRecyclerView1 = helper.getView(R.id.rv_video);
                // RankType2Adapter shows portrait covers sized from the window width, unlike the
                // RankType1Adapter used for the best and hot rows.
                RankType2Adapter adapter1 = new RankType2Adapter(courseList1);
                adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MWCourse mwCourse = (MWCourse) adapter.getItem(position);
                        if (mwCourse != null) {
                            VideoCourseActivity.launch(mContext, mwCourse.getId());
                        }
                    }
                });
                initRecyclerViewSpaceH(mRecyclerView1.getContext(), mRecyclerView1, adapter1, 10);
                break;
            case 2:
                // 人气榜
                List<MWCourse> courseList2 = (List<MWCourse>) item.getData();
                helper.setText(R.id.tv_tab_name, "人气榜");
                RecyclerView mRecyclerView2 = helper.getView(R.id.rv_video);
                RankType1Adapter adapter2 = new RankType1Adapter(courseList2);
                adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MWCourse mwCourse = (MWCourse) adapter.getItem(position);
                        if (mwCourse != null) {
                            VideoCourseActivity.launch(mContext, mwCourse.getId());
                        }
                    }
                });
                initRecyclerViewSpaceH(mRecyclerView2.getContext(), mRecyclerView2, adapter2, 10);
                break;
            case 3:
                // 榜单名称 1
                MWRank rank3 = (MWRank) item.getData();
                List<MWCourse> courseList3 = rank3.getCourseList();

                // The rank's name becomes the row title, and getCourseList supplies the courses
                // for the nested row.
                helper.setText(R.id.tv_tab_name, rank3.getName());
                // Registering both see-all views sends their taps, with this row's position, to
                // whatever item-child click listener is set on this adapter. This class's own
                // onItemClick does nothing.
                helper.addOnClickListener(R.id.iv_tab_see_all);
                helper.addOnClickListener(R.id.tv_tab_see_all);

                RecyclerView mRecyclerView3 = helper.getView(R.id.rv_video);
                RankType2Adapter adapter3 = new RankType2Adapter(courseList3);
                adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MWCourse mwCourse = (MWCourse) adapter.getItem(position);
                        if (mwCourse != null) {
                            VideoCourseActivity.launch(mContext, mwCourse.getId());
                        }
                    }
                });
                initRecyclerViewSpaceH(mRecyclerView3.getContext(), mRecyclerView3, adapter3, 10);
                break;
            case 4:
                // 榜单名称 2
                MWRank rank4 = (MWRank) item.getData();
                List<MWCourse> courseList4 = rank4.getCourseList();

                helper.setText(R.id.tv_tab_name, rank4.getName());
                helper.addOnClickListener(R.id.iv_tab_see_all);
                helper.addOnClickListener(R.id.tv_tab_see_all);

                RecyclerView mRecyclerView4 = helper.getView(R.id.rv_video);
                // Even-index ranks (type 3) get portrait cards and odd-index ranks (type 4) get
                // landscape ones, so the style alternates down the menu.
                RankType1Adapter adapter4 = new RankType1Adapter(courseList4);
                adapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MWCourse mwCourse = (MWCourse) adapter.getItem(position);
                        if (mwCourse != null) {
                            VideoCourseActivity.launch(mContext, mwCourse.getId());
                        }
                    }
                });
                initRecyclerViewSpaceH(mRecyclerView4.getContext(), mRecyclerView4, adapter4, 10);
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 不需要回调 ，，都在子项中监听的
    }

    // =============== 更新排行榜
    public void updateBestRankDatas(List<MWCourse> bestRankCourseList){
        // Removing every type-0 row before adding one means repeated calls leave exactly one best
        // row, and that row always goes first. For example, [label9, label10] becomes [best,
        // label9, label10].
        List<RankItemEntity> data = getData();
        // 移除精品榜
        Iterator<RankItemEntity> iterator = data.iterator();
        while (iterator.hasNext()){
            RankItemEntity entity = iterator.next();
            if(entity.getItemType() == 0){
                // Removing through the iterator avoids the ConcurrentModificationException that
                // calling list.remove inside the loop would raise.
                iterator.remove();
            }
        }
        // 新建一个精品榜，并且添加到第一个位置
        List<RankItemEntity> datas = new ArrayList<>();
        RankItemEntity bestRankItemEntity = new RankItemEntity(
                0,
                bestRankCourseList);
        datas.add(bestRankItemEntity);

        data.addAll(0, datas);
        notifyDataSetChanged();
    }

    // 更新新鲜榜
    public void updateNewRankDatas(List<MWCourse> newRankCourseList){
        List<RankItemEntity> data = getData();
        // 移除新鲜榜
        Iterator<RankItemEntity> iterator = data.iterator();
        while (iterator.hasNext()){
            RankItemEntity entity = iterator.next();
            if(entity.getItemType() == 1){
                iterator.remove();
            }
        }
        // 新建一个新鲜榜，并且添加到占位项的位置
        List<RankItemEntity> datas = new ArrayList<>();
        RankItemEntity bestRankItemEntity = new RankItemEntity(
                1,
                newRankCourseList);
        datas.add(bestRankItemEntity);
        // The loop keeps the index of the last type-9 row. If there is none, indexEnd stays 0 and
        // the fresh row goes to the very top, ahead of any best row.
        int indexEnd = 0;
        for (int i = 0; i < data.size(); i++) {
            RankItemEntity rankItemEntity = data.get(i);
            if (rankItemEntity.getItemType() == 9) { //rank adapter 的占位
                indexEnd = i;
            }
        }
        // Inserting at the marker's own index puts the fresh row just before label 9 and pushes
        // the label down. For example, [best, label9, label10] becomes [best, fresh, label9,
        // label10].
        data.addAll(indexEnd, datas);
        notifyDataSetChanged();
    }

    // 更新人气榜
    public void updateHotRankDatas(List<MWCourse> hotRankCourseList){
        List<RankItemEntity> data = getData();
        // 移除人气榜
        Iterator<RankItemEntity> iterator = data.iterator();
        while (iterator.hasNext()){
            RankItemEntity entity = iterator.next();
            if(entity.getItemType() == 2){
                iterator.remove();
            }
        }
        // 新建一个人气榜，并且添加到占位项之后
        List<RankItemEntity> datas = new ArrayList<>();
        RankItemEntity hotRankItemEntity = new RankItemEntity(
                2,
                hotRankCourseList);
        datas.add(hotRankItemEntity);
        // This is the same search as above, this time for the last type-10 marker; the increment
        // below then places the hot row right after it.
        int indexEnd = 0;
        for (int i = 0; i < data.size(); i++) {
            RankItemEntity rankItemEntity = data.get(i);
            if (rankItemEntity.getItemType() == 10) { //hot rank adapter 的占位
                indexEnd = i;
            }
        }
        // In [best, fresh, label9, label10] the marker is at 3, so the hot row goes in at 4.
        // Without a marker the index becomes 1, which requires the list to hold at least one row.
        indexEnd++;

        data.addAll(indexEnd, datas);
        notifyDataSetChanged();
    }
    // 更新榜单目录和对应的目录信息
    public void updateRankMenuDatas(List<MWRank> rankList){
        List<RankItemEntity> data = getData();

        // 移除榜单目录
        Iterator<RankItemEntity> iterator = data.iterator();
        while (iterator.hasNext()){
            RankItemEntity entity = iterator.next();
            // Both alternating styles are cleared together, so a shorter new rankList leaves no
            // stale rank rows behind.
            if(entity.getItemType() == 4 || entity.getItemType() == 3){
                iterator.remove();
            }
        }

        // 榜单依次添加到占位项之后
        List<RankItemEntity> datas;

        // The search runs after the removal, so the marker's index matches the list the inserts go
        // into. The last type-11 row wins, and a missing marker yields 0.
        int indexEnd = 0;
        for (int i = 0; i < data.size(); i++) {
            RankItemEntity rankItemEntity = data.get(i);
            if (rankItemEntity.getItemType() == 11) { //rank adapter 的占位
                indexEnd = i;
            }
        }

        for (int i = 0; i < rankList.size(); i++) {
            datas = new ArrayList<>();
            RankItemEntity rankItemEntity = null;
            // The low bit alternates the styles: index 0 gets type 3, index 1 gets type 4, index 2
            // gets type 3 again.
            if ((i&1) == 1) {
                // 奇数项显示不一样的样式
                 rankItemEntity = new RankItemEntity(
                        4,
                        rankList.get(i));
            } else {
                 rankItemEntity = new RankItemEntity(
                        3,
                        rankList.get(i));

            }
            datas.add(rankItemEntity);
            // Each rank goes one slot further past the marker, which keeps the input order. With
            // the marker at 5, three ranks land at 6, 7 and 8. An empty rankList adds nothing, but
            // the old rank rows are still gone.
            data.addAll(1 + indexEnd + i, datas);
        }
        // There is one full refresh after all inserts rather than one per rank. It rebinds every
        // row, which rebuilds each nested adapter.
        notifyDataSetChanged();
    }

    /**
     *   RecyclerView 实现网格布局
     * */
    public static void initRecyclerViewGridSpace(Context context, RecyclerView recycleView, RecyclerView.Adapter adapter, int spanCount, int spaceDp) {
        // The layout manager, animator and spacing decoration are set only on the first call.
        // Later calls on the same view therefore do not stack decorations, while the adapter is
        // replaced every time. Items fill spanCount columns and scroll vertically.
        if (recycleView.getLayoutManager() == null) {
            recycleView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
            recycleView.setItemAnimator(new DefaultItemAnimator());
            recycleView.addItemDecoration(new GridLayoutSpaceItemDecoration.Builder()
                    .setSpaceSize(spaceDp)
                    .build());
        }
        recycleView.setAdapter(adapter);
    }

    private void initRecyclerViewSpaceH(Context context, RecyclerView recycleView, RecyclerView.Adapter adapter, int spaceDp) {
        // This is the same once-only setup as the grid helper, with a horizontal
        // LinearLayoutManager. It matters because convert calls this on every bind of a possibly
        // recycled row.
        if (recycleView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleView.setLayoutManager(layoutManager);
            recycleView.setItemAnimator(new DefaultItemAnimator());
            recycleView.addItemDecoration(new LinearLayoutSpaceItemDecoration_.Builder()
                    .setSpaceSize(spaceDp)
                    .setOrientation(0)
                    .build());
        }
        recycleView.setAdapter(adapter);
    }

}
