package com.tellelor.omq.mvp.view.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.flyco.tablayout.CommonTabLayout;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.XMainActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.vote.VoteWebActivity;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs S1, S3 and S4: the launch, the agreement, a vote link and the main screen's tabs. */
public class StartJobsTest extends AppTestCase {

    @Test
    public void firstLaunchAsksForTheAgreementThenTheMainTabsOpen() {
        start(SplashActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertEquals(1, backend.rows("installs").getAsJsonArray().size());

        click(agreement.findViewById(R.id.btn_agree));
        GuideActivity guide = follow(GuideActivity.class);
        click(guide.findViewById(R.id.btn_enter));
        XMainActivity main = follow(XMainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.ct_main_home);
        assertEquals(5, tabs.getTabCount());
        assertEquals("我的", tabs.getTitleView(4).getText().toString());
        // logged out, every tab's requests are answered
        assertFalse(ShadowToast.showedToast("网络异常~"));

        // agreed once: the next launch goes straight to the main screen, and reports no install
        SplashActivity again = start(SplashActivity.class);
        assertSame(agreement, ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
        follow(XMainActivity.class);
        assertEquals(1, backend.rows("installs").getAsJsonArray().size());
    }

    @Test
    public void decliningTheAgreementClosesTheAppAndAsksAgainNextTime() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.findViewById(R.id.btn_exit));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());

        start(SplashActivity.class);
        assertNotSame(agreement, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVoteLinkOpensTheVotePageOverTheMainScreen() {
        start(SplashActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree));
        nextStarted();
        login(1);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("omq://vote?url=http://127.0.0.1/vote&id=5"));
        link.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        start(SplashActivity.class, link);
        follow(XMainActivity.class);
        Intent vote = nextStarted();
        assertEquals(VoteWebActivity.class.getName(), vote.getComponent().getClassName());
        assertEquals("http://127.0.0.1/vote?fromType=app&userid=1&id=5", vote.getStringExtra("herbliveurl"));
    }

    @Test
    public void theMyCoursesTabAsksALoggedOutUserToLogIn() {
        XMainActivity main = start(XMainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.ct_main_home);
        click(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        assertEquals(FastLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        XMainActivity main = start(XMainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        SecurityManager before = System.getSecurityManager();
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
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit);
        assertFalse(main.isDestroyed());
    }
}
