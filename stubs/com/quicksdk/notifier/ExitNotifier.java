// Stand-in for the channel SDK's (com.quicksdk) callback for exit.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
