/*
 * Loads one user's profile from the network and fills a form of profile fields with it.
 * newInstance stores the user id in the fragment arguments, and initView reads it back and builds
 * the presenter. initView then calls initContentView, which shows a loading dialog and sends the
 * request. The reply comes back through onRequestResult, where the success callback copies the
 * user's values into the views and into the mCurrent* fields. A zero number or an empty string is
 * shown as a fixed placeholder text instead of a value.
 */
package com.tellelor.omq.mvp.view.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.utils.DeviceUtils;

public class UserInfoFragment extends BaseFragment {

    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.et_sign)
    EditText mEtSign;
    @BindView(R.id.et_target)
    EditText mEtTarget;
    @BindView(R.id.et_target_calorie)
    EditText mEtTargetCalorie;
    @BindView(R.id.tv_ca)
    TextView mTvCa;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.v_idcard)
    View mVLineIdcard;
    @BindView(R.id.tv_idcard)
    TextView mTvIdcard;
    @BindView(R.id.rl_idcard)
    RelativeLayout mRlIdcard;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_start_weight)
    TextView mTvStartWeight;
    @BindView(R.id.tv_target_weight)
    TextView mTvTargetWeight;
    @BindView(R.id.tv_target_day)
    TextView mTvTargetDay;


    /**
     * Id of the user whose profile is fetched. It is 0 when the "uid" argument is absent, because
     * of the default passed in initView.
     */
    private int mUid;
    /**
     * Id of the signed-in user, read from UserHelper when the view is set up.
     */
    private int mOwnId;

    private MWUser mUser;
    private UserPresenter mUserPresenter;
    /**
     * The mCurrent* fields hold the values from the last successful reply, and 0 in any of them
     * means the value was not filled in.
     */
    private int mCurrentSex;
    private int mCurrentHeight;
    private int mCurrentSWeight;
    private int mCurrentTWeight;
    private long mCurrentCa;
    boolean mEditable = false;


    /**
     * Puts uid under the key "uid", which initView reads back. Arguments kept in a Bundle are
     * restored when the system recreates the fragment, so the id is not lost.
     */
    public static UserInfoFragment newInstance(int uid) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or given arguments some other way.
        mUid = getArguments().getInt("uid", 0);
        mOwnId = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());
        initContentView();
    }

    /**
     * The loading dialog shown here is hidden when the NET_USER_INFO reply arrives in
     * onRequestResult.
     */
    private void initContentView() {
        //网络请求用户信息
        showLoadingDialog();
        // The device id goes with the user id in every profile request.
        mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(mContext));

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // The base class sees every reply first, whatever its request code.
        super.onRequestResult(requestCode, resultCode, result);
        // Only replies with request code NET_USER_INFO update this screen. The dialog is hidden
        // before handling, so it closes on failure as well as on success.
        if (requestCode == RepositoryManager.NET_USER_INFO) {
            hideLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<DataUserInfoEntity>() {
                @Override
                public boolean onSuccess(Result<DataUserInfoEntity> result) {
                    // Assumes a successful reply always carries a data object.
                    mUser = result.getData().getUser();

                    mUser.getIdNumber();
                    // The id-card row and its divider are hidden whatever the reply contains.
                    mVLineIdcard.setVisibility(View.GONE);
                    mRlIdcard.setVisibility(View.GONE);
                    mEtNickName.setText(mUser.getNickname());
                    mEtSign.setText(mUser.getUserInfo());

                    mCurrentSex = mUser.getGender();
                    // Gender 0 shows one label and any other value shows the other.
                    mTvSex.setText(mCurrentSex == 0 ? "男" : "女");
                    //生日
                    if (!TextUtils.isEmpty(mUser.getBirthday())) {
                        mTvBirthday.setText(mUser.getBirthday());
                    } else {
                        mTvBirthday.setText("未填写");
                    }
                    //身高
                    mCurrentHeight = mUser.getHeight();
                    // A height of 170 shows as "170CM", and 0 shows the placeholder. The weights
                    // below follow the same rule with "KG".
                    mTvHeight.setText(mCurrentHeight != 0 ? (mCurrentHeight + "CM") : "未填写");
                    //初始体重
                    mCurrentSWeight = mUser.getWeight();
                    mTvStartWeight.setText(mCurrentSWeight != 0 ? (mCurrentSWeight + "KG") : "未填写");

                    if (!TextUtils.isEmpty(mUser.getTarget_title())) {
                        mEtTarget.setText(mUser.getTarget_title());
                    } else {
                        // An empty target title sets only the hint, so the placeholder appears
                        // greyed inside the empty field.
                        mEtTarget.setHint("未填写");
                    }
                    mCurrentTWeight = mUser.getTarget_weight();
                    mTvTargetWeight.setText(mCurrentTWeight != 0 ? (mCurrentTWeight + "KG") : "未填写");

                    if (!TextUtils.isEmpty(mUser.getTarget_complete_time())) {
                        mTvTargetDay.setText(mUser.getTarget_complete_time());
                    } else {
                        mTvTargetDay.setText("未填写");
                    }

                    //卡路里
                    mCurrentCa = mUser.getTarget_calorie();
                    // A target of 1800 puts "1800" in the field and shows the unit label. For 0
                    // the unit label turns INVISIBLE, which keeps its space in the layout, unlike
                    // GONE.
                    if (mCurrentCa != 0) {
                        mEtTargetCalorie.setText(mCurrentCa + "");
                        mTvCa.setText("卡");
                        mTvCa.setVisibility(View.VISIBLE);
                    } else {
                        mEtTargetCalorie.setHint("未填写");
                        mTvCa.setText("");
                        mTvCa.setVisibility(View.INVISIBLE);
                    }
                    return true;
                }
            });
        }
    }


}
