/*
 * Shows a reservation code as a caption and as a QR code image inside a dialog. Every constructor
 * calls initView after the superclass constructor, so the views exist before setQCode is called.
 * setQCode sets the caption at once. It starts a background task that encodes the code into a
 * bitmap and places it in the image view when done, or shows a toast if encoding returns null.
 * setScreen can be called separately to stretch the window to full width.
 */
package com.tellelor.omq.mvp.view.wiget.pay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.tellelor.omq.R;
import com.zc.common.widget.rxdialog.RxDialog;

import java.lang.ref.WeakReference;

/**
 * 显示预约码
 */

public class RxReservationCodeDialog extends RxDialog implements View.OnClickListener {

    private ImageView mIvClose, mIvCode;
    private TextView mTvCode;

    private CreateQRCodeTask mTask;
    private String msg;

    private void initView() {
        // Inflated with a null parent, and then installed with setContentView.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reservation_code, null);
        mIvClose = contentView.findViewById(R.id.iv_close);
        mIvCode = contentView.findViewById(R.id.iv_qrcode);
        mTvCode = contentView.findViewById(R.id.tv_code);
        mIvClose.setOnClickListener(this);

        setContentView(contentView);
    }

    /**
     * Needs initView to have run, because both mIvCode and mTvCode are used. The caption appears
     * immediately, while the QR image arrives later from the task.
     */
    public void setQCode(String msg) {
        this.msg = msg;
        // Each call creates and starts a new task and overwrites the reference to the previous
        // one.
        mTask = new CreateQRCodeTask(mContext, mIvCode, msg);
        mTask.execute();
        // For example, the code "A1B2" is shown as "预约码：A1B2".
        mTvCode.setText("预约码：" + msg);
    }

    public RxReservationCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxReservationCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxReservationCodeDialog(Context context) {
        super(context);
        initView();
    }

    public RxReservationCodeDialog(Activity context) {
        super(context);
        initView();
    }

    public RxReservationCodeDialog(Context context, float heightScale, int gravity) {
        super(context, heightScale, gravity);
        initView();
    }


    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so the close icon is the only case.
        // cancel() dismisses the dialog through the cancel path.
        switch (v.getId()) {
        case R.id.iv_close:
            cancel();
            break;
        }
    }

    public void setScreen(){
        Window window = getWindow();
        View decorView = window.getDecorView();

        // Padding of 5 pixels on the left and right of the decor view, so the full-width window
        // keeps a small gap at each side.
        int j = 5;

        decorView.setPadding(j, 0, j, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, with the height following the content.
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * A static nested class, so it holds no implicit reference to the dialog. The context, view
     * and text are held only through weak references.
     */
    private static class CreateQRCodeTask extends AsyncTask<Void, Void, Bitmap> {

        private WeakReference<Context> weakAty;
        private WeakReference<ImageView> weakIv;
        private WeakReference<String> mCurrentmsg;

        public CreateQRCodeTask(Context aty, ImageView iv, String msg) {
            weakAty = new WeakReference<Context>(aty);
            weakIv = new WeakReference<ImageView>(iv);
            mCurrentmsg = new WeakReference<String>(msg);

        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // The launcher icon is decoded on the background thread and passed as the centre logo
            // of the QR code.
            Bitmap logo = BitmapFactory.decodeResource(weakAty.get().getResources(), R.mipmap.ic_launcher);

            // The side length is 150 dp converted to pixels for this context's density, and the
            // code modules are drawn in #151515.
            return QRCodeEncoder.syncEncodeQRCode(mCurrentmsg.get(), BGAQRCodeUtil.dp2px(weakAty.get(), 150), Color.parseColor("#151515"), logo);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap means encoding produced nothing, so the user gets a failure toast
            // instead.
            if (bitmap != null) {
                weakIv.get().setImageBitmap(bitmap);
            } else {
                Toast.makeText(weakAty.get(), "生成二维码失败！", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
