package com.dorteno.mobile.bolosdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dorteno.mobile.bolosdk.setting.BoloPayInfo;

import org.json.JSONObject;

/**
 * What the game calls on a channel's SDK. Each channel implements it once (ext.uc.Entry for UC).
 */
public interface BaseEntry {
    void init(Context ctx);

    boolean isInited();

    void exit(Activity activity);

    void login();

    void logout();

    void pay(BoloPayInfo payInfo, int exrate);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void addExtData(JSONObject extData, String mode);

    void onConfigurationChanged(Activity activity, Configuration newConfig);
}
