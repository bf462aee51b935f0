/* The README's example: the part of the game's Lua scripts and the cocos2d-x engine, which are not in
   this shell. Robolectric is the Android host that launches AppActivity; the order server replacement
   from stubs/ runs on a free port. Not a test: run it with the README's start command. */
import com.dorteno.mobile.bolosdk.base.BaseEntry;
import com.dorteno.mobile.bolosdk.base.BoloEntry;
import com.dorteno.mobile.bolosdk.base.Result;
import com.dorteno.mobile.bolosdk.base.ResultListener;
import com.dorteno.mobile.bolosdk.setting.BoloPayInfo;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import orderserver.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private String last = null;

    private void got(String result) {
        last = result;
        System.out.println("game got: " + result);
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        HttpServer server = OrderServer.start(0);
        System.setProperty("bolosdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        Result.listener = new ResultListener() {
            public void onLogin(int code, String msg, String token, int platform) {
                got("login " + code + " token=" + token + " platform=" + platform);
            }

            public void onPay(int code) {
                got("pay " + code);
            }

            public void onLogout() {
                got("logout");
            }

            public void onEvent(int code) {
                got("event " + code);
            }
        };
        BaseEntry entry = BoloEntry.currentInstance.getEntry();
        entry.login();
        AppInterface.callJava("SendUserInfo", "{\"sub_type\":\"1\",\"roleId\":\"r1\",\"roleName\":\"n1\"}", "0");
        last = null;
        entry.pay(new BoloPayInfo("60 gems", 600), 10);
        while (last == null) {
            Thread.sleep(10);
            ShadowLooper.shadowMainLooper().idle();
        }
        entry.logout();
        controller.get().onBackPressed();
        server.stop(0);
    }
}
