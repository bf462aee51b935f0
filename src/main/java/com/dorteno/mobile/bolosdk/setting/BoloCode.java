/*
 * Shared integer result codes used by the entries to report events, login outcomes and pay
 * outcomes through Result.
 */
package com.dorteno.mobile.bolosdk.setting;

public class BoloCode {
    /**
     * Event codes run from -1 to -4.
     */
    public final static int EVENTCODE_EXIT = -2;
    public final static int EVENTCODE_INITCOMPLETE = -1;
    public final static int EVENTCODE_PAUSE = -3;
    public final static int EVENTCODE_RESUME = -4;

    //LOGIN信息
    public final static int LOGINCODE_OK = 0;
    public final static int LOGINCODE_TOKEN_NOMATCH = -1;
    public final static int LOGINCODE_USERCANCEL = -2;
    public final static int LOGINCODE_APP_NOTFOUND = -3;
    /**
     * Shares -999 with PAYCODE_SYSTEMERROR.
     */
    public final static int LOGINCODE_ERROR = -999;

    //PAY信息
    public final static int PAYCODE_OK = 0;
    public final static int PAYCODE_OK_NORESULT =1;
    /**
     * Entry.doUCPay reports this value when the SDK returns status -500.
     */
    public final static int PAYCODE_COMPLETE =2;
    public final static int PAYCODE_ORDERID_ISEXISTS =-1;
    public final static int PAYCODE_CREATENO_FAIL =-2;
    public final static int PAYCODE_CREATEORDER_FAIL =-3;
    public final static int PAYCODE_PAYCHANNEL_ERROR=-4;
    public final static int PAYCODE_TITLEORORDERID_ISINVALID=-5;
    public final static int PAYCODE_MONEY_ISINVALID=-6;
    public final static int PAYCODE_REDIRECTURI_ERROR=-7;
    public final static int PAYCODE_APP_NOTFOUND=-8;
    public final static int PAYCODE_CHANNEL_NOTFOUND=-9;
    public final static int PAYCODE_LOGINTOKEN_ISINVALID=-10;
    public final static int PAYCODE_USERCANCEL =-998;
    public final static int PAYCODE_ERROR = -997;
    public final static int PAYCODE_INTERFACE_CHANGED = -304;
    public final static int PAYCODE_SYSTEMERROR = -999;
}
