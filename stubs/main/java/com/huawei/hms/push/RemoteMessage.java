// Stand-in for Huawei Mobile Services' push RemoteMessage (HMS is not served by any registry here):
// a plain holder of a message's fields.
package com.huawei.hms.push;

import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final String messageId;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, String messageId, Notification notification) {
        this.from = from;
        this.data = data;
        this.messageId = messageId;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Localization keys and arguments always give null in this stub, while in HMS they give
         * those the message carries.
         */
        public String getTitleLocalizationKey() {
            return null;
        }

        public String[] getTitleLocalizationArgs() {
            return null;
        }

        public String getBody() {
            return body;
        }

        public String getBodyLocalizationKey() {
            return null;
        }

        public String[] getBodyLocalizationArgs() {
            return null;
        }
    }
}
