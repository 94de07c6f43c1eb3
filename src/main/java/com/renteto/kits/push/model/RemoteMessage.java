/*
 * Platform-neutral view of a push message and its optional notification part; GRemoteMessage
 * implements it over Firebase, so listeners need no Firebase types.
 */
package com.renteto.kits.push.model;

import java.util.Map;

public interface RemoteMessage {
    String getFrom();
    Map<String, String> getData();
    String getMessageId();
    Notification getNotification();

    interface Notification {
        String getTitle();
        String getTitleLocalizationKey();
        String[] getTitleLocalizationArgs();
        String getBody();
        String getBodyLocalizationKey();
        String[] getBodyLocalizationArgs();
    }
}
