/*
 * Base activity that sets up a subclass's layout and status bar in a fixed order. onCreate sets
 * the layout from attachLayoutRes, then styles the status bar, then calls initViews and
 * onViewsClick, so views exist before subclasses bind them. setStatusBarStyle lets content draw
 * behind the status bar and may add a colored bar view. It then applies light status-bar mode
 * through changesetStatusBarMode, which subclasses may override.
 */
package com.easefun.polyv.commonui.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseActivity extends AppCompatActivity {

    protected Dialog mLoadingDialog = null;
    protected View mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //填充子控件
        setContentView(attachLayoutRes());
        setStatusBarStyle();
        //初始化控件
        initViews(savedInstanceState);
        onViewsClick();
    }

    protected void setStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the layout extends under the status bar and the bar turns
            // transparent. Older versions get a translucent bar instead.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if(needChangeStatusBarColor()){
            // A view as tall as the status bar is added to the decor view. The first child of the
            // content frame is set to fit system windows, so it is padded below the bar instead of
            // hidden under it. This step needs setContentView to have run already.
            mStatusView = createStatusBarView();
            ((ViewGroup)getWindow().getDecorView()).addView(mStatusView);
            ((ViewGroup)((ViewGroup)findViewById(android.R.id.content)).getChildAt(0)).setFitsSystemWindows(true);
        }
        changesetStatusBarMode();
    }

    private View createStatusBarView() {
        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIStatusBarHelper.getStatusbarHeight(this));
        statusBarView.setLayoutParams(layoutParams);
        // A positive resource id wins. The default of -1 falls back to getStatusBarColor, which is
        // white unless overridden.
        if(getStatusBarColorResId() > 0){
            statusBarView.setBackgroundResource(getStatusBarColorResId());
        }else{
            statusBarView.setBackgroundColor(getStatusBarColor());
        }
        return statusBarView;
    }

    public int getStatusBarColor(){
        return Color.WHITE;
    }

    public int getStatusBarColorResId(){
        return -1;
    }

    public abstract boolean needChangeStatusBarColor();

    public void changesetStatusBarMode() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract int attachLayoutRes();

    protected void onViewsClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected Activity getActivity() {
        return this;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    public void showToast(String toastText) {
        Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
    }
}
