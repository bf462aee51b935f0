package com.dorteno.mobile.bolosdk.setting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the game fills for a purchase. Money is in cents; the number is the order id once the order
 * server has created the order.
 */
public class BoloPayInfo {
    private final String title;
    private final int money;
    private String no = "";

    public BoloPayInfo(String title, int money) {
        this.title = title;
        this.money = money;
    }

    public JSONObject getQueryData() {
        JSONObject data = new JSONObject();
        try {
            data.put("title", title);
            data.put("money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public int getMoney() {
        return money;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
