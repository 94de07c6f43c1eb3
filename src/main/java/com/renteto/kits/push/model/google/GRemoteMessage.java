/*
 * Adapter exposing a Firebase RemoteMessage through the platform-neutral RemoteMessage interface.
 * Sender, data and message id are read from the wrapped message on every call. The notification
 * part is wrapped once on first request and then cached. GNotification forwards each notification
 * field to Firebase's Notification object in the same way.
 */
package com.renteto.kits.push.model.google;

import com.renteto.kits.push.model.RemoteMessage;

import java.util.Map;

public class GRemoteMessage implements RemoteMessage {
    private final com.google.firebase.messaging.RemoteMessage delegate;
    private GNotification notification;
    /**
     * Tells not-yet-computed apart from computed-as-null, since a message without a notification
     * caches null in notification.
     */
    private boolean notificationInit = false;

    public GRemoteMessage(com.google.firebase.messaging.RemoteMessage delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getFrom() {
        return delegate.getFrom();
    }

    @Override
    public Map<String, String> getData() {
        return delegate.getData();
    }

    @Override
    public String getMessageId() {
        return delegate.getMessageId();
    }

    @Override
    public Notification getNotification() {
        // The first call wraps the Firebase notification or records null; later calls return that
        // cached result without reading the delegate again.
        if (!notificationInit) {
            notificationInit = true;

            com.google.firebase.messaging.RemoteMessage.Notification n = delegate.getNotification();
            notification = (n == null ? null : new GNotification(n));
        }

        return notification;
    }

    /**
     * Built only from a non-null Firebase notification, during the first getNotification call.
     */
    private static class GNotification implements Notification {
        private final com.google.firebase.messaging.RemoteMessage.Notification delegate;

        GNotification(com.google.firebase.messaging.RemoteMessage.Notification delegate) {
            this.delegate = delegate;
        }

        @Override
        public String getTitle() {
            return delegate.getTitle();
        }

        @Override
        public String getTitleLocalizationKey() {
            return delegate.getTitleLocalizationKey();
        }

        @Override
        public String[] getTitleLocalizationArgs() {
            return delegate.getTitleLocalizationArgs();
        }

        @Override
        public String getBody() {
            return delegate.getBody();
        }

        @Override
        public String getBodyLocalizationKey() {
            return delegate.getBodyLocalizationKey();
        }

        @Override
        public String[] getBodyLocalizationArgs() {
            return delegate.getBodyLocalizationArgs();
        }
    }
}
