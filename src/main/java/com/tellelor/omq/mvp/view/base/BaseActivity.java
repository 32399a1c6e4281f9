/*
 * Base for the app's activities, run as a fixed template. onCreate sets the layout from
 * attachLayoutRes, binds ButterKnife fields, styles the status bar, calls initViews, then
 * optionally registers with EventBus. Subclasses answer the IBaseView calls through the optional
 * EmptyLayout for page states and MStatusDialog for short popups, and route request outcomes
 * through handleRequestResult. The bound views are optional, so each helper checks for null and
 * does nothing on layouts that lack them.
 */
package com.tellelor.omq.mvp.view.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.net.Result;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MStatusDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.IBaseView;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.view.wiget.EmptyLayout;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView, EmptyLayout.OnRetryListener {
    protected Dialog mLoadingDialog = null;
    private Unbinder mUnbinder;
    @BindView(R.id.empty_layout)
    @Nullable
    protected EmptyLayout mEmptyLayout;

    @BindView(R.id.toolbar)
    @Nullable
    protected Toolbar mToolbar;
    @BindView(R.id.tv_top_title)
    @Nullable
    protected TextView mTvTopTitle;

    /**
     * Holds only the most recently shown status dialog. Each show method replaces it, so
     * hideLoadingDialog can dismiss only that last one.
     */
    private MStatusDialog mStatusDialog;

    /**
     * 绑定布局文件
     */
    protected abstract int attachLayoutRes();

    /**
     * 初始化View控件等
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 更新View控件
     *
     * @param isRefresh 是否刷新数据
     */
    protected abstract void updateViews(boolean isRefresh);


    /**
     * 设置toolbar 和状态栏文字样式
     */
    public void setToolbarAndTitle(String title) {
        // The toolbar's own title is blanked so that only mTvTopTitle shows text.
        // setSupportActionBar must run before getSupportActionBar. Home-as-up routes
        // navigation-icon taps to onOptionsItemSelected as android.R.id.home, which calls
        // exitActivity.
        if (mToolbar != null) {
            mToolbar.setTitle("");
            mToolbar.setNavigationIcon(getNavigationIconId());
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (mTvTopTitle != null) {
            mTvTopTitle.setText(title);
            // TextView.setTextSize(float) takes sp, so the default of 18 gives an 18sp title.
            mTvTopTitle.setTextSize(getToolbarTextSize());
            mTvTopTitle.setTextColor(getToolbarTextColor());

        }
    }

    /**
     * 设置toolbar 标题
     */
    public void setToolbarTitle(String title) {
        if (mTvTopTitle != null) {
            mTvTopTitle.setText(title);
        }
    }




    /**
     * 设置toolbar 的导航图标
     */
    public int getNavigationIconId() {
        return R.drawable.icon_back_black;
    }

    /**
     * 设置toolbar 标题颜色
     */
    public int getToolbarTextColor() {
        return ContextCompat.getColor(this, R.color.colorBlack);
    }

    /**
     * 设置toolbar 标题大小sp
     */
    public int getToolbarTextSize() {
        return 18;
    }


    /**
     * Set only when needChangeStatusBarColor() returns true; otherwise it stays null.
     */
    protected View mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the @BindView ids up in it.
        // Binding must finish before initViews so that subclasses see their fields.
        setContentView(attachLayoutRes());
        mUnbinder = ButterKnife.bind(this);

        setStatusBarStyle();

        initViews(savedInstanceState);

        // isRegisterEventBus is checked again in onDestroy. It must return the same value for the
        // activity's whole life, or register and unregister fall out of step.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);

        }
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void setStatusBarStyle() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Lets content draw under the status bar, which is then made transparent. On older
            // versions the translucent-status flag is used instead.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//实现沉浸效果

        } else {
            // 全透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        if (needChangeStatusBarColor()) {
            // A colored strip is added over the top of the decor view. fitsSystemWindows on the
            // content's first child pads the real layout down so it starts below the strip. This
            // relies on setContentView having run, so that content already has a child.
            mStatusView = createStatusBarView();
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(mStatusView);

            ViewGroup rootView = ((ViewGroup) findViewById(android.R.id.content));
            ((ViewGroup) rootView.getChildAt(0)).setFitsSystemWindows(true);
            QMUIStatusBarHelper.setStatusBarDarkMode(this);

        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);

        }
    }


    /**
     * 生成一个和状态栏大小相同的矩形条
     *
     * @return 状态栏矩形条
     */
    private View createStatusBarView() {
        View statusView = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                QMUIStatusBarHelper.getStatusbarHeight(this));
        statusView.setLayoutParams(params);

        // A resource id above 0 wins. Both defaults return -1, so a subclass that overrides
        // neither gets color int -1, which is opaque white (0xFFFFFFFF).
        if (getStatusBarColorResId() > 0) {
            statusView.setBackgroundResource(getStatusBarColorResId());

        } else {
            statusView.setBackgroundColor(getStatusBarColor());

        }

        return statusView;
    }


    /**
     * 需要自定义状态栏颜色
     */
    public abstract boolean needChangeStatusBarColor();

    /**
     * 设置状态栏颜色
     */
    public int getStatusBarColor() {
        return -1;

    }

    /**
     * 设置状态栏颜色
     */
    public int getStatusBarColorResId() {
        return -1;

    }


    @Override
    public void resetNoDataLoading(String text, int resID) {

        if (mEmptyLayout != null) {
            // Bounds are set to the drawable's intrinsic size so it has a non-empty size when
            // drawn. resID must name a drawable.
            Drawable errorDrawable = ContextCompat.getDrawable(this, resID);
            errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
            mEmptyLayout.setNoDataIcon(errorDrawable);
            mEmptyLayout.setNoDataMessage(text);
        }

    }

    /**
     * Both onRequestResult overloads do nothing here, so results are ignored unless a subclass
     * overrides them.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result) {

    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result, Object... objs) {

    }


    /**
     * 显示dialog状态
     */
    @Override
    public void showLoadingDialog() {
        // Each call creates a new dialog and drops the old reference. The last argument is the
        // display time, the same value the showProgress overloads take as mDelayTime.
        mStatusDialog = new MStatusDialog(this);
        mStatusDialog.show("加载中", getResources().getDrawable(R.drawable.loading_xz), 1000);
    }

    /**
     * 显示dialog状态
     */
    @Override
    public void showLoadingDialog(String blockingText) {

        mStatusDialog = new MStatusDialog(this);
        mStatusDialog.show(blockingText, getResources().getDrawable(R.drawable.loading_xz), 1000);
    }


    /**
     * 隐藏dialog状态
     */
    @Override
    public void hideLoadingDialog() {

        // Closes MProgressDialog's static progress dialog as well as the current status dialog, so
        // one call clears both kinds.
        MProgressDialog.dismissProgress();

        if (mStatusDialog != null) {
            mStatusDialog.dismiss();
        }
    }

    /**
     * 显示当前界面的状态 加载中
     */
    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    /**
     * 隐藏当前界面的状态 加载中
     */
    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    /**
     * 显示当前界面的状态 无数据
     */
    @Override
    public void showNoData() {
        if (mEmptyLayout != null) {
            // The retry listener is attached only for the no-data and network-error states. A
            // retry then runs onRetry.
            mEmptyLayout.setEmptyStatus(3);
            mEmptyLayout.setRetryListener(this);
        }
    }

    /**
     * 显示当前界面的状态 网络出错
     */
    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public void onRetry() {
        // A retry calls updateViews with isRefresh set to false.
        updateViews(false);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Delegates to RxLifecycle, so streams composed with it are disposed at the matching
        // lifecycle event.
        return this.bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        // Dialogs and the empty layout are dismissed before super.onDestroy. ButterKnife fields
        // are cleared last, after which mEmptyLayout, mToolbar and mTvTopTitle are null.
        hideLoading();
        hideLoadingDialog();
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);

        }

        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exitActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 退出当前activity
     */
    protected void exitActivity() {

        // finishAfterTransition lets a shared-element return transition play before the activity
        // finishes. Below Lollipop a plain finish is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0 以后使用的是共享动画
            finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * 返回数据处理，0 成功，1 失败，2 异常
     */
    @Override
    public void handleRequestResult(int status, Result response, OnHandleResult callback) {
        // status values are 0 success, 1 failure and 2 exception; any other value does
        // nothing. A callback that returns true has handled the result itself, and the default
        // toast is skipped.
        switch (status) {
            case RepositoryManager.RESULT_SUCCESS:
                callback.onSuccess(response);
                break;
            case RepositoryManager.RESULT_FAIL:
                if (callback.onFail(response.getCode(), response.getMsg())) {

                } else {
                    // For codes 201 and 10009 the failure is dropped with no toast. Any other code
                    // shows the server's message.
                    if (response.getCode() == 201) {

                    } else if (response.getCode() == 10009) {

                    } else
                        Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();


                }
                break;
            // An error shows a fixed network-error toast unless onError returns true. callback
            // must not be null in any of the three branches.
            case RepositoryManager.RESULT_ERROR:
                if (callback.onError(response.getThrowable())) {

                } else
                    Toast.makeText(this, "网络异常~", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The success and error helpers differ only in icon. The one-argument forms use a display time
     * of 1000, like showLoadingDialog.
     */
    public void showProgressSuccess(String string) {
        mStatusDialog = new MStatusDialog(this);
        mStatusDialog.show(string, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_success), 1000);
    }

    public void showProgressError(String string) {
        mStatusDialog = new MStatusDialog(this);
        mStatusDialog.show(string, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_fail), 1000);
    }

    public void showProgressSuccess(String string, long mDelayTime) {
        mStatusDialog = new MStatusDialog(this);
        mStatusDialog.show(string, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_success), mDelayTime);
    }

    public void showProgressError(String string, long mDelayTime) {
        mStatusDialog = new MStatusDialog(this);
        mStatusDialog.show(string, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_fail), mDelayTime);
    }
}
