package com.onesignal;

import org.json.JSONObject;

/**
 * Plain stand-in for OneSignal's opened-notification result, not the real library: only
 * notification.payload.additionalData, the custom data sent with the notification (or null).
 */
public class OSNotificationOpenResult {
    public Notification notification = new Notification();

    public static class Notification {
        public Payload payload = new Payload();
    }

    public static class Payload {
        public JSONObject additionalData;
    }
}
