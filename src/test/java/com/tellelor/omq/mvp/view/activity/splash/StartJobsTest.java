/*
 * Robolectric tests that drive the splash, guide, main and login activities by clicks and key
 * events, then assert on the dialogs, toasts and intents each step produces. The helpers come from
 * AppTestCase: start, follow, nextStarted, click, idle, login, and a backend whose routes a test
 * can replace. State carries across launches within a test, so an agreement accepted on the first
 * launch changes what the second launch does. launchWithAd builds on this: it accepts the
 * agreement first, then builds a second splash and waits for its countdown. Process-wide state
 * that a test swaps is restored in finally blocks.
 */
package com.tellelor.omq.mvp.view.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.XMainActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.vote.VoteWebActivity;
import com.tellelor.omq.mvp.view.fragment.study.PurchasedCourseListFragment;

import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The launch, the agreement, the splash ad, a vote link, the update check, the main screen's tabs and
 * their login gate.
 */
public class StartJobsTest extends AppTestCase {

    @Test
    public void firstLaunchAsksForTheAgreementThenTheMainTabsOpen() {
        // The first launch shows the agreement dialog and records exactly one row under installs.
        start(SplashActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertEquals(1, backend.rows("installs").getAsJsonArray().size());

        // Agreeing leads to the guide screen, and its enter button leads to the main screen.
        click(agreement.findViewById(R.id.btn_agree));
        GuideActivity guide = follow(GuideActivity.class);
        click(guide.findViewById(R.id.btn_enter));
        XMainActivity main = follow(XMainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.ct_main_home);
        // The main screen has five tabs, and the last is titled "我的".
        assertEquals(5, tabs.getTabCount());
        assertEquals("我的", tabs.getTitleView(4).getText().toString());
        // logged out, every tab's requests are answered
        assertFalse(ShadowToast.showedToast("网络异常~"));

        // agreed once, and no splash ad in the store: the next launch goes straight to the main
        // screen, and reports no install
        backend.route("/app/index/banner", (r, s) -> JsonParser.parseString("{\"countdownBanner\":[]}"));
        SplashActivity again = start(SplashActivity.class);
        // The latest dialog is still the first one, so the second launch showed no new agreement
        // dialog.
        assertSame(agreement, ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
        follow(XMainActivity.class);
        // The count stays at 1, so accepting the agreement also stops a second install report.
        assertEquals(1, backend.rows("installs").getAsJsonArray().size());
    }

    @Test
    public void decliningTheAgreementClosesTheAppAndAsksAgainNextTime() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The exit button finishes the splash and starts no other activity.
        click(agreement.findViewById(R.id.btn_exit));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());

        start(SplashActivity.class);
        // Declining stored nothing, so the next launch builds and shows a new agreement dialog.
        assertNotSame(agreement, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A launch once the agreement is accepted: the splash shows the store's ad (its image fetched
     * first) and counts down from 3.
     */
    private static ActivityController<SplashActivity> launchWithAd(Intent intent) throws InterruptedException {
        // This first launch only accepts the agreement, and nextStarted consumes the guide intent.
        // Later nextStarted calls then see only what the ad splash starts.
        start(SplashActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree));
        nextStarted();

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        Button skip = splash.get().findViewById(R.id.btn_jump);
        // Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper so the
        // background image fetch can post its result. The loop stops once the skip button shows a
        // countdown.
        for (int i = 0; i < 500 && !skip.getText().toString().startsWith("跳过("); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The countdown must start at exactly 3 seconds when the wait ends.
        assertEquals("跳过(3s)", skip.getText().toString());
        assertEquals(View.VISIBLE, skip.getVisibility());
        return splash;
    }

    @Test
    public void leavingTheSplashWhileItsAdDownloadsOpensNothingLater() {
        // The same agreement preamble as launchWithAd, done inline so the banner and image routes
        // can be replaced first.
        start(SplashActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree));
        nextStarted();
        // a new ad whose image arrives only once the user has left
        CountDownLatch left = new CountDownLatch(1);
        backend.route("/app/index/banner", (r, s) -> JsonParser.parseString("{\"countdownBanner\":[{\"title\":\"新店开张\","
                + "\"imagesUrl\":\"${host}/ads/late.png\",\"skipType\":\"COURSE\",\"courseId\":5}]}"));
        // The image request blocks until the latch is released or 10 s pass, then answers with
        // JSON null.
        backend.route("/ads/late.png", (r, s) -> {
            try {
                left.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared when it threw.
                Thread.currentThread().interrupt();
            }
            return JsonNull.INSTANCE;
        });

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the activity fully torn down while the image request is still held.
        idle();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // The image is released only after destroy, so any late callback runs on a dead activity.
        left.countDown();
        idle();
        // The countdown never started and nothing was launched, even after the held image arrived.
        assertFalse(((Button) splash.get().findViewById(R.id.btn_jump)).getText().toString().startsWith("跳过("));
        assertNull(nextStarted());
    }

    @Test
    public void aVoteLinkOpensTheVotePageOnceTheSplashAdIsSkipped() throws InterruptedException {
        // Logs in as user 1; the 1 reappears as userid in the vote URL.
        login(1);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("omq://vote?url=http://127.0.0.1/vote&id=5"));
        link.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<SplashActivity> splash = launchWithAd(link);

        click(splash.get().findViewById(R.id.btn_jump));
        // Skipping the ad finishes the splash, and the main screen is started before the vote
        // page.
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        follow(XMainActivity.class);
        Intent vote = nextStarted();
        assertEquals(VoteWebActivity.class.getName(), vote.getComponent().getClassName());
        // The expected URL is the link's url with fromType=app, userid=1 from the login and id=5
        // from the link appended.
        assertEquals("http://127.0.0.1/vote?fromType=app&userid=1&id=5", vote.getStringExtra("herbliveurl"));
    }

    @Test
    public void tappingTheSplashAdOpensItsCourseOverTheMainScreen() throws InterruptedException {
        SplashActivity splash = launchWithAd(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).get();
        click(splash.findViewById(R.id.iv_bg));
        assertTrue(splash.isFinishing());
        Intent course = nextStarted(); // the latest first: the course over the main screen
        assertEquals(VideoCourseActivity.class.getName(), course.getComponent().getClassName());
        // The course intent carries the course id that the store's ad holds.
        assertEquals(5, course.getIntExtra("courseId", 0));
        assertEquals(XMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void grantingStorageShowsTheNewerVersionToUpdateTo() {
        XMainActivity main = start(XMainActivity.class);
        // The main screen's first permission request is for external storage writes.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        answerPermissions(main, true);

        // Counts every shown dialog that contains the version text, so a duplicate update dialog
        // would fail the test.
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown += withText(dialog.getWindow().getDecorView(), "发现新版本 1.4.0") != null ? 1 : 0;
        }
        assertEquals(1, shown);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(withText(update.getWindow().getDecorView(), "更新日期：2024-03-01\n新增短视频与直播回放"));
        assertNotNull(withText(update.getWindow().getDecorView(), "以后再说"));
        // The positive button opens the APK link under the backend's URL with ACTION_VIEW.
        click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(backend.url() + "/download/omq-1.4.0.apk", download.getDataString());
    }

    @Test
    public void theMyCoursesTabAsksALoggedOutUserToLogInThenListsTheirCourses() {
        XMainActivity main = start(XMainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.ct_main_home);
        // The third tab's view inside the layout's first child, which is index 2.
        View myCoursesTab = ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(2);
        click(myCoursesTab);
        // While logged out, the tap leaves tab 0 selected and opens the fast login screen.
        assertEquals(0, tabs.getCurrentTab());
        FastLoginActivity login = follow(FastLoginActivity.class);

        // The property is set only around the WeChat click and cleared in finally, so later tests
        // never see it.
        System.setProperty("omq.umeng.uid", "wx-openid-xiaochu");
        try {
            ((CheckBox) login.findViewById(R.id.ckb_agree)).setChecked(true);
            click(login.findViewById(R.id.sbtn_wechat_login));
        } finally {
            System.clearProperty("omq.umeng.uid");
        }
        assertTrue(login.isFinishing());
        click(myCoursesTab);
        // After login, the same tap switches to tab 2.
        assertEquals(2, tabs.getCurrentTab());
        // Searches the attached fragments for the course list and expects three items. If none
        // matches, the loop falls through to the AssertionError.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PurchasedCourseListFragment) {
                assertEquals(3, find(tab.getView(), RecyclerView.class).getAdapter().getItemCount());
                return;
            }
        }
        throw new AssertionError("no 课程 tab");
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        XMainActivity main = start(XMainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and shows a toast instead of leaving.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        SecurityManager before = System.getSecurityManager();
        // This manager allows every permission but turns any exit into a SecurityException that
        // carries the status. The second press then ends up in the catch block instead of stopping
        // the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Restores the previous manager whether or not exit was called.
            System.setSecurityManager(before);
        }
        // The second press within the window exits with status 0, and the activity is not
        // destroyed before that.
        assertEquals("exit 0", exit);
        assertFalse(main.isDestroyed());
    }
}
