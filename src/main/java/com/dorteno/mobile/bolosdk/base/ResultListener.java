package com.dorteno.mobile.bolosdk.base;

/**
 * The game's side of Result: it gets every result that the channel reports.
 */
public interface ResultListener {
    void onLogin(int code, String msg, String token, int platform);

    void onPay(int code);

    void onLogout();

    void onEvent(int code);
}
