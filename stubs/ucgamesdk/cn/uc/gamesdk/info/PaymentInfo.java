/* Stand-in for the UC game SDK (a vendor jar that no registry serves): called members only. */
package cn.uc.gamesdk.info;

public class PaymentInfo {
    private String customInfo;
    private float amount;
    private String notifyUrl;

    @Override
    public String toString() {
        return amount + " " + customInfo + " " + notifyUrl;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
