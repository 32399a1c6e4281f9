/*
 * Covers sign-in by WeChat, SMS code and password, logout, password change and reset, phone and
 * third-party bindings, and sharing. All of it runs against AppTestCase's backend, whose tables
 * the tests read as JSON arrays. Third-party sign-in takes its uid and name from the omq.umeng.*
 * system properties, and forgetIdentity clears them after each test. SMS flows tap the get-code
 * button, let smsCode poll the smsCodes table for the code issued to that phone and scene, then
 * type it back. Share tests grant storage, open the share board, and tap its entries by position
 * through board().
 */
package com.tellelor.omq.mvp.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyririo.repository.entity.MWBinding;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.view.activity.user.AccountManagementActivity;
import com.tellelor.omq.mvp.view.activity.user.RemoveBindingActivity;
import com.tellelor.omq.mvp.view.activity.user.RemoveBindingPhoneActivity;
import com.tellelor.omq.mvp.view.activity.user.SetPasswordActivity;
import com.tellelor.omq.mvp.view.activity.user.SettingActivity;
import com.zc.common.view.SeparatedTextview;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, logout, password and bindings against the backend replacement. */
public class LoginJobsTest extends AppTestCase {

    /**
     * Runs after every test; without it a WeChat uid set by one test would sign in the next.
     */
    @After
    public void forgetIdentity() {
        System.clearProperty("omq.umeng.uid");
        System.clearProperty("omq.umeng.name");
    }

    /**
     * Reads the table afresh on each call, so the result reflects the backend at that moment.
     */
    private com.google.gson.JsonArray rows(String table) {
        return backend.rows(table).getAsJsonArray();
    }

    /**
     * The code the backend sent to the phone for the scene (what the SMS would carry); the key and
     * the code are two requests, so this waits for them a little.
     */
    private String smsCode(String mobile, String scene) {
        // Polls up to 40 idle rounds for a matching row. One more idle then lets a pending request
        // settle before the code is read. If it is still missing, the AssertionError names the
        // phone and scene.
        for (int i = 0; i < 40 && sent(mobile, scene) == null; i++) {
            idle();
        }
        idle();
        String code = sent(mobile, scene);
        if (code == null) {
            throw new AssertionError("no code sent to " + mobile + " for " + scene);
        }
        return code;
    }

    /**
     * Returns the code of the first row matching both phone and scene, or null. When one pair
     * holds several codes, the earliest row wins.
     */
    private String sent(String mobile, String scene) {
        for (JsonElement e : rows("smsCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("mobile").getAsString().equals(mobile) && c.get("scene").getAsString().equals(scene)) {
                return c.get("code").getAsString();
            }
        }
        return null;
    }

    /** A password travels in a request's body, never in an address that the backend logs. */
    private void assertNoAddressHolds(String password) {
        // Every recorded request must be free of the password; the failing request is used as the
        // assert message.
        for (String request : backend.requested()) {
            assertFalse(request, request.contains(password));
        }
    }

    /** How many bindings of this platform the store holds (the seed has one WeChat and one QQ). */
    private int bound(String type) {
        // Counts rows whose profiletype equals the type exactly, for example "WEIXIN" or "QQ".
        int n = 0;
        for (JsonElement e : rows("bindings")) {
            n += e.getAsJsonObject().get("profiletype").getAsString().equals(type) ? 1 : 0;
        }
        return n;
    }

    /**
     * Throws ClassCastException when the id does not name an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the action with this label in the dialog on screen. */
    private static void dialogAction(String label) {
        // The latest dialog may already be dismissed; the lookup still searches its window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View action = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no action " + label, action);
        click(action);
    }

    /**
     * A label view that is not clickable but has a parent is swapped for its nearest clickable
     * ancestor; a null result stays null.
     */
    private static View find(View view, String label) {
        View found = withText(view, label);
        return found == null || found.isClickable() || found.getParent() == null ? found : clickable(found);
    }

    /**
     * Climbs while the parent is a View, stopping at the first clickable one. For example, a label
     * inside a clickable row returns the row. If no ancestor is clickable, the starting view comes
     * back so the click still has a target.
     */
    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v != null && v.isClickable() ? v : view;
    }

    /**
     * The uid and name must be set before the tap, and consent must be ticked; otherwise the tap
     * stops at the consent toast.
     */
    private FastLoginActivity weChatLogin(String uid) {
        System.setProperty("omq.umeng.uid", uid);
        System.setProperty("omq.umeng.name", "微信用户");
        FastLoginActivity activity = start(FastLoginActivity.class);
        ((CheckBox) activity.findViewById(R.id.ckb_agree)).setChecked(true);
        click(activity.findViewById(R.id.sbtn_wechat_login));
        return activity;
    }

    @Test
    public void boundWeChatAccountLogsIn() {
        FastLoginActivity activity = weChatLogin("wx-openid-xiaochu");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The bound uid signs in user 1, closes the screen and adds one row to the logins table.
        assertEquals(1, UserHelper.getInstance().getUserId());
        assertTrue(activity.isFinishing());
        assertEquals(1, rows("logins").size());
    }

    @Test
    public void unknownWeChatAccountGoesToBinding() {
        // An unknown uid leads to the binding screen carrying the uid and title, and nobody is
        // logged in.
        weChatLogin("wx-openid-stranger");
        Intent binding = nextStarted();
        assertEquals(LoginBindingActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("微信绑定", binding.getStringExtra("title"));
        assertEquals("wx-openid-stranger", binding.getStringExtra("Uid"));
        assertFalse(UserHelper.getInstance().isLogin());
    }

    @Test
    public void withoutConsentNothingStarts() {
        // The uid is set but consent stays unticked, so the tap stops at the agreement toast.
        System.setProperty("omq.umeng.uid", "wx-openid-xiaochu");
        FastLoginActivity activity = start(FastLoginActivity.class);
        click(activity.findViewById(R.id.sbtn_wechat_login));
        assertEquals("请同意《用户注册协议》和《隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance().isLogin());
    }

    @Test
    public void weChatNotInstalled() {
        // With no uid property set, the tap ends in the not-installed toast.
        FastLoginActivity activity = start(FastLoginActivity.class);
        ((CheckBox) activity.findViewById(R.id.ckb_agree)).setChecked(true);
        click(activity.findViewById(R.id.sbtn_wechat_login));
        assertEquals("请检查微信是否安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPhoneWithTheIssuedCode() {
        // Passes every extra the binding screen reads, including the platform type "WEIXIN".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBindingActivity.class)
                .putExtra("title", "微信绑定").putExtra("UName", "新朋友").putExtra("Uid", "wx-openid-new")
                .putExtra("Unionid", "wx-openid-new").putExtra("ThridType", "WEIXIN").putExtra("UIcon", "");
        LoginBindingActivity activity = start(LoginBindingActivity.class, intent);
        type(activity, R.id.et_phone, "13900000009");
        click(activity.findViewById(R.id.tv_get_code));
        // The "bound" scene issues a code for this phone, and the code is then typed back.
        String code = smsCode("13900000009", "bound");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_code, code);
        click(activity.findViewById(R.id.sbtn_complete));

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("13900000009", UserHelper.getInstance().getUser().getMobile());
        // There are now two WeChat bindings, the existing one plus the new one, and the used code
        // has been removed from smsCodes.
        assertEquals(2, bound("WEIXIN"));
        assertEquals(0, rows("smsCodes").size());
    }

    @Test
    public void wrongCodeDoesNotBind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBindingActivity.class)
                .putExtra("title", "微信绑定").putExtra("Uid", "wx-openid-new").putExtra("ThridType", "WEIXIN");
        LoginBindingActivity activity = start(LoginBindingActivity.class, intent);
        type(activity, R.id.et_phone, "13900000009");
        click(activity.findViewById(R.id.tv_get_code));
        // Types "000000" unless that was the issued code, in which case "111111", so the typed
        // code never matches.
        type(activity, R.id.et_code, "000000".equals(smsCode("13900000009", "bound")) ? "111111" : "000000");
        click(activity.findViewById(R.id.sbtn_complete));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance().isLogin());
        // The screen stays open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logoutFromSettings() {
        login(1);
        SettingActivity activity = start(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("uid", 1));
        click(activity.findViewById(R.id.btn_exit));
        // Logout goes through a confirmation dialog; its "退出" action is tapped.
        dialogAction("退出");
        assertFalse(UserHelper.getInstance().isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePasswordWithTheSentCode() {
        login(1);
        SetPasswordActivity activity = start(SetPasswordActivity.class);
        // No get-code tap precedes this, so the screen requests the "retrieve" code for user 1's
        // phone itself; smsCode waits for it.
        type(activity, R.id.et_code, smsCode("13800000001", "retrieve"));
        type(activity, R.id.et_password, "newpass1");
        click(activity.findViewById(R.id.sbtn_complete));
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        // Row 0 of passwords belongs to user 1.
        assertEquals("newpass1", rows("passwords").get(0).getAsJsonObject().get("password").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortPasswordIsRefused() {
        login(1);
        SetPasswordActivity activity = start(SetPasswordActivity.class);
        type(activity, R.id.et_code, smsCode("13800000001", "retrieve"));
        type(activity, R.id.et_password, "12345");
        click(activity.findViewById(R.id.sbtn_complete));
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // The refused short password leaves the stored one unchanged.
        assertEquals("chef123456", rows("passwords").get(0).getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void bindQQ() {
        login(1);
        System.setProperty("omq.umeng.uid", "qq-openid-xiaochu");
        AccountManagementActivity activity = start(AccountManagementActivity.class);
        SeparatedTextview qq = activity.findViewById(R.id.tv_qq);
        assertEquals("未绑定", qq.getSecondText());
        assertEquals("已绑定", ((SeparatedTextview) activity.findViewById(R.id.tv_wechat)).getSecondText());
        // One tap binds QQ, flips the label and raises QQ bindings from 1 to 2.
        click(qq);
        assertEquals("已绑定", qq.getSecondText());
        assertEquals(2, bound("QQ"));
    }

    /**
     * Logs in user 1 and builds a WEIXIN binding with id 1 from JSON. It passes the binding as
     * "binding", types the password and taps unbind.
     */
    private RemoveBindingActivity unbind(String password) {
        login(1);
        MWBinding binding = new Gson().fromJson("{\"id\":1,\"profiletype\":\"WEIXIN\"}", MWBinding.class);
        RemoveBindingActivity activity = start(RemoveBindingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemoveBindingActivity.class).putExtra("binding", binding));
        type(activity, R.id.et_pwd, password);
        click(activity.findViewById(R.id.btn_unbinding));
        return activity;
    }

    @Test
    public void unbindWithThePassword() {
        RemoveBindingActivity activity = unbind("chef123456");
        // the screen shows the server's message
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The WeChat binding count drops from 1 to 0.
        assertEquals(0, bound("WEIXIN"));
        assertTrue(activity.isFinishing());
        assertNoAddressHolds("chef123456");
    }

    @Test
    public void wrongPasswordKeepsTheBinding() {
        unbind("wrong-password");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bound("WEIXIN"));
    }

    /** The view of the page on top of a fragment activity's stack. */
    private static View page(androidx.fragment.app.FragmentActivity activity) {
        // The last fragment in the manager's list is taken as the page on top; an empty list
        // throws IndexOutOfBoundsException.
        java.util.List<androidx.fragment.app.Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1).getView();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void changeThePhone() {
        login(1);
        RemoveBindingPhoneActivity activity = start(RemoveBindingPhoneActivity.class);
        // The flow has two pages. The correct "unwrap" code replaces the unbind page with a bind
        // page, which the identity check confirms.
        View unbind = page(activity);
        click(unbind.findViewById(R.id.tv_get_code));
        type(unbind, R.id.et_code, smsCode("13800000001", "unwrap"));
        click(unbind.findViewById(R.id.btn_unbinding));
        View bind = page(activity);
        assertTrue(bind != unbind);
        type(bind, R.id.et_phone, "13900000077");
        click(bind.findViewById(R.id.tv_get_code));
        // The new number gets its own code under the "phoneBound" scene.
        type(bind, R.id.et_code, smsCode("13900000077", "phoneBound"));
        click(bind.findViewById(R.id.btn_binding));
        assertTrue(activity.isFinishing());
        assertEquals("13900000077", UserHelper.getInstance().getUser().getMobile());
        // The backend's user 1 record must carry the new number too.
        assertTrue(backend.user(1).contains("13900000077"));
    }

    @Test
    public void posterHoldsTheInviteLinkAndIsShared() throws Exception {
        login(1);
        // Storage is granted before the share screen opens.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        com.tellelor.omq.mvp.view.activity.user.AppShareActivity activity =
                start(com.tellelor.omq.mvp.view.activity.user.AppShareActivity.class);
        assertEquals("小厨娘", text(activity, R.id.tv_name));
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // Copies the ARGB pixels that RGBLuminanceSource takes. The PURE_BARCODE hint tells ZXing
        // the bitmap holds only the code, so the decoder skips searching for it.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded link is SHARE_APP formatted with user id 1.
        assertEquals(String.format(com.xh.basic.Config.SHARE_APP, 1), link);

        click(activity.findViewById(R.id.dialog_qrcode_share_iv_share));
        android.app.AlertDialog board = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board);
        // Entry 0 of the board is WeChat; idle lets its result toast appear.
        org.robolectric.Shadows.shadowOf(board).clickOnItem(0);
        idle();
        assertEquals("微信 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeFailsAndClearsTheBoxes() {
        FastLoginActivity activity = start(FastLoginActivity.class);
        // Pushes the code page onto the activity, and idle lets its view be created.
        activity.pushFragmentWithTitle(com.tellelor.omq.mvp.view.fragment.login.FastLoginFragment_.class, "登录", "", false);
        idle();
        View page = page(activity);
        type(page, R.id.et_phone, "13800000001");
        click(page.findViewById(R.id.sbtn_get_code));
        String sent = smsCode("13800000001", "registerorlogin");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The boxes are backed by a single EditText. Filling all six digits submits without a
        // button once the looper idles.
        EditText boxes = ((com.tellelor.omq.mvp.view.wiget.InputCodeLayout) page.findViewById(R.id.input_code)).getEdtCode();
        boxes.setText("000000".equals(sent) ? "111111" : "000000");
        idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code clears the boxes so the next code can be typed from the start.
        assertEquals("", boxes.getText().toString());
        assertFalse(UserHelper.getInstance().isLogin());

        // The issued code then signs in user 1 and closes the screen.
        boxes.setText(sent);
        idle();
        assertEquals(1, UserHelper.getInstance().getUserId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordFails() {
        FastLoginActivity activity = start(FastLoginActivity.class);
        activity.pushFragmentWithTitle(com.tellelor.omq.mvp.view.fragment.login.LoginFragment.class, "登录", "", false);
        idle();
        View page = page(activity);
        type(page, R.id.et_phone, "13800000001");
        type(page, R.id.et_pwd, "not-my-password");
        click(page.findViewById(R.id.sbtn_login));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance().isLogin());

        type(page, R.id.et_pwd, "chef123456");
        click(page.findViewById(R.id.sbtn_login));
        assertEquals(1, UserHelper.getInstance().getUserId());
        // Even after a successful login, the password appears in no request address.
        assertNoAddressHolds("chef123456");
    }

    /**
     * Fills the reset form for the phone ending 0002 with its "retrieve" code and both password
     * fields, then taps complete. The page is returned so tests can retype and submit again.
     */
    private View resetPage(ResetPwdActivity activity, String pwd1, String pwd2) {
        View page = page(activity);
        type(page, R.id.et_phone, "13800000002");
        click(page.findViewById(R.id.tv_get_code));
        type(page, R.id.et_code, smsCode("13800000002", "retrieve"));
        type(page, R.id.et_pwd1, pwd1);
        type(page, R.id.et_pwd2, pwd2);
        click(page.findViewById(R.id.sbtn_complete));
        return page;
    }

    @Test
    public void resetPassword() {
        ResetPwdActivity activity = start(ResetPwdActivity.class);
        resetPage(activity, "fresh-pass", "fresh-pass");
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Row 1 of passwords belongs to the account behind phone 13800000002.
        assertEquals("fresh-pass", rows("passwords").get(1).getAsJsonObject().get("password").getAsString());
        assertNoAddressHolds("fresh-pass");
    }

    @Test
    public void shortPasswordAndMismatchAreRefused() {
        ResetPwdActivity activity = start(ResetPwdActivity.class);
        View page = resetPage(activity, "12345", "12345");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_pwd1, "fresh-pass");
        // The two entries differ only in the case of their last letter, which counts as a
        // mismatch.
        type(page, R.id.et_pwd2, "fresh-pasS");
        click(page.findViewById(R.id.sbtn_complete));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // After both refusals the stored password is unchanged.
        assertEquals("wang888888", rows("passwords").get(1).getAsJsonObject().get("password").getAsString());
    }

    private static void grantStorage() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the share board's entry at this position (WeChat, Moments, QQ, Qzone, copy link). */
    private static void board(int entry) {
        // The board must still be showing, and idle after the tap lets the share result toast
        // appear.
        android.app.AlertDialog board = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no share board", board);
        assertTrue(board.isShowing());
        org.robolectric.Shadows.shadowOf(board).clickOnItem(entry);
        idle();
    }

    private static String clipboard() {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; an empty clipboard throws.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void courseShareCarriesTheUserId() {
        // User 2 signs in, so the copied course link must carry 2.
        login(2);
        grantStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity.class).putExtra("courseId", 1);
        Activity course = start(com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity.class, intent);
        click(course.findViewById(R.id.rl_share));
        // Entry 4 copies the link.
        board(4);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.format(com.xh.basic.Config.SHARE_APP_COURSE, 2), clipboard());

        // The board closes after a tap, so it is opened again before QQ, entry 2.
        click(course.findViewById(R.id.rl_share));
        board(2);
        assertEquals("QQ 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseShareAsksALoggedOutUserToLogIn() {
        grantStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity.class).putExtra("courseId", 1);
        Activity course = start(com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity.class, intent);
        // Clearing earlier alert dialogs makes the null check below depend only on this tap.
        org.robolectric.shadows.ShadowAlertDialog.reset();
        click(course.findViewById(R.id.rl_share));
        assertEquals(FastLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(null, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Opens the replay page of course 17.
     */
    private static Intent replay() {
        return new Intent(RuntimeEnvironment.getApplication(),
                com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity.class)
                .putExtra("lid", 17).putExtra("isReview", true);
    }

    @Test
    public void replayShareCarriesTheUserId() {
        login(1);
        grantStorage();
        Activity review = start(com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity.class, replay());
        click(review.findViewById(R.id.iv_top_share));
        board(4);
        // The copied link is SHARE_APP_LIVE_REVIEW formatted with user id 1.
        assertEquals(String.format(com.xh.basic.Config.SHARE_APP_LIVE_REVIEW, 1), clipboard());
        click(review.findViewById(R.id.iv_top_share));
        board(0);
        assertEquals("微信 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replayShareRefusedPermissionSaysSo() {
        login(1);
        Activity review = start(com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity.class, replay());
        click(review.findViewById(R.id.iv_top_share));
        // Delivers a permission result with both storage permissions denied; the refusal toast
        // must follow.
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        review.onRequestPermissionsResult(106, perms,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(ShadowToast.showedToast("您拒绝了「分享」所需要的相关权限!"));
    }

    @Test
    public void votePageShareCopiesItsLink() {
        login(1);
        grantStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.tellelor.omq.mvp.view.activity.vote.VoteWebActivity.class)
                .putExtra("herbliveurl", backend.url() + "/vote/index.html").putExtra("name", "投票");
        com.tellelor.omq.mvp.view.activity.vote.VoteWebActivity vote =
                start(com.tellelor.omq.mvp.view.activity.vote.VoteWebActivity.class, intent);
        // what the page's script calls through the "AppUtil" interface
        vote.redirect("share", backend.url() + "/vote/works.html", "31", "给我投一票", "家常菜大赛", backend.url() + "/images/seed/vote.png");
        // idle lets the share call bring up the board.
        idle();
        board(4);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // share_sn has no fixed value, so only the prefix up to it is checked, with id=31 taken
        // from the call.
        assertTrue(clipboard(), clipboard().startsWith(backend.url() + "/vote/works.html?id=31&share_sn="));
        // A second call reopens the board for entry 1, Moments.
        vote.redirect("share", backend.url() + "/vote/works.html", "31", "给我投一票", "家常菜大赛", backend.url() + "/images/seed/vote.png");
        idle();
        board(1);
        assertEquals("朋友圈 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void posterIsSavedToTheGallery() {
        login(1);
        grantStorage();
        Activity activity = start(com.tellelor.omq.mvp.view.activity.user.AppShareActivity.class);
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // A missing Pictures directory counts as zero files; exactly one file must be added by the
        // save.
        int before = pictures.exists() ? pictures.list().length : 0;
        click(activity.findViewById(R.id.dialog_qrcode_share_iv_album));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, pictures.list().length);
    }

    @Test
    public void codeLoginOnTheOtherCodePage() {
        FastLoginActivity activity = start(FastLoginActivity.class);
        // FastLoginFragment is a separate code page with its own get-code and login buttons.
        activity.pushFragmentWithTitle(com.tellelor.omq.mvp.view.fragment.login.FastLoginFragment.class, "登录", "", false);
        idle();
        View page = page(activity);
        type(page, R.id.et_phone, "13800000002");
        click(page.findViewById(R.id.tv_get_code));
        String sent = smsCode("13800000002", "registerorlogin");
        type(page, R.id.et_code, "000000".equals(sent) ? "111111" : "000000");
        // The wrong code is submitted through the button and leaves the user logged out.
        click(page.findViewById(R.id.btn_login));
        assertFalse(UserHelper.getInstance().isLogin());
        type(page, R.id.et_code, sent);
        click(page.findViewById(R.id.btn_login));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Phone 13800000002 belongs to user 2.
        assertEquals(2, UserHelper.getInstance().getUserId());
        assertTrue(activity.isFinishing());
    }
}
