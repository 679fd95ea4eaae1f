/*
 * Holds a prize id and unique id pair, the same two fields PrizeBean.ListBean carries; they
 * default to 0 and null.
 */
package com.bellalor.reward.net.api.price.bean;

public class NeedWatchVideoBean {
    public int prizeId;
    public String uniqueId;

    public int getPrizeId() {
        return prizeId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
