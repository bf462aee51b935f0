/*
 * Integer identifiers for login platforms; Entry.login reports PLATFORM_UC on success.
 */
package com.dorteno.mobile.bolosdk.setting;

public class BoloPlatformType {
    public final static int PLATFORM_OTHER = 0;
    public final static int PLATFORM_BOLO = 1;
    public final static int PLATFORM_YSDK_QQ = 2;
    public final static int PLATFORM_YSDK_WX = 3;
    public final static int PLATFORM_BAIDU = 4;
    public final static int PLATFORM_UC = 5;
}
