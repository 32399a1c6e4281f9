/*
 * Shows the current user's share card (avatar, nickname and a QR code built from the share link)
 * and lets the user save that card to the gallery or send it through UShareModel. initViews reads
 * the user from UserHelper and fills the views. Each button tap snapshots the laid-out card into a
 * new bitmap, asks for storage permission and, on success, either saves it or opens the share
 * panel. Activity results are forwarded to the share model, which is released in onDestroy.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.cyririo.repository.entity.MWUser;
import com.xh.basic.Config;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.utils.DisplayInfoUtils;
import com.tellelor.omq.utils.PermissionUtils;
import com.tellelor.omq.utils.ToastUtils;
import com.tellelor.omq.utils.bitmap.BitmapUtils;
import com.zc.ushare.UShare;
import com.zc.ushare.UShareModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 分享app
 */
public class AppShareActivity extends BaseActivity {

    /**
     * Used as a String.format pattern with the user's id as its only argument; the formatted text
     * is what the QR code encodes.
     */
    private static String SHARE_URL = Config.SHARE_APP;
    @BindView(R.id.iv_head) CircleImageView mIvHead;
    @BindView(R.id.iv_qrcode) ImageView mIvQrcode;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.rl_share_img) View mRlShareImg;
    private UShareModel mUShareModel;
    private MWUser mUser;

    @Override protected int attachLayoutRes() {
        return R.layout.activity_app_share;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("分享");
        mUShareModel = new UShareModel(this);
        // The user is dereferenced right below, so this screen expects UserHelper to hold a user;
        // a null here ends in a NullPointerException.
        mUser = UserHelper.getInstance().getUser();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        String name = mUser.getNickname();
        mTvName.setText(name);
        ImageLoader.loadHead(this, mUser.getAvatar(), mIvHead);
        // The QR view and the encoded bitmap both use 80dp, so the code is shown at its own pixel
        // size without scaling; the launcher icon decoded above is passed as the logo argument.
        RelativeLayout.LayoutParams ivQrcodeLayoutParams = (RelativeLayout.LayoutParams) mIvQrcode.getLayoutParams();
        ivQrcodeLayoutParams.width = (int) DisplayInfoUtils.getInstance().dp2px(80);
        ivQrcodeLayoutParams.height = (int) DisplayInfoUtils.getInstance().dp2px(80);
        mIvQrcode.setLayoutParams(ivQrcodeLayoutParams);
        Bitmap qrcode = QRCodeEncoder.syncEncodeQRCode(String.format(SHARE_URL, mUser.getId()),
                (int) DisplayInfoUtils.getInstance().dp2px(80), Color.BLACK, Color.WHITE, bitmap);
        mIvQrcode.setImageBitmap(qrcode);
    }

    @Override protected void updateViews(boolean isRefresh) {

    }

    @OnClick ({ R.id.dialog_qrcode_share_iv_album, R.id.dialog_qrcode_share_iv_share }) void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_qrcode_share_iv_album:
                saveQrcodeGallery(createCardBitmap());
                break;
            case R.id.dialog_qrcode_share_iv_share:
                shareBitmap(createCardBitmap());
                break;
            default: break;
        }
    }

    /**
     * Renders the card view, as currently laid out, into a fresh ARGB_8888 bitmap. The view must
     * already have a non-zero width and height, because Bitmap.createBitmap rejects zero
     * dimensions. Making a new bitmap on every call lets the save path recycle it without touching
     * what is on screen.
     */
    private Bitmap createCardBitmap() {
        Bitmap newBitmap = Bitmap.createBitmap(mRlShareImg.getWidth(), mRlShareImg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        mRlShareImg.draw(canvas);
        return newBitmap;
    }

    /**
     * Chooses the size in three steps: the laid-out size if both sides are positive, else the
     * measured size, else the screen width by twice the screen height, so an unlaid view still
     * gets a bitmap to draw into.
     */
    public static Bitmap getViewBitmap(View v) {
        Bitmap bitmap = null;
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        } else if (v.getMeasuredWidth() > 0 && v.getMeasuredHeight() > 0) {
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(DisplayInfoUtils.getInstance().getWidthPixels(), DisplayInfoUtils.getInstance().getHeightPixels() * 2, Bitmap.Config.ARGB_8888);
        }
        Canvas c = new Canvas(bitmap);
        v.draw(c);

        return bitmap;
    }

    private void shareBitmap(final Bitmap bitmap) {
        PermissionUtils
                .requestPermission(this, new PermissionUtils.RequestPermissionListener() {
                    @Override
                    public void onSuccess() {
                        mUShareModel.initShare(new UShare(mUser.getId(),
                                10, bitmap));
                        mUShareModel.openShare();
                    }

                    @Override
                    public void onFailed() {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void saveQrcodeGallery(final Bitmap bitmap) {
        PermissionUtils
                .requestPermission(this, new PermissionUtils.RequestPermissionListener() {
                    @Override
                    public void onSuccess() {
                        BitmapUtils.saveImageToGallery(AppShareActivity.this, bitmap);
                        // Recycled once the save returns, since this snapshot has no other use
                        // afterwards.
                        bitmap.recycle();
                    }

                    @Override
                    public void onFailed() {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Reports the outcome by whether BitmapUtils.saveGallery returns non-null. It recycles the
     * bitmap in both cases, so callers must not use it afterwards.
     */
    public void saveGallery(Bitmap bitmap, String saveFileName) {
        if (BitmapUtils.saveGallery(bitmap, saveFileName) != null) {
            ToastUtils.showToast("已保存到相册");
        } else {
            ToastUtils.showToast("保存失败");
        }
        bitmap.recycle();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens opened during sharing reach this activity, so they are passed to
        // the share model after the default handling.
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        mUShareModel.release();
        super.onDestroy();
    }
}
