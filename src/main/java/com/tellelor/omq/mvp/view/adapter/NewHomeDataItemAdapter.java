/*
 * Builds the home screen as one multi-type list in which each entry's item type picks its layout
 * and binding. Types 20 to 26 are label rows that act as anchors. Each update method removes its
 * own section (banner 1, menu 2, tabs 4, sections 30 to 33) from the shared data list and
 * reinserts the new data next to the matching anchor, then redraws the whole list. Binding fills
 * nested grids, image carousels and a menu strip from the entry's data. Clicks from the nested
 * adapters come back to this adapter and open a detail, live or web screen based on a type code or
 * jump string.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyririo.repository.entity.MWBanner;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWMenu;
import com.cyririo.repository.entity.MWTab;
import com.cyririo.repository.entity.MWTeacher;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.GlideRoundImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.HomeClassifyListActivity;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.LiveCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineCourseDetailsActivity;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineShopDetailsActivity;
import com.tellelor.omq.mvp.view.activity.home.star.CourseHomeMultipleListActivity;
import com.tellelor.omq.mvp.view.activity.home.topic.TopicHomeActivity;
import com.tellelor.omq.mvp.view.activity.video.VideoHomeActivity;
import com.tellelor.omq.mvp.view.activity.vote.VoteWebActivity;
import com.tellelor.omq.mvp.view.adapter.entity.HomeItemEntity;
import com.tellelor.omq.mvp.view.fragment.home.adapter.HomeLiveHAdapter;
import com.tellelor.omq.mvp.view.fragment.home.adapter.HomePackageHAdapter;
import com.tellelor.omq.mvp.view.fragment.home.adapter.HomeRecommendHAdapter;
import com.tellelor.omq.mvp.view.fragment.home.adapter.HomeRecommendVAdapter;
import com.tellelor.omq.mvp.view.fragment.home.adapter.HomeTeacherAdapter;
import com.tellelor.omq.mvp.view.wiget.ZCBanner;
import com.tellelor.omq.mvp.view.wiget.wxImagePreview.ImagePreviewDelActivity;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.tellelor.omq.utils.ResUtils;
import com.tellelor.omq.utils.Utils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;
import com.zc.common.itemdecoration.grid.GridLayoutSpaceEqualItemDecorationNew;
import com.zc.common.itemdecoration.linear.LinearLayoutSpaceItemDecoration;
import com.zc.common.itemdecoration.linear.LinearLayoutSpaceItemDecoration_;
import com.zc.common.utils.ScreenUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as both the outer list adapter and the item and child click listener for every nested grid
 * it creates, so one onItemClick serves all sections.
 */
public class NewHomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomeItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Holds the carousel from the last bound type-1 row; startBanner and stopBanner act only on
     * this one, and do nothing until a banner row has been bound.
     */
    private ZCBanner mBanner;
    private List<String> mCardList;

    /**
     * Each type is tied to one layout here; convert later switches on the same numbers. Data
     * shapes per type: 1 holds List<MWBanner>, 2 holds List<MWMenu>, 4 holds MWTab, and 30 to 33
     * hold HomeRecommend.
     */
    public NewHomeDataItemAdapter(List<HomeItemEntity> data) {
        super(data);
        // Types 20 to 26 share one label layout and have no case in convert, so nothing is bound
        // into them; the update methods only use them as position markers.
        addItemType(20, R.layout.item_home_label);
        addItemType(21, R.layout.item_home_label);
        addItemType(22, R.layout.item_home_label);
        addItemType(23, R.layout.item_home_label);
        addItemType(24, R.layout.item_home_label);
        addItemType(25, R.layout.item_home_label);
        addItemType(26, R.layout.item_home_label);
        // Anchored at the type-20 label; updateBannerDatas places this row just before that label.
        addItemType(1, R.layout.item_home_banner); //banner图
        addItemType(2, R.layout.item_home_menu); //物料
        addItemType(4, R.layout.item_home_classify_bigimg_change);// 标签以及item
        // Types 30 to 33 are placed right after labels 22, 25, 24 and 23 by their update methods
        // (30 after 22, 31 after 23, 32 after 24, 33 after 25).
        addItemType(30, R.layout.item_home_recommend_change);// 标签以及item
        addItemType(31, R.layout.item_home_recommend_bigimg_change);// 标签以及item
        addItemType(32, R.layout.item_home_live);// 标签以及item
        addItemType(33, R.layout.item_home_recommend);// 标签以及item
    }

    /**
     * Partial-update path for a notifyItemChanged call that carries a payload; only the tab-row
     * grids and top carousel are rebuilt, and the tab name and click listeners set by convert stay
     * as they are.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder helper, int positions, List<Object> payloads) {
        // Only the first payload is read, and it must be an MWTab, or the cast throws
        // ClassCastException.
        if (payloads.isEmpty()) {
            // payloads如果是空的，则是本次请求数据有更新需要绑定所有item
            onBindViewHolder(helper, positions);
        } else {
            // 此处是更新Item数据的操作
            MWTab subject=(MWTab)payloads.get(0);
            HomeRecommend recommend=subject.getSubject();
            int type = subject.getType();
            // Tab type 6 shows the three-column grid in rv_video and hides rv_video1; type 7 does
            // the reverse with two columns; any other type leaves both grids untouched.
            if(type==6){
                RecyclerView recyclerView = helper.getView(R.id.rv_video);
                RecyclerView recyclerView1 = helper.getView(R.id.rv_video1);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.GONE);
                recyclerView.setNestedScrollingEnabled(false);
                HomeRecommendVAdapter mAdapter = new HomeRecommendVAdapter(recommend.getBottomAppRecommendList());
                mAdapter.setOnItemClickListener(this);
                initRecyclerViewEqualGridSpace(recyclerView.getContext(), recyclerView, mAdapter, 3, 10);
            }else if(type==7){
                RecyclerView recyclerView = helper.getView(R.id.rv_video);
                RecyclerView recyclerView1 = helper.getView(R.id.rv_video1);
                recyclerView.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.VISIBLE);
                recyclerView1.setNestedScrollingEnabled(false);
                List<MWCourse> listData = recommend.getBottomAppRecommendList();
                // The subList is a view over the first four courses rather than a copy, so a tab
                // with 9 courses shows 4; null or up to 4 courses passes through unchanged.
                if(listData != null && recommend.getBottomAppRecommendList().size()>4){  listData = recommend.getBottomAppRecommendList().subList(0, 4); }
                HomeRecommendHAdapter mAdapter = new HomeRecommendHAdapter(listData);
                mAdapter.setOnItemClickListener(this);
                initRecyclerViewEqualGridSpace(recyclerView1.getContext(), recyclerView1, mAdapter, 2, 10);
            }

            // The top carousel is built only when there is at least one top course; with an empty
            // or null list the banner view keeps whatever it last showed.
            List<MWCourse> mwCourseList = recommend.getTopAppRecommendList();
            if (mwCourseList != null && mwCourseList.size()>0) {// 最新课程
                Banner banner = helper.getView(R.id.banner);
                TextView tv_free_state=helper.getView(R.id.tv_free_state);
                TextView tv_des=helper.getView(R.id.tv_des);
                TextView tv_title=helper.getView(R.id.tv_title);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
                // The carousel width is the window width less 20dp, and the height keeps a 702:410
                // ratio using integer division. For example, 1080px wide at density 3 gives 1080 -
                // 60 = 1020 and 1020*410/702 = 595.
                lp.width= ScreenUtil.getWindowWidth(mContext)-ScreenUtil.dp2px(mContext,20);
                lp.height=lp.width*410/702;
                banner.setLayoutParams(lp);
                initTopCourseBaner(banner,tv_title,tv_des,tv_free_state, mwCourseList);
            }
        }

    }

    /**
     * Full bind for each row; payload-free binds arrive here through the two-argument
     * onBindViewHolder.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeItemEntity item) {

        // Label types 20 to 26 match no case and are left as inflated.
        switch (helper.getItemViewType()) {
            case 4:
                // Tab rows carry an MWTab whose subject holds the bottom grid list and the top
                // carousel list; this case repeats the payload path and also sets the name and
                // registers the more and refresh child clicks.
                MWTab recommend = (MWTab)item.getData();
                HomeRecommend subject =  recommend.getSubject();
                helper.setText(R.id.tv_tab_name, recommend.getName());
                helper.addOnClickListener(R.id.tv_play_more);
                helper.addOnClickListener(R.id.tv_refresh);
                int type = recommend.getType();
                // The same 6 and 7 split as the payload path: 6 gives a full-length three-column
                // list, 7 gives at most four items in two columns.
                if(type==6){
                    RecyclerView recyclerView = helper.getView(R.id.rv_video);
                    RecyclerView recyclerView1 = helper.getView(R.id.rv_video1);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView1.setVisibility(View.GONE);
                    recyclerView.setNestedScrollingEnabled(false);
                    HomeRecommendVAdapter mAdapter = new HomeRecommendVAdapter(subject.getBottomAppRecommendList());
                    mAdapter.setOnItemClickListener(this);
                    initRecyclerViewEqualGridSpace(recyclerView.getContext(), recyclerView, mAdapter, 3, 10);
                }else if(type==7){
                    RecyclerView recyclerView = helper.getView(R.id.rv_video);
                    RecyclerView recyclerView1 = helper.getView(R.id.rv_video1);
                    recyclerView.setVisibility(View.GONE);
                    recyclerView1.setVisibility(View.VISIBLE);
                    recyclerView1.setNestedScrollingEnabled(false);
                    List<MWCourse> listData = subject.getBottomAppRecommendList();
                    if(listData != null && subject.getBottomAppRecommendList().size()>4){  listData = subject.getBottomAppRecommendList().subList(0, 4); }
                    HomeRecommendHAdapter mAdapter = new HomeRecommendHAdapter(listData);
                    mAdapter.setOnItemClickListener(this);
                    initRecyclerViewEqualGridSpace(recyclerView1.getContext(), recyclerView1, mAdapter, 2, 10);
                }

                // As in the payload path, the carousel is set up only when top courses exist.
                List<MWCourse> mwCourseList = subject.getTopAppRecommendList();
                if (mwCourseList != null && mwCourseList.size()>0) {// 最新课程
                    Banner banner = helper.getView(R.id.banner);
                    TextView tv_free_state=helper.getView(R.id.tv_free_state);
                    TextView tv_des=helper.getView(R.id.tv_des);
                    TextView tv_title=helper.getView(R.id.tv_title);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
                    // Same 702:410 sizing as the payload path, so both binds give the same
                    // carousel height.
                    lp.width= ScreenUtil.getWindowWidth(mContext)-ScreenUtil.dp2px(mContext,20);
                    lp.height=lp.width*410/702;
                    banner.setLayoutParams(lp);
                    initTopCourseBaner(banner,tv_title,tv_des,tv_free_state, mwCourseList);
                }
            break;
            case 1:// banner
                // The list is handed to initBanner, which indexes it by page position on click, so
                // it must match the image list page for page.
                List<MWBanner> banners = (List<MWBanner>) item.getData();
                ZCBanner banner = helper.getView(R.id.banner);
                // Remembers this carousel so the host can pause and resume autoplay through
                // stopBanner and startBanner.
                mBanner = banner;
                initBanner(banner, banners);

                break;
            case 2:// 菜单
                // updateMenuDatas only inserts a non-null list, so the size call below has a list
                // to read when the row came from there.
                List<MWMenu> menus = (List<MWMenu>) item.getData();
                Log.i("TAG","集合长度"+menus.size());
                TransformersLayout tl_menu = helper.getView(R.id.tl_menu);
                // apply(null) runs before the listener is added and the data is loaded; the click
                // handler reads the item back from the layout's own data list by position.
                tl_menu.apply(null).addOnTransformersItemClickListener(new OnTransformersItemClickListener(){
                    @Override
                    public void onItemClick(int position) {
                        // The cast assumes the strip holds the MWMenu list loaded below.
                        MWMenu menu  = (MWMenu) tl_menu.getDataList().get(position);
                        String jumpType = menu.getJumpType();
                        // A switch on a String throws NullPointerException when jumpType is null;
                        // unknown values fall to default and do nothing.
                        switch (jumpType) {
                            case "COURSE":// 课程介绍
                                VideoCourseActivity.launch(mContext, menu.getTarget_id());
                                break;
                            case "SUBJECT":// 更多内容
                                HomeClassifyListActivity.launch(mContext, menu.getTarget_id() ,menu.getName(),menu.getTarget_id() );
                                break;
                            case "PACKAGE":// 课程套餐
                                PackageCourseActivity.launch(mContext, menu.getTarget_id());
                                break;
                            case "LIVELIST":// 直播列表
                                LiveCourseActivity.launch(mContext,menu.getName());
                                break;
                            case "LIVECOURSE":// 生活会议
                                WebCastPreviewOrReviewActivity.launch(mContext, menu.getTarget_id(), true);
                                break;
                            case "LINK":// 链接
                                WebAdActivity.launch(mContext,menu.getLink(),menu.getName(),false);
                                break;
                            case "SHORTVIDEO":// 视频直播
                                VideoHomeActivity.launch(mContext,menu.getName());
                                break;
                            default:
                                break;
                        }                    }
                }).load(menus, new TransformersHolderCreator<MWMenu>() {
                    // Each menu cell is inflated from item_home_menu_list and bound by
                    // MWMenuAdapterViewHolder.
                    @Override
                    public Holder<MWMenu> createHolder(View itemView) {
                        return new MWMenuAdapterViewHolder(itemView);
                    }
                    @Override
                    public int getLayoutId() {
                        return R.layout.item_home_menu_list;
                    }
                });
                break;
            case 30:// 免费专区
                // Section 30 shows its whole bottom list in two columns, with no cap and no top
                // carousel.
                HomeRecommend recommend64 = (HomeRecommend)item.getData();
                helper.setText(R.id.tv_tab_name, recommend64.getTitle());
                helper.addOnClickListener(R.id.tv_play_more);
                helper.addOnClickListener(R.id.tv_refresh);
                RecyclerView recyclerView64 = helper.getView(R.id.rv_video);
                recyclerView64.setNestedScrollingEnabled(false);
                HomeRecommendHAdapter mAdapter64 = new HomeRecommendHAdapter(recommend64.getBottomAppRecommendList());
                mAdapter64.setOnItemClickListener(this);
                initRecyclerViewEqualGridSpace(recyclerView64.getContext(), recyclerView64, mAdapter64, 2, 10);
                break;

            case 31:// 推荐
                // Section 31 caps its grid at six courses, shows them in three columns and adds a
                // top carousel when top courses exist.
                HomeRecommend recommend9 = (HomeRecommend)item.getData();
                helper.setText(R.id.tv_tab_name, recommend9.getTitle());
                helper.addOnClickListener(R.id.tv_play_more);
                helper.addOnClickListener(R.id.tv_refresh);
                RecyclerView recyclerView9 = helper.getView(R.id.rv_video);
                recyclerView9.setNestedScrollingEnabled(false);
                HomeRecommendVAdapter mAdapter9;
                List<MWCourse> mwCourses9 = recommend9.getBottomAppRecommendList();
                if (mwCourses9!=null){
                    // Seven or more courses become a six-item subList view; six or fewer pass
                    // through as is.
                    if (mwCourses9.size()>6){
                        mAdapter9 = new HomeRecommendVAdapter(mwCourses9.subList(0,6));
                    }else {
                        mAdapter9 = new HomeRecommendVAdapter(recommend9.getBottomAppRecommendList());
                    }
                }else {
                    // With no course list the grid adapter gets null.
                    mAdapter9 = new HomeRecommendVAdapter(null);
                }

                mAdapter9.setOnItemClickListener(this);
                initRecyclerViewEqualGridSpace(recyclerView9.getContext(), recyclerView9, mAdapter9, 3, 10);

                List<MWCourse> mwCourseList9 = recommend9.getTopAppRecommendList();
                if (mwCourseList9 != null && mwCourseList9.size()>0) {// 最新课程
                    Banner banner9 = helper.getView(R.id.banner);
                    TextView tv_free_state=helper.getView(R.id.tv_free_state);
                    TextView tv_des=helper.getView(R.id.tv_des);
                    TextView tv_title=helper.getView(R.id.tv_title);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner9.getLayoutParams();
                    lp.width= ScreenUtil.getWindowWidth(mContext)-ScreenUtil.dp2px(mContext,20);
                    lp.height=lp.width*410/702;
                    banner9.setLayoutParams(lp);
                    initTopCourseBaner(banner9,tv_title,tv_des,tv_free_state, mwCourseList9);
                }
                break;

            case 33:// 课程套餐
                // Section 33 registers the title itself as the clickable child, not the more or
                // refresh buttons used by sections 30 and 31.
                HomeRecommend recommend6 = (HomeRecommend)item.getData();
                helper.setText(R.id.tv_tab_name, recommend6.getTitle());
                helper.addOnClickListener(R.id.tv_tab_name);
                RecyclerView recyclerView6 = helper.getView(R.id.rv_video);
                recyclerView6.setNestedScrollingEnabled(false);
                HomePackageHAdapter mAdapter6 = new HomePackageHAdapter(recommend6.getBottomAppRecommendList());
                mAdapter6.setOnItemClickListener(this);
                initRecyclerViewEqualGridSpace(recyclerView6.getContext(), recyclerView6, mAdapter6, 2, 10);
                break;

            // Section 32 uses the live-course grid adapter, whose clicks take the live branch of
            // onItemClick.
            case 32:// 生活会议
                HomeRecommend recommend7 = (HomeRecommend)item.getData();
                helper.setText(R.id.tv_tab_name, recommend7.getTitle());
                helper.addOnClickListener(R.id.tv_tab_name);
                RecyclerView recyclerView7 = helper.getView(R.id.rv_video);
                recyclerView7.setNestedScrollingEnabled(false);
                HomeLiveHAdapter mAdapter7 = new HomeLiveHAdapter(recommend7.getBottomAppRecommendList());
                mAdapter7.setOnItemClickListener(this);
                initRecyclerViewEqualGridSpace(recyclerView7.getContext(), recyclerView7, mAdapter7, 2, 10);
                break;

        }

    }

    /**
     * Resumes autoplay on the last bound type-1 carousel only; the per-row top-course carousels
     * are not tracked here.
     */
    public void startBanner(){
        if (mBanner!=null) {
            mBanner.startAutoPlay();
        }
    }

    /**
     * Pauses the same remembered carousel; both calls do nothing before any banner row is bound.
     */
    public void stopBanner(){
        if (mBanner!=null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * Routes clicks from every nested grid, telling the source apart by its adapter class; clicks
     * from any other adapter class are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MWCourse recommend;

        // These three grid kinds share one course-type rule: 1 opens a course, 2 a package, 5 a
        // web link, and 7 or 8 an article; any other type does nothing.
        if (adapter instanceof HomeRecommendVAdapter || adapter instanceof HomeRecommendHAdapter|| adapter instanceof HomePackageHAdapter) {
            recommend = (MWCourse)adapter.getItem(position);
            int type = recommend.getType();
            switch (type) {
                case 1:// 课程详情
                    VideoCourseActivity.launch(mContext, recommend.getRecommend_id());
                    break;
                case 2:// 课程套餐
                    PackageCourseActivity.launch(mContext, recommend.getRecommend_id());
                    break;
                case 5:// 链接
                    WebAdActivity.launch(mContext,recommend.getLink_url(),recommend.getName(),false);
                    break;
                case 7:// 文章
                case 8:// 文章
                    ArticleWebActivity.launch(mContext, recommend);
                    break;

            }
        }else if (adapter instanceof HomeLiveHAdapter) {
            // The live grid uses its play status: 2 requires a logged-in user and then joins the
            // live session, 1 opens the preview/review screen with false, and any other status
            // opens it with true.
            recommend = (MWCourse) adapter.getItem(position);
            int livePlayStau = recommend.getLivePlayStaut();
            // doIfLogin gates entry; when it returns false nothing is launched here.
            if (livePlayStau== 2) {//直播中
                if (UserHelper.getInstance().doIfLogin(mContext)) {
                    PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(mContext, recommend.getCourseId(), recommend.getChannelId(), "", true, false, "rtcType");
                }
            } else if (livePlayStau== 1){
                WebCastPreviewOrReviewActivity.launch(mContext, recommend.getRecommend_id(), false);
            } else {
                WebCastPreviewOrReviewActivity.launch(mContext, recommend.getRecommend_id(), true);
            }
        }

    }


    /**
     * Builds a carousel from the courses' images and names, with page-change and click handlers
     * that both index mwCourses by the page position the carousel reports.
     */
    protected void initTopCourseBaner(Banner banner,TextView tv_title ,TextView tv_des ,TextView tv_free_state ,List<MWCourse> mwCourses) {
        List<String> imageList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // The image and title lists are built in the same order as mwCourses, so page i lines up
        // with course i in both handlers.
        for (MWCourse s : mwCourses) {
            imageList.add(s.getImage());
            titleList.add(s.getName());
        }
        //设置banner样式
        banner.setBannerStyle(1);
        // The rounded image loader is set before the images so the carousel has a loader when it
        // renders.
        banner.setImageLoader(new GlideRoundImageLoader());
        banner.setImages(imageList);
        banner.setBannerAnimation(Transformer.Default);
        banner.setBannerTitles(titleList);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        // Page changes rewrite the three text views beside the carousel, so they follow the
        // visible course rather than showing a fixed value.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {}

            @Override
            public void onPageSelected(int position) {
                // A null course entry leaves the text views showing the previous page's values.
                MWCourse mwCourse = mwCourses.get(position);
                if (mwCourse!=null) {
                    tv_title.setText(mwCourse.getName());
                    tv_des.setText(mwCourse.getTitle());
                    BigDecimal bigDecimal=mwCourse.getCurrentprice();
                    tv_free_state.setVisibility(View.VISIBLE);
                    // The badge is made visible on each page, and the helper's result picks
                    // between the two label and color pairs.
                    if (BigDecimalHelper.compareToZeroBigDecimal(bigDecimal)){
                        tv_free_state.setText("付费");
                        tv_free_state.setBackgroundColor(ResUtils.getColor(Utils.getAppContext(), R.color.colorAppButtonTheme));
                    }else {
                        tv_free_state.setText("免费");
                        tv_free_state.setBackgroundColor(ResUtils.getColor(Utils.getAppContext(), R.color.color_red_de0041));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

        // Carousel clicks use the same type rule as onItemClick: 1 opens a course, 2 a package, 5
        // a link, 7 or 8 an article, and other types do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                MWCourse mwCourse = mwCourses.get(position);
                if (mwCourse!=null) {
                    int type = mwCourse.getType();
                    switch (type) {
                        case 1:// 课程详情
                            VideoCourseActivity.launch(mContext, mwCourse.getRecommend_id());
                            break;
                        case 2:// 课程套餐
                            PackageCourseActivity.launch(mContext, mwCourse.getRecommend_id());
                            break;
                        case 5:// 链接
                            WebAdActivity.launch(mContext,mwCourse.getLink_url(),mwCourse.getName(),false);
                            break;
                        case 7:// 文章
                        case 8:// 文章
                            ArticleWebActivity.launch(mContext, mwCourse);
                            break;
                    }
                }
            }
        });

        //必须最后调用的方法，启动轮播图。
        banner.start();
    }

    //===========================================banner==========================================
    public void initBanner(ZCBanner bannerView, final List<MWBanner> banners) {

        // Image URLs and titles are collected in list order, so the clicked position maps straight
        // back to banners.
        List<String> imageUrls = new ArrayList<>();
        List<String> des = new ArrayList<>();
        for (MWBanner s : banners) {
            imageUrls.add(s.getImagesUrl());
            des.add(s.getTitle());
        }

        //设置banner样式
        bannerView.setBannerStyle(1);
        // The loader is set before update so the new images load through it.
        bannerView.setImageLoader(new GlideRoundImageLoader());
        bannerView.update(imageUrls, des);
        // The off-screen limit equals the banner count, so every page stays alive instead of being
        // rebuilt as the user swipes.
        bannerView.setOffscreenPageLimit(banners.size());
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(3000);
        bannerView.setIndicatorGravity(6);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Looks up the tapped entry by position and hands it to skipPage; null entries are
                // skipped.
                MWBanner mwBanner = banners.get(position);
                if (mwBanner!=null) {
                    skipPage(mwBanner);
                }
            }
        });

        //必须最后调用的方法，启动轮播图。
        bannerView.start();
    }

    //===========================================banner==========================================

    // ===========================================跳转几种类型的页面==========================================
    private void skipPage(MWBanner banner) {

        // skipType is compared with equals, so a null value throws NullPointerException; an
        // unmatched value opens nothing.
        String skipType = banner.getSkipType();
        // The course id is read once and reused as the target id by the course, live, article,
        // shop and goods branches.
        int recommend_id = banner.getCourseId();

        if (skipType.equals("COURSE")) {// 课程
            VideoCourseActivity.launch(mContext, recommend_id);

        } else if (skipType.equals("LIVE")) {// 直播
            // Live banners need a nested live course; a missing one ends the click silently.
            MWCourse liveCourse = banner.getLive();
            if (liveCourse == null) return;
            // Status 2 joins the session using ids from a second nested course and needs login;
            // any other status opens the preview/review screen, passing true only when the status
            // is 3.
            int livePlayStau = liveCourse.getLivePlayStau();
            if (livePlayStau == 2) {
                MWCourse live = liveCourse.getLive();
                if (live == null) return;
                if (UserHelper.getInstance().doIfLogin(mContext)) {

                    PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(mContext, live.getCourseId(), live.getChannelId(), "", true, false, "rtcType");

                }
            } else {
                WebCastPreviewOrReviewActivity.launch(mContext, recommend_id, livePlayStau == 3);
            }

        } else if (skipType.equals("LINECOURSE")) {// 线下课程


        } else if (skipType.equals("SNS")) {// 圈子


        } else if (skipType.equals("MUSIC")) {// 音频


        } else if (skipType.equals("PACKAGE")) {// 套餐


        } else if (skipType.equals("ARTICLE")) {// 文章
            // Articles have no course object on the banner, so one is built from the banner's id,
            // title and image, with the title filling the category, name and content fields.
            MWCourse recommend = new MWCourse();
            recommend.setRecommend_id(recommend_id);
            recommend.setClassify_name(banner.getTitle());
            recommend.setName(banner.getTitle());
            recommend.setContent(banner.getTitle());
            recommend.setImage(banner.getImagesUrl());
            ArticleWebActivity.launch(mContext, recommend);

        } else if (skipType.equals("SHOP")) {// 商铺
            OfflineShopDetailsActivity.launch(mContext, recommend_id);

        } else if (skipType.equals("GOODS")) {// 商品
            OfflineCourseDetailsActivity.launch(mContext, recommend_id);

        } else if (skipType.equals("LINK")) {// 链接
            // Links open the banner's address URL titled with the banner title.
            WebAdActivity.launch(mContext,banner.getAddressUrl(),banner.getTitle(),false);

        } else if (skipType.equals("RECOMMEND")) {// 跳转到推荐页面


        } else if (skipType.equals("TOPIC")) {// 话题
            // Topics use the banner's own id, not the course id used by the other branches.
            TopicHomeActivity.launch(mContext,banner.getId(),banner.getTitle());

        } else if (skipType.equals("VOTE")) {// 投票
            // Voting requires login; the user id is read only after doIfLogin succeeds.
            if (UserHelper.getInstance().doIfLogin(mContext)) {
                // The query string is appended directly, so the address URL is expected to carry
                // no query of its own.
                VoteWebActivity.launch(mContext, banner.getAddressUrl()+"?fromType=app&userid=" + UserHelper.getInstance().getUser().getId(), banner.getTitle(), false);

            }

        }

    }
    // ===========================================跳转几种类型的页面==========================================

    private void gotoImageActivity(int position, List<String> list) {
        // Opens the image preview at the given index with the list as its image set.
        Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
        intent.putExtra("selected_image_position", position);
        // The cast needs list to be an ArrayList at runtime, or it throws ClassCastException.
        intent.putStringArrayListExtra("extra_image_items", (ArrayList<String>) list);
        mContext.startActivity(intent);
    }


    /**
     * Child clicks are acted on only when they come from a teacher adapter; every other source is
     * ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //具体的点击事件
        if (adapter instanceof HomeTeacherAdapter) {
            MWCourse mwCourse = (MWCourse) adapter.getItem(position);
            List<MWTeacher> teachers = mwCourse.getTeacherList();
            // The first teacher's id opens the multi-list screen with a fixed title; a course with
            // no teachers does nothing.
            if (teachers != null && teachers.size() > 0) {
                CourseHomeMultipleListActivity.launch(mContext, "美味星厨", teachers.get(0).getId(), CourseHomeMultipleListActivity.CLASS_ADAPTER_TYPE4);
            }
        }
    }

    // ===========================================更新多种类型数据源==========================================
    public void updateBannerDatas(List<MWBanner> list) {
        // Works on the adapter's live data list, so the removals and insert below change what the
        // list shows.
        List<HomeItemEntity> oldDatas = getData();
        Iterator<HomeItemEntity> iterator = oldDatas.iterator();
        // Iterator.remove deletes every existing banner row during the walk without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            int type = item.getItemType();
            if (type == 1) { iterator.remove(); }
        }
        // A null or empty list leaves the banner row removed.
        if (list != null && list.size() > 0) {
            int position = 0;
            // The loop does not break, so the last type-20 label wins; with no label, position
            // stays 0 and the banner goes to the top.
            for (int i = 0; i < oldDatas.size(); i++) {
                int type = oldDatas.get(i).getItemType();
                if (type == 20) { position = i; }
            }
            List<HomeItemEntity> targets = new ArrayList<>();
            targets.add(new HomeItemEntity(1, list));
            // Inserting at the label's own index puts the banner just before that label, unlike
            // the other sections, which go just after theirs.
            oldDatas.addAll(position , targets);
        }
        // A full redraw is used because removals and the insert can shift many positions.
        notifyDataSetChanged();
    }

    /**
     * Replaces the menu row. A non-null but empty list still inserts a row, unlike the banner
     * update, which skips empty lists.
     */
    public void updateMenuDatas(List<MWMenu> menuData) {
        List<HomeItemEntity> oldDatas = getData();
        Iterator<HomeItemEntity> iterator = oldDatas.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            int type = item.getItemType();
            if (type == 2) { iterator.remove(); }
        }
        // With no type-21 label, position+1 is 1, which throws IndexOutOfBoundsException if the
        // data list is empty after removal.
        if (menuData != null) {
            int position = 0;
            for (int i = 0; i < oldDatas.size(); i++) {
                int layout = oldDatas.get(i).getItemType();
                if (layout == 21) { position = i; }
            }
            List<HomeItemEntity> targets = new ArrayList<>();
            targets.add(new HomeItemEntity(2, menuData));
            // Placed right after the last type-21 label found.
            oldDatas.addAll(position+1 , targets);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces section 30 after the last type-22 label; null only removes the old row, and the
     * same index rule as the menu update applies.
     */
    public void updateFreeDatas(HomeRecommend recommendData) {
        List<HomeItemEntity> oldDatas = getData();
        Iterator<HomeItemEntity> iterator = oldDatas.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            int type = item.getItemType();
            if (type == 30) { iterator.remove(); }
        }
        if (recommendData != null) {
            int position = 0;
            for (int i = 0; i < oldDatas.size(); i++) {
                int type = oldDatas.get(i).getItemType();
                if (type == 22) { position = i; }
            }
            List<HomeItemEntity> targets = new ArrayList<>();
            targets.add(new HomeItemEntity(30, recommendData));
            oldDatas.addAll(position+1 , targets);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces section 31 after the last type-23 label; null only removes the old row.
     */
    public void updateRecommendDatas(HomeRecommend recommendData) {
        List<HomeItemEntity> oldDatas = getData();
        Iterator<HomeItemEntity> iterator = oldDatas.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            int type = item.getItemType();
            if (type == 31) { iterator.remove(); }
        }
        if (recommendData != null) {
            int position = 0;
            for (int i = 0; i < oldDatas.size(); i++) {
                int type = oldDatas.get(i).getItemType();
                if (type == 23) { position = i; }
            }
            List<HomeItemEntity> targets = new ArrayList<>();
            targets.add(new HomeItemEntity(31, recommendData));
            oldDatas.addAll(position+1 , targets);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces section 32 after the last type-24 label; null only removes the old row.
     */
    public void updateLiveDatas(HomeRecommend recommendData) {
        List<HomeItemEntity> oldDatas = getData();
        Iterator<HomeItemEntity> iterator = oldDatas.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            int type = item.getItemType();
            if (type == 32) { iterator.remove(); }
        }
        if (recommendData != null) {
            int position = 0;
            for (int i = 0; i < oldDatas.size(); i++) {
                int type = oldDatas.get(i).getItemType();
                if (type == 24) { position = i; }
            }
            List<HomeItemEntity> targets = new ArrayList<>();
            targets.add(new HomeItemEntity(32, recommendData));
            oldDatas.addAll(position+1 , targets);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces section 33 after the last type-25 label; null only removes the old row.
     */
    public void updatePackageDatas(HomeRecommend recommendData) {
        List<HomeItemEntity> oldDatas = getData();
        Iterator<HomeItemEntity> iterator = oldDatas.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            int type = item.getItemType();
            if (type == 33) { iterator.remove(); }
        }
        if (recommendData != null) {
            int position = 0;
            for (int i = 0; i < oldDatas.size(); i++) {
                int type = oldDatas.get(i).getItemType();
                if (type == 25) { position = i; }
            }
            List<HomeItemEntity> targets = new ArrayList<>();
            targets.add(new HomeItemEntity(33, recommendData));
            oldDatas.addAll(position+1 , targets);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all tab rows at once; the list itself must not be null, since the loop below reads
     * it without a check.
     */
    public void updateTabDatas(List<MWTab> recommendData) {
        List<HomeItemEntity> oldDatas = getData();
        Iterator<HomeItemEntity> iterator = oldDatas.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            int type = item.getItemType();
            if (type == 4) { iterator.remove(); }
        }

        // Finds the last type-26 label; with none, rows go in at index 1.
        int position = 0;
        for (int i = 0; i < oldDatas.size(); i++) {
            int type = oldDatas.get(i).getItemType();
            if (type == 26) { position = i; }
        }
        List<HomeItemEntity> targets = new ArrayList<>();

        for(MWTab tab:recommendData){
            // Tabs whose id is 0 are dropped. For example, tabs with ids 0, 5 and 9 add two rows,
            // in their original order.
            if(tab.getId()!=0){
                targets.add(new HomeItemEntity(4, tab));
            }
        }
        // addAll runs even when no tab qualifies, so the index check still applies to an empty
        // target list.
        oldDatas.addAll(position+1, targets);
        notifyDataSetChanged();
    }

    /**
     * The layout manager and spacing decoration are added only on first use, so a recycled
     * RecyclerView does not stack decorations; the adapter is replaced on every call.
     */
    public static void initRecyclerViewSpaceV(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spaceSize) {
        if (null == recyclerView.getLayoutManager()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new LinearLayoutSpaceItemDecoration_.Builder().setSpaceSize(spaceSize).build());
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Horizontal variant: the decoration is built with horizontal orientation so spacing goes
     * between columns.
     */
    private void initRecyclerViewSpaceH(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spaceSize) {
        if (null == recyclerView.getLayoutManager()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new LinearLayoutSpaceItemDecoration_
                    .Builder()
                    .setSpaceSize(spaceSize)
                    .setOrientation(LinearLayoutManager.HORIZONTAL)
                    .build());
        }
        recyclerView.setAdapter(adapter);
    }
    /**
     * Same as the horizontal variant but uses the other linear spacing decoration class.
     */
    private void initRecyclerViewSpaceHNoFirst(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spaceSize) {
        if (null == recyclerView.getLayoutManager()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new LinearLayoutSpaceItemDecoration.Builder()
                    .setSpaceSize(spaceSize)
                    .setOrientation(LinearLayoutManager.HORIZONTAL)
                    .build());
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every grid in this adapter goes through here. The span count and spacing take effect only on
     * the first call for a given RecyclerView, and later calls just swap the adapter.
     */
    public static void initRecyclerViewEqualGridSpace(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount, int spaceSize) {
        if (null == recyclerView.getLayoutManager()) {
            // A vertical grid with spanCount columns, for example 3 for the six-course section or
            // 2 for the capped four-course tab list.
            GridLayoutManager gridLayoutManag = new GridLayoutManager(context, spanCount, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManag);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new GridLayoutSpaceEqualItemDecorationNew.Builder()
                    .setSpaceSize(spaceSize)
                    .build());
        }
        // Setting a new adapter on each bind replaces the previous row's items on a recycled view.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Delegates to the base adapter, which calls convert; the payload overload calls this for full
     * binds.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder helper, int positions) {
        super.onBindViewHolder(helper, positions);
    }

}
