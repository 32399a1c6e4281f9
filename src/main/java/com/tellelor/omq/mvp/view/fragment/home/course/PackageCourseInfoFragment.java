/*
 * Shows one course's details and its price or purchase state. initView sends two separate
 * requests, course info and course statistics, and their results arrive in onRequestResult in
 * either order. The info result fills the name, description, rating, cooking time, learner count
 * and price area, while the statistics result fills only the comment count. The pay button hands
 * off to the host activity's toBuyPackageCourse, and a CourseBuyStateEvent re-queries the info so
 * the price area follows the new purchase state.
 */
package com.tellelor.omq.mvp.view.fragment.home.course;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWCourseDataStatistics;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.CourseBuyStateEvent;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;

/**
 * 课程信息
 */

public class PackageCourseInfoFragment extends BaseFragment<PackageCourseActivity>
{
    /**
     * Views bound from fragment_package_info. The ones that change are set in onRequestResult.
     */
    @BindView(R.id.tv_course_name) TextView mTvCourseName;
    @BindView(R.id.tv_des) TextView mTvDes;
    @BindView(R.id.tv_score) TextView mTvCourseScore;
    @BindView(R.id.rb_course) SimpleRatingBar mRbCourse;
    @BindView(R.id.ll_x_course) LinearLayout mLlXCourse;
    @BindView(R.id.tv_taste) TextView mTvTaste;
    @BindView(R.id.tv_calorie) TextView mTvCalorie;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.tv_difficulty) TextView mTvDifficulty;
    @BindView(R.id.tv_cook_time) TextView mTvCookTime;
    @BindView(R.id.tv_comment_score_num) TextView mTvCommentScoreNum;
    @BindView(R.id.tv_study_person) TextView mTvStudyPerson;
    @BindView(R.id.tv_need_price) TextView mTvNeedPrice;
    @BindView(R.id.sv_content) ScrollView mSvContent;
    @BindView(R.id.btn_pay) SuperButton mBtnPay;
    private int mCurrentCourseId;
    private CoursePresenter mCoursePresenter;

    private MWUser mUser;
    private int mUid;
    /**
     * The latest course from NET_VIDEO_COURSE_INFO, replaced on each re-query. It is null if the
     * server sent no course.
     */
    private MWCourse mCurrentCourse;

    /**
     * Stores the id under "courseId", the key initView reads. A fragment built without this has
     * null arguments.
     */
    public static PackageCourseInfoFragment getInstance(int courseId)
    {
        PackageCourseInfoFragment fragment = new PackageCourseInfoFragment();
        Bundle args = new Bundle();
        args.putInt("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opts into EventBus delivery, which onCourseBuyStateEvent needs.
     */
    @Override protected boolean isRegisterEventBus()
    {
        return true;
    }

    @Override protected int attachLayoutRes()
    {
        return R.layout.fragment_package_info;
    }

    @Override protected void initView(Bundle savedInstanceState)
    {
        mCurrentCourseId = getArguments().getInt("courseId");
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        // These are two independent requests. Results come back as NET_VIDEO_COURSE_INFO and
        // NET_COURSE_STATISTICS in either order.
        mCoursePresenter.queryVideoCourseInfo(mUid, mCurrentCourseId);/*课程详情*/
        // "COURSE" is passed as the statistics type. The result only feeds the comment count.
        mCoursePresenter.queryCourseDataStatistics(mUid, mCurrentCourseId, "COURSE");/*课程评论*/
    }

    /**
     * Re-queries only the course info, so the price area and pay button update. The comment count
     * is not re-queried.
     */
    @Subscribe
    public void onCourseBuyStateEvent(CourseBuyStateEvent event)
    {
        /*重新查询课程详情*/
        mCoursePresenter.queryVideoCourseInfo(mUid, mCurrentCourseId);
    }

    @OnClick({ R.id.btn_pay })
    void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_pay:/*支付*/
                // activity is the host, typed as PackageCourseActivity by the BaseFragment
                // parameter. While it is null, a tap does nothing.
                if (activity != null) activity.toBuyPackageCourse();
                break;

        }
    }

    @Override public void onRequestResult(int requestCode, int status, Result result)
    {
        switch (requestCode)
        {
            case RepositoryManager.NET_VIDEO_COURSE_INFO:    /*课程详情*/
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<MWCourse>()
                {
                    @Override public boolean onSuccess(Result<MWCourse> result)
                    {
                        hideLoading();
                        // A null course leaves every view as it was and still returns true.
                        mCurrentCourse = result.getData();
                        if (mCurrentCourse != null)
                        {
                            mTvCourseName.setText(mCurrentCourse.getName());
                            mTvDes.setText(mCurrentCourse.getTitle());
                            // The average star value is shown as text by string concatenation and
                            // also drives the rating bar.
                            mTvCourseScore.setText(mCurrentCourse.getAvgStar() + "");
                            mRbCourse.setRating(mCurrentCourse.getAvgStar());
                            mTvCookTime.setText(String.format("时间：%s分钟", mCurrentCourse.getCookTime()));
                            mTvStudyPerson.setText(String.format("%s人加入学习", mCurrentCourse.getViewcount() + ""));
                            //!=0 需要付款
                            BigDecimal price = mCurrentCourse.getNeedPayPrice();
                            // Every branch sets both the price text and the button visibility, so
                            // a re-query after purchase fully redraws them. The button is visible
                            // only when the price needs paying and alreadyBuy is not 2. A free
                            // course shows "免费", and alreadyBuy 2 shows "已购买" whatever the price.
                            if (BigDecimalHelper.compareToZeroBigDecimal(price))
                            {
                                //需要支付
                                if (mCurrentCourse.getAlreadyBuy() != 2) //2：已购买
                                {
                                    mTvNeedPrice.setVisibility(View.VISIBLE);
                                    mBtnPay.setVisibility(View.VISIBLE);
                                    // The price is shown through the helper's formatter, prefixed
                                    // with "价格：".
                                    mTvNeedPrice.setText("价格：" + BigDecimalHelper.formatBigDecimalWithEnd2(price));
                                }
                                else
                                {
                                    mTvNeedPrice.setText("已购买");
                                    mTvNeedPrice.setVisibility(View.VISIBLE);
                                    mBtnPay.setVisibility(View.GONE);
                                }
                            }
                            else
                            {
                                if (mCurrentCourse.getAlreadyBuy() != 2)
                                {
                                    mTvNeedPrice.setText("免费");
                                    mTvNeedPrice.setVisibility(View.VISIBLE);
                                    mBtnPay.setVisibility(View.GONE);
                                }
                                else
                                {
                                    mTvNeedPrice.setText("已购买");
                                    mTvNeedPrice.setVisibility(View.VISIBLE);
                                    mBtnPay.setVisibility(View.GONE);
                                }
                            }
                        }
                        return true;
                    }

                    // Fail codes switch the page to the no-data state and are reported as handled.
                    @Override public boolean onFail(int code, String errMsg)
                    {
                        showNoData();
                        return true;
                    }

                    // Exceptions switch the page to the network-error state instead of no-data.
                    @Override public boolean onError(Throwable throwable)
                    {
                        showNetError();
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_STATISTICS:    /*课程数据统计*/
                this.handleRequestResult(status, result, new OnHandleResult<MWCourseDataStatistics>()
                {
                    @Override public boolean onSuccess(Result<MWCourseDataStatistics> res)
                    {
                        MWCourseDataStatistics data = res.getData();
                        // The comment count is turned into a string and placed into "%s人评论". No
                        // other statistics field is shown.
                        mTvCommentScoreNum.setText(String.format("%s人评论", "" + data.getCommentcount()));
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Does nothing on visibility changes. Data loads only in initView and on CourseBuyStateEvent.
     */
    @Override protected void updateViews(boolean isVisibleToUser)
    {

    }
}
