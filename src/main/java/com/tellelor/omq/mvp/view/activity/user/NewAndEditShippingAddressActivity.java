/*
 * Lets a logged-in user create a shipping address, or edit one passed in under the "entity" extra,
 * and saves it through UserPresenter. The region picker gets its province list from the
 * "storage_city" MMKV cache. When that cache is empty or holds an unsuccessful result, it asks the
 * network instead. Picking a region stores three ids in fields, and the save button later sends
 * them with the typed name, phone and street. Network replies arrive in onRequestResult, keyed by
 * request code: the city list is cached and handed to the picker, and a saved address closes the
 * screen with RESULT_OK.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWAddress;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.zc.common.view.MySnackbar;
import com.zc.common.widget.jdaddress.ChooseAddressDialog;
import com.zc.common.widget.jdaddress.bean.City;

import java.util.List;

public class NewAndEditShippingAddressActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.open_switch)
    Switch mSwOpen;
    @BindView(R.id.sbtn_save)
    SuperButton mBtbSave;

    /**
     * Address being edited, or null when creating one; it prefills the form and supplies the id
     * sent on save.
     */
    private MWAddress mEditMWAddress;

    private ChooseAddressDialog mAddressDialog;
    private List<City> mProvinces;
    /**
     * Region ids sent on save. They start as the edited address's ids, or 0 for a new address, and
     * are replaced whenever the picker reports a choice.
     */
    private int mProvinceId;
    private int mCityId;
    private int mTownId;

    private UserPresenter mUserPresenter;

    /**
     * Current user, whose id goes with each save; set only on the logged-in path.
     */
    private MWUser mUser;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("我的收货地址");
        mEditMWAddress = getIntent().getParcelableExtra("entity");
        // initContentView runs only on this path, so without a login the picker, the city cache
        // load and the presenter are never set up.
        if (UserHelper.getInstance().isLogin()) {
            mUser = UserHelper.getInstance().getUser();
            mUserPresenter = new UserPresenter(this, new UserModel());
            initContentView();
        }
    }

    private void initContentView() {
        if (mEditMWAddress != null) {
            mEtName.append(mEditMWAddress.getReceiver());
            mEtPhone.append(mEditMWAddress.getMobile());
            // The label joins the three region names with no separator, the same way onChoose
            // builds it (onChoose also appends the street).
            mTvAddress.setText(mEditMWAddress.getProvinceStr() + mEditMWAddress.getCityStr() + mEditMWAddress.getTownStr());
            mProvinceId = mEditMWAddress.getProvinceId();
            mCityId = mEditMWAddress.getCityId();
            mTownId = mEditMWAddress.getTownId();
            mEtAddress.append(mEditMWAddress.getAddress());
            // isFirst == 1 turns the switch on, and the switch state is sent back as status on
            // save.
            mSwOpen.setChecked(mEditMWAddress.getIsFirst() == 1);
        }
        mAddressDialog = new ChooseAddressDialog(this);
        // Holds the raw JSON of an earlier city-list reply that had a non-null list, written in
        // onRequestResult.
        String storageCity = MMKV.defaultMMKV().decodeString("storage_city");
        if (!TextUtils.isEmpty(storageCity)) {
            Result<List<City>> result = new Gson().fromJson(storageCity, new TypeToken<Result<List<City>>>() {
            }.getType());
            // A cached Result that is not successful is handled like an empty cache, so the list
            // is fetched again.
            if (result.isSuccessful()) {
                mProvinces = result.getData();
                mAddressDialog.setData(mProvinces);
            } else {
                showLoadingDialog("加载省市区信息中，请稍后~");
                // The reply comes back under NET_CITY_LIST, where this loading dialog is hidden.
                mUserPresenter.getCountryCity();
            }
        } else {
            showLoadingDialog("加载省市区信息中，请稍后~");
            mUserPresenter.getCountryCity();
        }

        // The picker reports ids and names down to street level; only the province, city and town
        // ids are kept, while the label shows all four names.
        mAddressDialog.setOnAddressChooseListener(new ChooseAddressDialog.OnAddressChooseListener() {
            @Override
            public void onChoose(int provinceid, String province, int cityId, String city, int townId, String town, int streetId, String street) {
                mProvinceId = provinceid;
                mCityId = cityId;
                mTownId = townId;
                mTvAddress.setText(province + city + town + street);
            }
        });
    }

    /**
     * Both the region row and the save button reach this method through the binding's debounced
     * listeners.
     */
    @OnClick({R.id.rl_address, R.id.sbtn_save})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                mAddressDialog.show();
                break;
            case R.id.sbtn_save:
                // Fields are trimmed and checked in order; the first empty one shows a red
                // snackbar and stops the save, so whitespace-only input counts as empty.
                String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    MySnackbar.makeSnackBarRed(mToolbar, "请填写收货人姓名！");
                    return;
                }
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MySnackbar.makeSnackBarRed(mToolbar, "请填写收货人号码！");
                    return;
                }
                // The region is checked by its label text, not by the ids, so an edited address
                // passes without reopening the picker.
                String address = mTvAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    MySnackbar.makeSnackBarRed(mToolbar, "请填写收货地区！");
                    return;
                }
                String address2 = mEtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address2)) {
                    MySnackbar.makeSnackBarRed(mToolbar, "请填写详细收货地址！");
                    return;
                }
                showLoadingDialog("保存中，请稍后~");
                // id stays null for a new address and carries the edited address's id otherwise.
                Integer id = null;
                if (mEditMWAddress != null) {
                    id = mEditMWAddress.getId();
                }
                // status is 1 when the switch is on and null otherwise, so an off switch sends no
                // value rather than 0.
                Integer status = null;
                if (mSwOpen.isChecked()) {
                    status = 1;
                }
                // The loading dialog shown above is hidden when the reply arrives under
                // NET_USER_EDIT_ADDRESS.
                mUserPresenter.saveOrEditAddress(mUser.getId(), phone, name,
                        mProvinceId, mCityId, mTownId, address2, id, status);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            case RepositoryManager.NET_CITY_LIST:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<List<City>>() {
                    @Override
                    public boolean onSuccess(Result<List<City>> data) {
                        List<City> cities = data.getData();
                        // Only a non-null list is cached, stored as getRaw() so initContentView
                        // can parse it back as Result<List<City>>.
                        if (cities != null) {
                            MMKV.defaultMMKV().encode("storage_city", data.getRaw());
                            mProvinces = data.getData();
                            mAddressDialog.setData(mProvinces);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_USER_EDIT_ADDRESS:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWAddress>() {
                    @Override
                    public boolean onSuccess(Result<MWAddress> data) {
                        Toast.makeText(NewAndEditShippingAddressActivity.this, "地址保存成功", Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the calling screen that an address was saved.
                        setResult(Activity.RESULT_OK);
                        finish();
                        return true;
                    }
                });
            default:
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_shipping_address;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

}
