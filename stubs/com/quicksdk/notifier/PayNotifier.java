// Stand-in for the channel SDK's (com.quicksdk) callback for payment.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String msg, String msgAndOrder, String allMsg);

    void onFailed(String msg, String msgAndOrder, String allMsg);

    void onCancel(String msg);
}
