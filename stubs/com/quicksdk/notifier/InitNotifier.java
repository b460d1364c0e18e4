// Stand-in for the channel SDK's (com.quicksdk) callback for init.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
