/*
 * Firebase-backed provider: token requests and deletions go asynchronously to the
 * FirebaseMessaging singleton, and failures reach onError with a fixed message.
 */
package com.renteto.kits.push.model.google;

import com.renteto.kits.push.model.OnTokenChangedListener;
import com.renteto.kits.push.model.PushProvider;
import com.google.firebase.messaging.FirebaseMessaging;

public class GPushProvider extends PushProvider {
    @Override
    protected void getToken(OnTokenChangedListener listener) {
        // On success the token goes to the callback, which PushProvider routes through
        // notifyNewToken.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(listener::onNewToken)
                .addOnFailureListener(e ->
                        onError("Failed to get Google push token", e));
    }

    @Override
    public void deleteToken() {
        FirebaseMessaging.getInstance().deleteToken()
                .addOnFailureListener(e ->
                        onError("Failed to invalidate Google push token", e));
    }
}
