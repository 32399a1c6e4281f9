/*
 * Edits an existing cookbook's name and description. The cookbook arrives as a Parcelable under
 * the "entity" extra, and its current values pre-fill the two fields. The complete button checks
 * that neither field is empty and then sends updateCookbook with the cookbook's id. A successful
 * NET_COOKBOOK_UPDATE result sets RESULT_OK and finishes the screen.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCookbook;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;

public class EditCookbookInfoActivity extends BaseActivity {

    /**
     * Read in initViews; the presenter is created only when this is non-null.
     */
    private MWCookbook mMWCookbook;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_des)
    EditText mEtDes;
    private UserPresenter mUserPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_cookbook_info;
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
        setToolbarAndTitle("编辑菜谱");
        mMWCookbook = getIntent().getParcelableExtra("entity");
        if (mMWCookbook != null) {
            mUserPresenter = new UserPresenter(this, new UserModel());
            String title = mMWCookbook.getName();
            String des = mMWCookbook.getDescription();
            // Empty values are skipped, so that field keeps the layout's initial content.
            if (!TextUtils.isEmpty(title)) {
                mEtTitle.append(title);
            }
            if (!TextUtils.isEmpty(des)) {
                mEtDes.append(des);
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tv_complete})
    void onClick(View v) {
        // Both values are trimmed, so input made only of spaces counts as empty.
        String title = mEtTitle.getText().toString().trim();
        String des = mEtDes.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "标题不能为空!", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(des)) {
            Toast.makeText(this, "描述不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog("正在更新，请稍后~");
            // The update is keyed by the id of the cookbook passed in; its result returns through
            // onRequestResult.
            mUserPresenter.updateCookbook(mMWCookbook.getId(), title, des);
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        if (requestCode == RepositoryManager.NET_COOKBOOK_UPDATE) {
            // The dialog is hidden before the outcome is handled, so it closes on every result for
            // NET_COOKBOOK_UPDATE.
            hideLoadingDialog();
            // Only onSuccess is overridden; failures and errors use the default OnHandleResult
            // handling.
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    Toast.makeText(EditCookbookInfoActivity.this, "更新成功!", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
            });
        }
    }
}
