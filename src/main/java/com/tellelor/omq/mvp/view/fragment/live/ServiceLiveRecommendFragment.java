/*
 * Shows the course's HTML description in a nested-scrolling WebView. The course details arrive as
 * a Parcelable argument from newInstance and are read back in onCreate. initView then loads the
 * course's context text, but only when that text is not empty.
 */
package com.tellelor.omq.mvp.view.fragment.live;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWCourseDetails;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.NestedScrollWebView;

public class ServiceLiveRecommendFragment extends BaseFragment {

    @BindView(R.id.wv_details)
    NestedScrollWebView mWvDetails;

    private MWCourseDetails mLiveDetails;
    private MWCourse mCourse;

    public static ServiceLiveRecommendFragment newInstance(MWCourseDetails entity) {
        ServiceLiveRecommendFragment fragment=new ServiceLiveRecommendFragment();
        Bundle args=new Bundle();
        args.putParcelable("entity",entity);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // initView calls getCourse on this value, so the fragment must be created through
            // newInstance with a details object.
            mLiveDetails=getArguments().getParcelable("entity");
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_service_live_recommend;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mCourse=mLiveDetails.getCourse();
        if(!TextUtils.isEmpty(mCourse.getContext())){//专家介绍
            String html = mCourse.getContext();
            // Each "<img" gains width='100%' so that images fit the view width; for example, <img
            // src="a.png"> becomes <img width='100%' src="a.png">. With a null base URL there is
            // no base for relative links.
            mWvDetails.loadDataWithBaseURL(null,html.replace("<img","<img width='100%'"),"text/html","utf-8",null);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
