/*
 * Adapts the UC game SDK to the BaseEntry interface. init configures and starts the SDK once from
 * the platform info JSON, and login, logout, exit and pay make SDK calls whose callbacks report
 * back through the static Result methods. Payment runs in two stages: pay posts the order to the
 * backend order creator, and on a zero reply code it hands the returned order id to doUCPay, which
 * opens the SDK payment. Most methods use the context saved by init and cast it to Activity, so
 * init must run first and receive an Activity.
 */
package com.dorteno.mobile.bolosdk.ext.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.dorteno.mobile.bolosdk.base.BaseEntry;
import com.dorteno.mobile.bolosdk.base.BoloEntry;
import com.dorteno.mobile.bolosdk.base.Result;
import com.dorteno.mobile.bolosdk.setting.BoloCode;
import com.dorteno.mobile.bolosdk.setting.BoloPayInfo;
import com.dorteno.mobile.bolosdk.setting.BoloPlatformType;
import com.dorteno.mobile.bolosdk.utils.Base64;
import com.dorteno.mobile.bolosdk.utils.HttpClient;
import com.dorteno.mobile.bolosdk.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public class Entry implements BaseEntry {
    /**
     * Order-creation endpoint that pay posts the form-encoded order data to.
     */
    public static final String URI_BOLO_ORDERCREATOR = "https://api.gamesdk.example/api/3.0/pay/creator";

    /**
     * Set to this instance by the first init call.
     */
    public static Entry currentInstance = null;

    /**
     * Context from init, cast to Activity by login, logout, exit, showPBar, onConfigurationChanged
     * and the SDK callbacks; a non-Activity context makes those casts throw ClassCastException.
     */
    private Context _ct = null;

    /**
     * Becomes true once init has run, even if initSDK threw, so later init calls do nothing.
     */
    private boolean _inited = false;

    /**
     * Created lazily by showPBar and reused afterwards; pay's reply handler dismisses it directly,
     * relying on pay having called showPBar first.
     */
    private ProgressDialog progressDialog = null;

    @Override
    public void init(Context ctx) {
        // The guard makes init idempotent: the SDK listeners and initSDK are set up only on the
        // first call.
        if (!_inited) {
            currentInstance = this;
            _ct = ctx;

            JSONObject json = BoloEntry.currentInstance.getPlatformInfo();

            // Stays 0 when "gameid" is missing, because the JSONException is caught; a non-numeric
            // value throws NumberFormatException, which is not caught here.
            int gameid = 0;
            try {
                String strGameId = json.getString("gameid");
                gameid = Integer.parseInt(strGameId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {
                @Override
                public void callback(int statuscode, String data) {
                    // Only status 0 acts. The float-button update is posted to the UI thread,
                    // while resultLogout runs right away on the callback's thread, so the logout
                    // report can arrive before the button changes.
                    switch (statuscode) {
                        case 0:
                            ((Activity)_ct).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        UCGameSDK.defaultSDK().showFloatButton(((Activity)_ct), 0.0, 50.0, false);
                                    } catch (UCCallbackListenerNullException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            Result.resultLogout();
                            break;
                        default:
                            break;
                    }
                }
            };

            GameParamInfo gpi = new GameParamInfo();
            gpi.setGameId(gameid);
            // Builds the game parameters from the parsed game id, with both feature switch flags
            // set to true.
            FeatureSwitch featureSwitch = new FeatureSwitch(true, true);
            gpi.setFeatureSwitch(featureSwitch);

            try{
                ((Activity)_ct).getRequestedOrientation();

                // The SDK orientation follows the current configuration: ORIENTATION_LANDSCAPE
                // maps to LANDSCAPE, and any other value, including portrait or undefined, maps to
                // PORTRAIT.
                boolean isLandscape = (((Activity)_ct).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
                if(isLandscape){
                    UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
                }else{
                    UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
                }
                // The logout listener and the login UI mode are registered before initSDK is
                // called.
                UCGameSDK.defaultSDK().setLogoutNotifyListener(logoutListener);
                UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
                // 调用初始化接口
                UCGameSDK.defaultSDK().initSDK((Activity)_ct, UCLogLevel.DEBUG, false, gpi,
                        new UCCallbackListener<String>() {
                            @Override
                            public void callback(int code, String msg) {

                                System.out.println("msg:" + msg);
                                // 初始化结果回调
                                switch (code) {
                                    // Only -100 gets a response: an error dialog whose single
                                    // button finishes the activity. Every other code is only
                                    // printed.
                                    case -100:
                                        {
                                            AlertDialog.Builder builder;
                                            // On API 11 and above the dialog uses a Holo Light
                                            // dialog theme through a ContextThemeWrapper; older
                                            // devices use the plain context.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                                builder = new AlertDialog.Builder(new ContextThemeWrapper(_ct, android.R.style.Theme_Holo_Light_Dialog));
                                            } else {
                                                builder = new AlertDialog.Builder(_ct);
                                            }

                                            builder.setTitle("错误提示");
                                            builder.setMessage("UCSDK初始化失败");
                                            builder.setPositiveButton("关闭",
                                                    new AlertDialog.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            ((Activity)_ct).finish();
                                                        }
                                                    });
                                            builder.create().show();
                                        }
                                        break;
                                    default:
                                        break;
                                }

                            }
                        });

            } catch ( UCCallbackListenerNullException e) {

            }

            // Set as soon as initSDK returns, before its asynchronous callback has reported
            // success or failure.
            _inited = true;
        }
    }

    @Override
    public boolean isInited() {
        return _inited;
    }

    @Override
    public void exit(Activity activity) {
        // Uses the Activity saved by init, not the activity argument.
        UCGameSDK.defaultSDK().exitSDK((Activity)_ct,
                new UCCallbackListener<String>() {
                    @Override
                    public void callback(int statuscode, String data) {
                        // Only -702 is forwarded, as EVENTCODE_EXIT. Every other status is
                        // ignored.
                        if (-702 == statuscode) {
                            Result.resultEvent(BoloCode.EVENTCODE_EXIT);
                        }
                    }
                });
    }

    /**
     * Null-safe: it does nothing if showPBar has never created the dialog.
     */
    public void hiddenPBar()
    {
        if(progressDialog!=null)
        {
            progressDialog.dismiss();
        }
    }

    public void showPBar(String message,boolean cancelable)
    {
        // The dialog is built once and then reused. Each call dismisses it, applies the new
        // message and cancelable flag, and shows it again.
        if(progressDialog==null)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                progressDialog = new ProgressDialog(new ContextThemeWrapper(_ct, android.R.style.Theme_Holo_Light_Dialog));
            }
            else
            {
                progressDialog = new ProgressDialog(_ct);
            }
        }
        progressDialog.dismiss();
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override
    public void login() {
        try {
            UCGameSDK.defaultSDK().login((Activity)_ct,
                    new UCCallbackListener<String>() {
                        @Override
                        public void callback(int code, String msg) {
                            // On success the float button is created and shown with its last
                            // argument true, and LOGINCODE_OK is reported with an empty second
                            // argument, the SDK sid and PLATFORM_UC.
                            if (code == 0) {
                                ((Activity)_ct).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            UCGameSDK.defaultSDK().createFloatButton((Activity)_ct, new UCCallbackListener<String>() {
                                                @Override
                                                public void callback(int statusCode, String data) {
                                                }
                                            });
                                            UCGameSDK.defaultSDK().showFloatButton((Activity)_ct, 0.0, 50.0, true);
                                        } catch (UCCallbackListenerNullException e) {
                                            e.printStackTrace();
                                        } catch (UCFloatButtonCreateException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // The sid is read here, outside the runnable.
                                Result.resultLogin(BoloCode.LOGINCODE_OK,"",UCGameSDK.defaultSDK().getSid(), BoloPlatformType.PLATFORM_UC);
                            }
                            // -10 becomes LOGINCODE_ERROR. Other non-zero codes report
                            // nothing.
                            if (code == -10) {
                                Result.resultLogin(BoloCode.LOGINCODE_ERROR);
                            }
                        }
                    });
        } catch (UCCallbackListenerNullException e) {

        }
    }

    @Override
    public void logout() {
        try {
            // resultLogout is not sent here; it comes from the logout listener registered in init
            // when the SDK reports status 0.
            UCGameSDK.defaultSDK().logout();
            UCGameSDK.defaultSDK().showFloatButton((Activity)_ct, 0.0, 50.0, false);
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(final BoloPayInfo payInfo,final int exrate) {
        // The dialog stays up until the order reply arrives. A failed request or a non-200 reply
        // is reported as PAYCODE_SYSTEMERROR.
        showPBar("正在检测支付环境...", false);
        String uri = URI_BOLO_ORDERCREATOR;
        // The request body is the pay info's query data plus the common parameters added by
        // BoloEntry.fillParams and "mode" = 97, encoded as URL parameters.
        JSONObject send = payInfo.getQueryData();
        BoloEntry.currentInstance.fillParams(send);
        try {
            send.put("mode", 97);
        }
        catch(JSONException je) {
            je.printStackTrace();
        }
        String data = Utils.Json2UrlParamString(send);

        // The no-argument Handler binds to the calling thread's Looper, so pay must be called on a
        // thread that has one, such as the UI thread.
        HttpClient.AsyncPost(uri, data, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.what carries the HTTP status and msg.obj carries the reply body.
                if(msg.what == HttpURLConnection.HTTP_OK)
                {
                    progressDialog.dismiss();
                    if(msg.obj==null) {
                        Result.resultPay(BoloCode.PAYCODE_SYSTEMERROR);
                    }
                    else {
                        String reply = (String) msg.obj;
                        // If the reply is not valid JSON or has no "code", this stays
                        // PAYCODE_SYSTEMERROR, so the failure is reported as a system
                        // error.
                        int code = BoloCode.PAYCODE_SYSTEMERROR;
                        String orderId = "";
                        try {
                            JSONObject result = new JSONObject(reply);
                            // A non-zero server code is passed to Result.resultPay unchanged. If
                            // "code" parses as 0 but "data" or "orderid" is missing, orderId stays
                            // empty and doUCPay still runs.
                            code = result.getInt("code");
                            if (code != 0)
                                result.getString("msg");
                            else {
                                String data = result.getString("data");
                                new String(Base64.decode(data));
                                orderId = result.getString("orderid");

                            }
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                        if (code != 0)
                            Result.resultPay(code);
                        else {
                            // Example: the reply {"code":0,"data":…,"orderid":"A1"} stores "A1" as
                            // the pay number and opens the SDK payment for it.
                            payInfo.setNo(orderId);
                            doUCPay(payInfo, exrate);
                        }
                    }
                }
                else {
                    progressDialog.dismiss();
                    Result.resultPay(BoloCode.PAYCODE_SYSTEMERROR);
                }
            }
        });

    }

    /**
     * Called from pay's reply handler with the pay number already set to the backend order id.
     */
    public void doUCPay(final BoloPayInfo payInfo,final int exrate) {
        final PaymentInfo pInfo = new PaymentInfo();
        // The backend order number travels as the payment's custom info.
        pInfo.setCustomInfo(payInfo.getNo());
        // getMoney is divided by 100 to give the SDK amount; for example, 600 becomes 6.0.
        pInfo.setAmount(payInfo.getMoney() / 100.00f);
        pInfo.setNotifyUrl("http://api.gamesdk.example/api/pay/notify/uc");
        try {
            // The payment is started with the application context rather than the Activity.
            UCGameSDK.defaultSDK().pay(_ct.getApplicationContext(), pInfo,
                    new UCCallbackListener<OrderInfo>() {
                        @Override
                        public void callback(int statuscode, OrderInfo orderInfo) {
                            Utils.log("code:" + statuscode);
                            // Statuses -10, -12 and -11 map to SYSTEMERROR, ERROR and
                            // LOGINTOKEN_ISINVALID. Status 0 with order info is only logged and
                            // reports no result, and any other status reports nothing.
                            if (statuscode == -10) {
                                Result.resultPay(BoloCode.PAYCODE_SYSTEMERROR);
                            }
                            // -500 is reported as PAYCODE_COMPLETE.
                            if (statuscode == -500) {
                                Result.resultPay(BoloCode.PAYCODE_COMPLETE);
                            }
                            if (statuscode == -12) {
                                Result.resultPay(BoloCode.PAYCODE_ERROR);
                            }
                            if (statuscode == -11) {
                                Result.resultPay(BoloCode.PAYCODE_LOGINTOKEN_ISINVALID);
                            }
                            if (statuscode == 0 && orderInfo != null) {
                                // 打印订单的详细信息
                                String orderId = orderInfo.getOrderId();
                                float amount = orderInfo.getOrderAmount();
                                int payWay = orderInfo.getPayWay();
                                String payWayName = orderInfo.getPayWayName();
                                Utils.log(orderId + "|" + amount + "|" + payWay + "|" + payWayName);
                            }
                        }
                    });
        } catch (UCCallbackListenerNullException e) {

        }
    }

    /**
     * onStop, onPause, onRestart, onResume, onNewIntent and onActivityResult have empty bodies, so
     * these lifecycle calls have no effect here.
     */
    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Uses the activity argument rather than the saved context.
        UCGameSDK.defaultSDK().destoryFloatButton(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void addExtData(JSONObject extData, String mode) {
        // The mode string is passed to the SDK as the first argument and the JSON data as the
        // second.
        UCGameSDK.defaultSDK().submitExtendData(mode, extData);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        // The float button is shown again after a configuration change only while the SDK holds a
        // non-empty sid, as it does after a successful login.
        if(UCGameSDK.defaultSDK().getSid().length() != 0)
        {
            try {
                UCGameSDK.defaultSDK().showFloatButton((Activity)_ct, 0.0, 50.0, true);
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }
        }
    }
}
