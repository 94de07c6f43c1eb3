/*
 * Callback receiving each non-empty token that PushProvider stores or replays.
 */
package com.renteto.kits.push.model;

public interface OnTokenChangedListener {
    void onNewToken(String newToken);
}
