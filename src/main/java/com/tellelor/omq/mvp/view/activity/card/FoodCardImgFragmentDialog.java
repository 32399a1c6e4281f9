/*
 * A full-screen, untitled dialog that slides in with a bottom animation and offers two choices and
 * a close button. Tapping rl_photograph reports code 1 and tapping rl_photo reports code 2 to the
 * stored listener, then the dialog dismisses. The close button only dismisses. The listener must
 * be set through showDialog or the setter before a tap, or a tap just closes the dialog.
 */
package com.tellelor.omq.mvp.view.activity.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tellelor.omq.R;

public class FoodCardImgFragmentDialog extends DialogFragment implements View.OnClickListener {

    private View view;
    private RelativeLayout mRlPhotograph;
    private RelativeLayout mRLPhoto;
    private ImageView mIvClose;

    /**
     * Null until showDialog or the setter runs. While it is null, taps on either choice only
     * dismiss.
     */
    private OnTakePhotoSelectListener mOnTakePhotoSelectListener;

    public static FoodCardImgFragmentDialog newInstance() {
        return new FoodCardImgFragmentDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 铺满整个屏幕并设置背景变暗程度
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        // The params object from getAttributes is edited and then written back with setAttributes,
        // so the dim change reaches the window.
        wlp.dimAmount = 0.5f;
        window.setAttributes(wlp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before DialogFragment attaches the returned view as the dialog's content, which is
        // when a window feature can still be requested.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失;
        getDialog().getWindow().setWindowAnimations(R.style.animate_bottom_fragment_dialog);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A transparent window background lets the inflated layout draw its own shape over the
        // dimmed backdrop.
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        view = inflater.inflate(R.layout.dialog_food_card_img, null);
        mRlPhotograph = view.findViewById(R.id.rl_photograph);
        mRLPhoto = view.findViewById(R.id.rl_photo);
        mIvClose = view.findViewById(R.id.iv_close);
        mRlPhotograph.setOnClickListener(this);
        mRLPhoto.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        return view;
    }

    public void showDialog(FragmentManager fragmentManager, OnTakePhotoSelectListener onTakePhotoSelectListener) {
        mOnTakePhotoSelectListener = onTakePhotoSelectListener;
        // Stores the listener first, so it is in place before any click can reach onClick; the
        // empty string is the fragment tag.
        show(fragmentManager, "");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_photograph:
                if (mOnTakePhotoSelectListener != null) {
                    // The code is reported before dismiss, so the listener runs while the dialog
                    // is still attached.
                    mOnTakePhotoSelectListener.onPhotoSelectPath(1);
                }
                dismiss();
                break;
            case R.id.rl_photo:
                if (mOnTakePhotoSelectListener != null) {
                    mOnTakePhotoSelectListener.onPhotoSelectPath(2);
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void setOnTakePhotoSelectListener(OnTakePhotoSelectListener onTakePhotoSelectListener) {
        this.mOnTakePhotoSelectListener = onTakePhotoSelectListener;
    }

    /**
     * The callback receives only 1 or 2, one for each choice view; close sends nothing.
     */
    public interface OnTakePhotoSelectListener {
        void onPhotoSelectPath(int code);
    }
}
