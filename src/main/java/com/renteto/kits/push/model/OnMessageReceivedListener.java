/*
 * Callback receiving each message passed to PushProvider.notifyMessageReceived.
 */
package com.renteto.kits.push.model;

public interface OnMessageReceivedListener {
    void onMessageReceived(RemoteMessage message);
}
