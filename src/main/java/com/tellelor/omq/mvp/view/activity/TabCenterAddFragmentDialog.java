/*
 * Shows a full-screen, dimmed dialog with two options and a close icon, and reports the chosen
 * option to a caller-supplied listener as a number. The caller sets the listener through
 * showDialog or the setter. onCreateView wires the three views to onClick, and onStart sizes and
 * dims the window. Each click closes the dialog, and the two options notify the listener first.
 */
package com.tellelor.omq.mvp.view.activity;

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

public class TabCenterAddFragmentDialog extends DialogFragment implements View.OnClickListener {

    private ImageView mIvClose;
    private RelativeLayout mRlCard;
    private RelativeLayout mRLHealth;


    /**
     * No arguments are put into a Bundle; all setup happens in onCreateView and showDialog.
     */
    public static TabCenterAddFragmentDialog newInstance() {
        TabCenterAddFragmentDialog fragment = new TabCenterAddFragmentDialog();

        return fragment;
    }

    private View view;
/**
 * onPopSelect gets 1 for the rl_card view and 2 for the rl_health view.
 */
public interface OnTabPopSelectListener{
    void onPopSelect(int type);
}
    /**
     * May be null, in which case onClick only dismisses. showDialog and
     * setOnOnTabPopSelectListener both overwrite it.
     */
    private OnTabPopSelectListener mOnTabPopSelectListener;

    /**
     * 自定义布局
     */
    @Override
    public View onCreateView(LayoutInflater inflaterView, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside the content does not close the dialog, but the close icon and both options
        // do.
        getDialog().setCanceledOnTouchOutside(false);
        //设置dialog属性
        getDialog().getWindow().setWindowAnimations(R.style.animate_bottom_fragment_dialog);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        view = inflaterView.inflate(R.layout.dialog_tab_center_add, null);
        mRlCard =  view.findViewById(R.id.rl_card);
        mRLHealth = view.findViewById(R.id.rl_health);
        mIvClose = view.findViewById(R.id.iv_close);



        mRlCard.setOnClickListener(this);
        mRLHealth.setOnClickListener(this);
        mIvClose.setOnClickListener(this);




        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 0.5 dims whatever lies behind the dialog at half strength, and the window is then
        // stretched to MATCH_PARENT in both directions.
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * 显示dialog
     *
     * @param fragmentManager
     */
    public void showDialog(FragmentManager fragmentManager, OnTabPopSelectListener  onTabPopSelectListener) {
        // The listener is stored before show, so it is in place when a click arrives.
        this.mOnTabPopSelectListener = onTabPopSelectListener;
        show(fragmentManager, "");

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }




    @Override
    public void onClick(View v) {
        // Example: tapping rl_health calls onPopSelect(2) and then dismiss(). With a null listener
        // the call is skipped, but the dialog still closes.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.rl_card:
                if (mOnTabPopSelectListener!=null){
                    mOnTabPopSelectListener.onPopSelect(1);
                }
                dismiss();
                break;

            case R.id.rl_health:
                if (mOnTabPopSelectListener!=null){
                    mOnTabPopSelectListener.onPopSelect(2);
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    public void setOnOnTabPopSelectListener(OnTabPopSelectListener onTabPopSelectListener) {
        this.mOnTabPopSelectListener = onTabPopSelectListener;
    }
}
