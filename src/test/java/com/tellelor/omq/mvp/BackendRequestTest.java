/*
 * Runs presenter requests against an in-process backend and checks what each request delivers to a
 * view. Before each test the backend is started, and both hosts in com.xh.basic.Config are pointed
 * at its url. The view is a dynamic proxy that records every onRequestResult call in replies. A
 * test makes a presenter call, then blocks in reply(), which idles the main looper until the
 * record for that request code turns up. The backend is stopped after each test, so every test
 * starts against a newly started one.
 */
package com.tellelor.omq.mvp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.mvp.common.IBaseView;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.MWBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Requests of the models, through their presenters, against the backend replacement started
 * in-process; each test asserts what reaches the view (result 0 success, 1 failed reply, 2 code -1
 * or no reply).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendRequestTest {

    /**
     * Recreated for each test by startBackend and stopped by stopBackend.
     */
    private MWBackend backend;
    /** onRequestResult calls: request, result, Result */
    private final List<Object[]> replies = new ArrayList<>();
    /**
     * Only two view methods matter here; every other call on the proxy is ignored and returns
     * null.
     */
    private final IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(),
            new Class<?>[]{IBaseView.class}, (proxy, method, args) -> {
                if (method.getName().equals("bindToLife")) {
                    // Binds the request to a subject that nothing ever emits on, so the lifecycle
                    // never cuts a request short.
                    return RxLifecycle.bind(PublishSubject.create());
                }
                if (method.getName().equals("onRequestResult")) {
                    // args is kept as is; reply() reads the request code at index 0.
                    replies.add(args);
                }
                return null;
            });

    @Before
    public void startBackend() throws IOException {
        backend = MWBackend.start(0);
        // Every request made after this line, and every image link the backend builds, goes to the
        // backend just started.
        com.xh.basic.Config.APP_MAIN_HOST = backend.url();
        com.xh.basic.Config.APP_IMG_HOST = backend.url();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Waits for the view's callback for request and returns its result and Result. */
    private Object[] reply(int request) throws InterruptedException {
        // Tries at most 1000 rounds with a 10 ms pause each, about ten seconds, before the test
        // fails.
        for (int i = 0; i < 1000; i++) {
            // Runs callbacks posted to the main thread, which is where the presenter's answer
            // reaches the view.
            ShadowLooper.idleMainLooper();
            for (Object[] r : replies) {
                if ((int) r[0] == request) {
                    // Removes the record so that a later call for the same request code finds only
                    // its own reply; the loop returns at once, so the removal cannot disturb the
                    // iteration.
                    replies.remove(r);
                    return new Object[]{r[1], r[2]};
                }
            }
            Thread.sleep(10);
        }
        fail("no reply to " + request);
        // fail throws, so this return is never reached.
        return null;
    }

    private List<Integer> homeListPage(UserPresenter presenter, int page) throws InterruptedException {
        // Uses category 34, the one whose pages the test expects to hold data.
        presenter.queryHomeMultipleList(34, page);
        Object[] r = reply(RepositoryManager.NET_HOME_MULTIPLE_LIST);
        assertEquals(0, r[0]);
        List<Integer> ids = new ArrayList<>();
        for (MWCourse c : ((Result<HomeRecommend>) r[1]).getData().getBottomAppRecommendList()) {
            ids.add(c.getId());
        }
        return ids;
    }

    @Test
    public void listRequestPages() throws InterruptedException {
        UserPresenter presenter = new UserPresenter(view, new UserModel());
        List<Integer> first = homeListPage(presenter, 1);
        List<Integer> second = homeListPage(presenter, 2);
        assertFalse(first.isEmpty());
        assertFalse(second.isEmpty());
        // No id from page 2 may appear on page 1, so the pages do not overlap; page 3 must then be
        // empty.
        for (Integer id : second) {
            assertFalse(first.contains(id));
        }
        assertTrue(homeListPage(presenter, 3).isEmpty());
    }

    @Test
    public void failedReplyReachesViewAsOneAndReLoginCodeAsTwo() throws InterruptedException {
        UserPresenter presenter = new UserPresenter(view, new UserModel());
        presenter.queryHomeMultipleList(999, 1);
        Object[] failed = reply(RepositoryManager.NET_HOME_MULTIPLE_LIST);
        assertEquals(1, failed[0]);
        // Code 1: the backend's failure message for an unknown category reaches the view
        // unchanged.
        assertEquals("没有这个推荐分类", ((Result<?>) failed[1]).getMsg());

        // User 999 gets a reply with code -1, which the view sees as 2 with no throwable, unlike
        // the dropped connection in the next test.
        presenter.updateUserDeviceToken(999, "token", "android");
        Object[] reLogin = reply(RepositoryManager.NET_APP_DEVICE_TOKEN);
        assertEquals(2, reLogin[0]);
        assertEquals(-1, ((Result<?>) reLogin[1]).getCode());
        assertNull(((Result<?>) reLogin[1]).getThrowable());
    }

    @Test
    public void droppedConnectionReachesViewAsTwoWithThrowable() throws Exception {
        // Port 0 lets the system pick a free loopback port; the socket is closed when the try
        // block ends.
        try (ServerSocket dropping = new ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
            Thread acceptor = new Thread(() -> {
                try {
                    while (true) {
                        // Each connection is accepted, one byte of the request is read, and the
                        // connection is closed without an answer, so the client fails with an
                        // IOException.
                        try (Socket s = dropping.accept()) {
                            s.getInputStream().read();
                        }
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            acceptor.start();
            // Only the main host moves here, so the banner request goes to the dropping socket.
            com.xh.basic.Config.APP_MAIN_HOST = "http://127.0.0.1:" + dropping.getLocalPort();
            new UserPresenter(view, new UserModel()).getHomeBanner();
            Object[] r = reply(RepositoryManager.NET_HOME_BANNER);
            assertEquals(2, r[0]);
            assertTrue(((Result<?>) r[1]).getThrowable() instanceof IOException);
        }
    }

    @Test
    public void nullStringsArriveEmpty() throws InterruptedException {
        new UserPresenter(view, new UserModel()).getUserInfo(1, "token");
        Object[] r = reply(RepositoryManager.NET_USER_INFO);
        assertEquals(0, r[0]);
        DataUserInfoEntity info = ((Result<DataUserInfoEntity>) r[1]).getData();
        assertEquals("小厨娘", info.getUser().getNickname());
        // These fields arrive as empty strings, not as null.
        assertEquals("", info.getUser().getIdNumber());
        assertEquals("", info.getUser().getCustomerkey());
        // compareTo ignores scale, so a balance of 0.00 passes here where equals against 0 would
        // fail.
        assertEquals(0, BigDecimal.ZERO.compareTo(info.getBalance()));
    }

    @Test
    public void uploadedImageIsServedBack() throws Exception {
        File image = File.createTempFile("dish", ".jpg");
        // Eight bytes are written, so that the bytes served back can be compared one to one.
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9};
        Files.write(image.toPath(), bytes);
        new CoursePresenter(view, new CourseModel()).upCommentImag(image.getPath());
        Object[] r = reply(RepositoryManager.NET_USER_UPDATE_IMG);
        assertEquals(0, r[0]);
        String url = ((Result<String>) r[1]).getData();
        assertNotNull(url);
        // The returned link must point into the backend itself.
        assertTrue(url.startsWith(backend.url() + "/"));
        try (InputStream in = new URL(url).openStream()) {
            byte[] served = new byte[bytes.length];
            // Expects a single read to deliver all eight bytes.
            assertEquals(bytes.length, in.read(served));
            assertArrayEquals(bytes, served);
        }
    }
}
