/*
 * Base class holding the cached push token and three optional listeners that platform subclasses
 * report into. Subclasses implement getToken and deleteToken and report failures through onError.
 * Token arrivals pass through notifyNewToken, which drops empty values, caches the token and
 * forwards it. Each listener slot holds one listener, so setting another replaces the previous
 * one.
 */
package com.renteto.kits.push.model;

public abstract class PushProvider {
    private String token;
    private OnTokenChangedListener tokenListener;
    private OnMessageReceivedListener messageListener;
    private OnPushRegistrationErrorListener errorListener;

    /**
     * Set a listener to be notified with push token.
     * If you already have a token, the callback will be executed immediately.
     *
     * @param tokenListener your listener
     */
    public void setTokenListener(OnTokenChangedListener tokenListener) {
        this.tokenListener = tokenListener;

        if (tokenListener != null) {
            if (token != null) {
                tokenListener.onNewToken(token);
            }
            // The platform is asked for a token even after the cached one is replayed, so a
            // listener may be called twice with the same value.
            getToken(new OnTokenChangedListener() {
                @Override
                public void onNewToken(String newToken) {
                    notifyNewToken(newToken);
                }
            });
        }
    }

    public void notifyNewToken(String newToken) {
        // Null or empty tokens are ignored, leaving the cached token unchanged and the listener
        // uncalled.
        if (newToken != null && newToken.length() > 0) {
            this.token = newToken;
            if (tokenListener != null) {
                tokenListener.onNewToken(newToken);
            }
        }
    }

    protected abstract void getToken(OnTokenChangedListener callback);

    public abstract void deleteToken();

    public void setMessageListener(OnMessageReceivedListener messageListener) {
        this.messageListener = messageListener;
    }

    public void notifyMessageReceived(RemoteMessage remoteMessage) {
        if (messageListener != null) {
            messageListener.onMessageReceived(remoteMessage);
        }
    }

    public void setErrorListener(OnPushRegistrationErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    protected void onError(String message, Exception e) {
        if (errorListener != null) {
            // Wraps the cause with a context message; with no error listener set, the failure is
            // discarded.
            errorListener.onError(new RuntimeException(message, e));
        }
    }
}
