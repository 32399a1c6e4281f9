/*
 * Shows one cookbook's name, description and courses, and lets the user add courses, delete
 * checked ones or edit the cookbook info. The cookbook id comes from the intent set by launch;
 * each load goes through queryCookbookDetails, whose result fills the header texts and hands the
 * course list to the page manager. Adding and editing open other screens for a result, and
 * RESULT_OK from either triggers a reload, as does a successful delete. An edit mode, toggled by
 * tv_edit, swaps the add button for the delete and edit-info buttons and switches the adapter
 * over; back and home leave edit mode before leaving the screen.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCookbook;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWCookbookDetails;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.CookBookUpdateEvent;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.user.cookbook.adapter.CookbookCourseEditAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CookbookCoursesActivity extends BaseActivity {

    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_delete_course)
    TextView mTvDeleteCourse;
    @BindView(R.id.tv_add_course)
    TextView mTvAddCourse;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.btn_edit)
    SuperButton mBtnEdit;

    /**
     * Id of the cookbook shown; 0 means the intent carried none, and initViews stops there.
     */
    private int mCookbookId;

    /**
     * Request codes for the edit-info and add-course screens; onActivityResult handles both the
     * same way.
     */
    private static final int REQUEST_COOKBOOK_INFO = 0xff01;
    private static final int REQUEST_COOKBOOK_COURSE = 0xff02;

    private MWUser mUser;
    private UserPresenter mUserPresenter;
    private View mHeadView;

    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, CookbookCourseEditAdapter> mPageManager;

    /**
     * Latest cookbook from the details response; null until the first one arrives, so the
     * edit-info button does nothing before then.
     */
    private MWCookbook mCookbook;

    /**
     * Starts this screen for the given cookbook id, stored under the "cookbookId" key that
     * initViews reads back.
     */
    public static void launch(Context context, int cookbookId) {
        Intent intent = new Intent(context, CookbookCoursesActivity.class);
        intent.putExtra("cookbookId", cookbookId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cookbook_courses;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("我的菜谱");
        mCookbookId = getIntent().getIntExtra("cookbookId", 0);
        mUser = UserHelper.getInstance().getUser();
        // A missing user or id leaves the presenter and page manager null and sends no request.
        if (mUser == null || mCookbookId == 0) {
            return;
        }
        mUserPresenter = new UserPresenter(this, new UserModel());
        initContentView();
    }


    private void initContentView() {
        mRefreshRecycleView.getRecyclerView().setNestedScrollingEnabled(false);
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        mPageManager.initRecyclerViewEqualGridSpace(10);
        // Pull-to-refresh is off; reloads come only from activity results and from a successful
        // delete.
        mPageManager.setEnableRefresh(false);
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, CookbookCourseEditAdapter>() {
            @Override
            public CookbookCourseEditAdapter create(List<MWCourse> data) {
                return new CookbookCourseEditAdapter(data);
            }
        });
        mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCookbook != null) {
                    Intent intent = new Intent(CookbookCoursesActivity.this, EditCookbookInfoActivity.class);
                    intent.putExtra("entity", mCookbook);
                    startActivityForResult(intent, REQUEST_COOKBOOK_INFO);
                }
            }
        });
        mPageManager.setHeaderView(mHeadView);
        // One query fills the screen: the course list arrives inside the cookbook details, so no
        // refresh or load-more listener is added.
        mUserPresenter.queryCookbookDetails(mCookbookId);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @OnClick({R.id.tv_add_course, R.id.tv_delete_course, R.id.tv_edit})
    void onClick(View view) {
        // One handler serves the three bound texts, told apart by view id.
        int id = view.getId();
        if (id == R.id.tv_add_course) {
            Intent intent = new Intent(this, CookbookCourseAddActivity.class);
            intent.putExtra("entity", mCookbook);
            startActivityForResult(intent, REQUEST_COOKBOOK_COURSE);
        } else if (id == R.id.tv_delete_course) {
            if (mPageManager != null && mPageManager.getAdapter() != null) {
                // Nothing checked shows a toast instead of the confirmation dialog.
                String checkedIds = mPageManager.getAdapter().getDeleteItemCheckedId();
                if (TextUtils.isEmpty(checkedIds)) {
                    Toast.makeText(this, "请选择要删除的课程!", Toast.LENGTH_SHORT).show();
                } else {
                    showDeleteDiaLog(checkedIds);
                }
            }
        } else if (id == R.id.tv_edit) {
            if (mPageManager != null && mPageManager.getAdapter() != null) {
                // Flips edit mode from the adapter's current state.
                enableEditMode(!mPageManager.getAdapter().isEditMode());
            }
        }
    }

    /**
     * Asks for confirmation; on delete it leaves edit mode, shows a loading dialog and sends the
     * removal of the checked ids from this cookbook.
     */
    public void showDeleteDiaLog(String id) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要刪除吗？")
                .addAction("删除", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        enableEditMode(false);
                        showLoadingDialog("删除中，请稍后~");
                        mUserPresenter.removeCookbookCourse(mCookbookId, id);
                        exitEditMode();
                        dialog.dismiss();
                    }
                }).addAction(0, "否", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; an OK from either screen reloads the details, marked as a
        // refresh for the page manager.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COOKBOOK_INFO:
                case REQUEST_COOKBOOK_COURSE:
                    showLoadingDialog("更新中，请稍后~");
                    mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                    mUserPresenter.queryCookbookDetails(mCookbookId);
                    break;
            }
        }
    }

    @Override
    public void onRequestResult(int requestCode, int result, Result t) {
        switch (requestCode) {
            // cookbook details
            case RepositoryManager.NET_COOKBOOK_DETALIS:
                // The loading dialog is hidden first, whatever the outcome.
                hideLoadingDialog();
                handleRequestResult(result, t, new OnHandleResult<DataMWCookbookDetails>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCookbookDetails> t) {
                        // An update event is posted on each successful load, the first included,
                        // so EventBus subscribers elsewhere can refresh.
                        EventBus.getDefault().post(new CookBookUpdateEvent());
                        // Replaces the held cookbook, so edit-info and add-course get the latest
                        // copy.
                        mCookbook = t.getData().getData();

                        mTvTitle.setText(mCookbook.getName());
                        mTvDes.setText(mCookbook.getDescription());
                        List<MWCourse> courses = mCookbook.getCourseList();
                        // A null or empty course list is shown as no data rather than an empty
                        // grid.
                        if (courses != null && courses.size() > 0) {
                            mPageManager.onDataLoadFinish(courses, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // As on the add screen, 201 counts as empty; other codes are failures and
                        // return false.
                        if (code == 201) {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                            return false;
                        }
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
            // courses removed from the cookbook
            case RepositoryManager.NET_COOKBOOK_REMOVE_COURSE:
                // The delete's loading dialog is closed here before the result is handled.
                hideLoadingDialog();
                handleRequestResult(result, t, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> t) {
                        Toast.makeText(CookbookCoursesActivity.this, "删除成功!", Toast.LENGTH_SHORT).show();
                        // Deleted courses are not removed from the list locally; the details are
                        // reloaded and the loading dialog comes back.
                        showLoadingDialog("更新中，请稍后~");
                        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        mUserPresenter.queryCookbookDetails(mCookbookId);
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * 设置编辑模式
     */
    public void enableEditMode(boolean isEnable) {
        // The toggle text switches between a done label while editing and a manage label
        // otherwise.
        mTvEdit.setText(isEnable ? "完成" : "管理");
        mBtnEdit.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mTvAddCourse.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        mTvDeleteCourse.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        // Assumes the adapter exists; each call in this class comes after checking it or after
        // exitEditMode returned true.
        mPageManager.getAdapter().setEditMode(isEnable);
    }

    /**
     * Turns off only the adapter's edit mode and reports whether it was on; the texts and buttons
     * are reset by enableEditMode, which callers run when this returns true.
     */
    public boolean exitEditMode() {
        if (mPageManager != null && mPageManager.getAdapter() != null && mPageManager.getAdapter().isEditMode()) {
            mPageManager.getAdapter().setEditMode(false);
            return true;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // A back press while editing only leaves edit mode; otherwise the default back handling
        // runs.
        if (exitEditMode()) {
            enableEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home behaves like back: it first leaves edit mode and keeps the screen open.
            if (exitEditMode()) {
                enableEditMode(false);
                return true;
            }
            // finishAfterTransition exists from API 21; older devices fall back to finish.
            if (Build.VERSION.SDK_INT >= 21) {
                finishAfterTransition();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
