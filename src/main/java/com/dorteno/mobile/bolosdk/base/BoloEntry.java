package com.dorteno.mobile.bolosdk.base;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Holds the platform info from the app's assets and the channel's BaseEntry.
 */
public class BoloEntry {
    public static final String PLATFORM_INFO_FILE = "platform_info.json";

    public static BoloEntry currentInstance = null;

    private final BaseEntry _entry;

    private final JSONObject _platformInfo;

    /**
     * An unreadable platform info file leaves the platform info empty, so the channel's init fails.
     */
    public BoloEntry(Context ctx, BaseEntry entry) {
        JSONObject info = new JSONObject();
        try (InputStream in = ctx.getAssets().open(PLATFORM_INFO_FILE)) {
            info = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        _platformInfo = info;
        _entry = entry;
        currentInstance = this;
    }

    public JSONObject getPlatformInfo() {
        return _platformInfo;
    }

    public BaseEntry getEntry() {
        return _entry;
    }

    /**
     * Puts the common request parameters that the platform info holds (the app id) into a request.
     */
    public void fillParams(JSONObject request) {
        try {
            request.put("appid", _platformInfo.optString("appid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
