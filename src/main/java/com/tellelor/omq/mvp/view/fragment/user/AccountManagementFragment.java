/*
 * Lets a logged-in user see which third-party accounts are bound, bind a new one through social
 * login, begin unbinding one, or begin changing the bound phone number. initView sets up state
 * only when logged in, and initContentView then shows the phone number, marks every provider row
 * unbound and asks the presenter for bindings. Results return through onRequestResult: the query
 * case marks rows bound and keeps each MWBinding, and the add-binding case runs the query again. A
 * row tap opens an unbind dialog when its second text reads bound, or otherwise starts social
 * login, whose onULComplete callback calls addBinding with thridType. An OK result from either the
 * unbind screen or the phone screen repeats the reset-and-query step.
 */
package com.tellelor.omq.mvp.view.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWBinding;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.XHDeviceHelper;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.user.RemoveBindingActivity;
import com.tellelor.omq.mvp.view.activity.user.RemoveBindingPhoneActivity;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.zc.common.view.MySnackbar;
import com.zc.common.view.SeparatedTextview;
import com.zc.ushare.ULogin;
import com.zc.ushare.ULoginListener;
import com.zc.ushare.UShareModel;

import java.util.List;

/**
 * 账号管理
 */
public class AccountManagementFragment extends MWPageFragment implements ULoginListener {
    /**
     * One request code is shared by the unbind screen and the phone-change screen, so
     * onActivityResult handles both the same way.
     */
    private static final int REMOVE_TEHIRD_BIND = 0xff05;
    @BindView(R.id.tv_qq)
    SeparatedTextview mSTvQQ;
    @BindView(R.id.tv_wechat)
    SeparatedTextview mSTvWechat;
    @BindView(R.id.tv_evernote)
    SeparatedTextview mSTvEvernote;
    @BindView(R.id.tv_douban)
    SeparatedTextview mSTvDouban;
    @BindView(R.id.tv_phone)
    SeparatedTextview mSTvPhone;
    @BindView(R.id.tv_sina)
    SeparatedTextview mSTvSina;
    @BindView(R.id.tv_huawei)
    SeparatedTextview mSTvHuaWei;
    private UserPresenter mUserPresenter;
    private MWUser mUser;
    /**
     * Provider type string set when a row is tapped and read later in onULComplete; it must be set
     * before the login call that leads to that callback.
     */
    private String thridType;
    private UShareModel mShareModel;
    @BindView(R.id.v_huawei)
    View mVHuawei;
    /**
     * MWBinding records kept from the last query and handed to the unbind screen; each stays null
     * until the query reports that provider.
     */
    private MWBinding mHuaweiBind;
    private MWBinding mWXBind;
    private MWBinding mQQBind;
    private MWBinding mSinaBind;

    @Override
    public void onULStart() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_account_management;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // When not logged in nothing is created, so mShareModel and mUserPresenter remain null;
        // onDestroy checks mShareModel for null because of this.
        if (UserHelper.getInstance().isLogin()) {
            mShareModel = new UShareModel(activity);
            // Registers this fragment as the listener that receives the social-login outcome in
            // the onUL callbacks below.
            mShareModel.initLogin(this);
            mUser = UserHelper.getInstance().getUser();
            mUserPresenter = new UserPresenter(this, new UserModel());
            initContentView();
        }
    }


    private void initContentView() {
        // 判断是否是华为客户端
        if (!TextUtils.isEmpty(XHDeviceHelper.getEmuiVersion())) {
            mVHuawei.setVisibility(View.GONE);
            mSTvHuaWei.setVisibility(View.GONE);
        } else {
            mVHuawei.setVisibility(View.GONE);
            mSTvHuaWei.setVisibility(View.GONE);
        }
        mSTvPhone.setSecondText(mUser.getMobile());
        // The loading dialog shown here is hidden in the query-binding case of onRequestResult.
        showLoadingDialog("正在查询，请稍后~");
        // Every row is reset to unbound before querying because the query handler only marks bound
        // rows; without the reset, a removed binding would keep showing as bound.
        resetTv();
        mUserPresenter.queryUserBinding(mUser.getId());
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        super.onRequestResult(requestCode, resultCode, result);
        switch (requestCode) {
            // query binding
            case RepositoryManager.NET_USER_QUERY_THIRD_BINDING:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<List<MWBinding>>() {
                    @Override
                    public boolean onSuccess(Result<List<MWBinding>> result) {
                        List<MWBinding> data = result.getData();
                        // A null or empty list leaves every row in the unbound state set by
                        // resetTv.
                        if (data != null && data.size() > 0) {
                            for (MWBinding item : data) {
                                String profiletype = item.getProfiletype();
                                // Matching is by exact type string; an unknown type leaves no row
                                // changed. For example, "WEIXIN" maps to type 2 and marks the
                                // WeChat row.
                                if (profiletype.equals("QQ")) {
                                    setBindingView(1,item);
                                } else if (profiletype.equals("WEIXIN")) {
                                    setBindingView(2,item);
                                } else if (profiletype.equals("SINA")) {
                                    setBindingView(3,item);
                                } else if (profiletype.equals("HUAWEI")) {
                                    setBindingView(4,item);
                                }
                            }
                        }
                        return true;
                    }
                });
                break;
            // add binding
            case RepositoryManager.NET_USER_ADD_BINGDING:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // Only a successful add refreshes; the rows are reset and queried again so
                        // they show the new binding.
                        if (result.isSuccessful()) {
                            MySnackbar.makeSnackBarBlue(mSTvPhone, "绑定成功");
                            showLoadingDialog("更新信息中，请稍后~");
                            resetTv();
                            mUserPresenter.queryUserBinding(mUser.getId());
                        }
                        return true;
                    }
                });
            default:
                break;
        }
    }

    @OnClick({R.id.tv_qq, R.id.tv_wechat, R.id.tv_sina, R.id.tv_huawei, R.id.tv_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qq:
                // The QQ and WeChat rows check that the app is installed before any login; the
                // Sina row does not.
                if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.QQ)){
                    thridType = "QQ";
                    // Bound state is read back from the row's text, so the text written by
                    // setBindingView and resetTv decides the action: "已绑定" (bound) opens the
                    // unbind dialog with mQQBind, and any other text starts login.
                    if (mSTvQQ.getSecondText().equals("已绑定")) {
                        showMessageNegativeDialog("QQ", mQQBind);
                    } else {
                        mShareModel.login2QQ();
                    }
                }else{
                    Toast.makeText(getContext(),"请检查QQ是否安装",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_wechat:
                if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.WEIXIN)){
                    thridType = "WEIXIN";
                    if (mSTvWechat.getSecondText().equals("已绑定")) {
                        showMessageNegativeDialog("微信", mWXBind);
                    } else {
                        mShareModel.login2Weixin();
                    }
                }else{
                    Toast.makeText(getContext(),"请检查微信是否安装",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_sina:
                thridType = "SINA";
                if (mSTvSina.getSecondText().equals("已绑定")) {
                    showMessageNegativeDialog("新浪", mSinaBind);
                } else {
                    mShareModel.login2Sina();
                }
                break;
            case R.id.tv_huawei:
                thridType = "HUAWEI";
                // The Huawei row only offers unbinding; no login is started when it is not bound.
                if (mSTvHuaWei.getSecondText().equals("已绑定")) {
                    showMessageNegativeDialog("华为", mHuaweiBind);
                }
                break;
            case R.id.tv_phone:
                // The phone row always goes through a confirmation dialog before the change screen
                // opens.
                showMessagePhoneDialog();
                break;
            default:
                break;
        }
    }

    private void showMessagePhoneDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder
                .setTitle("更换手机号")
                .setMessage("更换绑定手机号后，原手机号码将不能登录本账号，是否继续？")
                .addAction("继续", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        Intent intent = new Intent(getContext(), RemoveBindingPhoneActivity.class);
                        // The phone change reuses REMOVE_TEHIRD_BIND, so its OK result refreshes
                        // both the shown number and the binding rows.
                        startActivityForResult(intent, REMOVE_TEHIRD_BIND);
                        dialog.dismiss();
                    }
                })
                .addAction(0, "否", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showMessageNegativeDialog(String extype, final MWBinding binding) {
        // The provider label fills the %s and the app name is added after it; the Chinese label
        // text is what the user sees.
        String format = String.format("解除绑定后将不在使用%s登录", extype);
        String message = format + getString(R.string.app_name) + "\n平台软件是否继续？";
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder
                .setTitle("解除绑定")
                .setMessage(message)
                .addAction("继续", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        Intent intent = new Intent(getContext(), RemoveBindingActivity.class);
                        // The stored MWBinding for the tapped provider travels to the unbind
                        // screen as the "binding" extra.
                        intent.putExtra("binding", binding);
                        startActivityForResult(intent, REMOVE_TEHIRD_BIND);
                        dialog.dismiss();
                    }
                })
                .addAction(0, "否", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Type codes 1 to 4 stand for the QQ, WEIXIN, SINA and HUAWEI types chosen in the query
     * handler; any other value changes nothing.
     */
    private void setBindingView(int type, MWBinding binding) {
        switch (type) {
            case 1:
                mQQBind = binding;
                mSTvQQ.setSecondText("已绑定");
                break;
            case 2:
                mWXBind = binding;
                mSTvWechat.setSecondText("已绑定");
                break;
            case 3:
                mSinaBind = binding;
                mSTvSina.setSecondText("已绑定");
                break;
            case 4:
                mHuaweiBind = binding;
                mSTvHuaWei.setSecondText("已绑定");
                break;
            default:
                break;
        }
    }

    private void resetTv() {
        mSTvQQ.setSecondText("未绑定");
        mSTvWechat.setSecondText("未绑定");
        mSTvSina.setSecondText("未绑定");
        mSTvHuaWei.setSecondText("未绑定");
    }

    @Override
    public void onULComplete(ULogin login) {
        // The provider comes from thridType, set by the row tapped last. The outcome arrives in
        // onRequestResult under the add-binding case, NET_USER_ADD_BINGDING.
        String wxUnionid = login.getUnionid();
        String uid = login.getUid();
        String nickname = login.getName();
        String iconurl = login.getIconurl();
        showLoadingDialog("绑定中，请稍后~");
        // The binding request uses the logged-in user's id with the fields returned by the login;
        // the loading dialog is hidden when the add-binding result arrives.
        mUserPresenter.addBinding(mUser.getId(), nickname, uid, wxUnionid, thridType, iconurl);
    }

    @Override
    public void onULError(Throwable e) {
        // Error and cancel only show a snackbar; no loading dialog is open at this point, because
        // it is shown only in onULComplete.
        MySnackbar.makeSnackBarRed(mSTvPhone, "授权失败");
    }



    @Override
    public void onULCancel() {
        MySnackbar.makeSnackBarRed(mSTvPhone, "授权取消");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the unbind screen, leave the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REMOVE_TEHIRD_BIND:
                    showLoadingDialog("更新信息中，请稍后~");
                    // The user is reloaded because the phone screen may have changed the mobile
                    // number, which is shown again before the bindings are queried.
                    mUser = UserHelper.getInstance().getUser();
                    mSTvPhone.setSecondText(mUser.getMobile());
                    resetTv();
                    mUserPresenter.queryUserBinding(mUser.getId());
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // only created in initView when logged in
        if (mShareModel != null) {
            mShareModel.release();
        }
    }
}
