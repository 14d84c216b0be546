/*
 * Runs the login plug-in end to end under Robolectric against a local GameServer. It checks three
 * things: what reaches UnityPlayer.messages, which pages open and finish, and which requests the
 * server saw. setUp clears LoginManage's static state and points HttpsUtils at a new server, so
 * each test starts from a fresh singleton. Server answers are posted later, so the helpers poll
 * the main looper until the expected message shows up.
 */
package com.dorroria.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorroria.login.exit.LogoutActivity;
import com.dorroria.login.exit.LogoutShipsActivity;
import com.dorroria.login.http.HttpsUtils;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.unity3d.player.UnityPlayer;

import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private GameServer server;
    private Activity unity;

    @Before
    public void setUp() throws Exception {
        // f.set(null, null) works only because these fields are static. Clearing them makes
        // getInstance build a new LoginManage and drops the previous test's observer and context.
        for (String name : new String[]{"instance", "mRotationObserver", "mContext"}) {
            Field f = LoginManage.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // UnityPlayer.messages is static and shared across tests, so stale messages from an
        // earlier test would satisfy sent and awaitSent.
        UnityPlayer.messages.clear();
        server = new GameServer();
        HttpsUtils.initBaseUrl(server.start());
        // refresh comes after initBaseUrl, so the HTTP client picks up the new server's base URL.
        HttpsUtils.getInstance().refresh();
        unity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10 seconds. Each round runs the queued main-thread work, then sleeps 5
        // ms so background threads can progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static List<String> sent(String method) {
        List<String> out = new ArrayList<>();
        for (String[] m : UnityPlayer.messages) {
            // Each message is a triple: game object, method, payload. Only messages to
            // UnityLoginAndroid.GAME_OBJECT with the given method count.
            if (m[0].equals(UnityLoginAndroid.GAME_OBJECT) && m[1].equals(method)) out.add(m[2]);
        }
        return out;
    }

    private String awaitSent(String method) throws InterruptedException {
        await(() -> !sent(method).isEmpty());
        // Returns the first matching message, not the newest. Tests clear UnityPlayer.messages
        // before reusing a method name.
        return sent(method).get(0);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the sign-in page that the plug-in asked for. */
    private LoginAuthActivity signInPage(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // activity started from that activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginAuthActivity.class.getName(), intent.getComponent().getClassName());
        return open(LoginAuthActivity.class, intent);
    }

    private Activity startOnceLogin(String authInfo) {
        LoginManage.getInstance().init(unity, authInfo, "app");
        LoginManage.getInstance().startOnceLogin("用户协议", "u1", "隐私政策", "u2", "儿童隐私", "u3");
        return signInPage(unity);
    }

    private List<GameServer.Request> requests(String path) {
        List<GameServer.Request> out = new ArrayList<>();
        for (GameServer.Request r : server.requests) if (r.path.equals(path)) out.add(r);
        return out;
    }

    @Test
    public void initReportsAutoRotateNowAndOnChange() {
        // At init the current setting, 1, is sent once. Changing it to 0 and idling delivers the
        // observer's change, giving [1, 0].
        Settings.System.putInt(unity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        LoginManage.getInstance().init(unity, "info", "app");
        assertEquals("[1]", sent("RotationStatus").toString());
        Settings.System.putInt(unity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1, 0]", sent("RotationStatus").toString());
    }

    @Test
    public void onceLoginSendsServerAnswerAndClosePageCloses() throws Exception {
        Activity page = startOnceLogin("info");
        assertNotNull(page.findViewById(R.id.close_page));
        // android.R.id.button1 is the sign-in button. Clicking it makes the server answer with
        // status 1 and an authorization, and closes the page.
        page.findViewById(android.R.id.button1).performClick();
        String answer = awaitSent("OnceLoginSuccess");
        assertTrue(answer, answer.startsWith("{\"status\":1,\"data\":{\"authorization\":"));
        assertTrue(page.isFinishing());
        // The sign-in reaches the server as a PATCH to /games/onekey.
        assertEquals("PATCH", requests("/games/onekey").get(0).method);

        page = startOnceLogin("info");
        page.findViewById(R.id.close_page).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void signInAndServerErrorsSendMinusOne() throws Exception {
        Activity page = startOnceLogin("");
        page.findViewById(android.R.id.button1).performClick();
        // With an empty authInfo, the failure is already recorded right after the click, so sent
        // is used without waiting.
        assertEquals("[{\"status\":-1}]", sent("OnceLoginSuccess").toString());
        assertTrue(page.isFinishing());

        UnityPlayer.messages.clear();
        startOnceLogin("info");
        // Assigning an empty token also yields status -1. The server still sees exactly one
        // /games/onekey request, counting the empty-authInfo attempt above.
        LoginManage.getInstance().assignToken("");
        assertEquals("{\"status\":-1}", awaitSent("OnceLoginSuccess"));
        assertEquals(1, requests("/games/onekey").size());

        UnityPlayer.messages.clear();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 500 with no body, since -1 means no response body. The plug-in still
        // reports -1.
        failing.createContext("/", e -> { e.sendResponseHeaders(500, -1); e.close(); });
        failing.start();
        HttpsUtils.initBaseUrl("http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        HttpsUtils.getInstance().refresh();
        startOnceLogin("info").findViewById(android.R.id.button1).performClick();
        assertEquals("{\"status\":-1}", awaitSent("OnceLoginSuccess"));
        failing.stop(0);

        UnityPlayer.messages.clear();
        // Once the server is stopped the connection itself fails, and the result is again status
        // -1.
        server.stop();
        HttpsUtils.getInstance().refresh();
        startOnceLogin("info").findViewById(android.R.id.button1).performClick();
        assertEquals("{\"status\":-1}", awaitSent("OnceLoginSuccess"));
    }

    @Test
    public void initBroseOpensUrl() {
        LoginManage.getInstance().init(unity, "info", "app");
        LoginManage.getInstance().initBrose("https://example.com/privacy");
        Intent intent = shadowOf(unity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/privacy"), intent.getData());
    }

    private Activity logOff(String authorization) {
        LoginManage.getInstance().init(unity, "info", "app");
        LoginManage.getInstance().logOff(authorization, "tv", false);
        return open(LogoutShipsActivity.class, shadowOf(unity).getNextStartedActivity());
    }

    @Test
    public void logOffListsRightsOrNothing() throws Exception {
        // signIn gives an authorization the server knows, and the rights list fills with two
        // entries.
        RecyclerView list = logOff(server.signIn("t")).findViewById(R.id.rv_ship);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("月卡会员", ((TextView) list.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());

        RecyclerView empty = logOff("unknown").findViewById(R.id.rv_ship);
        // An unknown authorization makes the second /games/rights request. After it arrives,
        // idling lets its answer run, and the list stays empty.
        await(() -> requests("/games/rights").size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, empty.getAdapter().getItemCount());
    }

    @Test
    public void logoutSendsCodesAndDeletesAccount() throws Exception {
        Activity ships = logOff(server.signIn("t"));
        LogoutActivity logout = open(LogoutActivity.class,
                new Intent(unity, LogoutActivity.class).putExtra("cause", "不玩了"));
        TextView place = logout.findViewById(R.id.place_t);
        // Opening LogoutActivity sends a text code at once. The prompt shows the masked phone once
        // the answer returns.
        await(() -> place.getText().toString().startsWith("验证码已发送至 138****"));
        assertEquals(View.VISIBLE, logout.findViewById(R.id.daojishi).getVisibility());
        logout.findViewById(R.id.duanxing).performClick();
        logout.findViewById(R.id.yuying).performClick();
        // The two clicks above came during the countdown and send nothing. Advancing 61 seconds
        // ends the countdown and hides its view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.INVISIBLE, logout.findViewById(R.id.daojishi).getVisibility());
        String first = server.lastCode;
        logout.findViewById(R.id.yuying).performClick();
        // After the countdown, the voice click sends a new code and restarts the countdown. Each
        // captcha path is requested once.
        await(() -> !first.equals(server.lastCode) && logout.findViewById(R.id.daojishi).getVisibility() == View.VISIBLE);
        assertEquals(1, requests("/games/rights/captcha.text").size());
        assertEquals(1, requests("/games/rights/captcha.voice").size());

        TextView code = logout.findViewById(R.id.phone_1);
        logout.findViewById(R.id.zhuxiao_phone).performClick();
        code.setText("x" + server.lastCode);
        // The first click, with an empty code field, sends no DELETE. The second sends a wrong
        // code, which gets status 0, an error toast and one DELETE.
        logout.findViewById(R.id.zhuxiao_phone).performClick();
        assertEquals("{\"status\":0}", awaitSent("onExitSuccess"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, requests("/games/rights").stream().filter(r -> r.method.equals("DELETE")).count());

        UnityPlayer.messages.clear();
        code.setText(server.lastCode);
        logout.findViewById(R.id.zhuxiao_phone).performClick();
        // The correct code gives status 1, closes both logout pages and clears the stored
        // authorization.
        assertEquals("{\"status\":1}", awaitSent("onExitSuccess"));
        assertTrue(logout.isFinishing());
        assertTrue(ships.isFinishing());
        assertEquals("", LoginManage.getInstance().getAuthorization());
    }

    @Test
    public void loginActivitySendsRawTokenResult() throws Exception {
        Activity login = open(LoginActivity.class, new Intent(unity, LoginActivity.class)
                .putExtra("AuthInfo", "info").putExtra("privacyUrl", "https://example.com/privacy"));
        signInPage(login).findViewById(android.R.id.button1).performClick();
        // LoginActivity forwards the raw sign-in result, not the server answer, so the payload has
        // the sign-in SDK's result code.
        assertTrue(sent("OnceLoginSuccess").get(0).contains("\"code\":\"600000\""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void everyRequestCarriesAuthorizationAndChannel() throws Exception {
        startOnceLogin("info").findViewById(android.R.id.button1).performClick();
        String answer = awaitSent("OnceLoginSuccess");
        // Pulls the authorization value out of the answer JSON with a regex capture group.
        String authorization = answer.replaceAll(".*\"authorization\":\"([^\"]+)\".*", "$1");
        RecyclerView list = logOff(authorization).findViewById(R.id.rv_ship);
        await(() -> list.getAdapter().getItemCount() == 2);
        List<GameServer.Request> requests = server.requests;
        // There are two requests in order: the sign-in from init, which has no authorization and
        // the channel given to init, then the rights query from logOff, which carries the
        // authorization and logOff's channel.
        assertEquals(2, requests.size());
        assertEquals("", requests.get(0).headers.getFirst("authorization"));
        assertEquals("app", requests.get(0).headers.getFirst("x-channel"));
        assertEquals(authorization, requests.get(1).headers.getFirst("authorization"));
        assertEquals("tv", requests.get(1).headers.getFirst("x-channel"));
    }
}
