/*
 * Robolectric tests drive the main screen's Me and My Courses tabs and the user-centre activities
 * against a stubbed backend, then check on-screen text, toasts, dialogs, started intents and the
 * rows the backend stores. Before each test, two home-feed routes are stubbed with no feed data.
 * Helpers find a tab fragment's view, the first RecyclerView or WebView under a view, and lay a
 * list out so its rows have holders to click. Tests that need an account call login before
 * starting any screen, so each screen is created with that user.
 */
package com.tellelor.omq.mvp.view.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.XMainActivity;
import com.tellelor.omq.mvp.view.activity.common.FeedbackActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.study.PurchaseCourseSearchActivity;
import com.tellelor.omq.mvp.view.activity.user.EditUserInfoActivity;
import com.tellelor.omq.mvp.view.activity.user.course.MyCourseManageActivity;
import com.tellelor.omq.mvp.view.activity.user.fav.FavCourseActivity;
import com.tellelor.omq.mvp.view.activity.user.messege.MessegeCommentReplyActivity;
import com.tellelor.omq.mvp.view.activity.user.messege.MessegeMainActivity;
import com.tellelor.omq.mvp.view.fragment.user.messege.MessegeSysFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellelor.omq.mvp.view.activity.user.qb.QBRecordListActivity;
import com.tellelor.omq.mvp.view.fragment.study.PurchasedCourseListFragment;

import com.google.gson.JsonParser;

import backend.MWBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the Me tab and the user centre, and the scanner's camera permission. */
public class UserJobsTest extends AppTestCase {

    /**
     * The main screen opens on the home tab, which is not this area's: its feed sections are left
     * empty here so that the tabs under test are what the test sees.
     */
    @Before
    public void emptyHomeFeed() {
        // Answers the subject list with an empty array, so the home tab gets no sections from this
        // route.
        backend.route("/app/index/subjectList2", (r, s) -> JsonParser.parseString("{\"appRecommendClassifyList\":[]}"));
        // Every recommend request fails with code 1 instead of returning data.
        backend.route("/app/index/recommend", (r, s) -> {
            throw new MWBackend.Fail(1, "没有这个推荐分类");
        });
    }

    /**
     * Tabs are picked by index: tests use 4 for the Me page (MUserMainFragment) and 2 for the
     * purchased-course list. idle runs the pending work that the tab switch queues, so the tab's
     * fragment and view exist when this returns.
     */
    private XMainActivity mainOnTab(int tab) {
        XMainActivity main = start(XMainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.ct_main_home)).setCurrentTab(tab);
        idle();
        return main;
    }

    /** The page of the main screen's tab (its fragment's view: other tabs use the same ids). */
    private static View tabPage(XMainActivity main, Class<? extends Fragment> tab) {
        // Returns the view of the first attached fragment of the given class. If no such fragment
        // is attached, it throws an AssertionError naming the class, so the test fails with a
        // clear reason. The view can still be null if that fragment has not created one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * Walks up from the view to the fragment that owns it. This reaches the Me fragment's child
     * fragment manager, where the sign-in dialog lives.
     */
    private static Fragment meFragment(View page) {
        return androidx.fragment.app.FragmentManager.findFragment(page);
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at the lookup.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutShowsLoginRegister() {
        // Logged out, the login/register link shows and the sign-in button is hidden; clicking the
        // link must lead to the fast-login screen.
        View me = tabPage(mainOnTab(4), MUserMainFragment.class);
        View link = withText(me, "登录/注册");
        assertTrue(link.isShown());
        assertEquals(View.GONE, me.findViewById(R.id.tv_sign).getVisibility());
        click(link);
        follow(com.tellelor.omq.mvp.view.activity.login.FastLoginActivity.class);
    }

    @Test
    public void loggedInShowsProfile() {
        // Logging in before the screen starts means the Me page is built with user 1's profile and
        // the sign-in label.
        login(1);
        View me = tabPage(mainOnTab(4), MUserMainFragment.class);
        assertEquals("小厨娘", text(me, R.id.tv_name));
        assertEquals("爱做饭的上班族", text(me, R.id.tv_des));
        assertEquals(View.GONE, me.findViewById(R.id.tv_login_register).getVisibility());
        assertEquals("签到领奇币", text(me, R.id.tv_sign));
    }

    @Test
    public void logoutFromTheMeTab() {
        login(1);
        View me = tabPage(mainOnTab(4), MUserMainFragment.class);
        // The exit button asks first: the latest dialog is that confirmation, and only clicking
        // its confirm text logs the user out.
        click(me.findViewById(R.id.btn_exit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(withText(dialog.getWindow().getDecorView(), "退出"));
        // After confirming, the stored user is cleared and the same page view switches back to the
        // logged-out look without a restart.
        assertEquals(null, com.tellelor.omq.mvp.manage.UserHelper.getInstance().getUser());
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login_register).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_sign).getVisibility());
    }

    /** The device the app runs on from now (its device id). */
    private static void phone(String androidId) {
        // Writes ANDROID_ID into Robolectric's secure settings, so later reads of the device id by
        // the app see this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    @Test
    public void aLoginOnAnotherPhoneLogsThisOneOutAtItsNextRoleCheck() {
        // The order matters: device a is recorded first, then device b replaces it, then the check
        // runs from device a. If the phone-b start is dropped, the ids match and no logout
        // happens.
        login(1);
        // the main screen's home tab records the device of the logged-in account
        phone("phone-a");
        start(XMainActivity.class);
        phone("phone-b");
        start(XMainActivity.class);
        // back on the first phone, the course page checks the role
        phone("phone-a");
        // Opening the course page triggers the role check. The mismatch shows the toast and clears
        // the stored user.
        openCourse(1);
        assertTrue(ShadowToast.showedToast("您的账号已在其他设备登录，请重新登录"));
        assertEquals(null, com.tellelor.omq.mvp.manage.UserHelper.getInstance().getUser());
    }

    @Test
    public void deniedCameraSaysSo() {
        // No login is needed, because the scanner's camera check comes before any account use.
        XMainActivity main = mainOnTab(4);
        // The start-up storage request must be answered first. Otherwise the last requested
        // permission would still be storage, and the next answer would go to the wrong request.
        answerPermissions(main, false); // the storage the main screen asks for at its start
        click(tabPage(main, MUserMainFragment.class).findViewById(R.id.iv_head_scan));
        // Only the first permission of the latest request is checked, so it must be the camera
        // one.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        answerPermissions(main, false);
        assertTrue(ShadowToast.showedToast("您拒绝了「打开相机」所需要的相关权限!"));
    }

    @Test
    public void loggedInMyCoursesTab() {
        login(1);
        // Tab 2 holds the purchased-course fragment, which shows three courses for user 1.
        View myCourses = tabPage(mainOnTab(2), PurchasedCourseListFragment.class);
        assertEquals("我的课程", text(myCourses, R.id.tv_top_title));
        assertEquals(3, list(myCourses).getAdapter().getItemCount());
    }

    /** The first list of a page (its RefreshRecycleView's RecyclerView). */
    private static RecyclerView list(View page) {
        // Depth-first and children in order: returns the first RecyclerView found, or null when
        // none exists. A null page also yields null, since instanceof fails.
        if (page instanceof RecyclerView) {
            return (RecyclerView) page;
        }
        if (page instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) page).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickRow(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 480×2000 px makes the list bind holders for the rows
        // that fit. findViewHolderForAdapterPosition returns null for an unbound position, so a
        // row beyond that height would fail here with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void signInOnceADay() {
        login(1);
        View me = tabPage(mainOnTab(4), MUserMainFragment.class);
        // Counts signins rows before clicking, so the check holds whatever rows the fixture
        // already has.
        int before = backend.rows("signins").getAsJsonArray().size();
        // The first click signs in: the label changes and exactly one row is added.
        click(me.findViewById(R.id.tv_sign));
        assertEquals("已签到", text(me, R.id.tv_sign));
        assertEquals(before + 1, backend.rows("signins").getAsJsonArray().size());
        // the seven-day view: the first day of the streak and its coins
        View week = null;
        // The seven-day sign dialog is a child fragment of the Me fragment. If no CenterSignDialog
        // is found, week stays null and the next lookup throws.
        for (Fragment f : meFragment(me).getChildFragmentManager().getFragments()) {
            if (f instanceof com.tellelor.omq.mvp.view.wiget.dialog.CenterSignDialog) {
                week = ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        // A first sign-in starts the streak at day 1, worth one coin, shown as "+ 1".
        assertEquals("1", text(week, R.id.tv_day));
        assertEquals("+ 1", text(week, R.id.tv_b_num));
        // it holds the sign views alone, none of the Me page's entries
        assertEquals(null, week.findViewById(R.id.btn_exit));
        // A second click on the same day only shows the already-signed toast; the row count stays
        // at before + 1.
        click(me.findViewById(R.id.tv_sign));
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, backend.rows("signins").getAsJsonArray().size());
    }

    @Test
    public void saveNicknameAndEmptyNickname() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class).putExtra("uid", 1);
        EditUserInfoActivity edit = start(EditUserInfoActivity.class, intent);
        EditText name = edit.findViewById(R.id.et_nick_name);
        // tv_edit is clicked in pairs: the first click of each pair opens the name for editing and
        // the second submits. A name of spaces leaves the stored nickname unchanged, while a real
        // name replaces it.
        click(edit.findViewById(R.id.tv_edit));
        name.setText("  ");
        click(edit.findViewById(R.id.tv_edit));
        // Reads the first users row, which holds user 1 in these fixtures.
        assertEquals("小厨娘", backend.rows("users").getAsJsonArray().get(0).getAsJsonObject().get("nickname").getAsString());
        click(edit.findViewById(R.id.tv_edit));
        name.setText("大厨娘");
        click(edit.findViewById(R.id.tv_edit));
        assertEquals("大厨娘", backend.rows("users").getAsJsonArray().get(0).getAsJsonObject().get("nickname").getAsString());
    }

    /** A small real PNG in the app's cache, as the picker leaves a cropped and compressed image. */
    private static java.io.File pickedImage() throws java.io.IOException {
        // 48×48 RGB, with the left 24 columns one colour and the rest another, so the image is not
        // uniform.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, x < 24 ? 0xE0A060 : 0x6080C0);
            }
        }
        // The fixed file name means each call overwrites the same cache file.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar_crop_compress.png");
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void avatarIsUploadedAndSet() throws Exception {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class).putExtra("uid", 1);
        EditUserInfoActivity edit = start(EditUserInfoActivity.class, intent);
        // Tapping the avatar row launches the picker for a result with request code 188.
        click(edit.findViewById(R.id.rl_user));
        org.robolectric.shadows.ShadowActivity.IntentForResult picker =
                org.robolectric.Shadows.shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.intent.getComponent().getClassName());

        java.io.File file = pickedImage();
        // The original, cropped and compressed paths all point at the same file, so whichever path
        // the screen reads, it uploads these exact bytes.
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        media.setCut(true);
        media.setCutPath(file.getPath());
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        // Delivers the picker's result to the activity as a successful selection of that one
        // image.
        org.robolectric.Shadows.shadowOf(edit).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        // Runs the main looper up to five times, stopping early once the success message shows;
        // the upload and the profile update may need more than one pass.
        for (int i = 0; i < 5 && !shows(edit.getWindow().getDecorView(), "头像修改成功"); i++) {
            idle();
        }
        assertTrue(shows(edit.getWindow().getDecorView(), "头像修改成功"));

        // The stored avatar must be a URL under the backend's avatar path. Fetching it and
        // comparing the bytes with the picked file shows the upload is served back byte for byte.
        String avatar = com.google.gson.JsonParser.parseString(backend.user(1)).getAsJsonObject().get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith(backend.url() + "/images/appavatar/"));
        java.net.URLConnection served = new java.net.URL(avatar).openConnection();
        try (java.io.InputStream in = served.getInputStream()) {
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(file.toPath()), in.readAllBytes()));
        }
    }

    /** Whether a view under this one shows the text (a snackbar's message). */
    private static boolean shows(View view, String label) {
        // withText gives null when nothing under the view has the text.
        return withText(view, label) != null;
    }

    /**
     * The uid extra selects whose settings open. Tests pass 0 for no user.
     */
    private static com.tellelor.omq.mvp.view.activity.user.SettingActivity settings(int uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.tellelor.omq.mvp.view.activity.user.SettingActivity.class)
                .putExtra("uid", uid);
        return start(com.tellelor.omq.mvp.view.activity.user.SettingActivity.class, intent);
    }

    @Test
    public void settingsPages() {
        login(1);
        com.tellelor.omq.mvp.view.activity.user.SettingActivity settings = settings(1);
        click(settings.findViewById(R.id.tv_user_privacy));
        // The privacy link opens the web page screen with the configured privacy URL as its url
        // extra.
        Intent privacy = nextStarted();
        assertEquals(com.tellelor.omq.mvp.view.activity.common.WebAdActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(com.xh.basic.Config.WEB_APP_USER_SECRET, privacy.getStringExtra("url"));
        click(settings.findViewById(R.id.tv_user_agreement));
        Intent agreement = nextStarted();
        assertEquals(com.xh.basic.Config.WEB_APP_USER_AGREEMENT, agreement.getStringExtra("url"));
        // Starting that screen with the agreement intent must load the same URL into its WebView.
        com.tellelor.omq.mvp.view.activity.common.WebAdActivity page =
                start(com.tellelor.omq.mvp.view.activity.common.WebAdActivity.class, agreement);
        assertEquals(com.xh.basic.Config.WEB_APP_USER_AGREEMENT,
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) webView(page.getWindow().getDecorView())).getLastLoadedUrl());

        click(settings.findViewById(R.id.tv_account_management));
        // Account management is started for a result, so it is read from the for-result queue
        // rather than nextStarted.
        assertEquals(com.tellelor.omq.mvp.view.activity.user.AccountManagementActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());

        click(settings.findViewById(R.id.tv_my_password));
        // Changing the password first asks for phone verification; only the yes answer opens
        // SetPasswordActivity.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "修改密码需要手机号码验证，是否继续"));
        click(withText(ask.getWindow().getDecorView(), "是"));
        assertEquals(com.tellelor.omq.mvp.view.activity.user.SetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Same depth-first search as list, for the first WebView; returns null when none exists.
     */
    private static View webView(View view) {
        if (view instanceof android.webkit.WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aboutUsFromTheMeTab() {
        // No login is needed: the about page shows the app name followed by its version.
        View me = tabPage(mainOnTab(4), MUserMainFragment.class);
        click(me.findViewById(R.id.tv_about_us));
        com.tellelor.omq.mvp.view.activity.common.AboutUsActivity about =
                follow(com.tellelor.omq.mvp.view.activity.common.AboutUsActivity.class);
        assertEquals(about.getString(R.string.app_name) + " V1.3.2", text(about, R.id.tv_version));
    }

    @Test
    public void withoutAUserTheMenuDoesNothing() {
        // With uid 0, none of the three menu entries may start a screen, start one for a result or
        // show a dialog.
        com.tellelor.omq.mvp.view.activity.user.SettingActivity settings = settings(0);
        click(settings.findViewById(R.id.tv_user_privacy));
        click(settings.findViewById(R.id.tv_account_management));
        click(settings.findViewById(R.id.tv_my_password));
        assertEquals(null, nextStarted());
        assertEquals(null, org.robolectric.Shadows.shadowOf(settings).getNextStartedActivityForResult());
        // The latest dialog may be null, or left over from an earlier test but not showing; either
        // counts as no dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void onlineServiceRows() {
        // The contact dialog fills the phone and WeChat rows from the backend and hides the Weibo
        // row.
        View me = tabPage(mainOnTab(4), MUserMainFragment.class);
        click(me.findViewById(R.id.tv_contact_service));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400-123-4567", ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("omq_kefu", ((TextView) dialog.findViewById(R.id.tv_wechat)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_weibo).getVisibility());
    }

    @Test
    public void feedback() {
        // Checks run in order: content first, then contact. Each click shows only the first
        // missing field, and the third click submits.
        FeedbackActivity feedback = start(FeedbackActivity.class);
        click(feedback.findViewById(R.id.sbtn_feedback));
        assertEquals("请输入您的反馈内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("视频加载慢");
        click(feedback.findViewById(R.id.sbtn_feedback));
        assertEquals("请输入您的QQ/邮箱/手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_number)).setText("13800000009");
        click(feedback.findViewById(R.id.sbtn_feedback));
        // On success the screen finishes and the backend holds exactly one feedback row, so the
        // feedback table starts empty.
        assertEquals("您的反馈已成功提交!", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertEquals(1, backend.rows("feedbacks").getAsJsonArray().size());
    }

    /**
     * The course page reads its course from the courseId extra.
     */
    private static VideoCourseActivity openCourse(int courseId) {
        return start(VideoCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoCourseActivity.class).putExtra("courseId", courseId));
    }

    @Test
    public void courseOpenedIsListedFirstAndUnlistedShowsToast() {
        login(1);
        // Opening course 1 first puts it at the top of the four study records.
        openCourse(1);
        MyCourseManageActivity records = start(MyCourseManageActivity.class);
        RecyclerView list = list(records.getWindow().getDecorView());
        assertEquals(4, list.getAdapter().getItemCount());
        clickRow(list, 0);
        assertEquals(1, nextStarted().getIntExtra("courseId", 0));
        // The third record is an unlisted course: clicking it shows a toast instead of opening the
        // course.
        clickRow(list, 2);
        assertEquals("该课程已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteOpensCourse() {
        login(1);
        FavCourseActivity favs = start(FavCourseActivity.class);
        // Clicking the first favourite row starts the course page.
        clickRow(list(favs.getWindow().getDecorView()), 0);
        Intent next = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noticeOpensCourse() {
        login(1);
        MessegeMainActivity messages = start(MessegeMainActivity.class);
        View notices = null;
        // The system notices are a fragment inside the message screen. If none is attached,
        // notices stays null and list returns null.
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessegeSysFragment) {
                notices = f.getView();
            }
        }
        RecyclerView list = list(notices);
        // User 1 has two notices; clicking the first opens its course.
        assertEquals(2, list.getAdapter().getItemCount());
        clickRow(list, 0);
        Intent next = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void replyIsReadAndShown() {
        login(1);
        // Reply 9401 belongs to user 1 in the fixtures.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessegeCommentReplyActivity.class)
                .putExtra("replyId", 9401).putExtra("uid", 1);
        MessegeCommentReplyActivity reply = start(MessegeCommentReplyActivity.class, intent);
        assertEquals("红烧肉做成功了！", text(reply, R.id.tv_content));
        // Opening the reply marks the first replies row as read (1).
        assertEquals(1, backend.rows("replies").getAsJsonArray().get(0).getAsJsonObject().get("read").getAsInt());
        click(reply.findViewById(R.id.tv_like));
        // idle lets the like request finish; one like leaves praise_num at 3 on the first comments
        // row.
        idle();
        assertEquals(3, backend.rows("comments").getAsJsonArray().get(0).getAsJsonObject().get("praise_num").getAsInt());
    }

    @Test
    public void replyImageOpensItsPreview() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessegeCommentReplyActivity.class)
                .putExtra("replyId", 9401).putExtra("uid", 1);
        MessegeCommentReplyActivity reply = start(MessegeCommentReplyActivity.class, intent);
        // The first thumbnail of the reply's image grid opens a preview of a single image,
        // labelled "1/1".
        click(((ViewGroup) reply.findViewById(R.id.ngl_images)).getChildAt(0));
        com.tellelor.omq.mvp.view.wiget.wxImagePreview.ImagePreviewDelActivity preview =
                follow(com.tellelor.omq.mvp.view.wiget.wxImagePreview.ImagePreviewDelActivity.class);
        assertEquals("1/1", text(preview, R.id.tv_des));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) preview.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void replyIsAnswered() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessegeCommentReplyActivity.class)
                .putExtra("replyId", 9401).putExtra("uid", 1);
        MessegeCommentReplyActivity reply = start(MessegeCommentReplyActivity.class, intent);
        // The answer list is captured before sending, and the same adapter must grow from one row
        // to two.
        RecyclerView answers = reply.findViewById(R.id.rv_child_comment);
        assertEquals(1, answers.getAdapter().getItemCount());
        click(reply.findViewById(R.id.tv_answer));
        View box = null;
        // The answer box is a fragment of the reply screen; the assertion fails if clicking answer
        // did not add it.
        for (Fragment f : reply.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.tellelor.omq.mvp.view.wiget.dialog.CommentBottomDialog) {
                box = f.getView();
            }
        }
        assertTrue(box != null);
        ((EditText) box.findViewById(R.id.edit_text)).setText("谢谢王师傅指点");
        click(box.findViewById(R.id.btn_send));
        idle();
        com.google.gson.JsonArray comments = backend.rows("comments").getAsJsonArray();
        // The new answer is the last comments row, stored under parent comment 9301.
        com.google.gson.JsonObject answer = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("谢谢王师傅指点", answer.get("content").getAsString());
        assertEquals(9301, answer.get("parentId").getAsInt());
        assertEquals(2, answers.getAdapter().getItemCount());
    }

    @Test
    public void ledgerFirstPage() {
        login(1);
        QBRecordListActivity records = start(QBRecordListActivity.class);
        RecyclerView list = list(records.getWindow().getDecorView());
        // The first page of the coin ledger holds 10 rows; loading more through the list's
        // SmartRefreshLayout parent adds 2, giving 12.
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        idle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void blankSearchAndSearch() {
        login(1);
        PurchaseCourseSearchActivity search = start(PurchaseCourseSearchActivity.class);
        EditText key = search.findViewById(R.id.et_search);
        key.setText("  ");
        // Spaces count as an empty key, so the search action only shows the prompt toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入课程名称！", ShadowToast.getTextOfLatestToast());
        key.setText("红烧");
        // The search button runs the same search as the keyboard action; this key matches one
        // purchased course.
        click(search.findViewById(R.id.tv_search_or_cancel));
        assertEquals(1, list(search.getWindow().getDecorView()).getAdapter().getItemCount());
    }
}
