// Stand-in for the game center SDK's purchase order; the billing stand-in never pays it.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    public void setCpOrderId(String cpOrderId) {
    }

    public void setProductCode(String productCode) {
    }

    public void setCount(int count) {
    }
}
