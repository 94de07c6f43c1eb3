// Stand-in for Azure Notification Hubs' NotificationHub (not served by any registry here): a plain
// in-memory registration service. It keeps the handle registered per hub path, so the app's
// registration step can be seen, and sends nothing anywhere.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationHub {
    private static final Map<String, String> registeredHandles = new ConcurrentHashMap<>();

    private final String notificationHubPath;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        this.notificationHubPath = notificationHubPath;
    }

    /** Registers the push handle and answers the new registration's id. */
    public String register(String pnsHandle) {
        registeredHandles.put(notificationHubPath, pnsHandle);
        return UUID.randomUUID().toString();
    }

    public void unregister() {
        registeredHandles.remove(notificationHubPath);
    }

    /** The handle registered on the hub at that path, or null. */
    public static String getRegisteredHandle(String notificationHubPath) {
        return registeredHandles.get(notificationHubPath);
    }
}
