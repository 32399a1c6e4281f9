/*
 * Runs a camera QR scanner and acts on decoded codes. The camera starts in onStart and stops in
 * onStop, and the scanner is released in onDestroy. Each decoded code makes the phone vibrate. A
 * code containing the share download page with type and courseId parameters opens the matching
 * course screen and closes this one. Any other text is shown as a toast, and spotting restarts
 * after every result.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.socks.library.KLog;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.utils.ToastUtils;

public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.view_status)
    View mStatusBar;
    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;

    private String type;
    private String courseId;
    private String source;

    /**
     * Starts the scanner from any Context with no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, QRCodeActivity.class));
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.weight = -1;
        // The spacer takes the status bar's height, since this screen does not recolor the status
        // bar.
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);
        mStatusBar.setLayoutParams(layoutParams);
        setToolbarAndTitle("扫一扫");

        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera runs only between onStart and onStop, so only while the screen is visible.
        mQRCodeView.startCamera();

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        KLog.e(result);
        vibrate();

        int typeIndex = result.indexOf("type=");
        int idIndex = result.indexOf("&courseId=");
        // idIndex must sit at least five characters after typeIndex, past the end of "type=", so
        // the type substring cannot have a negative length; an empty type matches no branch.
        if (result.contains("share/download5.html") && typeIndex >= 0 && idIndex >= typeIndex + 5) {
            // type is the text between "type=" and "&courseId", and courseId is everything after
            // "courseId=". For example, "...?type=COURSE&courseId=12" gives "COURSE" and "12".
            // Parameters after courseId are ignored, and a non-numeric courseId is shown as a toast.
            type = result.substring(typeIndex + 5, idIndex);
            // 10 is the length of "&courseId="; with no later '&' the id runs to the end of the
            // text.
            int idEnd = result.indexOf('&', idIndex + 10);
            courseId = idEnd < 0 ? result.substring(idIndex + 10) : result.substring(idIndex + 10, idEnd);
            try {
                if ("COURSE".equals(type)) {
                    VideoCourseActivity.launch(this, Integer.parseInt(courseId), 2);
                } else if ("COURSECHAPTERS".equals(type)) {
                    // chapter codes open nothing
                } else if ("PACKAGE".equals(type)) {
                    PackageCourseActivity.launch(this, Integer.parseInt(courseId), 2);
                }
            } catch (NumberFormatException e) {
                ToastUtils.showToast(result);
            }
            // The screen closes for every matching share link, including types that open nothing.
            finish();
        } else {
            ToastUtils.showToast(result);
        }
        // Restarting spotting lets a non-matching code be rescanned without leaving the screen.
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showToast("打开相机出错");
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zxing;
    }

}
