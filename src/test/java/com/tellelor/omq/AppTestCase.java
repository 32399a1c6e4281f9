package com.tellelor.omq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyririo.repository.entity.MWUser;
import com.google.gson.Gson;
import com.tellelor.omq.app.RetrofitService;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.xh.basic.Config;

import java.io.IOException;

import backend.MWBackend;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the job tests: the app as its manifest joins it (MWApplication), the backend replacement
 * started on a free port for each test with a fresh store, and the app's hosts pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected MWBackend backend;

    @Before
    public void startBackend() throws IOException {
        backend = MWBackend.start(0);
        Config.APP_MAIN_HOST = backend.url();
        Config.APP_IMG_HOST = backend.url();
        UserHelper.getInstance().loginOut();
    }

    @After
    public void stopBackend() {
        // ButterKnife re-enables clicks through a main-looper post; run it before the next test.
        ShadowLooper.idleMainLooper();
        // A reply still on its way would reach a later test's screens (and toasts): let it land here.
        for (int i = 0; i < 500 && callsInFlight() > 0; i++) {
            pause();
        }
        ShadowLooper.idleMainLooper();
        forgetSubscribers();
        backend.stop();
    }

    /**
     * Screens of an earlier test are never destroyed, so they would stay registered and answer the
     * next test's events against a stopped backend: the next test gets a new default EventBus.
     */
    private static void forgetSubscribers() {
        try {
            java.lang.reflect.Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the requests in flight reach the backend and their replies reach the screen: at least 15
     * rounds of 20 ms, and on while one of the app's calls is still running (a busy machine answers
     * later), until 5 rounds in a row have seen none (at most 10 s).
     */
    protected static void idle() {
        int quiet = 0;
        for (int i = 0; i < 500 && (i < 15 || quiet < 5); i++) {
            ShadowLooper.idleMainLooper();
            pause();
            quiet = callsInFlight() == 0 ? quiet + 1 : 0;
        }
        ShadowLooper.idleMainLooper();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The app's backend calls (RetrofitService's client) running or queued now. */
    private static int callsInFlight() {
        try {
            java.lang.reflect.Field field = RetrofitService.class.getDeclaredField("sClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            return client == null ? 0 : client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in the seed user with this id, as a successful login leaves it. */
    protected MWUser login(int userId) {
        MWUser user = new Gson().fromJson(backend.user(userId), MWUser.class);
        UserHelper.getInstance().login(user);
        return user;
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The next screen the app asked to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the app asked for last (the next one in the queue), as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        return start(screen, intent);
    }

    /**
     * The user's answer to the permission request the screen made last, delivered as Android
     * delivers it (the result of the system's request, which also ends that request).
     */
    protected static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked.requestedPermissions);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view of this type in root's tree, root included, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        java.util.List<T> found = findAll(root, type, new java.util.ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    /** The row at position, the list laid out tall enough to bind its rows. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The first text view under root showing exactly this text, or null. */
    protected static View withText(View root, String text) {
        for (TextView view : findAll(root, TextView.class, new java.util.ArrayList<>())) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    private static <T extends View> java.util.List<T> findAll(View root, Class<T> type, java.util.List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                findAll(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }
}
