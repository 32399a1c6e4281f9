/*
 * Drives the app from its launcher entry through the agreement dialog and the guide to the main
 * screen, printing the visible texts of the window after each step. Each move uses the base class:
 * start and follow open a screen and wait, click taps and waits, and show walks the view tree
 * through collect.
 */
package com.tellelor.omq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tellelor.omq.mvp.view.activity.XMainActivity;
import com.tellelor.omq.mvp.view.activity.splash.GuideActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches the app from its launcher activity against the backend
 * replacement, prints what each screen shows, accepts the agreement and walks the main screen's tabs.
 * Not part of the test run: {@code mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
public class AppStart extends AppTestCase {

    @Test
    public void run() {
        System.out.println("backend replacement at " + backend.url());
        // The launcher intent comes from the package manager, so the run starts whichever activity
        // the manifest marks as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(classOf(launcher), launcher);
        show(splash);
        // The agreement is taken as the latest dialog, so it has to be the last one shown once the
        // splash has settled.
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("agreement dialog", agreement.getWindow().getDecorView());

        System.out.println("-> tap 同意");
        click(agreement.findViewById(R.id.btn_agree));
        // follow fails unless the next started screen is GuideActivity.
        Activity guide = follow(GuideActivity.class);
        show(guide);
        System.out.println("-> tap 立即体验");
        click(guide.findViewById(R.id.btn_enter));
        XMainActivity main = follow(XMainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.ct_main_home);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.setCurrentTab(i);
            // idle lets the tab's requests reach the backend and their replies land before the
            // texts are read.
            idle();
            show("main screen, tab " + i + " " + tabs.getTitleView(i).getText(), main.getWindow().getDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The launcher component's class name is loaded to build the activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity) {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void show(String screen, View root) {
        System.out.println("== " + screen);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println(texts);
    }

    /** The texts a person sees, in layout order. */
    private static void collect(View view, StringBuilder texts) {
        // A hidden view is skipped with its whole subtree, as a person would not see it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become spaces so each text prints on one line.
            texts.append("  ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
