/*
 * Robolectric tests that send the password login request through HttpManager to a MockWebServer on
 * loopback and check how each canned answer reaches the listener. The server starts once for the
 * class, and its URL goes into the server.base.url property, which points the requests at it. Each
 * test queues one envelope body, sends one request from a fresh host activity and drains the main
 * looper until its callback reports. The cases cover unwrapped data, a failure code reaching
 * onError, a toast when onError is not overridden, and a listener typed on the envelope itself.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xywg.garbage.user.net.api.LoginWithPasswordApi;
import xywg.garbage.user.net.bean.LoginBean;

/**
 * The password login Api, sent by HttpManager to a server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private static MockWebServer server;

    /**
     * An empty RxAppCompatActivity, since the Api is built from one; Robolectric builds a new
     * instance for each request.
     */
    public static class Host extends RxAppCompatActivity {
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("server.base.url", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    private static void send(String body, HttpOnNextListener<?> listener) {
        server.enqueue(new MockResponse().setBody(body));
        RxAppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        LoginWithPasswordApi api = new LoginWithPasswordApi(activity, listener);
        api.setParameters("13800000000", "secret");
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Polls up to 500 rounds of 10 ms, about 5 s, draining the main looper each round so posted
     * callbacks run. On timeout it just returns, leaving the reference null for the assertions to
     * fail on.
     */
    private static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successDeliversTheEnvelopesData() throws Exception {
        final AtomicReference<LoginBean> data = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        send("{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":7,\"token\":\"t-7\",\"name\":\"Li\"}}",
            new HttpOnNextListener<LoginBean>() {
                @Override
                public void onNext(LoginBean bean) {
                    data.set(bean);
                }

                @Override
                public void onError(Throwable e) {
                    error.set(e);
                }
            });
        await(data);

        assertNull(error.get());
        // 7 and t-7 come from the body's data object, showing it was unwrapped into LoginBean.
        assertEquals(7, data.get().getId());
        assertEquals("t-7", data.get().getToken());
        // Requests are recorded in arrival order, so every test takes its own to keep the next
        // test's takeRequest in step.
        RecordedRequest request = server.takeRequest();
        assertEquals("/garbage/app/user/registerLogin/loginName", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"loginUser\":\"13800000000\""));
    }

    @Test
    public void failedEnvelopeReachesOnErrorWithTheServersMessage() throws Exception {
        final AtomicReference<Throwable> error = new AtomicReference<>();
        send("{\"code\":500,\"message\":\"密码错误\",\"data\":null}", new HttpOnNextListener<LoginBean>() {
            @Override
            public void onNext(LoginBean bean) {
                throw new AssertionError("no data expected");
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        await(error);

        assertEquals("密码错误", error.get().getMessage());
        server.takeRequest();
    }

    @Test
    public void aListenerWithoutItsOwnErrorHandlingShowsTheServersMessage() throws Exception {
        final AtomicReference<String> toast = new AtomicReference<>();
        send("{\"code\":400,\"message\":\"用户不存在\",\"data\":null}", new HttpOnNextListener<LoginBean>() {
            @Override
            public void onNext(LoginBean bean) {
                throw new AssertionError("no data expected");
            }
        });
        // This listener overrides only onNext, so the server's message is looked for in the latest
        // toast, read after each drain of the same 5 s poll.
        for (int i = 0; i < 500 && toast.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            toast.set(ShadowToast.getTextOfLatestToast());
        }

        assertEquals("用户不存在", toast.get());
        server.takeRequest();
    }

    @Test
    public void aListenerOfTheEnvelopeGetsTheEnvelopeWithTheServersMessage() throws Exception {
        // Typed on BaseResultEntity, the listener receives the whole envelope, so its message
        // arrives even with null data.
        final AtomicReference<BaseResultEntity<Object>> envelope = new AtomicReference<>();
        send("{\"code\":200,\"message\":\"注销成功\",\"data\":null}", new HttpOnNextListener<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> result) {
                envelope.set(result);
            }
        });
        await(envelope);

        assertEquals("注销成功", envelope.get().getMessage());
        server.takeRequest();
    }
}
