/*
 * Hosts the app's five-tab main screen: initViews builds the fragment list and hands it to the
 * CommonTabLayout, which shows the selected fragment in fragment_layout, then starts the update
 * check through downloadTask. The check needs the storage permission, so it runs right away or
 * after EasyPermissions reports a grant. The presenter's reply comes back in onRequestResult,
 * which opens an optional or a blocking update dialog. EventBus events switch tabs or open a vote
 * web page. The back key must be pressed twice within 2000 ms to exit, and onDestroy reports app
 * use for a logged-in user.
 */
package com.tellelor.omq.mvp.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWAppUpdate;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.mmkv.MMKV;
import com.xh.basic.Config;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.event.MainTabEvent;
import com.tellelor.omq.mvp.event.WebIntentEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.vote.VoteWebActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.goods.GoodsWebFrament;
import com.tellelor.omq.mvp.view.fragment.home.XHomeFragment;
import com.tellelor.omq.mvp.view.fragment.menu.FoodMenuMainFragment;
import com.tellelor.omq.mvp.view.fragment.study.PurchasedCourseListFragment;
import com.tellelor.omq.mvp.view.fragment.user.MUserMainFragment;
import com.tellelor.omq.utils.MainTabUtils;
import com.tellelor.omq.utils.NotificationSetUtil;
import com.tellelor.omq.utils.ToastUtils;
import com.zc.common.system.AppUtil;
import com.zc.common.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class XMainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {

    private static final int RC_STORAGE_PERM = 123;

    @BindView(R.id.ct_main_home)
    CommonTabLayout mTabLayout;
    /**
     * A fragment's index in this list is its tab position, the same number onTabSelect and
     * MainTabEvent work with.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
     * press always shows the toast, because the current time minus 0 is far above 2000.
     */
    private long firstTime = 0;
    private UserPresenter mUserPresenter;
    final TabCenterAddFragmentDialog.OnTabPopSelectListener dialogListerner =
            new TabCenterAddFragmentDialog.OnTabPopSelectListener() {
                @Override
                public void onPopSelect(int index) {

                }
            };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_x_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Created before downloadTask runs, because checkUpdate and later addAppUse in onDestroy
        // both go through this presenter.
        mUserPresenter = new UserPresenter(this, new UserModel());
        MMKV.initialize(this);

        mFragments.add(new XHomeFragment());
        mFragments.add(new FoodMenuMainFragment());
        mFragments.add(new PurchasedCourseListFragment());
        mFragments.add(GoodsWebFrament.newIntence(Config.WEB_APP_GOODS_H5));
        mFragments.add(new MUserMainFragment());
        // The cast holds because mFragments is created as an ArrayList.
        mTabLayout.setTabData(MainTabUtils.getTab(), XMainActivity.this, R.id.fragment_layout, (ArrayList<Fragment>) mFragments);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 2 (the purchased-course list) needs a login: a guest is sent to
                // FastLoginActivity, the bar jumps back to tab 0, and position is reset so the
                // styling below treats tab 0 as selected.
                if (position == 2) {
                    if (!UserHelper.getInstance().isLogin()) {
                        startActivity(new Intent(XMainActivity.this, FastLoginActivity.class));
                        mTabLayout.setCurrentTab(0);
                        position = 0;
                    }
                }
                // While tab 0 is selected its title is hidden and its icon is set to 40x40 dp; any
                // other selection, for example position 3, shows the title again and sets the icon
                // back to WRAP_CONTENT.
                mTabLayout.getTitleView(0).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(position == 0 ? ScreenUtil.dp2px(XMainActivity.this, 40) : ViewGroup.LayoutParams.WRAP_CONTENT, position == 0 ? ScreenUtil.dp2px(XMainActivity.this, 40) : ViewGroup.LayoutParams.WRAP_CONTENT);
                mTabLayout.getIconView(0).setLayoutParams(layoutParams);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //这个用来设置默认页面
        mTabLayout.setCurrentTab(0);

        // The same tab 0 styling as in onTabSelect, set here directly for the initial screen.
        mTabLayout.getTitleView(0).setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(XMainActivity.this, 40), ScreenUtil.dp2px(XMainActivity.this, 40));
        mTabLayout.getIconView(0).setLayoutParams(layoutParams);

        // On API 19 and above, NotificationSetUtil is given this activity; its onNext callback
        // does nothing here.
        if (Build.VERSION.SDK_INT >= 19) {
            NotificationSetUtil.OpenNotificationSetting(XMainActivity.this, new NotificationSetUtil.OnNextLitener() {
                @Override
                public void onNext() {

                }
            });
        }
        // This either runs the update check now or asks for the permission first.
        downloadTask();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public int getStatusBarColorResId() {
        return (R.drawable.bg_status_bar);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    /**
     * The update check, run once when the screen starts. EasyPermissions calls this again once
     * RC_STORAGE_PERM is granted.
     */
    @AfterPermissionGranted(RC_STORAGE_PERM)
    public void downloadTask() {
        // Without the permission, the request shows the rationale_download text; after a grant,
        // EasyPermissions calls this method again through the annotation and checkUpdate runs
        // then.
        if (hasStoragePermission()) {
            // Sends the installed version name; the reply arrives in onRequestResult under
            // NET_APP_UPDATE.
            mUserPresenter.checkUpdate(AppUtil.getVersionName(MWApplication.getAppInstance()));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_download),
                    RC_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            int grantResult = grantResults[0];
        }
        // Passing results on to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the @AfterPermissionGranted rerun of downloadTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when a permission was denied with "don't ask again";
        // after an ordinary denial nothing happens and the update check does not run.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        boolean isOnLine = event.isOnLine();
    }

    /**
     * Sticky delivery on the main thread passes on an event posted before this activity
     * registered. Removing it stops the same event from reaching later registrations again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWebIntentEvent(WebIntentEvent event) {
        Log.i("TAG", "接受");
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            // Example: url U, user id 7 and id "3" give U?fromType=app&userid=7&id=3; with an
            // empty id the &id part is left out.
            if (!TextUtils.isEmpty(event.id)) {
                VoteWebActivity.launch(XMainActivity.this, event.url + "?fromType=app&userid=" + UserHelper.getInstance().getUser().getId() + "&id=" + event.id, "投票", false);
            } else {
                VoteWebActivity.launch(XMainActivity.this, event.url + "?fromType=app&userid=" + UserHelper.getInstance().getUser().getId(), "投票", false);
            }
        }
    }

    @Subscribe
    public void onMainTabEvent(MainTabEvent event) {
        mTabLayout.setCurrentTab(event.getSelectPosition());
    }

    @Override
    public void onRequestResult(int requestCode, int status, Result result) {
        // Only the update-check reply is handled; other request codes are ignored.
        if (requestCode == RepositoryManager.NET_APP_UPDATE) {
            handleRequestResult(status, result, new OnHandleResult<List<MWAppUpdate>>() {

                @Override
                public boolean onSuccess(Result<List<MWAppUpdate>> result) {
                    List<MWAppUpdate> appList = result.getData();
                    // Only the first entry is used. A dialog appears when its version name and URL
                    // are non-empty and the version differs from the installed one. Any difference
                    // counts: installed "1.2.0" and server "1.1.0" also open it, while an equal
                    // "1.2.0" does not.
                    if (appList != null && appList.size() > 0) {
                        String downLoadUrl = appList.get(0).getDownloadUrl();
                        String versionName = appList.get(0).getVersionNo();
                        int status = appList.get(0).getStatus();
                        if (!TextUtils.isEmpty(versionName) && !AppUtil.getVersionName(XMainActivity.this).equals(versionName) && !TextUtils.isEmpty(downLoadUrl)) {
                            // Status 1 means a forced update; any other value gives the optional
                            // dialog.
                            if (status != 1) {
                                //非强制更新
                                UpdateDialogClick(downLoadUrl, appList.get(0).getUpdateDate(), versionName, appList.get(0).getDepict());
                            } else {
                                //强制更新
                                MustUpdateDialogClick(downLoadUrl, appList.get(0).getUpdateDate(), versionName, appList.get(0).getDepict());
                            }
                        }
                    }

                    return true;
                }
            });
        }
    }

    public void UpdateDialogClick(String downloadUrl, String mModTime, String versionName, String depict) {
        // The negative button has a null listener, so 以后再说 only closes the dialog.
        updateDialog(downloadUrl, mModTime, versionName, depict).setNegativeButton("以后再说", null).show();
    }

    public void MustUpdateDialogClick(String downloadUrl, String mModTime, String versionName, String depict) {
        // No negative button and setCancelable(false), so back or a tap outside cannot close it;
        // 立即更新 is the only way out.
        updateDialog(downloadUrl, mModTime, versionName, depict).setCancelable(false).show();
    }

    /** The update prompt: the version, its date and description; 立即更新 opens the download URL. */
    private AlertDialog.Builder updateDialog(final String downloadUrl, String mModTime, String versionName, String depict) {
        return new AlertDialog.Builder(this).setTitle("发现新版本 " + versionName)
                .setMessage("更新日期：" + mModTime + "\n" + depict)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW on the URL lets the system choose an app, usually a browser,
                        // to open the download.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Only a logged-in user's id is reported, with the value 2, before the base class tears
        // down.
        if (UserHelper.getInstance().isLogin()) {
            MWUser user = UserHelper.getInstance().getUser();
            mUserPresenter.addAppUse(user.getId(), 2);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();

            // Example: a press at 10000 ms with firstTime 0 shows the toast and stores 10000; a
            // press at 11500 (1500 ms later) exits; a press at 13000 would have shown the toast
            // again.
            if (secondTime - firstTime > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                firstTime = secondTime;
                // Consuming the key keeps the default back handling from closing the activity on
                // the first press.
                return true;
            } else {
                System.exit(0);
                finish();
            }
        }

        // Other keys, and back presses that do not return above, go to the default handling.
        return super.onKeyUp(keyCode, event);
    }
}
