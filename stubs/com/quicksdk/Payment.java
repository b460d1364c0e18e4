// Stand-in for the channel SDK's (com.quicksdk) billing service: every order is answered later,
// unpaid unless a test's own call to setPaid says otherwise.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        QuickSDK sdk = QuickSDK.getInstance();
        String order = orderInfo.getCpOrderID();
        if (paid) {
            sdk.answer(() -> sdk.getPayNotifier().onSuccess("paid", "paid:" + order, "paid:" + order));
        } else {
            sdk.answer(() -> sdk.getPayNotifier().onFailed("unpaid", "unpaid:" + order, "unpaid:" + order));
        }
    }
}
