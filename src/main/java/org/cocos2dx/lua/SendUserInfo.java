/*
 * Forwards game-role data from a Lua call: the JSON argument string is parsed on the Android UI
 * thread and handed to BoloApi.addExtData labelled "loginGameRole". handle returns an empty string
 * at once, before that work runs.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.dorteno.mobile.bolosdk.base.BoloApi;

import org.json.JSONException;
import org.json.JSONObject;

class SendUserInfo implements IHandler {
    @Override
    public String handle(final AppInterface appInterface, String methodName, final String args, String luaCallback) throws Exception {
        // Parsing runs later on the UI thread, so failures are only printed, never returned to the
        // caller.
        appInterface._activity.runOnUiThread(new Runnable(){
            
            @Override
            public void run() {
                Log.e("java=start======","SendUserInfo");
                JSONObject json_obj;
                try {
                    json_obj = new JSONObject(args);
                    Log.e("SendUserInfo_json_obj==",json_obj.toString());
                    String sub_type_str = json_obj.getString("sub_type");
                    // sub_type must be numeric; the parsed value itself is not used
                    Integer.parseInt(sub_type_str);
                    
                    Log.e("SendUserInfo","success");
                    // Reached only when args is valid JSON whose sub_type parses as an int;
                    // otherwise nothing is sent.
                    BoloApi.addExtData(json_obj, "loginGameRole");
                    Log.e("java=end======","SendUserInfo");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                } catch (NumberFormatException e2) {
                    e2.printStackTrace();
                }                         
            }
        });
        return "";
    }

}
