/*
 * Loads one user's profile by the "uid" intent extra, shows it in fields that stay disabled until
 * edit mode is on, and sends every field back in one request when edit mode is turned off. The
 * pickers write their choice to a label, and the number pickers also write it to the mCurrent*
 * fields. save() reads numbers from those fields, not from the labels that carry unit suffixes.
 * Presenter replies come back through onRequestResult by request type, and each successful update
 * refetches the profile. That NET_USER_INFO reply then refills every view and field.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tellelor.omq.R;
import com.tellelor.omq.app.AsynTranscationQueueTask;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.UserInfoUpdateEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.omq.utils.GlideEngine;
import com.zc.common.utils.DateUtils;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.common.view.MySnackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends BaseActivity {
    @BindView(R.id.tv_idcard)
    TextView mTvIdcard;
    @BindView(R.id.v_idcard)
    View mVLineIdcard;
    @BindView(R.id.rl_idcard)
    RelativeLayout mRlIdcard;
    @BindView(R.id.iv_user)
    CircleImageView mIvHead;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_start_weight)
    TextView mTvStartWeight;
    @BindView(R.id.et_target)
    EditText mEtTarget;
    @BindView(R.id.tv_target_weight)
    TextView mTvTargetWeight;
    @BindView(R.id.tv_target_day)
    TextView mTvTargetDay;
    @BindView(R.id.et_target_calorie)
    EditText mEtTargetCalorie;
    @BindView(R.id.tv_ca)
    TextView mTvCa;
    @BindView(R.id.et_sign)
    EditText mEtSign;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    private UserPresenter mUserPresenter;
    /**
     * Set only by a successful NET_USER_INFO reply. modifySex and the avatar and profile reply
     * handlers read it, so the profile must have loaded before they run.
     */
    private MWUser mUser;
    /**
     * 0 is shown as 男 and any other value as 女. It matches the index of the sex picker.
     */
    private int mCurrentSex;
    /**
     * Plain numbers without units. A loaded 0 means not filled in, and the label then shows the
     * placeholder 未填写.
     */
    private int mCurrentHeight;
    private int mCurrentSWeight;
    private int mCurrentTWeight;
    /**
     * Kept in step with the calorie field by its text watcher, and with the profile on load.
     */
    private long mCurrentCa;
    /**
     * Taken from the intent extra, defaulting to 0 when it is absent.
     */
    private int mUid;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("编辑个人资料");
        // The result is set up front, so the caller receives RESULT_OK however the screen is
        // closed.
        setResult(RESULT_OK);
        mUid = getIntent().getIntExtra("uid", 0);
        // With no uid, no presenter is created and nothing is fetched or shown.
        if (mUid != 0) {
            mUserPresenter = new UserPresenter(this, new UserModel());
            initContentView();
        }
    }

    private void initContentView() {
        showLoadingDialog();
        // The reply arrives as NET_USER_INFO in onRequestResult, which hides the loading dialog
        // shown here.
        mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this));
        // Shows the 卡 unit only while the trimmed entry parses to a positive number. For example,
        // "300" sets mCurrentCa to 300 and shows 卡, while "0" or an empty entry clears the unit.
        mEtTargetCalorie.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())){
                    mCurrentCa = Long.parseLong(s.toString().trim());
                    if (mCurrentCa > 0) {
                        mTvCa.setText("卡");
                    } else {
                        mTvCa.setText("");
                    }
                } else {
                    mTvCa.setText("");
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    /**
     * Edit-mode flag. It starts false and is flipped by each tap on tv_edit.
     */
    boolean mEditable = false;
    @OnClick({R.id.rl_user
            , R.id.tv_sex
            , R.id.tv_birthday
            , R.id.tv_edit
            , R.id.tv_height
            , R.id.tv_start_weight
            , R.id.tv_target_weight
            , R.id.tv_target_day})
    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.rl_user:
                modifyAvatar();
                break;
            case R.id.tv_sex:
                modifySex();
                break;
            case R.id.tv_birthday:
                // The placeholder text is turned into an empty string, so the picker falls back to
                // its default selection.
                String startDateStr = mTvBirthday.getText().toString().trim();
                modifyDay((TextView) view, startDateStr.equals("未填写") ? "" : startDateStr);
                break;
            case R.id.tv_height:
                String heightStr = mTvHeight.getText().toString().trim();
                modifyNumber((TextView) view, heightStr.equals("未填写") ? "" : heightStr);
                break;
            case R.id.tv_start_weight:
                String startWeightStr = mTvStartWeight.getText().toString().trim();
                modifyNumber((TextView) view, startWeightStr.equals("未填写") ? "" : startWeightStr);
                break;
            case R.id.tv_target_weight:
                String targetWeightStr = mTvTargetWeight.getText().toString().trim();
                modifyNumber((TextView) view, targetWeightStr.equals("未填写") ? "" : targetWeightStr);
                break;
            case R.id.tv_target_day:
                String tarDateStr = mTvTargetDay.getText().toString().trim();
                modifyDay((TextView) view, tarDateStr.equals("未填写") ? "" : tarDateStr);
                break;
            // The first tap enables the fields and switches the button to 保存. The next tap
            // switches it back to 编辑 and calls save(). The setEnabled calls below run in both
            // cases, so every field follows mEditable.
            case R.id.tv_edit:
                mEditable = !mEditable;
                if (mEditable) {
                    mTvEdit.setText("保存");
                    mTvCa.setVisibility(View.VISIBLE);
                    // Puts the cursor after the existing nickname before focusing it.
                    mEtNickName.setSelection(mEtNickName.getText().length());
                    mEtNickName.requestFocus();
                } else {
                    mTvEdit.setText("编辑");
                    save();
                }
                mEtNickName.setEnabled(mEditable);
                mTvSex.setEnabled(mEditable);
                mTvBirthday.setEnabled(mEditable);
                mTvHeight.setEnabled(mEditable);
                mTvStartWeight.setEnabled(mEditable);
                mEtTarget.setEnabled(mEditable);
                mTvTargetWeight.setEnabled(mEditable);
                mTvTargetDay.setEnabled(mEditable);
                mEtTargetCalorie.setEnabled(mEditable);
                mEtSign.setEnabled(mEditable);
                break;
        }
    }

    /**
     * Sends the whole profile in one request. Its reply arrives as type NET_USER_UPDATE_INFO.
     */
    private void save() {
        String nickName = mEtNickName.getText().toString().trim();
        String birthDay = mTvBirthday.getText().toString().trim();
        String height = mTvHeight.getText().toString().trim();
        String startWeight = mTvStartWeight.getText().toString().trim();
        String target = mEtTarget.getText().toString().trim();
        String targetWeight = mTvTargetWeight.getText().toString().trim();
        String targetDay = mTvTargetDay.getText().toString().trim();
        String ca = mEtTargetCalorie.getText().toString().trim();
        String sign = mEtSign.getText().toString().trim();
        // An empty nickname stops the save with a red snackbar, and no request is sent.
        if (TextUtils.isEmpty(nickName)) {
            MySnackbar.makeSnackBarRed(mToolbar, "昵称不能为空！");
            return;
        }
        // The label holds text such as "170CM", so the number kept in mCurrentHeight is sent
        // instead. An empty label or the placeholder sends null.
        if (!TextUtils.isEmpty(height) && !height.equals("未填写")) {
            height = mCurrentHeight + "";
        } else {
            height = null;
        }
        if (!TextUtils.isEmpty(startWeight) && !startWeight.equals("未填写")) {
            startWeight = mCurrentSWeight + "";
        } else {
            startWeight = null;
        }
        if (!TextUtils.isEmpty(targetWeight) && !targetWeight.equals("未填写")) {
            targetWeight = mCurrentTWeight + "";
        } else {
            targetWeight = null;
        }
        showLoadingDialog("保存中，请稍后~");
        // The argument order must match uploadUserInfo. Each optional text goes through
        // validateText, so unset fields are sent as null.
        mUserPresenter.uploadUserInfo(mUid
                , nickName
                , mCurrentSex
                , validateText(birthDay)
                , height
                , startWeight
                , validateText(target)
                , targetWeight, validateText(targetDay)
                , validateText(ca)
                , validateText(sign));

    }

    /**
     * Returns the text unchanged unless it is empty or the placeholder 未填写, in which case it
     * returns null. This keeps the placeholder from being sent as a value.
     */
    private String validateText(String target) {
        if (!TextUtils.isEmpty(target) && !target.equals("未填写")) {
            return target;
        }
        return null;
    }

    /**
     * Opens a date picker for the birthday label or the target-day label and writes the pick back
     * as "year-month-day". The end of the range is fixed far ahead. The birthday range starts at a
     * fixed early bound and preselects the stored date, or today when there is none or it fails to
     * parse.
     */
    public void modifyDay(final TextView tv, String currentDayStr) {
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2888, 8, 8);
        if (tv.getId() == R.id.tv_birthday) {
            Calendar now = Calendar.getInstance();
            picker.setRangeStart(1920, 8, 8);
            if (TextUtils.isEmpty(currentDayStr)) {
                // Calendar months count from zero and the picker's from one, hence the +1 on every
                // month passed in.
                picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
            } else {
                Date date = DateUtils.Str2Date(currentDayStr);
                if (date != null) {
                    now.setTime(date);
                }
                picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
            }
        } else {
            // For the target day, the range starts at whichever is earlier, today or the stored
            // date, and the stored date is preselected. A stored date a month in the past starts
            // the range at that date. A stored date a month ahead starts the range today. An empty
            // or unparsable string starts the range at today and selects today.
            Calendar now = Calendar.getInstance();
            if (TextUtils.isEmpty(currentDayStr)) {
                picker.setRangeStart(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
                picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
            } else {
                Calendar last = Calendar.getInstance();
                Date date = DateUtils.Str2Date(currentDayStr);
                if (date != null) {
                    last.setTime(date);
                    // compareTo gives 1 when the stored date is later than now.
                    if (last.compareTo(now) == 1) {
                        picker.setRangeStart(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
                        picker.setSelectedItem(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, last.get(Calendar.DAY_OF_MONTH));
                    } else {
                        picker.setRangeStart(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, last.get(Calendar.DAY_OF_MONTH));
                        picker.setSelectedItem(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, last.get(Calendar.DAY_OF_MONTH));
                    }
                } else {
                    picker.setRangeStart(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
                    picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
                }
            }
        }

        // Turning one wheel leaves the other wheels' selections as they are.
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tv.setText(year + "-" + month + "-" + day);
            }
        });
        // The title previews the date while scrolling. Each wheel callback combines its own new
        // value with the two values still selected on the other wheels.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());

            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Single image from gallery or camera, cropped square under a circular mask and compressed.
     * The PictureConfig.CHOOSE_REQUEST here must match the request code checked in
     * onActivityResult.
     */
    private void modifyAvatar() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(1)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .scaleEnabled(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .compress(true)
                .previewImage(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isCamera(true)
                .isDragFrame(true)
                .minimumCompressSize(100)
                .isZoomAnim(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picker index 0 is 男 and index 1 is 女, so the index is stored directly as mCurrentSex. Only a
     * loaded gender of 1 preselects 女, and any other value preselects 男. The choice changes only
     * the field and the label and is sent on the next save.
     */
    private void modifySex() {
        String[] items = {"男", "女"};
        int checkedItemIndex = mUser.getGender() == 1 ? 1 : 0;
        new QMUIDialog.CheckableDialogBuilder(this)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCurrentSex = which;
                        mTvSex.setText(which == 0 ? "男" : "女");
                        dialog.dismiss();
                    }
                })
                .setCheckedIndex(checkedItemIndex)
                .show();
    }

    /**
     * Height uses 100 to 230 CM and both weights use 30 to 300 KG, in steps of 1. With an empty
     * label the picker starts at 170 for height or 90 for weight. Otherwise it starts at the value
     * stored in the matching field.
     */
    private void modifyNumber(final TextView tv, String currentNumberStr) {
        final NumberPicker picker = new NumberPicker(this);
        picker.setItemWidth(100);
        picker.setDividerVisible(false);
        picker.setCycleDisable(true);
        picker.setOffset(3);
        if (TextUtils.isEmpty(currentNumberStr)) {
            if (tv.getId() == R.id.tv_height) {
                picker.setRange(100, 230, 1);
                picker.setSelectedItem(170);
                picker.setLabel("CM");
            } else {
                picker.setRange(30, 300, 1);
                picker.setSelectedItem(90);
                picker.setLabel("KG");
            }
        } else {
            if (tv.getId() == R.id.tv_height) {
                picker.setRange(100, 230, 1);
                picker.setSelectedItem(mCurrentHeight);
                picker.setLabel("CM");
            } else {
                if (tv.getId() == R.id.tv_start_weight) {
                    picker.setRange(30, 300, 1);
                    picker.setSelectedItem(mCurrentSWeight);
                    picker.setLabel("KG");
                } else {
                    picker.setRange(30, 300, 1);
                    picker.setSelectedItem(mCurrentTWeight);
                    picker.setLabel("KG");
                }
            }
        }

        // The pick updates both the field for that label and the label itself. For example,
        // picking 65 on the start weight sets mCurrentSWeight to 65 and shows "65KG".
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                if (tv.getId() == R.id.tv_height) {
                    mCurrentHeight = item.intValue();
                    tv.setText(item.intValue() + "CM");
                } else {
                    if (tv.getId() == R.id.tv_start_weight) {
                        mCurrentSWeight = item.intValue();
                        tv.setText(item.intValue() + "KG");
                    } else {
                        mCurrentTWeight = item.intValue();
                        tv.setText(item.intValue() + "KG");
                    }
                }
            }
        });
        picker.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful image-picker result is handled. Other results go only to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result == null || result.size() == 0) {
                return;
            }
            String path = null;
            // Only the first item is used. The compressed path is preferred, then the cropped
            // path, then the original path. No upload starts if the chosen path is empty.
            LocalMedia image = result.get(0);
            if (image.isCompressed()) {
                path = image.getCompressPath();
            } else {
                if (image.isCut()) {
                    path = image.getCutPath();
                } else {
                    path = image.getPath();
                }
            }
            if (!TextUtils.isEmpty(path)) {
                showLoadingDialog("正在上传头像，请稍后~");
                // Avatar change takes two requests. The upload reply (type NET_USER_UPDATE_IMG)
                // carries the value passed to uploadUserAvatar, whose reply is type
                // NET_USER_UPDATE_AVATAR. The loading dialog stays up across both.
                mUserPresenter.upHeadImag(path);
            }
        }
    }

    @Override
    public <T> void onRequestResult(int type, int code, Result<T> result) {
        switch (type) {
            // image uploaded, now set it as the user's avatar
            case RepositoryManager.NET_USER_UPDATE_IMG:
                handleRequestResult(code, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // Hands the upload reply's data to uploadUserAvatar and returns without
                        // hiding the dialog, which stays up for the second request.
                        mUserPresenter.uploadUserAvatar(mUser.getId(), result.getData());
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // A failed upload ends the chain, so the dialog is hidden here before the
                        // default failure handling runs.
                        hideLoadingDialog();
                        return super.onFail(code, msg);
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        // The same applies when the upload request throws an error.
                        hideLoadingDialog();
                        return super.onError(throwable);
                    }
                });
                break;
            // profile saved
            case RepositoryManager.NET_USER_UPDATE_INFO:
                // The dialog is hidden first and shown again on success for the refetch. The type
                // NET_USER_INFO reply closes it.
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        MySnackbar.makeSnackBarBlue(mToolbar, "资料编辑成功");
                        showLoadingDialog();
                        // Posts an event so subscribers elsewhere can refresh, then refetches the
                        // profile so the fields match what was saved.
                        EventBus.getDefault().post(new UserInfoUpdateEvent());
                        mUserPresenter.getUserInfo(mUser.getId(), DeviceUtils.getDeviceId(EditUserInfoActivity.this));
                        return true;
                    }
                });
                break;
            // avatar changed
            case RepositoryManager.NET_USER_UPDATE_AVATAR:
                // The dialog from the avatar upload is closed here. On success it is shown again
                // for the refetch.
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        MySnackbar.makeSnackBarBlue(mToolbar, "头像修改成功");
                        showLoadingDialog();
                        // Uses the same notify-and-refetch step as a profile save, so the new
                        // avatar is loaded from the refreshed profile.
                        EventBus.getDefault().post(new UserInfoUpdateEvent());
                        mUserPresenter.getUserInfo(mUser.getId(), DeviceUtils.getDeviceId(EditUserInfoActivity.this));
                        return true;
                    }
                });
                break;
            // user info loaded
            case RepositoryManager.NET_USER_INFO:
                // Closes the dialog opened either by the first load or by a refetch after an
                // update.
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {
                        // When the reply carries no user, it returns success without touching any
                        // view, and the previous values remain.
                        mUser = result.getData().getUser();
                        if (mUser != null) {
                            // Queues the loaded user object under a fixed code. The screen does
                            // not wait for that queued work.
                            AsynTranscationQueueTask.addTranscation(65280, mUser);
                        } else {
                            return true;
                        }
                        // The ID-number row and its divider appear only when the profile has an ID
                        // number.
                        String idcart = mUser.getIdNumber();
                        if (!TextUtils.isEmpty(idcart)) {
                            mVLineIdcard.setVisibility(View.VISIBLE);
                            mRlIdcard.setVisibility(View.VISIBLE);
                            mTvIdcard.setText(idcart);
                        } else{
                            mVLineIdcard.setVisibility(View.GONE);
                            mRlIdcard.setVisibility(View.GONE);
                        }
                        ImageLoader.loadHead(EditUserInfoActivity.this, mUser.getAvatar(), mIvHead);
                        mEtNickName.setText(mUser.getNickname());
                        mEtSign.setText(mUser.getUserInfo());

                        // Sex, height, start weight and target weight are copied into the
                        // mCurrent* fields, so pickers and save() begin from the loaded values.
                        mCurrentSex = mUser.getGender();
                        mTvSex.setText(mCurrentSex == 0 ? "男" : "女");
                        if (!TextUtils.isEmpty(mUser.getBirthday())) {
                            mTvBirthday.setText(mUser.getBirthday());
                        } else {
                            mTvBirthday.setText("未填写");
                        }

                        mCurrentHeight = mUser.getHeight();
                        // A height of 0 shows the placeholder. save() then sends null for it,
                        // because it checks the label text.
                        mTvHeight.setText(mCurrentHeight != 0 ? mCurrentHeight + "CM" : "未填写");

                        mCurrentSWeight = mUser.getWeight();
                        mTvStartWeight.setText(mCurrentSWeight != 0 ? mCurrentSWeight + "KG" : "未填写");

                        // An empty target title sets only the hint, so the field stays empty and
                        // validateText sends null for it.
                        if (!TextUtils.isEmpty(mUser.getTarget_title())) {
                            mEtTarget.setText(mUser.getTarget_title());
                        } else {
                            mEtTarget.setHint("未填写");
                        }

                        mCurrentTWeight = mUser.getTarget_weight();
                        mTvTargetWeight.setText(mCurrentTWeight != 0 ? mCurrentTWeight + "KG" : "未填写");

                        if (!TextUtils.isEmpty(mUser.getTarget_complete_time())) {
                            mTvTargetDay.setText(mUser.getTarget_complete_time());
                        } else {
                            mTvTargetDay.setText("未填写");
                        }

                        mCurrentCa = mUser.getTarget_calorie();
                        // A calorie target of 0 leaves the field empty with a placeholder hint and
                        // hides the unit label. Any other value fills the field and shows 卡.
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
                break;
        }
    }
}
