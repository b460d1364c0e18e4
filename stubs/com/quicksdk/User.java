// Stand-in for the channel SDK's (com.quicksdk) sign-in service: login signs in a local account
// with a fresh token, answering later as the SDK's UI would, and the game's role is kept.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        QuickSDK sdk = QuickSDK.getInstance();
        UserInfo userInfo = new UserInfo("local", UUID.randomUUID().toString());
        sdk.answer(() -> sdk.getLoginNotifier().onSuccess(userInfo));
    }

    public void logout(Activity activity) {
        QuickSDK sdk = QuickSDK.getInstance();
        sdk.answer(() -> sdk.getLogoutNotifier().onSuccess());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        gameRoleInfo = roleInfo;
        createRole = isCreateRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
