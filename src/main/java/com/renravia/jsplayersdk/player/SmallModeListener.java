/*
 * Callback a host implements to react to the two small-mode buttons.
 */
package com.renravia.jsplayersdk.player;

/**
 * Buttons of the player's small mode: shrink to the mini player, and close it.
 */
public interface SmallModeListener {

    void onSmallClick();

    void onExitClick();
}
