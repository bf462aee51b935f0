package com.dorteno.mobile.bolosdk.base;

import org.json.JSONObject;

public class BoloApi {
    public static void addExtData(JSONObject extData, String mode) {
        BoloEntry.currentInstance.getEntry().addExtData(extData, mode);
    }
}
