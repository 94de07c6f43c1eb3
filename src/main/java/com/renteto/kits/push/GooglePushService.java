/*
 * Firebase messaging service that passes each new token, and each incoming message wrapped as a
 * GRemoteMessage, to PushKit's static handlers, which forward them to the real provider.
 */
package com.renteto.kits.push;

import androidx.annotation.NonNull;

import com.renteto.kits.push.model.google.GRemoteMessage;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class GooglePushService extends FirebaseMessagingService {
    @Override
    public void onNewToken(@NonNull String token) {
        PushKit.onNewToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        PushKit.onMessageReceived(new GRemoteMessage(remoteMessage));
    }
}
