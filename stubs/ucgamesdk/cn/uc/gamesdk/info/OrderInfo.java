/* Stand-in for the UC game SDK (a vendor jar that no registry serves): called members only. */
/* The stand-in never answers a paid order, so it makes none of these. */
package cn.uc.gamesdk.info;

public class OrderInfo {
    public String getOrderId() {
        return null;
    }

    public float getOrderAmount() {
        return 0;
    }

    public int getPayWay() {
        return 0;
    }

    public String getPayWayName() {
        return null;
    }
}
