package com.dorteno.mobile.bolosdk.base;

import com.dorteno.mobile.bolosdk.setting.BoloPlatformType;

/**
 * Hands the channel's results to the one listener that the game registers.
 */
public class Result {
    public static ResultListener listener = null;

    public static void resultLogin(int code, String msg, String token, int platform) {
        if (listener != null) {
            listener.onLogin(code, msg, token, platform);
        }
    }

    public static void resultLogin(int code) {
        resultLogin(code, "", "", BoloPlatformType.PLATFORM_OTHER);
    }

    public static void resultPay(int code) {
        if (listener != null) {
            listener.onPay(code);
        }
    }

    public static void resultLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    public static void resultEvent(int code) {
        if (listener != null) {
            listener.onEvent(code);
        }
    }
}
