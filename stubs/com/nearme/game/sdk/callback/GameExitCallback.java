package com.nearme.game.sdk.callback;

/** Stand-in for the channel game-center SDK (sign-in and billing): the player's yes to exit. */
public interface GameExitCallback {
    void exitGame();
}
