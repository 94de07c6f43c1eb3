/*
 * Adapts a Huawei HMS RemoteMessage to the app's RemoteMessage interface by forwarding each getter
 * to the wrapped message. The notification part is wrapped lazily on first request and then
 * cached, so later calls return the same object or the same null.
 */
package com.renteto.kits.push.model.huawei;

import com.renteto.kits.push.model.RemoteMessage;

import java.util.Map;

public class HRemoteMessage implements RemoteMessage {
    private final com.huawei.hms.push.RemoteMessage delegate;
    private Notification notification;
    /**
     * A separate flag is needed because the cached notification may legitimately stay null, so
     * null alone cannot mean "not built yet".
     */
    private boolean notificationInit = false;

    public HRemoteMessage(com.huawei.hms.push.RemoteMessage delegate) {
        this.delegate = delegate;
    }


    @Override
    public String getFrom() {
        return this.delegate.getFrom();
    }


    @Override
    public Map<String, String> getData() {
        // The HMS message exposes its payload as a map through getDataOfMap, which is returned as
        // is.
        return this.delegate.getDataOfMap();
    }


    @Override
    public String getMessageId() {
        return this.delegate.getMessageId();
    }


    @Override
    public Notification getNotification() {
        // The first call builds the wrapper and sets the flag; every later call skips straight to
        // the cached value.
        if (!this.notificationInit) {
            this.notificationInit = true;
            com.huawei.hms.push.RemoteMessage.Notification remoteNotification = this.delegate.getNotification();
            // A message without a notification part yields null rather than an empty wrapper.
            this.notification = remoteNotification == null ? null : new HRemoteMessage.HNotification(remoteNotification);
        }
        return this.notification;
    }


    /**
     * Forwards each notification field of the HMS notification unchanged, including null values
     * and arrays.
     */
    private static class HNotification implements Notification {
        private final com.huawei.hms.push.RemoteMessage.Notification delegate;

        HNotification(com.huawei.hms.push.RemoteMessage.Notification delegate) {
            this.delegate = delegate;
        }


        @Override
        public String getTitle() {
            return this.delegate.getTitle();
        }


        @Override
        public String getTitleLocalizationKey() {
            return this.delegate.getTitleLocalizationKey();
        }


        @Override
        public String[] getTitleLocalizationArgs() {
            return this.delegate.getTitleLocalizationArgs();
        }


        @Override
        public String getBody() {
            return this.delegate.getBody();
        }


        @Override
        public String getBodyLocalizationKey() {
            return this.delegate.getBodyLocalizationKey();
        }


        @Override
        public String[] getBodyLocalizationArgs() {
            return this.delegate.getBodyLocalizationArgs();
        }
    }
}
