package com.nearme.game.sdk.callback;

/** Stand-in for the channel game-center SDK (sign-in and billing): a request's answer. */
public interface ApiCallback {
    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
