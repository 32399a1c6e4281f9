/*
 * Shows a customer-service contact dialog with phone, QQ, WeChat and Weibo rows filled from an
 * MWOnlineService. Construction inflates the layout and registers this class as click listener for
 * the close icon and the four rows. setOnlineService must then be called to fill the texts, hide
 * rows with empty values and store the service object that onClick later reads. A phone tap places
 * a call through CallHelper, the three social rows show short toasts, and the close icon cancels
 * the dialog.
 */
package com.tellelor.omq.mvp.view.wiget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyririo.repository.entity.MWOnlineService;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.CallHelper;
import com.zc.common.widget.rxdialog.RxDialog;

public class RxVipHomeOnlineServiceDialog extends RxDialog implements View.OnClickListener {

    private ImageView mIvClose;
    private RelativeLayout mRlPhone;
    private TextView mTVPhone;
    private RelativeLayout mRlWeChat;
    private TextView mTvWechat;
    private RelativeLayout mRlQq;
    private TextView mTvQQ;
    private RelativeLayout mRlWeibo;
    private TextView mTvSina;
    private String mStrWeibo;
    private String mStrQQ;
    private String mStrPhone;
    private String mStrWeChat;
    /**
     * Holds the last service given to setOnlineService; onClick reads the phone, WeChat and Weibo
     * values from it rather than from the string fields, so a row tap before it is set throws a
     * NullPointerException.
     */
    private MWOnlineService mOnlineService;

    public RxVipHomeOnlineServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxVipHomeOnlineServiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxVipHomeOnlineServiceDialog(Context context) {
        super(context);
        initView();
    }

    public RxVipHomeOnlineServiceDialog(Activity context) {
        super(context);
        initView();
    }

    public RxVipHomeOnlineServiceDialog(Context context, float widthScale, int gravity) {
        super(context, widthScale, gravity);
        initView();
    }

    private void initView() {

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_home_service, null);
        mIvClose=contentView.findViewById(R.id.iv_close);

        mTVPhone =contentView.findViewById(R.id.tv_phone);
        mTvWechat =contentView.findViewById(R.id.tv_wechat);
        mTvQQ =contentView.findViewById(R.id.tv_qq);
        mTvSina =contentView.findViewById(R.id.tv_sina);

        mRlPhone =contentView.findViewById(R.id.rl_phone);
        mRlWeChat =contentView.findViewById(R.id.rl_wechat);
        mRlQq =contentView.findViewById(R.id.rl_qq);
        mRlWeibo =contentView.findViewById(R.id.rl_weibo);

        // Only the close icon and the four row containers get click handling; the text views
        // inside the rows react through their parent row.
        mIvClose.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mRlQq.setOnClickListener(this);
        mRlWeChat.setOnClickListener(this);
        mRlWeibo.setOnClickListener(this);

        setContentView(contentView);
    }

    /**
     * The service must be non-null because its getters are called directly; calling again
     * overwrites every field and refreshes texts and visibility.
     */
    public void setOnlineService(MWOnlineService service){

        this.mOnlineService=service;

        mStrPhone=service.getShouji();
        mStrQQ=service.getQq();
        mStrWeChat =service.getWeixin();
        mStrWeibo =service.getWeibo();

        // Only the phone text is reformatted for display; the QQ, WeChat and Weibo values are
        // shown exactly as received.
        mTVPhone.setText(formatPhone(mStrPhone));
        mTvQQ.setText(mStrQQ);
        mTvWechat.setText(mStrWeChat);
        mTvSina.setText(mStrWeibo);

        // TextUtils.isEmpty counts both null and an empty string as empty, and GONE removes the
        // row from layout, so the dialog shrinks rather than leaving blank rows.
        mRlPhone.setVisibility(TextUtils.isEmpty(mStrPhone)?View.GONE:View.VISIBLE);
        mRlQq.setVisibility(TextUtils.isEmpty(mStrQQ)?View.GONE:View.VISIBLE);
        mRlWeChat.setVisibility(TextUtils.isEmpty(mStrWeChat)?View.GONE:View.VISIBLE);
        mRlWeibo.setVisibility(TextUtils.isEmpty(mStrWeibo)?View.GONE:View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                cancel();
                break;
            case R.id.rl_phone:
                // Dials the raw number from the service, not the dashed form shown in the row.
                CallHelper.callPhone(mContext,mOnlineService.getShouji());
                break;
            case R.id.rl_qq:
                // The QQ toast is a fixed message with no account inserted, unlike the WeChat and
                // Weibo toasts below.
                Toast.makeText(mContext, "\u8bf7\u6253\u5f00QQ\u6dfb\u52a0\u5b98\u65b9\u8d26\u53f7\u540e\u4e0e\u5ba2\u670d\u8054\u7cfb", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_wechat:
                // The account from the service is spliced between two fixed text parts; a null
                // value would appear as the text null.
                Toast.makeText(mContext,"\u6253\u5f00\u5fae\u4fe1\uff0c\u641c\u7d22\uff1a" + mOnlineService.getWeixin() + "\u5173\u6ce8\u540e\u4e0e\u5ba2\u670d\u8054\u7cfb",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_weibo:
                Toast.makeText(mContext,"\u6253\u5f00\u5fae\u535a\uff0c\u641c\u7d22\uff1a" + mOnlineService.getWeibo() + "\u5173\u6ce8\u540e\u4e0e\u5ba2\u670d\u8054\u7cfb",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void setScreen() {
        Window dialogWindow = getWindow();
        // 设置dialog左右的padding
        dialogWindow.getDecorView().setPadding(20, 0, 20, 0);
        // 设置dialog宽度占满屏幕，高度自适应
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wlp);
    }

    // 10位400号码格式化为 400-xxx-xxxx
    private String formatPhone(String phone){
        // For "4001234567" this returns "400-123-4567"; any other length, a ten-digit number
        // without 400, or null is returned unchanged, and contains matches 400 anywhere, not only
        // as a prefix.
        if (phone != null && phone.contains("400") && phone.length()==10){
            return phone.substring(0,3) + "-" + phone.substring(3,6) + "-" + phone.substring(6,10);
        }else{
            return phone;
        }
    }
}
