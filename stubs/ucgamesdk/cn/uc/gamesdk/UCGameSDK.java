/* Stand-in for the UC game SDK (a vendor jar that no registry serves): called members only. */
/* It answers from its own state and writes one log line (tag UCGameSDK) for each call. It never takes a
   payment: pay answers -500, the pay page closed unpaid. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

public class UCGameSDK {
    private static final UCGameSDK sdk = new UCGameSDK();

    private UCOrientation orientation;
    private UCLoginFaceType loginFaceType;
    private UCCallbackListener<String> logoutListener;
    private boolean inited = false;
    private String sid = "";
    private boolean floatButton = false;

    public static UCGameSDK defaultSDK() {
        return sdk;
    }

    private static void log(String msg) {
        Log.i("UCGameSDK", msg);
    }

    private static void check(Object listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException("listener is null");
        }
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
        log("setOrientation " + orientation);
    }

    public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
        this.loginFaceType = loginFaceType;
        log("setLoginUISwitch " + loginFaceType);
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        logoutListener = listener;
        log("setLogoutNotifyListener");
    }

    public void initSDK(Activity activity, UCLogLevel logLevel, boolean debug, GameParamInfo info,
                        UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        inited = info.getGameId() > 0;
        log("initSDK gameId=" + info.getGameId() + " " + orientation + " " + loginFaceType);
        listener.callback(inited ? 0 : -100, inited ? "init success" : "init failed");
    }

    public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        if (!inited) {
            log("login -10");
            listener.callback(-10, "not inited");
            return;
        }
        sid = UUID.randomUUID().toString();
        log("login sid=" + sid);
        listener.callback(0, sid);
    }

    public String getSid() {
        return sid;
    }

    public void logout() throws UCCallbackListenerNullException {
        check(logoutListener);
        sid = "";
        log("logout");
        logoutListener.callback(0, "logout");
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        check(listener);
        floatButton = true;
        log("createFloatButton");
    }

    public void showFloatButton(Activity activity, double x, double y, boolean visible) throws UCCallbackListenerNullException {
        log("showFloatButton " + (floatButton && visible) + " at " + x + "," + y);
    }

    public void destoryFloatButton(Activity activity) {
        floatButton = false;
        log("destoryFloatButton");
    }

    public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
        log("exitSDK -702");
        listener.callback(-702, "exit");
    }

    public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        int code = !inited ? -10 : sid.length() == 0 ? -11 : -500;
        log("pay " + info + " " + code);
        listener.callback(code, null);
    }

    public void submitExtendData(String mode, JSONObject data) {
        log("submitExtendData " + mode + " " + data);
    }
}
