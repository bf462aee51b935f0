package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Looper;

import com.dorteno.mobile.bolosdk.base.BaseEntry;
import com.dorteno.mobile.bolosdk.base.BoloEntry;
import com.dorteno.mobile.bolosdk.base.Result;
import com.dorteno.mobile.bolosdk.base.ResultListener;
import com.dorteno.mobile.bolosdk.ext.uc.Entry;
import com.dorteno.mobile.bolosdk.setting.BoloPayInfo;
import com.dorteno.mobile.bolosdk.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.uc.gamesdk.UCGameSDK;
import orderserver.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest implements ResultListener {
    private final List<String> results = new ArrayList<String>();
    private ActivityController<AppActivity> controller;
    private BaseEntry entry;
    private HttpServer server;

    public void onLogin(int code, String msg, String token, int platform) {
        results.add("login " + code + " " + token + " " + platform);
    }

    public void onPay(int code) {
        results.add("pay " + code);
    }

    public void onLogout() {
        results.add("logout");
    }

    public void onEvent(int code) {
        results.add("event " + code);
    }

    /** Launches the activity logged out, with this test as the game's listener. */
    @Before
    public void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        entry = BoloEntry.currentInstance.getEntry();
        entry.logout();
        Result.listener = this;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** What the UC SDK stand-in was asked since the log was last cleared. */
    private String uc() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSDK")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    /** A second UC entry whose init runs without the platform info's gameid. */
    private Entry initWithoutGameId() {
        BoloEntry.currentInstance.getPlatformInfo().remove("gameid");
        Entry failing = new Entry();
        failing.init(controller.get());
        return failing;
    }

    @Test
    public void startInitsUcWithTheGameIdFromTheAssets() {
        assertTrue(entry.isInited());
        entry.init(controller.get());
        assertEquals(1, uc().split("initSDK gameId=558126 PORTRAIT USE_WIDGET", -1).length - 1);
    }

    @Test
    public void failedInitShowsADialogThatClosesTheActivity() {
        initWithoutGameId();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("UCSDK初始化失败", shadowOf(dialog).getMessage().toString());
        assertEquals("关闭", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void loginShowsTheFloatButtonAndReportsTheSid() {
        entry.login();
        assertEquals(Arrays.asList("login 0 " + UCGameSDK.defaultSDK().getSid() + " 5"), results);
        assertTrue(uc().contains("createFloatButton\nshowFloatButton true"));

        results.clear();
        initWithoutGameId().login();
        assertEquals(Arrays.asList("login -999  0"), results);
    }

    @Test
    public void logoutHidesTheFloatButtonAndReportsTheLogout() {
        entry.login();
        ShadowLog.clear();
        results.clear();
        entry.logout();
        assertEquals(Arrays.asList("logout"), results);
        assertEquals("", UCGameSDK.defaultSDK().getSid());
        assertTrue(uc().startsWith("logout\nshowFloatButton false"));
    }

    @Test
    public void backKeyExitsThroughUc() {
        controller.get().onBackPressed();
        assertEquals(Arrays.asList("event -2"), results);
    }

    @Test
    public void activityCallbacksReachTheFloatButton() {
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        ShadowLog.clear();
        controller.configurationChange(landscape);
        assertFalse(uc().contains("showFloatButton"));

        entry.login();
        ShadowLog.clear();
        controller.configurationChange(new Configuration(landscape));
        assertEquals("showFloatButton true at 0.0,50.0\n", uc());

        controller.pause().stop().destroy();
        assertTrue(uc().endsWith("destoryFloatButton\n"));
    }

    @Test
    public void roleInfoFromLuaReachesUc() throws Exception {
        ShadowLog.clear();
        assertEquals("", AppInterface.callJava("SendUserInfo", "not json", "1"));
        AppInterface.callJava("SendUserInfo", "{\"roleId\":\"r1\"}", "1");
        AppInterface.callJava("SendUserInfo", "{\"sub_type\":\"\",\"roleId\":\"r1\"}", "1");
        AppInterface.callJava("SendUserInfo", "{\"sub_type\":\"1\",\"roleId\":\"r1\",\"roleName\":\"n1\"}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("submitExtendData loginGameRole {\"sub_type\":\"1\",\"roleId\":\"r1\",\"roleName\":\"n1\"}\n", uc());
    }

    /** Points the order requests at a server on this machine. */
    private void serve(HttpServer server) {
        this.server = server;
        System.setProperty("bolosdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Pays and waits for the result that reaches the game. */
    private String pay(BoloPayInfo payInfo) throws InterruptedException {
        results.clear();
        entry.pay(payInfo, 10);
        return awaitResult();
    }

    private String awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.toString();
    }

    @Test
    public void payCreatesTheOrderThenPaysThroughUc() throws Exception {
        serve(OrderServer.start(0));
        entry.login();
        results.clear();
        BoloPayInfo payInfo = new BoloPayInfo("60 gems", 600);
        entry.pay(payInfo, 10);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("正在检测支付环境...", shadowOf(progress).getMessage().toString());
        ShadowLog.clear();

        assertEquals("[pay 2]", awaitResult());
        assertEquals(32, payInfo.getNo().length());
        assertTrue(uc().startsWith("pay 6.0 " + payInfo.getNo() + " "));
        assertFalse(progress.isShowing());
        assertEquals("title=a+b%26c&money=1", Utils.Json2UrlParamString(new BoloPayInfo("a b&c", 1).getQueryData()));
    }

    @Test
    public void payErrorsReachTheGame() throws Exception {
        serve(OrderServer.start(0));
        assertEquals("[pay -10]", pay(new BoloPayInfo("gems", 600)));
        entry.login();
        assertEquals("[pay -6]", pay(new BoloPayInfo("gems", 0)));

        server.stop(0);
        serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("busy".getBytes());
            exchange.close();
        });
        server.start();
        assertEquals("[pay -999]", pay(new BoloPayInfo("gems", 600)));

        server.removeContext("/");
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        assertEquals("[pay -999]", pay(new BoloPayInfo("gems", 600)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.stop(0);
        assertEquals("[pay -999]", pay(new BoloPayInfo("gems", 600)));
    }
}
