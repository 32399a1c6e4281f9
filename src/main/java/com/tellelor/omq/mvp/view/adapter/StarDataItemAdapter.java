/*
 * Drives a multi-section list with a banner row (type 0), a new-course row (1), a live row (2), a
 * teacher row (3) and label rows (types 9 to 14). convert binds each section row to a horizontal
 * nested RecyclerView; that row's own adapter reports taps back to onItemClick, which opens the
 * matching screen. The update methods replace one section entry in the shared data list and then
 * redraw everything with notifyDataSetChanged. startBanner and stopBanner act on the banner view
 * remembered while the type-0 row is bound, so they do nothing until that row has been bound.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyririo.repository.entity.MWBanner;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWTeacher;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.GlideRoundImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineCourseDetailsActivity;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineShopDetailsActivity;
import com.tellelor.omq.mvp.view.activity.home.star.CourseHomeMultipleListActivity;
import com.tellelor.omq.mvp.view.activity.home.star.StarMainActivity;
import com.tellelor.omq.mvp.view.adapter.entity.StarItemEntity;
import com.tellelor.omq.mvp.view.fragment.home.adapter.HomeType1Adapter;
import com.tellelor.omq.mvp.view.fragment.home.star.adapter.StarLiveAdapter;
import com.tellelor.omq.mvp.view.fragment.home.star.adapter.StarTeacherAdapter;
import com.tellelor.omq.mvp.view.wiget.ScaleTransformer;
import com.tellelor.omq.mvp.view.wiget.ZCBanner;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zc.common.itemdecoration.grid.GridLayoutSpaceItemDecoration;
import com.zc.common.itemdecoration.linear.LinearLayoutSpaceItemDecoration_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StarDataItemAdapter extends BaseMultiItemQuickAdapter<StarItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener  {
    /**
     * Used as the host for this adapter; the shown code only stores it.
     */
    private StarMainActivity mActivity;
    /**
     * Set each time a type-0 row is bound and kept afterwards; null before the first banner bind,
     * which is why the start and stop methods check it.
     */
    private ZCBanner mBanner;


    /**
     * Registers a layout per view type: the six label types 9 to 14 share one label layout, and
     * the new-course and live sections (1 and 2) share item_home_type1, so both find the same
     * tv_tab_name and rv_video views.
     */
    public StarDataItemAdapter(List<StarItemEntity> data, StarMainActivity activity) {
        super(data);
        // 标题项
        addItemType(9, R.layout.item_home_label);
        addItemType(10, R.layout.item_home_label);
        addItemType(11, R.layout.item_home_label);
        addItemType(12, R.layout.item_home_label);
        addItemType(13, R.layout.item_home_label);
        addItemType(14, R.layout.item_home_label);
        //顶部banner
        addItemType(0, R.layout.item_home_banner);
        addItemType(1, R.layout.item_home_type1);
        addItemType(2, R.layout.item_home_type1);
        addItemType(3, R.layout.item_home_type_teacher);
        mActivity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, StarItemEntity item) {
        // Label types 9 to 14 reach the default branch, so this method fills nothing in their
        // layout.
        switch (helper.getItemViewType()) {
            case 0:
                // Unchecked cast: a type-0 entry must carry a List of MWBanner, as
                // updateBannerDatas builds it.
                List<MWBanner> banners = (List<MWBanner>) item.getData();
                mBanner = (ZCBanner) helper.getView(R.id.banner);
                initBanner(mContext, mBanner, banners);
                break;
            case 3:
                List<MWTeacher> teachers = (List<MWTeacher>) item.getData();
                helper.setText(R.id.tv_tab_name, "星厨馆");
                // Both "see all" views are routed to this adapter's child-click listener, which
                // the caller sets; this class does not handle them itself.
                helper.addOnClickListener(R.id.iv_tab_see_all);
                helper.addOnClickListener(R.id.tv_tab_see_all);
                RecyclerView teacherRecyclerView = helper.getView(R.id.rv_video);
                // A new nested adapter is built on every bind, so the nested list always shows the
                // data of the entry being bound, even when the row view is recycled.
                StarTeacherAdapter teacherAdapter = new StarTeacherAdapter(teachers);
                teacherAdapter.setOnItemClickListener(this);
                // The helper adds the layout manager and spacing only once per RecyclerView, so
                // rebinding a recycled row just swaps the adapter.
                initRecyclerViewSpaceH(teacherRecyclerView.getContext(),teacherRecyclerView,teacherAdapter,10);
                break;
            case 2:
                List<MWCourse> lives = (List<MWCourse>) item.getData();
                helper.setText(R.id.tv_tab_name, "星厨直播");
                helper.addOnClickListener(R.id.iv_tab_see_all);
                helper.addOnClickListener(R.id.tv_tab_see_all);
                RecyclerView recyclerView = helper.getView(R.id.rv_video);

                StarLiveAdapter liveAdapter = new StarLiveAdapter(lives);
                liveAdapter.setOnItemClickListener(this);



                initRecyclerViewSpaceH(recyclerView.getContext(),recyclerView,liveAdapter,10);
                break;

            case 1:


                List<MWCourse> videoMWClassesList =  (List<MWCourse>) item.getData();
                helper.setText(R.id.tv_tab_name, "新课上线");
                helper.addOnClickListener(R.id.iv_tab_see_all);
                helper.addOnClickListener(R.id.tv_tab_see_all);
                RecyclerView courseRecyclerView = helper.getView(R.id.rv_video);

                // Taps on this nested adapter come back to onItemClick, where the HomeType1Adapter
                // branch opens the course screen.
                HomeType1Adapter courseAdapter = new HomeType1Adapter(videoMWClassesList);
                courseAdapter.setOnItemClickListener(this);
                initRecyclerViewSpaceH(courseRecyclerView.getContext(), courseRecyclerView, courseAdapter, 10);
                break;
            default:
                break;
        }

    }
    /**
     * Receives taps from all three nested adapters; position is an index into the tapped nested
     * adapter's list, not into this adapter. Which branch runs depends on the adapter's class, and
     * a null item stops handling.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof HomeType1Adapter) {
                    MWCourse item = ((HomeType1Adapter) adapter).getItem(position);
                    if (item == null) {
                        return;
                    }

                    VideoCourseActivity.launch(mContext, item.getRecommend_id());
                }

                if (adapter instanceof StarTeacherAdapter) {
                    MWTeacher item = ((StarTeacherAdapter) adapter).getItem(position);
                    if (item == null) {
                        return;
                    }
                    // Opens the multi-list screen for the tapped teacher's id, using the fixed
                    // title "美味星厨" and list layout type 4.
                    CourseHomeMultipleListActivity.launch(mContext,"美味星厨",item.getId(),CourseHomeMultipleListActivity.CLASS_ADAPTER_TYPE4);

                }
                if (adapter instanceof StarLiveAdapter) {
                    // Raw getItem result is cast, because StarLiveAdapter is only known as a
                    // BaseQuickAdapter here.
                    MWCourse item = (MWCourse) adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // Passes true as the third argument, unlike the banner path, which passes true
                    // only when the live state is 3.
                    WebCastPreviewOrReviewActivity.launch(mContext, item.getRecommend_id(), true);


                }


    }



    public void startBanner() {
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    public void stopBanner() {
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * Removes every banner entry and puts one new entry at index 0, so afterwards exactly one
     * banner row sits at the top, even if none existed before.
     */
    public void updateBannerDatas(List<MWBanner> list) {
        List<StarItemEntity> data = getData();
        Iterator<StarItemEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getItemType() ==  0) {
                iterator.remove();
            }
        }
        List<StarItemEntity> newData = new ArrayList<>();
        newData.add(new StarItemEntity(0, list));
        data.addAll(0, newData);
        notifyDataSetChanged();
    }

    public void updateNewCourseDatas(List<MWCourse> list) {
        List<StarItemEntity> data = getData();
        Iterator<StarItemEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getItemType() == 1) {
                iterator.remove();
            }
        }
        // The loop keeps the last index of a type-9 label; with no such label the value stays 0.
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == 9) {
                position = i;
            }
        }
        List<StarItemEntity> newData = new ArrayList<>();
        newData.add(new StarItemEntity(1, list));
        // Inserts at the label's own index, so the new-course row lands just before the last
        // type-9 label. Example: [banner, label9, label10] gives position 1 and the result
        // [banner, course, label9, label10].
        data.addAll(position, newData);
        notifyDataSetChanged();
    }
    public void updateLiveCourseDatas(List<MWCourse> list) {
        List<StarItemEntity> data = getData();
        Iterator<StarItemEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getItemType() == 2) {
                iterator.remove();
            }
        }
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            // Keeps the last index of a type-10 label; when there is none, the insert below goes
            // to index 1, so the list must already hold at least one entry.
            if (data.get(i).getItemType() == 10) {
                position = i;
            }
        }
        List<StarItemEntity> newData = new ArrayList<>();
        newData.add(new StarItemEntity(2, list));
        // Inserted right after the label. Example: [banner, label10] gives position 1, and the
        // live row goes to index 2.
        data.addAll(position+1, newData);
        notifyDataSetChanged();

    }
    public void updateTearchDatas(List<MWTeacher> list) {
        List<StarItemEntity> data = getData();
        Iterator<StarItemEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getItemType() == 3) {
                iterator.remove();
            }
        }
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            // Same search as the other update methods, but for the last type-11 label, with the
            // teacher row inserted right after it.
            if (data.get(i).getItemType() == 11) {
                position = i;
            }
        }
        List<StarItemEntity> newData = new ArrayList<>();
        newData.add(new StarItemEntity(3, list));
        data.addAll(position+1, newData);
        notifyDataSetChanged();
    }

    /**
     * Builds parallel image-URL and title lists from bannerList, skipping null entries, then
     * configures the banner and starts it. An empty or null list still configures and starts the
     * banner with no pages.
     */
    public void initBanner(Context context, ZCBanner banner, final List<MWBanner> bannerList) {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (bannerList != null && bannerList.size() > 0) {
            for (MWBanner mwBanner : bannerList) {
                if (mwBanner != null) {
                    images.add(mwBanner.getImagesUrl());
                    titles.add(mwBanner.getTitle());
                }
            }
        }
        // Style 1 and indicator gravity 6 are the banner library's constants, used as they stand.
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideRoundImageLoader());
        banner.update(images, titles);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置轮播效果
        banner.setBannerAnimation(ScaleTransformer.class);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // The clicked page position is used to read bannerList directly, and a null entry there is
        // ignored.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                MWBanner mwBanner = bannerList.get(position);
                if (mwBanner != null) {
                    skipPage(mwBanner);
                }
            }
        });

        //start
        banner.start();
    }

    /**
     * Picks the target screen from the banner's skip type string. objectId is the banner's course
     * id and is reused as the target id for courses, articles, shops and goods. LINECOURSE, SNS,
     * MUSIC, PACKAGE, RECOMMEND and any unmatched type open nothing.
     */
    private void skipPage(MWBanner result) {

        String skipType=result.getSkipType();
        int objectId=result.getCourseId();
        if(skipType.equals("COURSE")){
            // 点播

            VideoCourseActivity.launch(mContext, objectId);
        }else if(skipType.equals("LIVE")){
            MWCourse data  = result.getLive();
            // Live state decides the path: 2 enters the live room, and every other state opens the
            // preview or review page.
            int state=data.getLivePlayStau();
            // 直播
            if ( state == 2) {
                // The live room opens only when the login helper returns true.
                if(UserHelper.getInstance().doIfLogin(mContext)){

                    // Enters the live room with the live record's own course and channel ids, not
                    // the banner's course id.
                    PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(mContext, data.getCourseId(), data.getChannelId(), "", true, false, "rtcType");
                }
            } else {
                // The flag passed is true only for state 3; any other state other than 2 passes
                // false.
                WebCastPreviewOrReviewActivity.launch(mContext, objectId, state == 3 ? true : false);
            }
        }else if(skipType.equals("LINECOURSE")){
            // 线下课程

        }else if(skipType.equals("SNS")){
            // 社区

        } else if(skipType.equals("MUSIC")){
            // 听

        }else if( skipType.equals("PACKAGE")){
            // 套餐

        } else if(skipType.equals("ARTICLE")){
            // 文章
            MWCourse miniAppInfo = new MWCourse();
            // The article screen takes an MWCourse, so one is built from banner fields, with the
            // title reused as classify name, name and content.
            miniAppInfo.setRecommend_id(objectId);
            miniAppInfo.setClassify_name(result.getTitle());
            miniAppInfo.setName(result.getTitle());
            miniAppInfo.setContent(result.getTitle());
            miniAppInfo.setImage(result.getImagesUrl());

            ArticleWebActivity.launch(mContext, miniAppInfo);
        }else if(skipType.equals("SHOP")){
            // 门店
            OfflineShopDetailsActivity.launch(mContext, objectId);

        }else if(skipType.equals("GOODS")){
            // 商品
            OfflineCourseDetailsActivity.launch(mContext, objectId);
        }else if(skipType.equals("LINK")){
            // 链接
            WebAdActivity.launch(mContext, result.getAddressUrl(), result.getTitle(), false);

        }else if(skipType.equals("RECOMMEND")){
            // 课程精选

        }




    }

    /**
     * Sets a vertical grid with the given span count. The layout manager, animator and spacing
     * decoration are added only when no layout manager exists yet, so repeated calls on the same
     * view don't stack decorations; the adapter is replaced on every call.
     */
    public static void initRecyclerViewGridSpace(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                                 int spanCount, int space_size) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, OrientationHelper.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new GridLayoutSpaceItemDecoration.Builder()
                    .setSpaceSize(space_size)
                    .build());
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Horizontal counterpart used by convert, with the same rule: setup happens once per
     * RecyclerView (spacing in the decoration's units, 10 from convert), and the adapter is set on
     * every call.
     */
    private void initRecyclerViewSpaceH(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                        int space_size) {
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new LinearLayoutSpaceItemDecoration_.Builder()
                    .setSpaceSize(space_size)
                    .setOrientation(OrientationHelper.HORIZONTAL)
                    .build());
        }
        recyclerView.setAdapter(adapter);
    }
}
