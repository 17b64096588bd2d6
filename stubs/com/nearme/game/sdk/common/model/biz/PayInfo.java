package com.nearme.game.sdk.common.model.biz;

/** Stand-in for the channel game-center SDK (sign-in and billing): a billing request. */
public class PayInfo {
    private final String orderId;
    private final String attach;
    private final int amount;
    private String productName;
    private String productDesc;
    private String callbackUrl;
    private String withholdProductId;
    private String signCallbackUrl;

    public PayInfo(String orderId, String attach, int amount) {
        this.orderId = orderId;
        this.attach = attach;
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setmWithholdProcudtId(String withholdProductId) {
        this.withholdProductId = withholdProductId;
    }

    public void setmSignCallbackUrl(String signCallbackUrl) {
        this.signCallbackUrl = signCallbackUrl;
    }

    @Override
    public String toString() {
        return "orderId=" + orderId + " attach=" + attach + " amount=" + amount + " productName=" + productName
                + " productDesc=" + productDesc + " callbackUrl=" + callbackUrl + " productId=" + withholdProductId
                + " signCallbackUrl=" + signCallbackUrl;
    }
}
