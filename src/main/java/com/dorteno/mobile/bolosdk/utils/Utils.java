package com.dorteno.mobile.bolosdk.utils;

import android.util.Log;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

public class Utils {
    public static final String TAG = "bolosdk";

    /** URL-encoded k=v pairs joined by &. */
    public static String Json2UrlParamString(JSONObject json) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(json.optString(key), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
