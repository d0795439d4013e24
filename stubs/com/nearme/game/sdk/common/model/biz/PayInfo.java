// Stand-in for the game center SDK's order.
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {
    private final String mOrder;
    private final String mAttach;
    private final int mAmount;
    private String mProductDesc;
    private String mProductName;
    private boolean mUseCachedChannel;
    private String mCallbackUrl;

    public PayInfo(String order, String attach, int amount) {
        mOrder = order;
        mAttach = attach;
        mAmount = amount;
    }

    public void setProductDesc(String productDesc) {
        mProductDesc = productDesc;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public void setUseCachedChannel(boolean useCachedChannel) {
        mUseCachedChannel = useCachedChannel;
    }

    public void setCallbackUrl(String callbackUrl) {
        mCallbackUrl = callbackUrl;
    }
}
