/*
 * Shows one teacher's profile. launch puts a teacher id in the intent, and initViews reads it and
 * asks the presenter for that teacher's info. onRequestResult then fills the avatar, name, title
 * and description views from the response's teacher object. updateViews does nothing.
 */
package com.tellelor.omq.mvp.view.activity.home.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWTeacher;
import com.cyririo.repository.entity.encapsulation.DataTeacherCourse;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class StarTeacherDetailActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    CircleImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    private CoursePresenter mCoursePresenter;
    private int mId;

    /**
     * The id travels under the key "id"; initViews reads it back with 0 as the default.
     */
    public static void launch(Context context, int tutorialId) {
        Intent intent = new Intent(context, StarTeacherDetailActivity.class);
        intent.putExtra("id", tutorialId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("讲师介绍");
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        // A launch without the extra still sends the query, with id 0.
        mId = getIntent().getIntExtra("id", 0);
        // Issued once per creation. The answer arrives in onRequestResult under request code
        // NET_TEACHER_INFO.
        mCoursePresenter.queryTeacherInfoById(mId);
    }

    @Override
    protected void updateViews(boolean isRefreshData) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_star_teacher_detail;
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // There is no super call here, and any request code other than NET_TEACHER_INFO is
        // ignored.
        switch (requestCode) {
            case RepositoryManager.NET_TEACHER_INFO:
                handleRequestResult(resultCode, result, new OnHandleResult<DataTeacherCourse>() {
                    @Override
                    public boolean onSuccess(Result<DataTeacherCourse> result) {
                        // If the response holds no teacher, the four views keep whatever the
                        // layout shows.
                        MWTeacher teacher = result.getData().getTeacher();
                        if (teacher != null) {
                            // The teacher's short picture path is loaded into the circular avatar
                            // view.
                            ImageLoader.loadCircleView(StarTeacherDetailActivity.this, teacher.getShortPicPath(), mIvIcon);
                            mTvName.setText(teacher.getName());
                            // Wraps the education value in corner brackets; for example, "Chef" is
                            // shown as "【Chef】". A null education would appear as "【null】" through
                            // string concatenation.
                            mTvTitle.setText("【" + teacher.getEducation() + "】");
                            mTvDes.setText(teacher.getCareer());
                        }
                        // The value returned here is true whether or not a teacher was present.
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

}
