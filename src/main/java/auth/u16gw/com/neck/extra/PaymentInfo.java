/*
 * Holds three strings that Gson maps to and from the JSON keys agentId, billNo and tokenID,
 * through plain getters and setters that check nothing, so any field may be null when its key is
 * absent.
 */
package auth.u16gw.com.neck.extra;

import com.google.gson.annotations.SerializedName;

public class PaymentInfo {

    //渠道号
    @SerializedName("agentId")
    private String agentId;

    //订单号
    @SerializedName("billNo")
    private String billNo;

    //专属令牌
    @SerializedName("tokenID")
    private String tokenID;

    public String getAgentId() {
        return agentId;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }
}
