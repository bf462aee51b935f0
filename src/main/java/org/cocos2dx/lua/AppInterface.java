package org.cocos2dx.lua;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The Java side that the game's Lua scripts call: each method name has its handler.
 */
public class AppInterface {
    private static final Map<String, IHandler> handlers = new HashMap<String, IHandler>();

    static {
        handlers.put("SendUserInfo", new SendUserInfo());
    }

    private static AppInterface currentInstance = null;

    public final Activity _activity;

    public AppInterface(Activity activity) {
        _activity = activity;
        currentInstance = this;
    }

    /**
     * Called from Lua. Returns the handler's answer, or "" for a method name with no handler.
     */
    public static String callJava(String methodName, String args, String luaCallback) throws Exception {
        IHandler handler = handlers.get(methodName);
        return handler == null ? "" : handler.handle(currentInstance, methodName, args, luaCallback);
    }
}
