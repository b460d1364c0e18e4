// Stand-in for the channel SDK's (com.quicksdk) callback for logout.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
