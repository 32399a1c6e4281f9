/*
 * Shows the 我的课程 screen with a course list. initViews reads the current user and creates the user
 * presenter and the adapter, then initContentView attaches the adapter to the recycler view. The
 * adapter renders each MWCourse as a row with its name and mobile logo image, and it starts with
 * no data.
 */
package com.tellelor.omq.mvp.view.activity.study;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.zc.common.helper.RecyclerViewHelper;

import java.util.List;

public class PurchasedCourseTeamActivity extends BaseActivity {

    @BindView(R.id.tv_des)
    TextView mTvCourseDes;
    @BindView(R.id.tv_name)
    TextView mTvCourseName;
    @BindView(R.id.iv_course)
    RoundedImageView mIvCourse;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private PurchasedCourseTeamAdapter mAdapter;
    private UserPresenter mUserPresenter;
    private int mUid;
    private MWUser mUser;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_purchased_course_team;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("我的课程");
        // The user may be absent, in which case mUid falls back to 0.
        mUser = UserHelper.getInstance().getUser();
        // The adapter must exist before initContentView, which attaches it.
        mAdapter = new PurchasedCourseTeamAdapter(null);
        mUserPresenter = new UserPresenter(this, new UserModel());
        mUid = mUser != null ? mUser.getId() : 0;
        initContentView();
    }

    private void initContentView() {
        // Uses zero spacing between rows, unlike the search screen's 10.
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRecyclerView, mAdapter, 0);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * The status bar uses a drawable resource, paired with needChangeStatusBarColor returning
     * true.
     */
    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    /**
     * Row adapter over MWCourse; each row shows only the course name and logo.
     */
    private static class PurchasedCourseTeamAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

        public PurchasedCourseTeamAdapter(List<MWCourse> data) {
            super(R.layout.item_purchased_course_team, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            // The logo loads fit-center, with a square placeholder shown until it arrives.
            ImageView imageView = helper.getView(R.id.iv_course);
            helper.setText(R.id.tv_name, item.getCourseName());
            ImageLoader.loadFitCenter(mContext, item.getMobileLogo()
                    , imageView, R.drawable.default_image_square);
        }
    }
}
